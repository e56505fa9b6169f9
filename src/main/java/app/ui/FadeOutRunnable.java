/*
 * Hides adOverlay and sets overlayView3 to dimAlpha, but only if the player is PLAYING when run;
 * in any other state a posted run changes nothing.
 */
package app.ui;

import android.view.View;

import com.zenlabex.blogvlog.PlayerActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;

public final class FadeOutRunnable implements Runnable {

    public final PlayerActivity activity;

    public FadeOutRunnable(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        if (activity.playerState != PlayerConstants.PlayerState.PLAYING) return;
        activity.adOverlay.setVisibility(View.GONE);
        activity.overlayView3.setAlpha(activity.dimAlpha);
    }
}
