/*
 * Dismiss callback bound to a ProfileActivity. The dismissed dialog is not used, and the only
 * call, getClass on the activity, changes no state.
 */
package app.ui;

import android.content.DialogInterface;

import com.zenlabex.blogvlog.ProfileActivity;

public final class ProfileDismissListener implements DialogInterface.OnDismissListener {
    public final ProfileActivity activity;

    public ProfileDismissListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        activity.getClass();
    }
}
