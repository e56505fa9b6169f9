/*
 * Holds an unbinding alert model and, when invoked, sends it to the business logic wrapped in a
 * ShowUnbindingAlert event.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import ru.evtatia.sdk.kassa.payments.model.UnbindingAlertModel

class UnbindingAlertModelContinuation(
    private val logic: PaymentOptionsListBusinessLogic,
    private val model: UnbindingAlertModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        logic.sendEvent(PaymentOptionsListEvent.ShowUnbindingAlert(model))
    }
}
