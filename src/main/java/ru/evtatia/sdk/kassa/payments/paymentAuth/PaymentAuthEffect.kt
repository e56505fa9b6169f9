package ru.evtatia.sdk.kassa.payments.paymentAuth

/** What the payment-auth screen does once: close, or show an error. */
sealed class PaymentAuthEffect {
    object Finish : PaymentAuthEffect()
    data class ShowError(val message: String, val code: String?) : PaymentAuthEffect()
}
