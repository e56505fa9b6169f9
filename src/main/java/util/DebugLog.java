package util;

import android.util.Log;

// Verbose log lines of the ad code, written only when the "Ads" tag is loggable at VERBOSE.
public final class DebugLog {
    public static void verbose(String message) {
        if (Log.isLoggable("Ads", Log.VERBOSE)) {
            Log.v("Ads", message);
        }
    }
}
