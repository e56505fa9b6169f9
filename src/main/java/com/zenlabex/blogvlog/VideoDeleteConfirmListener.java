/*
 * After confirmation, dismisses the dialog and passes a VideoDeleteCallback to a on the current
 * user's entry under base/bloggers. The delete then waits for that record's credentials.
 */
package com.zenlabex.blogvlog;

import android.app.Dialog;
import android.view.View;

public final class VideoDeleteConfirmListener implements View.OnClickListener {
    public final VideoDeleteClickListener deleteClick;
    public final Dialog dialog;

    public VideoDeleteConfirmListener(final VideoDeleteClickListener videoDeleteClick, final Dialog dialog) {
        this.deleteClick = videoDeleteClick;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        this.dialog.dismiss();
        MainActivity2.mainDatabase.c("base/bloggers/" + MainActivity2.currentUser.getId()).a(new VideoDeleteCallback(this));
    }
}
