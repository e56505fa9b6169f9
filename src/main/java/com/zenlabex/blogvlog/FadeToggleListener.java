/*
 * Shows the target with a one-second fade from transparent to opaque when the button becomes
 * checked. When it is unchecked, the target is hidden at once with no animation.
 */
package com.zenlabex.blogvlog;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CompoundButton;

public final class FadeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final View target;

    public FadeToggleListener(View target) {
        this.target = target;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            this.target.setVisibility(View.VISIBLE);
            Animation alphaAnim = new AlphaAnimation(0.0F, 1.0F);
            alphaAnim.setDuration(1000L);
            this.target.startAnimation(alphaAnim);
        } else {
            // GONE also drops the view from layout, so views below it move up.
            this.target.setVisibility(View.GONE);
        }
    }
}
