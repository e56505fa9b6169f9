package ru.evtatia.sdk.kassa.payments.paymentAuth

/** The payment-auth screen's states. */
sealed class PaymentAuthEvent {
    /** A state the screen starts from. */
    open class InitialState : PaymentAuthEvent()
    object Initial : InitialState()
    object Loading : PaymentAuthEvent()
    object StartError : PaymentAuthEvent()
    object InputCode : PaymentAuthEvent()
    object Process : PaymentAuthEvent()
}
