/*
 * When an animation ends, destroys and removes every child of ayaButtonsFrame except the last one,
 * treating each as a MyTargetView.
 */
package app.ui;

import android.view.animation.Animation;

import com.my.target.ads.MyTargetView;
import com.zenlabex.blogvlog.PlayerActivity;

public final class RemoveStaleAdsListener
implements Animation.AnimationListener {
    public final PlayerActivity activity;

    public void onAnimationEnd(Animation animation) {
        int checlCount = activity.ayaButtonsFrame.getChildCount();
        if (checlCount > 1) {
            // Walking from the second-to-last index down to 0 keeps the unvisited indices valid as
            // views are removed. A child that fails the MyTargetView cast is left in place. For
            // example, with 3 children, indices 1 then 0 are removed and the last one stays.
            for (int k = checlCount - 2; k >= 0; k--) {
                try {
                    MyTargetView mtvtw = (MyTargetView)activity.ayaButtonsFrame.getChildAt(k);
                    mtvtw.destroy();
                    activity.ayaButtonsFrame.removeView(mtvtw);
                }
                catch (Exception mtvtw) {}
            }
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    public RemoveStaleAdsListener(PlayerActivity activity) {
        this.activity = activity;
    }
}
