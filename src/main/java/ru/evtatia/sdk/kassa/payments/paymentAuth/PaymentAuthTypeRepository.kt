package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount

/** The payment server's side of payment authorization. */
interface PaymentAuthTypeRepository {
    /** Starts authorizing [amount]; returns whether a confirmation code is needed. */
    fun startAuth(linkedCardsSupport: Boolean, amount: Amount): Boolean

    /** Asks the server to send the confirmation code. */
    fun requestCode()

    /** Checks the code the user entered; true when the payment is authorized. */
    fun checkCode(code: String): Boolean
}
