package app.ui;

import android.content.DialogInterface;

import com.zenlabex.blogvlog.PlayerActivity;

/**
 * Closing the answers sheet clears currentRequestId, so a CommentsLoadCallback still on its way is
 * dropped.
 */
public final class PlayerDismissListener2 implements DialogInterface.OnDismissListener {
    public final PlayerActivity activity;

    public PlayerDismissListener2(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        PlayerActivity.currentRequestId = 0;
    }
}
