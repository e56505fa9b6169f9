/*
 * Turns banner ad load and failure callbacks into work posted 100 ms later on the host activity's
 * handler, through ShowViewRunnable and BannerFailRunnable. Each listener carries the adIndex and
 * tag it was created with, so a late callback can be matched against PlayerActivity's ad counter
 * and routed by tag. Clicks, leaving or returning to the app, and impressions are ignored.
 */
package com.zenlabex.blogvlog;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public final class BannerAdListener2 implements BannerAdEventListener {
    public final int adIndex;
    public final BannerAdView view;
    /**
     * Compared with "reach" in BannerFailRunnable to decide whether a failure moves on to the next
     * dab entry.
     */
    public final String tag;
    public final PlayerActivity hostActivity;

    public BannerAdListener2(PlayerActivity activity, int adIndex, BannerAdView view, String tag) {
        this.hostActivity = activity;
        this.adIndex = adIndex;
        this.view = view;
        this.tag = tag;

    }

    @Override
    public void onAdLoaded() {
        // Results are dropped once matchesAdCounter(adIndex) is false. The runnable checks again,
        // because this can change during the delay.
        if (!PlayerActivity.matchesAdCounter(adIndex)) return;
        hostActivity.handler.postDelayed(new ShowViewRunnable(this), 100);
    }

    @Override
    public void onAdFailedToLoad(AdRequestError adRequestError) {
        // Same gate as onAdLoaded, and the runnable repeats it when it runs.
        if (!PlayerActivity.matchesAdCounter(adIndex)) return;
        hostActivity.handler.postDelayed(new BannerFailRunnable(this), 100);
    }

    /**
     * This callback and the next three have empty bodies.
     */
    @Override
    public void onAdClicked() {

    }

    @Override
    public void onLeftApplication() {

    }

    @Override
    public void onReturnedToApplication() {

    }

    @Override
    public void onImpression(ImpressionData impressionData) {

    }
}
