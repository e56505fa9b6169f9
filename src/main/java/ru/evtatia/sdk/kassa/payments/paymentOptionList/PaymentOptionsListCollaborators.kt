package ru.evtatia.sdk.kassa.payments.paymentOptionList

import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount

/** Loads the options for an amount; a [token] of a signed-in user adds the user's linked cards. */
interface PaymentOptionsLoader {
    suspend fun load(amount: Amount, token: String?): PaymentOptionsListAction
}

/** Signs the user out. */
interface PaymentOptionsLogout {
    suspend fun execute()
}

/** Unbinds a linked card; answers with the action that follows. */
interface PaymentOptionsUnbinder {
    suspend fun unbind(bindingId: String): PaymentOptionsListAction
}

/** Tells whether an amount can be paid as is ([PaymentOptionsListAction.Reload]) or needs sign-in. */
interface PaymentOptionsAmountRepository {
    suspend fun checkAmount(amount: Amount, token: String?): PaymentOptionsListAction
}
