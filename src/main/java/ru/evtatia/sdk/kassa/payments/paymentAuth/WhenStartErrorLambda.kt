/*
 * Feeds the StartError event from the callback into the business logic's eventHandler and returns
 * what that handler gives back.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import core.ActionHandler

internal class WhenStartErrorLambda(
    private val logic: PaymentAuthBusinessLogic,
    private val action: ActionHandler.Callback<PaymentAuthEvent.StartError, PaymentAuthAction>,
) {

    suspend operator fun invoke(): Any? {
        return logic.eventHandler(action.value)
    }
}
