/*
 * Runnable that does nothing once the player activity is gone; otherwise it sets currentRound to
 * maxSkip, makes the player view fully opaque and passes it to fadeIn.
 */
package app.ui;

import com.zenlabex.blogvlog.PlayerActivity;

public final class PlayerFadeInTask implements Runnable {
    public final PlayerActivity player;

    public PlayerFadeInTask(final PlayerActivity player) {
        this.player = player;
    }

    @Override
    public final void run() {
        if (!PlayerActivity.activityAlive) {
            return;
        }
        final PlayerActivity player = this.player;
        player.currentRound = player.maxSkip;
        this.player.playerView.setAlpha(1.0f);
        this.player.fadeIn(this.player.playerView);
    }
}
