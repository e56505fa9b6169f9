package app.ui;

import android.content.DialogInterface;

import com.zenlabex.blogvlog.MainActivity2;

/**
 * Clears dialogMessage when the blogger info dialog closes, so answers that arrive later for it are
 * dropped (MainActivity2.hasUserInfoDialogMessage).
 */
public final class MainDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity2 activity;

    public MainDismissListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.dialogMessage = "";
    }
}
