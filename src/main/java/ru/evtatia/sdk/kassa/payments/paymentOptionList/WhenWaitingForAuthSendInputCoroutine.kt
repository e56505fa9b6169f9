package ru.evtatia.sdk.kassa.payments.paymentOptionList

/**
 * Passes the state held by [input] to [PaymentOptionsListBusinessLogic.sendInput].
 */
suspend fun WhenWaitingForAuthSendInputCoroutine(businessLogic: PaymentOptionsListBusinessLogic, input: app.core.d0_2.a_2<PaymentOptionsListInput.Card, PaymentOptionsListAction>): PaymentOptionsListAction {

    // The card state passes through unchanged, and the sendInput result becomes the returned
    // action.
    return businessLogic.sendInput(input.a)

}
