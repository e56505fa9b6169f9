/*
 * Click handler for a dialog button: it closes the dialog first, then signs the user out through
 * ProfileActivity.signOutAndRefresh on the given activity.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.zenlabex.blogvlog.ProfileActivity;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final Dialog dialog;

    public DialogDismissClickListener(ProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        ProfileActivity.signOutAndRefresh(activity);
    }
}
