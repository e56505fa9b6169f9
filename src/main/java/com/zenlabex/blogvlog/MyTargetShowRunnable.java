/*
 * Places a loaded MyTarget banner in the host's ayaButtonsFrame on the main handler, unless its
 * adIndex no longer matches the ad counter. The view gets full-width layout params pinned to the
 * top and sides, and then a fade-in. The animation depends on bannerAdType: type 55 uses the
 * anim_bn_show resource, and any other type uses a coded alpha fade.
 */
package com.zenlabex.blogvlog;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.my.target.ads.MyTargetView;

import app.ui.RemoveStaleAdsListener;

public final class MyTargetShowRunnable implements Runnable {

    public final MyTargetListener listener;
    public final MyTargetView adView;

    public MyTargetShowRunnable(MyTargetListener listener, MyTargetView adView) {
        this.listener = listener;
        this.adView = adView;
    }

    @Override
    public void run() {

        // A load whose matchesAdCounter(adIndex) no longer holds is never added.
        if (!PlayerActivity.matchesAdCounter(listener.adIndex)) return;

        if (listener.hostActivity.bannerAdType == 55) {
            listener.hostActivity.hideBannerAds();
        }

        // When finishAfterAd is set, the ad view is drawn with a software layer instead of
        // hardware.
        if (listener.hostActivity.finishAfterAd) adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Width fills the parent and height wraps the banner's own content.
        ConstraintLayout.LayoutParams mp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // constrain the banner to the parent
        mp.topToTop = 0;
        // With start and end both pinned and no bottom constraint, the banner spans the width and
        // stays at the top.
        mp.startToStart = 0;
        mp.endToEnd = 0;
        adView.setLayoutParams(mp);

        // Runs just before addView, so a type 55 frame is cleared of old banners when the new one
        // goes in.
        if (listener.hostActivity.bannerAdType == 55) {
            listener.hostActivity.hideBannerAds();
        }
        listener.hostActivity.ayaButtonsFrame.addView(adView);

        Animation mytargetAnimation;
        // Type 55 loads anim_bn_show. Other types fade from 0 to 1 over 500 ms, keep the end state
        // through fillAfter, and attach RemoveStaleAdsListener to the host.
        if (listener.hostActivity.bannerAdType == 55) {
            mytargetAnimation = AnimationUtils.loadAnimation(listener.hostActivity, R.anim.anim_bn_show);
        } else {
            mytargetAnimation = new AlphaAnimation(0, 1);
            mytargetAnimation.setDuration(500);
            mytargetAnimation.setFillAfter(true);
            mytargetAnimation.setAnimationListener(new RemoveStaleAdsListener(listener.hostActivity));
        }
        adView.startAnimation(mytargetAnimation);
    }
}
