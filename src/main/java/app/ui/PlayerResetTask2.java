/*
 * Runnable that clears the player's pending-ad flag, zeroes the static interstitialRequestId and
 * reports an "error" ad event with the player's closeAfterAd flag.
 */
package app.ui;

import com.zenlabex.blogvlog.PlayerActivity;

public final class PlayerResetTask2 implements Runnable {
    public final PlayerActivity activity;

    public PlayerResetTask2(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void run() {
        this.activity.adPending = false;
        PlayerActivity.interstitialRequestId = 0;
        this.activity.handleAdEvent("error", this.activity.closeAfterAd);
    }
}
