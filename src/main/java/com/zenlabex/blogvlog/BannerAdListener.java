/*
 * Handles banner ad events for one ad request, and ignores any event whose requestId is no longer
 * current. When the ad loads and comments are off, it hands off to ShowBannerRunnable after 100
 * ms. When a "reach" ad fails, it moves to the next configured ad unit. After the last unit it
 * resets the index and plays a random video. When any other ad type fails, it only clears
 * adPending.
 */
package com.zenlabex.blogvlog;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public final class BannerAdListener implements BannerAdEventListener {
    public final PlayerActivity activity;
    public final int requestId;
    public final BannerAdView adView;
    public final String adType;

    public BannerAdListener(PlayerActivity activity, int requestId, BannerAdView adView, String adType) {
        this.activity = activity;
        this.requestId = requestId;
        this.adView = adView;
        this.adType = adType;
    }

    @Override
    public final void onAdLoaded() {
        if (!PlayerActivity.isCurrentAdRequest(requestId)) return;

        if (activity.commentsEnabled) return;

        // The runnable checks the request id again, because a newer request can start during the
        // 100 ms delay.
        activity.handler.postDelayed(new ShowBannerRunnable(this), 100);
    }

    @Override
    public final void onAdFailedToLoad(AdRequestError adRequestError) {
        if (!PlayerActivity.isCurrentAdRequest(requestId)) return;

        if (adType.equals("reach")) {
            if (activity.adConfig.isDa_reach()) {
                // With three entries in getDa_rch_arr_dv(), failures move adRetryIndex 0→1→2 and
                // reload each time. A failure at index 2 resets the index to 0 and falls back to a
                // random video. If isDa_reach() is false, the failure is ignored.
                if (activity.adRetryIndex < activity.adConfig.getDa_rch_arr_dv().length - 1) {
                    activity.adRetryIndex++;
                    activity.loadDaReach();
                } else {
                    activity.adRetryIndex = 0;
                    activity.playRandomVideo();
                }
            }
        } else {
            activity.adPending = false;
        }
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onLeftApplication() {
    }

    @Override
    public final void onReturnedToApplication() {
    }

    @Override
    public final void onImpression(ImpressionData impressionData) {
        // called when an impression is tracked.
    }
}
