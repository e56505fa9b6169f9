/*
 * Sends one press of key code 4 through a new Instrumentation when run, and ignores any exception
 * the send throws.
 */
package com.zenlabex.blogvlog;

import android.app.Instrumentation;

public final class BackKeyPressRunnable implements Runnable {

    @Override
    public final void run() {
        try {
            // 4 is the Back key code
            Instrumentation instrumentation = new Instrumentation();
            instrumentation.sendKeyDownUpSync(4);
        } catch (Exception e) {
        }

    }
}
