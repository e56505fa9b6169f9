/*
 * Hands the given model to the options list business logic as a SendModel event, giving no action
 * back to the caller.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import ru.evtatia.sdk.kassa.payments.model.PaymentOptionsModel

/**
 * Sends [model] wrapped in [PaymentOptionsListEvent.SendModel].
 */
suspend fun WhenContent10SendModelCoroutine(businessLogic: PaymentOptionsListBusinessLogic, model: PaymentOptionsModel) {

    businessLogic.sendEvent(PaymentOptionsListEvent.SendModel(model = model))

}
