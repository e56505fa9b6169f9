/*
 * Wraps a deferred action call: each invocation forwards the UnbindingAlert-typed handler's value
 * to logic.action and yields that call's result.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import core.Output.StateHandler

class UnbindingAlertDismissContinuation(
    private val logic: PaymentOptionsListBusinessLogic,
    private val handler: StateHandler<PaymentOptionsListState.UnbindingAlert, PaymentOptionsListAction>
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = logic.action(handler.value)
}
