/*
 * Animation listener that makes its target view VISIBLE as soon as the animation starts, so a
 * hidden row appears when its slide begins; end and repeat events are ignored.
 */
package com.zenlabex.blogvlog;

import android.view.View;
import android.view.animation.Animation;

public final class AdminPeriodAnimListener implements Animation.AnimationListener {
        public final View target;

        public AdminPeriodAnimListener(View t) {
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
