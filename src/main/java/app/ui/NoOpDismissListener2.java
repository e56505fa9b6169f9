/*
 * Dialog dismiss listener that ignores every dismissal, because onDismiss has an empty body.
 */
package app.ui;

import android.content.DialogInterface;

public final class NoOpDismissListener2 implements DialogInterface.OnDismissListener {
    public NoOpDismissListener2() {
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }

}
