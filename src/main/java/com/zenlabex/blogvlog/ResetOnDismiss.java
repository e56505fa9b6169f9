/*
 * Sets the shared PlayerActivity.currentRequestId to 0 on dismiss, so a pending LoadSpvSettings
 * response with a nonzero id no longer matches.
 */
package com.zenlabex.blogvlog;

import android.content.DialogInterface;

public final class ResetOnDismiss implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
        PlayerActivity.currentRequestId = 0;
    }
}
