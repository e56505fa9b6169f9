/*
 * Suspend lambda that passes a handler's value, of any list state subtype, into logic.action and
 * returns that result.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import core.Output.StateHandler

class ContentContinuation(
    private val logic: PaymentOptionsListBusinessLogic,
    private val handler: StateHandler<out PaymentOptionsListState, PaymentOptionsListAction>
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = logic.action(handler.value)
}
