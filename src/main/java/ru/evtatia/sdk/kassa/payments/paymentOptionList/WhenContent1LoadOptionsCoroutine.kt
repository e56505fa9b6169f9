package ru.evtatia.sdk.kassa.payments.paymentOptionList

/**
 * Loads the payment options for the current amount and token.
 */
suspend fun WhenContent1LoadOptionsCoroutine(businessLogic: PaymentOptionsListBusinessLogic): PaymentOptionsListAction {

    // Amount and token are read at call time, so their current values apply.
    return businessLogic.optionsLoader.load(amount = businessLogic.state.amount, token = businessLogic.token)

}
