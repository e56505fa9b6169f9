/*
 * Handles a click on a comment row from CommentAdapter2. It flashes the row's parent view and
 * stores the comment's author and user id in PlayerActivity's static mentionText and
 * mentionUserId. It then sends message 6038 to the adapter's handler, so the code handling that
 * message reads static fields that were set just before.
 */
package app.ui;

import android.view.View;

import com.zenlabex.blogvlog.Comment;
import com.zenlabex.blogvlog.PlayerActivity;

public final class CommentClickListener2 implements View.OnClickListener {
    public final CommentAdapter2 adapter;
    public final Comment comment;
    public final CommentAdapter2.CommentViewHolder holder;

    public CommentClickListener2(CommentAdapter2 commentAdapter2, CommentAdapter2.CommentViewHolder commentViewHolder, Comment comment) {
        this.adapter = commentAdapter2;
        this.holder = commentViewHolder;
        this.comment = comment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.adapter.flash(this.holder.parent);
        PlayerActivity.mentionText = this.comment.getAuthor();
        PlayerActivity.mentionUserId = this.comment.getUser();
        this.comment.getImage();
        this.adapter.handler.sendEmptyMessage(6038);
    }
}
