package com.zenlabex.blogvlog;

import android.view.View;

/**
 * Opens the profile menu through the static ProfileActivity.showCommentSettings, using the nav listener's
 * activity.
 */
public final class ProfileMenuClickListener implements View.OnClickListener {
    public final BottomNavListener host;

    public ProfileMenuClickListener(BottomNavListener  bottomNavListener) {
        this.host = bottomNavListener;
    }

    @Override
    public void onClick(View v) {
        ProfileActivity.showCommentSettings(host.activity);
    }
}
