/*
 * On a long press of a CommentAdapter2 row, stores the position in PlayerActivity.answerIndex and
 * the row root in lastAvatarView, sends message 6589 to the adapter's handler, and consumes the
 * event.
 */
package app.ui;

import android.view.View;

import com.zenlabex.blogvlog.PlayerActivity;

public final class CommentLongClickListener3 implements View.OnLongClickListener {

    public final CommentAdapter2 owner;
    public final CommentAdapter2.CommentViewHolder holder;
    public final int position;

    public CommentLongClickListener3(CommentAdapter2 owner, CommentAdapter2.CommentViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        View root = holder.root;
        owner.flash(v);
        PlayerActivity.answerIndex = position;
        PlayerActivity.lastAvatarView = root;
        // The statics are set first so they are in place when the message is sent.
        owner.handler.sendEmptyMessage(6589);
        owner.flash(v);
        return true;
    }
}
