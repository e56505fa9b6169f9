package ru.evtatia.sdk.auth.enrollment.model

import gc.b_2
import ru.evtatia.sdk.auth.model.CountryCallingCode

/**
 * Phone text kept together with its country calling code.
 */
data class PrefilledPhone(
    @b_2("value")
    val value: String,
    @b_2("countryCallingCode")
    val countryCallingCode: CountryCallingCode
)
