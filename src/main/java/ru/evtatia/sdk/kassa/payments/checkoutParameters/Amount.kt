package ru.evtatia.sdk.kassa.payments.checkoutParameters

import java.math.BigDecimal

/** A sum of money in a currency (ISO 4217 code). */
data class Amount(val value: BigDecimal, val currency: String)
