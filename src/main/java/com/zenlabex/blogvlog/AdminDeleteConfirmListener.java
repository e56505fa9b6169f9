/*
 * Runs when deletion is confirmed. It closes the dialog, shows the loading view, and passes null
 * to i on the admin's entry under the blog's comment settings, with an AdminDeleteCallback
 * attached for the completion.
 */
package com.zenlabex.blogvlog;

import android.app.Dialog;
import android.view.View;

public final class AdminDeleteConfirmListener implements View.OnClickListener {
    public final AdminDeleteClickListener deleteClick;
    public final Dialog dialog;

    public AdminDeleteConfirmListener(final AdminDeleteClickListener adminDeleteClick, final Dialog dialog) {
        this.deleteClick = adminDeleteClick;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        this.dialog.dismiss();
        // The spinner shown here stays up until AdminDeleteCallback hides it, on either success or
        // failure.
        this.deleteClick.listCallback.adminLoader.loadingView.setVisibility(View.VISIBLE);
        this.deleteClick.listCallback.adminLoader.activity.dataStore.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/settings/comments/admins/" + this.deleteClick.itemView.getTag().toString()).i(null).addOnCompleteListener(new AdminDeleteCallback(this, view));
    }
}
