/*
 * A dialog dismiss listener whose onDismiss body is empty, so closing the dialog triggers nothing.
 */
package com.zenlabex.blogvlog;

import android.content.DialogInterface;

public final class DismissListenerSecond implements DialogInterface.OnDismissListener{
    @Override
    public final void onDismiss(DialogInterface dialog) {

    }
}
