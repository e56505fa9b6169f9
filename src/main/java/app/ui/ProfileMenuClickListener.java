/*
 * Handles a bottom-sheet menu choice on the profile screen, selected by the action string given at
 * construction. The actions delete, block and putadmin each open their own confirmation through a
 * static ProfileActivity method.
 */
package app.ui;

import android.view.View;

import com.zenlabex.blogvlog.ProfileActivity;

public final class ProfileMenuClickListener implements View.OnClickListener {
    public final String action;
    public final ProfileActivity activity;

    public ProfileMenuClickListener(final ProfileActivity activity, final String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(final View view) {
        // The sheet is dismissed for every action except author, which leaves it open. Author,
        // like any unknown action, then matches no case below and does nothing further here.
        if (!this.action.equals("author")) {
            this.activity.bottomSheet.dismiss();
        }
        String s = this.action;
        switch (s) {
            case "delete": {
                ProfileActivity.showDeleteCommentConfirm(this.activity);
                break;
            }
            case "block": {
                ProfileActivity.showBlockConfirm(this.activity);
                break;
            }
            case "putadmin": {
                ProfileActivity.showAddAdminConfirm(this.activity);
                break;
            }
            default:
                break;
        }
    }
}
