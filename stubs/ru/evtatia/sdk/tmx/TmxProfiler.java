// Stand-in for the device profiler the payments SDK uses (an outside service that profiles the
// device and gives a session id for the payment server): it makes a new random session id each time.
package ru.evtatia.sdk.tmx;

import android.content.Context;

import java.util.UUID;

public class TmxProfiler {
    public TmxProfiler(Context context) {
    }

    /** Profiles the device and returns the session id that names this profile. */
    public String profile() {
        return UUID.randomUUID().toString();
    }
}
