package com.yandex.metrica.impl.telephony

import android.annotation.TargetApi
import android.telephony.SubscriptionInfo

/** MCC and MNC through the string accessors of Android Q; a missing or non-numeric code gives null. */
@TargetApi(29)
object SubscriptionInfoCompat {
    @JvmStatic
    fun getMcc(subscriptionInfo: SubscriptionInfo): Int? = subscriptionInfo.mccString?.toIntOrNull()

    @JvmStatic
    fun getMnc(subscriptionInfo: SubscriptionInfo): Int? = subscriptionInfo.mncString?.toIntOrNull()
}
