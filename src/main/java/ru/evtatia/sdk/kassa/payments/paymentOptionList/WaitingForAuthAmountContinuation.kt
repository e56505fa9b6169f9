/*
 * Asks the logic's repository to check the checkout amount, with null as the second argument, and
 * returns that result.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList

class WaitingForAuthAmountContinuation(private val logic: PaymentOptionsListBusinessLogic) : suspend () -> Any? {
    override suspend fun invoke(): Any? = logic.repository.checkAmount(logic.checkoutParameters.amount, null)
}
