package ru.evtatia.sdk.kassa.payments.model

/** A way to pay; a linked card has the [bindingId] of its binding. */
data class PaymentOption(val id: Int, val title: String, val bindingId: String? = null)

/** The payment options offered for an amount. */
data class PaymentOptionsModel(val options: List<PaymentOption>)

/** The question asked before a linked card is unbound. */
data class UnbindingAlertModel(val bindingId: String, val title: String)
