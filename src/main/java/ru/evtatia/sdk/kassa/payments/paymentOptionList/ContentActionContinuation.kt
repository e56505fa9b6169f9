/*
 * A suspend function with no arguments that, when invoked, hands the handler's current value to
 * the business logic's action and returns its result.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import core.Output.StateHandler

class ContentActionContinuation(
    private val logic: PaymentOptionsListBusinessLogic,
    private val handler: StateHandler<PaymentOptionsListState.UnbindingAlert, PaymentOptionsListAction>
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = logic.action(handler.value)
}
