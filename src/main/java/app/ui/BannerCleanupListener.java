/*
 * When an animation ends, destroys and detaches the banners in the activity's ayaButtonsFrame,
 * keeping only its last child, unless bannerAdType is 55.
 */
package app.ui;

import android.view.animation.Animation;

import com.zenlabex.blogvlog.PlayerActivity;
import com.yandex.mobile.ads.banner.BannerAdView;

public final class BannerCleanupListener implements Animation.AnimationListener {

    public final PlayerActivity activity;

    public BannerCleanupListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {

                if (activity.bannerAdType != 55) {
            int viewCount = activity.ayaButtonsFrame.getChildCount();
            if (viewCount > 1) {
                // Counting down from the second-to-last index keeps the last child, and each
                // removal shifts no index still to visit; with 3 children, indices 1 then 0 go. A
                // child that isn't a BannerAdView fails the cast and is skipped.
                for (int i = viewCount - 2; i >= 0; i--) {
                    try {
                        BannerAdView banner = (BannerAdView) activity.ayaButtonsFrame.getChildAt(i);
                        banner.destroy();
                        activity.ayaButtonsFrame.removeView(banner);
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
