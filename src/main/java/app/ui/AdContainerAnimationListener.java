/*
 * When the ad container's animation ends, this removes every banner but the newest from the
 * container and starts the countdown that keeps the ad bottom sheet open. The activity's
 * bottomSheetDialog is the shared state. It must still be set for the timer to be built, and the
 * timer reads it again on finish, because PlayerDismissListener sets it to null when the sheet
 * closes. When the countdown finishes, the sheet becomes cancelable and its hide view is shown.
 * Separately, the activity's autoSkipTask is scheduled after intervalSeconds.
 */
package app.ui;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.R;
import com.yandex.mobile.ads.banner.BannerAdView;

public final class AdContainerAnimationListener implements Animation.AnimationListener {
    public final PlayerActivity activity;
    public final FrameLayout layout;
    public AdContainerAnimationListener(PlayerActivity activity, FrameLayout layout){
        this.activity=activity;
        this.layout=layout;
        
    }
    @Override
    public final void onAnimationStart(Animation animation) {
    }
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        PlayerActivity player = this.activity;
        ViewGroup container = this.layout;
        Dialog dialog = player.bottomSheetDialog;
        // keep only the newest banner, destroy the older ones
        if (dialog != null && dialog.isShowing() && container.getChildCount() > 1) {
            int lastIndex = container.getChildCount() - 1;

            // Starts at the second-to-last child so the newest banner at lastIndex stays. Removing
            // index i shifts only the children above it, so the lower indices still to visit are
            // unaffected. A child that is not a BannerAdView makes the cast throw and is left in
            // place.
            for (int i = lastIndex - 1; i >= 0; --i) {
                try {
                    BannerAdView banner = (BannerAdView)container.getChildAt(i);
                    banner.destroy();
                    container.removeView(banner);
                } catch (Exception e) {
                }
            }
        }

        dialog = this.activity.bottomSheetDialog;
        // bottomSheetDialog may have been cleared by now; the countdown below needs it.
        if (dialog == null) {
            return;
        }
        final ProgressBar progressBar = dialog.findViewById(R.id.daPB);
        // The cast binds before the division, so the countdown lasts a third of adDelayMillis. For
        // example, 9000 gives a total of 3000, and that same value becomes the bar's maximum, so
        // the bar fills in step with elapsed time.
        final int total = (int)this.activity.adDelayMillis / 3;
        progressBar.setMax(total);
        progressBar.setProgress(0);
        CountDownTimer timer = new CountDownTimer((long)total, 50L) {
            @Override
            public void onFinish() {
                Dialog current = AdContainerAnimationListener.this.activity.bottomSheetDialog;
                if (current == null || !current.isShowing()) {
                    this.cancel();
                }

                try {
                    // ProgressBar clamps progress to its maximum, so this shows the bar full
                    // whatever total was.
                    progressBar.setProgress(5000);
                    current = AdContainerAnimationListener.this.activity.bottomSheetDialog;
                    // Each step reads bottomSheetDialog again; if it has become null in the
                    // meantime, the call throws and the catch skips the remaining steps.
                    current.setCancelable(true);
                    current = AdContainerAnimationListener.this.activity.bottomSheetDialog;
                    current.setCanceledOnTouchOutside(true);
                    current = AdContainerAnimationListener.this.activity.bottomSheetDialog;
                    View hideView = current.findViewById(ru.evtatia.sdk.auth.R.id.hide);
                    hideView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }

            }

            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // Progress is the elapsed time: with a total of 3000 and 1200 ms left, the bar
                    // stands at 1800.
                    progressBar.setProgress(total - (int)millisUntilFinished);
                } catch (Exception e) {
                }

            }
        };
            
        this.activity.adTimer = timer;
        this.activity.adTimer.start();
        PlayerActivity target = this.activity;
        // This is scheduled every time the animation ends; PlayerDismissListener removes this same
        // task from the handler when the sheet closes.
        target.handler.postDelayed(target.autoSkipTask, (long)(target.intervalSeconds * 1000));
    }
}
