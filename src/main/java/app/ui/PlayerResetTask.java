/*
 * Runnable that clears the player's ad state. It cancels any scheduled adShowTask in ad mode 3
 * with autoHideDa, clears the showing and pending flags, zeroes remainingSeconds and adLoadCount,
 * and sets pendingResume.
 */
package app.ui;

import com.zenlabex.blogvlog.PlayerActivity;

public final class PlayerResetTask implements Runnable {
    public final PlayerActivity player;

    public PlayerResetTask(final PlayerActivity player) {
        this.player = player;
    }

    @Override
    public final void run() {
        final PlayerActivity player = this.player;
        if (player.adMode == 3 && player.autoHideDa) {
            try {
                // Guarded by the same condition under which PlayerAdListener.onAdShown schedules
                // this task.
                this.player.handler.removeCallbacks(this.player.adShowTask);
            }
            catch (Exception ex) {}
        }
        this.player.adShowing = false;
        this.player.adPending = false;
        this.player.remainingSeconds = 0;
        this.player.adLoadCount = 0;
        this.player.pendingResume = true;
    }
}
