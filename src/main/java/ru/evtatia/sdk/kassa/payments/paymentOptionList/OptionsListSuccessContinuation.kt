/*
 * Suspend lambda that reads handler.value at call time and returns the result of logic.action on
 * it.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import core.Output.StateHandler

class OptionsListSuccessContinuation(
    private val logic: PaymentOptionsListBusinessLogic,
    private val handler: StateHandler<PaymentOptionsListState.UnbindingAlert, PaymentOptionsListAction>
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = logic.action(handler.value)
}
