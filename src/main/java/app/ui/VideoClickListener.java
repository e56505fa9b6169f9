/*
 * Handles a tap on a comment row: it records the row's root view and position in PlayerActivity's
 * static selectedCommentView and commentIndex, then sends message 7549 to the comment adapter's
 * handler.
 */
package app.ui;

import android.view.View;

import com.zenlabex.blogvlog.PlayerActivity;

public final class VideoClickListener implements android.view.View.OnClickListener {
    public VideoClickListener(CommentAdapter adapter, CommentAdapter.CommentHolder commentHolder, int position) {

        this.adapter=adapter;
        this.holder=commentHolder;
        this.position=position;
    }
    public final CommentAdapter adapter;
    public final CommentAdapter.CommentHolder holder;
    public final int position;
    
    @Override
    public void onClick(View view) {
        // Both statics are set before the message goes out, since an empty message carries only
        // its code.
        PlayerActivity.selectedCommentView=this.holder.root;
        PlayerActivity.commentIndex = this.position;
        adapter.handler.sendEmptyMessage(7549);
    }
}
