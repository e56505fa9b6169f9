/*
 * Long-press handler that calls ProfileActivity.showBlockedUserMenu for the pressed view and
 * returns true, so the press counts as consumed.
 */
package com.zenlabex.blogvlog;

import android.view.View;

public final class ProfileAltLongClickListener implements View.OnLongClickListener {

    public final ProfileActivity profileActivity;

    public ProfileAltLongClickListener(ProfileActivity activity) {
        this.profileActivity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        ProfileActivity.showBlockedUserMenu(this.profileActivity, view);
        return true;
    }
}
