/*
 * Click listener that opens the share dialog through the static PlayerActivity.showShareDialog,
 * passing the player it was built with.
 */
package app.ui;

import android.view.View;

import com.zenlabex.blogvlog.PlayerActivity;

public final class PlayerActionClickListener implements View.OnClickListener {
    public final PlayerActivity player;

    public PlayerActionClickListener(final PlayerActivity player) {
        this.player = player;
    }

    @Override
    public final void onClick(final View view) {
        PlayerActivity.showShareDialog(this.player);
    }
}
