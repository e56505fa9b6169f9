/*
 * Turns a PaymentAuthAction.Error into a ShowError effect with its message and code, and sends it
 * to the business logic's effectHandler.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

internal class WhenInputCodeProcessErrorLambda(
    private val logic: PaymentAuthBusinessLogic,
    private val action: PaymentAuthAction,
) {
    suspend operator fun invoke() {
        (action as PaymentAuthAction.Error).errorInfo.let {
            logic.effectHandler(
                PaymentAuthEffect.ShowError(
                    it.message,
                    it.code
                )
            )
        }
    }

}
