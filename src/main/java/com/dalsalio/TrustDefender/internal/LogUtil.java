package com.dalsalio.TrustDefender.internal;

import android.util.Log;

/**
 * Logging of the TLS socket factory: a tag per class, and error and warning lines through
 * android.util.Log.
 */
public final class LogUtil {
    public static String tagFor(Class<?> cls) {
        return cls.getSimpleName();
    }

    public static final class Logger {
        public static void error(String tag, String msg) {
            Log.e(tag, msg);
        }

        public static void warn(String tag, String msg) {
            Log.w(tag, msg);
        }
    }
}
