/*
 * Resets the player's currentKey to an empty string each time the attached dialog closes.
 */
package app.ui;

import android.content.DialogInterface;

import com.zenlabex.blogvlog.PlayerActivity;

// clears the current key when the dialog is dismissed
public final class DismissClearListener implements DialogInterface.OnDismissListener {

    public final PlayerActivity activity;

    public DismissClearListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // This runs on every dismissal path, including cancel and back, not only on a button
        // press.
        activity.currentKey = "";
    }
}
