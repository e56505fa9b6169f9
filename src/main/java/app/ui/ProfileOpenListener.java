/*
 * Click handler that calls move_to_prifile on its PlayerActivity with a null argument, whichever
 * view was clicked.
 */
package app.ui;

import android.view.View;

import com.zenlabex.blogvlog.PlayerActivity;

public final class ProfileOpenListener implements View.OnClickListener {
    public final PlayerActivity activity;
    public ProfileOpenListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.move_to_prifile(null);
    }
}
