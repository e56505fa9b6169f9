/*
 * Shows a loaded banner in a bottom sheet dialog after the BannerAdListener delay. It first
 * re-checks the request, that comments are off and that the activity is alive. It reuses the
 * activity's showing dialog, or creates one with the dialog_da layout, and makes it
 * non-cancelable. It then hides the "hide" view, sets remainingSeconds to 0 and fades the ad view
 * in over one second with AdContainerAnimationListener.
 */
package com.zenlabex.blogvlog;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import app.ui.AdContainerAnimationListener;
import app.ui.PlayerDismissListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.yandex.mobile.ads.banner.BannerAdView;

public final class ShowBannerRunnable implements Runnable {
    public final BannerAdListener listener;

    public ShowBannerRunnable(BannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // This check is needed because a newer request can start during the 100 ms delay.
        if (!PlayerActivity.isCurrentAdRequest(listener.requestId)) return;

        PlayerActivity activity = listener.activity;
        BannerAdView adView = listener.adView;

        if (!activity.commentsEnabled && PlayerActivity.activityAlive) {
            // A dialog that is already showing is reused, so a second banner does not open a
            // second sheet.
            if (null == activity.bottomSheetDialog || !activity.bottomSheetDialog.isShowing()) {
                activity.bottomSheetDialog = new BottomSheetDialog(activity, R.style.MyTransparentBottomSheetDialogTheme);
                activity.bottomSheetDialog.setContentView(R.layout.dialog_da);
                activity.bottomSheetDialog.setOnDismissListener(new PlayerDismissListener(activity));
                activity.bottomSheetDialog.show();
            }
            // This applies to both a new and a reused dialog, so a back press or an outside tap
            // cannot dismiss the sheet while the ad is on it.
            activity.bottomSheetDialog.setCancelable(false);

            FrameLayout ayaLay = activity.bottomSheetDialog.findViewById(R.id.ayaFrame);
            View hide = activity.bottomSheetDialog.findViewById(R.id.hide);
            hide.setVisibility(View.INVISIBLE);
            activity.remainingSeconds = 0;
            Animation fadeInAnim = new AlphaAnimation(0, 1);
            fadeInAnim.setDuration(1000);
            fadeInAnim.setAnimationListener(new AdContainerAnimationListener(activity, ayaLay));

            ayaLay.addView(adView);
            adView.startAnimation(fadeInAnim);
        }
    }
}
