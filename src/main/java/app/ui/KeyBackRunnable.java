/*
 * Sends a synchronous key down and up for key code 4 through Instrumentation, swallowing any
 * exception it throws.
 */
package app.ui;

import android.app.Instrumentation;

public final class KeyBackRunnable
implements Runnable {
    public final void run() {
        try {
            Instrumentation inst = new Instrumentation();
            inst.sendKeyDownUpSync(4);
        }
        catch (Exception e) {
            // empty catch block
        }
    }
}
