/*
 * Reads the device's active SIM subscriptions from the telephony subscription service and turns
 * each one into a SimSubscriptionInfo with MCC, MNC, a roaming flag and the carrier name. The
 * output list keeps the order and length of the system list.
 */
package com.yandex.metrica.impl.telephony

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import com.yandex.metrica.DoNotInline

@TargetApi(23)
@DoNotInline
object SubscriptionInfoProvider {

    @JvmStatic
    fun getActiveSubscriptions(context: Context): List<SimSubscriptionInfo> {
        // If the lookup yields null, the method returns an empty list instead of failing.
        val subscriptionInfosFromSystem: List<SubscriptionInfo> = SystemServiceHelper.getSystemServiceSafely(
                { subscriptionManager: SubscriptionManager -> subscriptionManager.activeSubscriptionInfoList },
                context,
                Context.TELEPHONY_SUBSCRIPTION_SERVICE,
                "getting active subcription info list",
                "SubscriptionManager"
        ) ?: return emptyList()
        // Roaming is true only when dataRoaming equals 1, so any other value reads as not roaming.
        // A null carrier name stays null, since it is read with a safe call.
        return subscriptionInfosFromSystem.map { subscriptionInfo ->
            // From Android Q on, MCC and MNC are read through the string accessors
            SimSubscriptionInfo(
                    if (SystemServiceHelper.isAtLeast(Build.VERSION_CODES.Q))
                        SubscriptionInfoCompat.getMcc(subscriptionInfo)
                    else
                        subscriptionInfo.mcc,
                    if (SystemServiceHelper.isAtLeast(Build.VERSION_CODES.Q))
                        SubscriptionInfoCompat.getMnc(subscriptionInfo)
                    else
                        subscriptionInfo.mnc,
                    subscriptionInfo.dataRoaming == 1,
                    subscriptionInfo.carrierName?.toString()
            )
        }
    }
}
