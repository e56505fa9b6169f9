/*
 * On tap, flashes the view through CommentAdapter2 and publishes the row index and the row's root
 * view in static PlayerActivity fields. It then sends an empty message through the adapter's
 * handler.
 */
package app.ui;

import android.view.View;

import com.zenlabex.blogvlog.PlayerActivity;

public final class PlayerMenuItemClickListener
implements View.OnClickListener {
    public final int index;
    public final CommentAdapter2 controls;
    public final CommentAdapter2.CommentViewHolder item;

    @Override
    public void onClick(View view) {
        this.controls.flash(view);
        // The statics are set before the message is sent, so whatever handles message 6589 can
        // read them.
        PlayerActivity.answerIndex = this.index;
        PlayerActivity.lastAvatarView = this.item.root;
        this.controls.handler.sendEmptyMessage(6589);
    }

    public PlayerMenuItemClickListener(CommentAdapter2 controls, CommentAdapter2.CommentViewHolder item, int index) {
        this.controls = controls;
        this.item = item;
        this.index = index;
    }
}
