/*
 * Hands the flag of a PaymentAuthAction.Flag, with null as the first argument, to the logic's
 * flagHandler and returns its result.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

internal class WhenLoadingSecondLambda(
    private val logic: PaymentAuthBusinessLogic,
    private val action: PaymentAuthAction,
) {
    suspend operator fun invoke(): Any? {
        // Any other action type makes the cast throw ClassCastException.
        return logic.flagHandler.handle(null, (action as PaymentAuthAction.Flag).flag)
    }
}
