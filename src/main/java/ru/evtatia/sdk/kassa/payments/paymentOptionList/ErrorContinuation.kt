/*
 * Suspend lambda that feeds the Error-state handler's value to logic.action and returns whatever
 * that call produces.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import core.Output.StateHandler

class ErrorContinuation(
    private val logic: PaymentOptionsListBusinessLogic,
    private val handler: StateHandler<PaymentOptionsListState.Error, PaymentOptionsListAction>
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = logic.action(handler.value)
}
