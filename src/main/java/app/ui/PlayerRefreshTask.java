/*
 * Runnable that calls playAdOrSample on the given PlayerActivity, for posting to a handler or
 * thread.
 */
package app.ui;

import com.zenlabex.blogvlog.PlayerActivity;

public final class PlayerRefreshTask implements Runnable {
    public final PlayerActivity activity;

    public PlayerRefreshTask(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playAdOrSample();
    }
}
