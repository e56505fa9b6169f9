/*
 * Tints the activity's like button with the gray color resource and re-enables the given view when
 * run. If the tint call throws, the view is not re-enabled and the exception is dropped.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.view.View;

import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.R;

public final class TintRunnable implements Runnable {
    public final PlayerActivity activity;
    public final View view;

    public TintRunnable(PlayerActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            activity.likeButton.setImageTintList(
                    ColorStateList.valueOf(activity.getResources().getColor(R.color.gray)));
            view.setEnabled(true);
        } catch (Exception ignored) {
        }
    }
}
