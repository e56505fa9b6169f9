/*
 * When invoked, takes the value from a handler typed for the Loading state and returns
 * logic.action applied to it.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import core.Output.StateHandler

class LoadingContinuation(
    private val logic: PaymentOptionsListBusinessLogic,
    private val handler: StateHandler<PaymentOptionsListState.Loading, PaymentOptionsListAction>
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = logic.action(handler.value)
}
