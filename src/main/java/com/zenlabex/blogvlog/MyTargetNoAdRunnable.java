package com.zenlabex.blogvlog;

/**
 * On no-ad, this only resets the banner frame, and only when bannerAdType is 55 and
 * matchesAdCounter(adIndex) still holds.
 */
public final class MyTargetNoAdRunnable implements Runnable {

    public final MyTargetListener listener;

    public MyTargetNoAdRunnable(MyTargetListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

        if (!PlayerActivity.matchesAdCounter(listener.adIndex)) return;

        if (listener.hostActivity.bannerAdType == 55) {
            listener.hostActivity.hideBannerAds();
        }
    }
}
