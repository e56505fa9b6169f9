/*
 * Runs the logout use case, then ends this flow with Done.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList

/**
 * Logs out and reports [PaymentOptionsListAction.Done].
 */
suspend fun WhenLoadingLogoutCoroutine(businessLogic: PaymentOptionsListBusinessLogic): PaymentOptionsListAction {

    // If execute throws, Done is never returned.
    businessLogic.logout.execute()

    return PaymentOptionsListAction.Done

}
