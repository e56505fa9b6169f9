/*
 * Click handler that forwards to the player's move_to_prifile, passing null instead of the clicked
 * view, so that method cannot rely on its argument.
 */
package app.ui;

import android.view.View;

import com.zenlabex.blogvlog.PlayerActivity;

public final class ProfileNavigateClickListener implements View.OnClickListener {
    public final PlayerActivity activity;

    public ProfileNavigateClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.move_to_prifile(null);
    }
}
