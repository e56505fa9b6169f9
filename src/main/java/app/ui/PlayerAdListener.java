/*
 * Reacts to interstitial ad events for one player. Load and failure callbacks act only if the
 * activity is alive, adIndex is still the current interstitial request and videoId still matches
 * the current video, so late callbacks from an earlier request or video do nothing. A load cancels
 * the pending qualityAction, may bring the host activity to the front, and shows the ad. Showing
 * the ad pauses playback, reveals the overlay and, in ad mode 3 with autoHideDa, schedules
 * adShowTask, which a click cancels. A failure clears adShowing and resets the ad state, and
 * dismissal is passed on to PlayerActivity.onInterstitialDismissed.
 */
package app.ui;

import android.content.Intent;

import android.view.View;
import com.zenlabex.blogvlog.PlayerActivity;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;

public final class PlayerAdListener implements InterstitialAdEventListener {
    public final int adIndex;
    public final PlayerActivity player;
    public final String videoId;

    public PlayerAdListener(final int adIndex, final PlayerActivity player, final String videoId) {
        this.player = player;
        this.adIndex = adIndex;
        this.videoId = videoId;
    }

    @Override
    public final void onAdClicked() {
        final PlayerActivity player = this.player;
        // adShowTask is scheduled only in ad mode 3 with autoHideDa (see onAdShown), so only then
        // does a click have a task to cancel.
        if (player.adMode != 3) {
            return;
        }
        if (!player.autoHideDa) {
            return;
        }
        try {
            this.player.handler.removeCallbacks(this.player.adShowTask);
        }
        catch (Exception ex) {}
    }

    @Override
    public final void onAdDismissed() {
        PlayerActivity.onInterstitialDismissed(this.player);
    }

    @Override
    public final void onAdFailedToLoad(final AdRequestError adRequestError) {
        if (!PlayerActivity.activityAlive) {
            return;
        }
        if (!PlayerActivity.isCurrentInterstitialRequest(this.adIndex)) {
            return;
        }
        // b becomes 1 only when this listener's video id equals the current one; a listener built
        // for video A after the player moved to B leaves b at 0 and returns.
        short b = 0;
        compareId: {
            if (!this.videoId.equals(this.player.currentState.getId())) {
                break compareId;
            }
            b = 1;
        }
        if (b == 0) {
            return;
        }
        this.player.adShowing = false;
        // Removing the pending quality action before resetting means it no longer runs after the
        // failure.
        this.player.handler.removeCallbacks(this.player.qualityAction);
        this.player.resetAdState();
    }

    @Override
    public final void onAdLoaded() {
        if (!PlayerActivity.activityAlive) {
            return;
        }
        if (!PlayerActivity.isCurrentInterstitialRequest(this.adIndex)) {
            return;
        }
        short b = 0;
        compareId: {
            if (!this.videoId.equals(this.player.currentState.getId())) {
                break compareId;
            }
            b = 1;
        }
        if (b == 0) {
            return;
        }
        this.player.handler.removeCallbacks(this.player.qualityAction);
        // In ad mode 3 with autoHideDa, an intent with CLEAR_TOP and SINGLE_TOP brings the
        // existing host activity back to the front before the ad shows. Failures are ignored, so
        // show() still runs.
        if (this.player.adMode == 3 && this.player.autoHideDa) {
            try {
                final Intent launchIntentForPackage = new Intent(this.player.hostActivity, this.player.hostActivity.getClass());
                launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.player.hostActivity.startActivity(launchIntentForPackage);
            }
            catch (Exception ex) {}
        }
        this.player.interstitialAd.show();
    }

    @Override
    public final void onAdShown() {
        final PlayerActivity player = this.player;
        // Schedules adShowTask after adDelayMillis; onAdClicked and PlayerResetTask remove it
        // again.
        if (player.adMode == 3 && player.autoHideDa) {
            try {
                this.player.handler.postDelayed(this.player.adShowTask, this.player.adDelayMillis);
            }
            catch (Exception ex) {}
        }
        final PlayerActivity player3 = this.player;
        player3.adShowing = true;
        final PlayerConstants.PlayerState playerState = player3.playerState;
        // Pauses only while the video is playing or buffering, leaving a paused or ended player
        // untouched.
        if (playerState == PlayerConstants.PlayerState.PLAYING || playerState == PlayerConstants.PlayerState.BUFFERING) {
            this.player.youTubePlayer.pause();
        }
        this.player.onAdShown();
        this.player.adOverlay.setVisibility(View.VISIBLE);
        // adShown is set only here, while adShowing is also cleared by the failure path and by
        // PlayerResetTask.
        this.player.adShown = true;
    }

    @Override
    public final void onImpression(final ImpressionData impressionData) {
    }

    @Override
    public final void onLeftApplication() {
    }

    @Override
    public final void onReturnedToApplication() {
    }
}
