/*
 * Suspend lambda that sends the ContentRefresh event to the business logic and returns nothing.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList

class ContentRefreshContinuation(private val logic: PaymentOptionsListBusinessLogic) : suspend () -> Unit {
    override suspend fun invoke() {
        logic.sendEvent(PaymentOptionsListEvent.ContentRefresh)
    }
}
