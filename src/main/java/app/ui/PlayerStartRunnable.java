/*
 * run resets the ad state of the PlayerActivity given at construction. The class does no
 * scheduling, so whoever runs it decides when the reset happens.
 */
package app.ui;

import com.zenlabex.blogvlog.PlayerActivity;

public final class PlayerStartRunnable implements Runnable {
    public final PlayerActivity activity;

    public PlayerStartRunnable(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void run() {
        PlayerActivity playerActivity = activity;
        String lastError = PlayerActivity.lastError;
        playerActivity.resetAdState();
    }
}
