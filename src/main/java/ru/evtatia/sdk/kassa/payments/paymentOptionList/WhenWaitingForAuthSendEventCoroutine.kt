/*
 * Same Refresh event as the Content4 and Content7 senders; no action returned.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList

/**
 * Sends [PaymentOptionsListEvent.Refresh].
 */
suspend fun WhenWaitingForAuthSendEventCoroutine(businessLogic: PaymentOptionsListBusinessLogic) {

    businessLogic.sendEvent(PaymentOptionsListEvent.Refresh)

}
