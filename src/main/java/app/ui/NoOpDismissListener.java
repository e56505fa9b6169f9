package app.ui;

import android.content.DialogInterface;

// does nothing on dismiss
public final class NoOpDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Dismissal leaves all state unchanged.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // intentionally empty
    }
}
