/*
 * Runnable wrapper that calls the player's resumePlayback, so the call can be posted to a handler
 * or run later.
 */
package app.ui;

import com.zenlabex.blogvlog.PlayerActivity;

public final class PlayerRefreshTask2 implements Runnable {
    public final PlayerActivity player;

    public PlayerRefreshTask2(final PlayerActivity player) {
        this.player = player;
    }

    @Override
    public final void run() {
        this.player.resumePlayback();
    }
}
