/*
 * Sets the activity's playerLayout2 to full alpha, then hands it to fadeIn; same steps as
 * PlayerAlphaResetRunnable.
 */
package app.ui;

import com.zenlabex.blogvlog.PlayerActivity;

public final class PlayerViewFadeRunnable implements Runnable {
    public final PlayerActivity activity;

    public PlayerViewFadeRunnable(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.playerLayout2.setAlpha(1.0f);
        this.activity.fadeIn(this.activity.playerLayout2);
    }
}
