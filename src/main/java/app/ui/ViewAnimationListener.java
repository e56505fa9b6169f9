/*
 * Disables the view at animation start and enables it at the end, so the view ends enabled even if
 * it was disabled before; repeats change nothing.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

// Keeps the view disabled while the animation runs.
public final class ViewAnimationListener implements Animation.AnimationListener {

    public final View view;

    public ViewAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        view.setEnabled(false);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        view.setEnabled(true);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
