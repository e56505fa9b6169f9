/*
 * Holds back the action call until invoked, then passes the UnbindingAlert handler's value to
 * logic.action and returns its result.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import core.Output.StateHandler

class UnbindingAlertContinuation(
    private val logic: PaymentOptionsListBusinessLogic,
    private val handler: StateHandler<PaymentOptionsListState.UnbindingAlert, PaymentOptionsListAction>
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = logic.action(handler.value)
}
