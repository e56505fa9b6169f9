/*
 * Sends the Finish effect to the business logic's effectHandler, reading no action or other state.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

internal class WhenInputCodeProcessSecondLambda(
    private val logic: PaymentAuthBusinessLogic,
) {
    suspend operator fun invoke() {
        logic.effectHandler(
            PaymentAuthEffect.Finish
        )
    }
}
