/*
 * Long-press handler that calls ProfileActivity.showAdminMenu for the pressed view and returns
 * true to mark the press as consumed.
 */
package com.zenlabex.blogvlog;

import android.view.View;

public final class ProfileLongClickListener implements View.OnLongClickListener {

    public final ProfileActivity profileActivity;

    public ProfileLongClickListener(ProfileActivity activity) {
        this.profileActivity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        ProfileActivity.showAdminMenu(this.profileActivity, view);
        return true;
    }
}
