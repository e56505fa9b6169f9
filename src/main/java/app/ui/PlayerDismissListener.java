/*
 * Cleans up when the ad bottom sheet closes. It destroys and removes each banner in ayaFrame,
 * resets the static slot and interstitial request counters, and clears the remaining time and
 * pending flag. It also cancels the queued adRequester and autoSkipTask callbacks. Setting
 * bottomSheetDialog to null comes last, and AdContainerAnimationListener checks that value to skip
 * or abort its countdown.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.R;
import com.yandex.mobile.ads.banner.BannerAdView;

public final class PlayerDismissListener implements DialogInterface.OnDismissListener{
    public final PlayerActivity activity;
    @Override
    public final void onDismiss(DialogInterface dialogInterface){
        FrameLayout frame = this.activity.bottomSheetDialog.findViewById(R.id.ayaFrame);
        PlayerActivity.adSlotId = 0;
        int childCount = frame.getChildCount();
        if (childCount > 0) {
            // Iterating from the last child down keeps each removal from shifting the indices
            // still to be visited.
            for (int i = childCount - 1; i >= 0; i--) {
                try {
                    BannerAdView banner = (BannerAdView)frame.getChildAt(i);
                    banner.destroy();
                    frame.removeView(banner);
                } catch (Exception e) {
                }
            }
        }

        PlayerActivity.interstitialRequestId = 0;
        PlayerActivity player = this.activity;
        player.remainingSeconds = 0;
        player.adPending = false;
        player.handler.removeCallbacks(player.adRequester);
        player = this.activity;
        player.handler.removeCallbacks(player.autoSkipTask);
        this.activity.bottomSheetDialog = null;

    }

    public PlayerDismissListener(PlayerActivity playerActivity){
        this.activity=playerActivity;
    }
}
