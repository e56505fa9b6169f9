package ru.evtatia.sdk.kassa.payments.paymentOptionList

/**
 * Reloads the payment options for the current amount and token.
 */
suspend fun WhenErrorReloadCoroutine(businessLogic: PaymentOptionsListBusinessLogic): PaymentOptionsListAction {

    // This is the same call as the Content1 load, so a reload uses the current amount and token.
    return businessLogic.optionsLoader.load(amount = businessLogic.state.amount, token = businessLogic.token)

}
