package ru.evtatia.sdk.auth.model

/** A country's calling code, e.g. 7 for "+7". */
data class CountryCallingCode(val value: Int)
