/*
 * When the edit sheet closes, this clears focus from the shared edit field, nulls the activity's
 * reference to it, and starts a thread running BackKeyPressRunnable. Any exception is swallowed,
 * for example when the field is already null.
 */
package com.zenlabex.blogvlog;

import android.content.DialogInterface;

public final class AdminEditDismissListener implements DialogInterface.OnDismissListener {
    public final AdminEditClickListener clickListener;

    public AdminEditDismissListener(AdminEditClickListener adminEditClickListener) {
        this.clickListener = adminEditClickListener;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        try {
            this.clickListener.listCallback.adminLoader.activity.adminEditField.clearFocus();
            // From here on, AdminEditSendListener has no field to read until
            // AdminEditClickListener sets a new one.
            this.clickListener.listCallback.adminLoader.activity.adminEditField = null;
            final Thread backKeyPressThread = new Thread(new BackKeyPressRunnable());
            backKeyPressThread.start();
        } catch (Exception e) {
        }
    }
}
