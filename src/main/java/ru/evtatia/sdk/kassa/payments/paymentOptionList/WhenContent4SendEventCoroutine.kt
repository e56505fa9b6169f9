/*
 * Emits one Refresh event to the business logic, yielding no follow-up action.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList

/**
 * Sends [PaymentOptionsListEvent.Refresh].
 */
suspend fun WhenContent4SendEventCoroutine(businessLogic: PaymentOptionsListBusinessLogic) {

    businessLogic.sendEvent(PaymentOptionsListEvent.Refresh)

}
