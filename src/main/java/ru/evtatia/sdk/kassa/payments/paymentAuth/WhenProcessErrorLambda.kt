/*
 * Routes the Process event from the callback to the business logic's eventHandler and returns
 * whatever that handler produces.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import core.ActionHandler

internal class WhenProcessErrorLambda(
    private val logic: PaymentAuthBusinessLogic,
    private val action: ActionHandler.Callback<PaymentAuthEvent.Process, PaymentAuthAction>
) {

    suspend operator fun invoke(): Any? {
        return logic.eventHandler(action.value)
    }
}
