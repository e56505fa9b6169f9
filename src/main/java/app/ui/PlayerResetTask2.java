package app.ui;

import com.zenlabex.blogvlog.PlayerActivity;

public final class PlayerResetTask2 implements Runnable {
    public final PlayerActivity activity;

    public PlayerResetTask2(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void run() {
        PlayerActivity playerActivity = this.activity;
        playerActivity.adPending = false;
        PlayerActivity.interstitialRequestId = 0;
        playerActivity.handleAdEvent("error", playerActivity.closeAfterAd);
    }
}
