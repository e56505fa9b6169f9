/*
 * Implements both sides the payment-auth logic needs: createAction starts authorization and wraps
 * the answer in Flag, and handle requests or checks a code. Both run inside attempt, so the caller
 * always gets an action and never an exception.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount

/** Turns the repository's answers into the screen's actions; a failure becomes [PaymentAuthAction.Error]. */
class PaymentAuthTypeInteractor(private val repository: PaymentAuthTypeRepository) :
    PaymentAuthActionFactory, PaymentAuthFlagHandler {
    private val errorTranslator = PaymentAuthErrorTranslator()

    override fun createAction(linkedCardsSupport: Boolean, authAmount: Amount): PaymentAuthAction =
        attempt { PaymentAuthAction.Flag(repository.startAuth(linkedCardsSupport, authAmount)) }

    override suspend fun handle(code: String?, flag: Boolean): PaymentAuthAction = attempt {
        when {
            code != null && repository.checkCode(code) -> PaymentAuthAction.AuthAction
            // A code that fails the check becomes an Error action with the code "invalid_code",
            // not an exception.
            code != null -> PaymentAuthAction.Error(ErrorInfo("Wrong confirmation code", "invalid_code"))
            // Start is returned only after requestCode returns without throwing.
            flag -> PaymentAuthAction.Start.also { repository.requestCode() }
            else -> PaymentAuthAction.AuthAction
        }
    }

    private inline fun attempt(block: () -> PaymentAuthAction) =
        try {
            block()
        } catch (e: Exception) {
            PaymentAuthAction.Error(errorTranslator.translate(e).errorInfo)
        }
}
