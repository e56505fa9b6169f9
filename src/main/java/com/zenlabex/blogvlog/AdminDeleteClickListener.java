/*
 * Handles a tap on an admin row's delete control. It opens the activity's alert with the
 * delete-admin text and a yes button, then attaches an AdminDeleteConfirmListener to that button,
 * so nothing is removed until the user confirms.
 */
package com.zenlabex.blogvlog;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

public final class AdminDeleteClickListener implements View.OnClickListener {
    public final AdminListCallback listCallback;
    /**
     * The whole row: its tag is the admin id used in both delete paths, and this view is what
     * AdminDeleteCallback removes on success.
     */
    public final View itemView;

    public AdminDeleteClickListener(final AdminListCallback adminListCallback, final View view) {
        this.listCallback = adminListCallback;
        this.itemView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        final String message = this.listCallback.adminLoader.activity.getResources().getString(R.string.delete_admin);
        final String confirmText = this.listCallback.adminLoader.activity.getResources().getString(R.string.yes);
        final Dialog confirmDialog = this.listCallback.adminLoader.activity.showAlertDialog(message, confirmText);
        ((Button) confirmDialog.findViewById(R.id.alertClick)).setOnClickListener(new AdminDeleteConfirmListener(this, confirmDialog));
    }
}
