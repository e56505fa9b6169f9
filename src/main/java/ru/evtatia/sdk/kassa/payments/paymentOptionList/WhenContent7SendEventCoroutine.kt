/*
 * Same body as WhenContent4SendEventCoroutine: one Refresh event, nothing returned.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList

/**
 * Sends [PaymentOptionsListEvent.Refresh].
 */
suspend fun WhenContent7SendEventCoroutine(businessLogic: PaymentOptionsListBusinessLogic) {

    businessLogic.sendEvent(PaymentOptionsListEvent.Refresh)

}
