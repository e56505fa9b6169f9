/*
 * On dialog dismissal, sets the stored TextView back to 16 scaled pixels, ignoring any exception.
 */
package app.ui;

import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.TextView;

public final class TextSizeResetListener
implements DialogInterface.OnDismissListener {
    public final TextView view;

    public final void onDismiss(DialogInterface dialog) {
        try {
            this.view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        }
        catch (Exception e) {
            // empty catch block
        }
    }

    public TextSizeResetListener(TextView view) {
        this.view = view;
    }
}
