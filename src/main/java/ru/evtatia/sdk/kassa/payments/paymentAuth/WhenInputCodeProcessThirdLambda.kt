/*
 * Forwards the InputCode event held by the callback to the business logic's eventHandler and
 * returns its result unchanged.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import core.ActionHandler

internal class WhenInputCodeProcessThirdLambda(
    private val logic: PaymentAuthBusinessLogic,
    private val it: ActionHandler.Callback<PaymentAuthEvent.InputCode, PaymentAuthAction>
) {
    suspend operator fun invoke(): Any? {
        return logic.eventHandler(it.value)
    }
}
