/*
 * Runnable that, when run, calls PlayerActivity.retryConnection for its activity with the tag
 * video.
 */
package app.ui;

import com.zenlabex.blogvlog.PlayerActivity;

public final class PlayerVideoRunnable implements Runnable {

    public final PlayerActivity activity;

    public PlayerVideoRunnable(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void run() {
        PlayerActivity.retryConnection(this.activity, "video");
    }
}
