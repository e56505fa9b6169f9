package ru.evtatia.sdk.kassa.payments.paymentAuth

import java.io.IOException

/** Turns a failure of payment authorization into the error the user is shown. */
class PaymentAuthErrorTranslator {
    fun translate(e: Throwable) = e as? PaymentAuthException ?: PaymentAuthException(ErrorInfo(
        if (e is IOException) "No connection to the payment server" else e.message ?: "Payment authorization failed",
        e.javaClass.simpleName))
}

/** A payment-auth request failed, or the payment server refused it. */
class PaymentAuthException(val errorInfo: ErrorInfo) : Exception(errorInfo.message)
