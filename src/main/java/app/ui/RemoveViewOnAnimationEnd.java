/*
 * An animation listener that removes a given view from PlayerActivity's playerLayout2 once its
 * animation ends. The start and repeat callbacks do nothing.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;

import com.zenlabex.blogvlog.PlayerActivity;

public final class RemoveViewOnAnimationEnd implements Animation.AnimationListener {
    public final PlayerActivity activity;
    public final View view;

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }

    public RemoveViewOnAnimationEnd(PlayerActivity playerActivity, View view) {
        this.activity = playerActivity;
        this.view = view;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // The removal is posted to the main looper rather than done inside onAnimationEnd, so the
        // view leaves the layout only after the current callback has returned. Any exception from
        // removeView is swallowed.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                RemoveViewOnAnimationEnd removeViewOnAnimationEnd = RemoveViewOnAnimationEnd.this;
                try {
                    removeViewOnAnimationEnd.activity.playerLayout2.removeView(removeViewOnAnimationEnd.view);
                } catch (Exception ignored) {
                }
            }
        });
    }
}
