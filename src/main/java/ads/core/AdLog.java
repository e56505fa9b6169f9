/*
 * Sends the ad code's warnings and errors to the Android log, all under one shared tag.
 */
package ads.core;

import android.util.Log;

// The ad code's log.
public final class AdLog {
    private static final String TAG = "Ads";

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
