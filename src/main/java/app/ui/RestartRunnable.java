package app.ui;

import android.content.Intent;

import com.zenlabex.blogvlog.PlayerActivity;

/**
 * Posted adDelayMillis after handleAdEvent("show") shows an interstitial (ad mode 3 with autoHideDa). It brings
 * the existing player back to the front (CLEAR_TOP with SINGLE_TOP), which closes the ad above it.
 */
public final class RestartRunnable implements Runnable {
    public final PlayerActivity activity;

    public RestartRunnable(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            Intent intent = new Intent(this.activity, this.activity.getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.activity.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
