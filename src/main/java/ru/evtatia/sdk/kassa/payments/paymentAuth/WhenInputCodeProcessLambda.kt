/*
 * Forwards the Process event held by the callback to the business logic's eventHandler and returns
 * that handler's result unchanged.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import core.ActionHandler

internal class WhenInputCodeProcessLambda(
    private val logic: PaymentAuthBusinessLogic,
    private val action: ActionHandler.Callback<PaymentAuthEvent.Process, PaymentAuthAction>
) {

    suspend operator fun invoke(): Any? {
        return logic.eventHandler(action.value)
    }
}
