/*
 * Runnable that, like PlayerRefreshRunnable, calls the held activity's playAdOrSample each time it
 * runs.
 */
package app.ui;

import com.zenlabex.blogvlog.PlayerActivity;

public final class PlayerStopRunnable implements Runnable {
    public final PlayerActivity activity;

    public PlayerStopRunnable(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String prevError = PlayerActivity.lastError;
        this.activity.playAdOrSample();
    }
}
