/*
 * Emits the fixed Content3 event to the business logic and returns no action.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList

/**
 * Sends [PaymentOptionsListEvent.Content3].
 */
suspend fun WhenContent3SendEventCoroutine(businessLogic: PaymentOptionsListBusinessLogic) {

    businessLogic.sendEvent(PaymentOptionsListEvent.Content3)

}
