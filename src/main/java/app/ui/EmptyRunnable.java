/*
 * Runnable whose run does nothing, usable wherever a no-op task is required.
 */
package app.ui;

public final class EmptyRunnable
implements Runnable {
    public final void run() {
    }
}
