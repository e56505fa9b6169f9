/*
 * Animation listener that takes one view out of the activity's playerLayout2 when its animation
 * ends. The removal is posted to the main looper instead of running inside onAnimationEnd, so it
 * happens after the animation callback returns. Any exception from removal is swallowed. Start and
 * repeat events are ignored.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;

import com.zenlabex.blogvlog.PlayerActivity;

public final class RemoveViewOnAnimationEnd2 implements Animation.AnimationListener {
    public final PlayerActivity activity;
    public final View view;

    public RemoveViewOnAnimationEnd2(PlayerActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                try {
                    RemoveViewOnAnimationEnd2 self = RemoveViewOnAnimationEnd2.this;
                    self.activity.playerLayout2.removeView(self.view);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
