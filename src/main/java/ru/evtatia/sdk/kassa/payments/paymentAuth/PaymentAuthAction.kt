package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount

/** A failure shown to the user. */
data class ErrorInfo(val message: String, val code: String?)

/** The payment-auth screen's actions. */
sealed class PaymentAuthAction {
    /** The confirmation code was sent: authorization has started. */
    object Start : PaymentAuthAction()
    /** The user entered a confirmation code. */
    data class ProcessAuth(val code: String) : PaymentAuthAction()
    /** The payment is authorized. */
    object AuthAction : PaymentAuthAction()
    data class Error(val errorInfo: ErrorInfo) : PaymentAuthAction()
    /** The server's answer to a start: whether a confirmation code is needed. */
    data class Flag(val flag: Boolean) : PaymentAuthAction()
    /** Start authorizing [amount]; [flag] tells whether linked cards are supported. */
    data class WithAmount(val flag: Boolean, val amount: Amount) : PaymentAuthAction()
}
