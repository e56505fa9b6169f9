/*
 * A dialog dismiss listener that does nothing when the dialog closes.
 */
package com.zenlabex.blogvlog;

import android.content.DialogInterface;

public final class DismissListenerFirst implements DialogInterface.OnDismissListener{
    @Override
    public final void onDismiss(DialogInterface dialog) {

    }
}
