/*
 * Handles a tap on the player's like control: it blinks the activity's likeButton as feedback,
 * then passes the tapped view and an empty string to PlayerActivity.toggleLike.
 */
package app.ui;

import android.view.View;

import com.zenlabex.blogvlog.PlayerActivity;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final PlayerActivity activity;

    public PlayerControlClickListener(PlayerActivity playerActivity){
        this.activity=playerActivity;
    }

    @Override
    public void onClick(View v) {
        PlayerActivity activity = this.activity;
        PlayerActivity.blinkView(activity, activity.likeButton);
        PlayerActivity.toggleLike(this.activity, v, "");
    }
}
