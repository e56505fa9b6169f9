package com.yandex.metrica.impl.telephony

import android.content.Context
import android.os.Build
import android.util.Log

/** Calls into system services without letting their failures reach the caller. */
object SystemServiceHelper {
    private const val TAG = "SystemServiceHelper"

    /**
     * Runs block on the system service named serviceName. A missing service, or any exception
     * while running block (e.g. a SecurityException for a missing permission), gives null.
     */
    @JvmStatic
    fun <S, T> getSystemServiceSafely(
        block: (S) -> T?,
        context: Context,
        serviceName: String,
        whatFor: String,
        serviceType: String
    ): T? {
        try {
            @Suppress("UNCHECKED_CAST")
            val service = context.getSystemService(serviceName) as S?
            if (service == null) {
                Log.w(TAG, "$serviceType is null, skipping $whatFor")
                return null
            }
            return block(service)
        } catch (e: Throwable) {
            Log.e(TAG, "Exception while $whatFor", e)
            return null
        }
    }

    @JvmStatic
    fun isAtLeast(sdk: Int): Boolean = Build.VERSION.SDK_INT >= sdk
}
