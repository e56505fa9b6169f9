package ru.evtatia.sdk.kassa.payments.paymentOptionList

/**
 * Loads the payment options for the current amount without a token.
 */
suspend fun WhenWaitingForAuthLoadOptionsCoroutine(businessLogic: PaymentOptionsListBusinessLogic): PaymentOptionsListAction {

    // Token is null here, unlike the Content1 and Error loads, which pass one.
    return businessLogic.optionsLoader.load(amount = businessLogic.state.amount, token = null)

}
