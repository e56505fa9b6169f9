/*
 * Runnable that sets the player's dislike button tint back to gray and then re-enables the given
 * view. If the tint call throws, the exception is swallowed and the view stays disabled.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.view.View;

import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.R;

public final class PlayerTintRunnable implements Runnable {
    public final PlayerActivity activity;
    public final View view;

    public PlayerTintRunnable(PlayerActivity playerActivity, View view) {
        this.activity = playerActivity;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            activity.dislikeButton.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.gray)));
            view.setEnabled(true);
        } catch (Exception ignored) {

        }

    }
}
