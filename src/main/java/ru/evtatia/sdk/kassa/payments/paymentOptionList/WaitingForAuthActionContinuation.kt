/*
 * Suspend lambda that, once invoked, returns logic.action applied to the value read from its
 * UnbindingAlert-typed state handler.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import core.Output.StateHandler

class WaitingForAuthActionContinuation(
    private val logic: PaymentOptionsListBusinessLogic,
    private val handler: StateHandler<PaymentOptionsListState.UnbindingAlert, PaymentOptionsListAction>
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = logic.action(handler.value)
}
