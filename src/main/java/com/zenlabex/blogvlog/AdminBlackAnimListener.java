/*
 * Animation listener that sets its target view to VISIBLE when the animation starts, so a row
 * shows up just as its slide begins; end and repeat events do nothing.
 */
package com.zenlabex.blogvlog;

import android.view.View;
import android.view.animation.Animation;

public final class AdminBlackAnimListener implements Animation.AnimationListener {
        public final View target;

        public AdminBlackAnimListener(View t) {
            target = t;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            target.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {}

        @Override
        public void onAnimationRepeat(Animation animation) {}
    }
