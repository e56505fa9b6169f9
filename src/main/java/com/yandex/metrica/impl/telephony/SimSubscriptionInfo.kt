package com.yandex.metrica.impl.telephony

/** One active SIM subscription: country and network codes, data roaming, carrier name. */
data class SimSubscriptionInfo(
    val mcc: Int?,
    val mnc: Int?,
    val isRoaming: Boolean,
    val operatorName: String?
)
