package ru.evtatia.sdk.kassa.payments.paymentOptionList

/**
 * Unbinds the binding held by the state in [input].
 */
suspend fun WhenUnbindingAlertUnbindCoroutine(businessLogic: PaymentOptionsListBusinessLogic, input: app.core.d0_2.a_2<PaymentOptionsListInput.Unbinding, PaymentOptionsListAction>): PaymentOptionsListAction {

    // Only bindingId from the Unbinding state reaches the unbinder; nothing else is used.
    return businessLogic.unbinder.unbind(bindingId = input.a.bindingId)

}
