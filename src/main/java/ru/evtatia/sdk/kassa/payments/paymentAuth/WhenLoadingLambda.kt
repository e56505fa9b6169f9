/*
 * Passes the Loading event from the callback into the business logic's eventHandler and returns
 * that handler's result as is.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import core.ActionHandler

internal class WhenLoadingLambda(
    private val logic: PaymentAuthBusinessLogic,
    private val action: ActionHandler.Callback<PaymentAuthEvent.Loading, PaymentAuthAction>
) {

    suspend operator fun invoke(): Any? {
        return logic.eventHandler(action.value)
    }
}
