/*
 * Handles a failed banner load on the host handler: for the "reach" tag it steps through the dab
 * list or falls back to a random ad, and for type 55 it removes banners.
 */
package com.zenlabex.blogvlog;

public final class BannerFailRunnable implements Runnable {
    public final BannerAdListener2 listener;

    public BannerFailRunnable(BannerAdListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

        if (!PlayerActivity.matchesAdCounter(listener.adIndex)) return;

        if (listener.tag.equals("reach")) {
            if (listener.hostActivity.adConfig.isDab_reach()) {
                // With a dab array of length 3, dabIndex goes 0 to 1 to 2, loading each time; at 2
                // it resets to 0 and calls showRandomAd.
                if (listener.hostActivity.dabIndex < (listener.hostActivity.adConfig.getDab_rch_arr_dv().length - 1)) {
                    listener.hostActivity.dabIndex++;
                    listener.hostActivity.loadDabReach();
                } else {
                    listener.hostActivity.dabIndex = 0;
                    listener.hostActivity.showRandomAd();
                }
            }
        }

        // Checked for every tag, after any dab handling.
        if (listener.hostActivity.bannerAdType == 55) {
            listener.hostActivity.removeBannerAds();
        }
    }
}
