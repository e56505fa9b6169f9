/*
 * Dismiss listener whose callback does nothing, so dismissing the dialog triggers no further work.
 */
package com.zenlabex.blogvlog;

import android.content.DialogInterface;

public final class NoOpDismissListener2 implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
        // intentionally empty
    }
}
