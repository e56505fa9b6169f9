/*
 * Builds the next action from a PaymentAuthAction.WithAmount by passing its flag and amount to the
 * logic's actionFactory.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount

internal class WhenStartErrorAmountLambda(
    private val logic: PaymentAuthBusinessLogic,
    private val it: PaymentAuthAction,
) {
    suspend operator fun invoke(): Any? {
        // Any action that is not WithAmount makes this cast throw ClassCastException.
        val action = it as PaymentAuthAction.WithAmount
        val amount: Amount = action.amount
        return logic.actionFactory
            .createAction(action.flag, amount)
    }
}
