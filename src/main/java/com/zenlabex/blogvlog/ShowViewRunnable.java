/*
 * Adds a BannerAdListener2 view to the activity's ayaButtonsFrame and fades it in. It runs only
 * while listener.adIndex still matches the activity's ad counter. For bannerAdType 55 it calls
 * removeBannerAds first and uses the anim_bn_show resource. For any other type it uses a 500 ms
 * alpha fade that is kept after it ends, with BannerCleanupListener attached.
 */
package com.zenlabex.blogvlog;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.BannerCleanupListener;

public final class ShowViewRunnable implements Runnable {
    public final BannerAdListener2 listener;

    public ShowViewRunnable(BannerAdListener2 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // A newer ad can take the counter before this posted runnable runs, and then this banner
        // is dropped.
        if (!PlayerActivity.matchesAdCounter(listener.adIndex)) return;

        if (listener.hostActivity.bannerAdType == 55) {
            listener.hostActivity.removeBannerAds();
        }

        PlayerActivity a = listener.hostActivity;
        View view = listener.view;

        if (a.finishAfterAd) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The view is constrained to the parent's top, start and end, with no bottom constraint.
        // It sits at the top, full width, and only as tall as its content.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        view.setLayoutParams(params);

        if (a.bannerAdType == 55) {
            a.removeBannerAds();
        }

        a.ayaButtonsFrame.addView(view);
        Animation fadeInAnim;
        if (a.bannerAdType == 55) {
            fadeInAnim = AnimationUtils.loadAnimation(a, R.anim.anim_bn_show);
        } else {
            fadeInAnim = new AlphaAnimation(0, 1);
            fadeInAnim.setDuration(500);
            // Fill-after keeps the final alpha of 1 once the animation ends.
            fadeInAnim.setFillAfter(true);
            fadeInAnim.setAnimationListener(new BannerCleanupListener(a));
        }

        view.startAnimation(fadeInAnim);
    }
}
