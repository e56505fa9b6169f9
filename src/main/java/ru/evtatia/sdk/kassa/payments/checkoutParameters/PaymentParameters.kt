package ru.evtatia.sdk.kassa.payments.checkoutParameters

/** What the shop asks to pay: the amount and the shop's key for the payment server. */
data class PaymentParameters(val amount: Amount, val clientApplicationKey: String)
