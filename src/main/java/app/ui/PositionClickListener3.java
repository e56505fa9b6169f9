/*
 * Click listener that stores its index in the static PlayerActivity.answerIndex and then sends
 * message 3568 to the adapter's handler, so the index is already set when the message is handled.
 */
package app.ui;

import android.view.View;

import com.zenlabex.blogvlog.PlayerActivity;

public final class PositionClickListener3 implements View.OnClickListener {
    public final CommentAdapter2 owner;
    public final int index;

    public PositionClickListener3(CommentAdapter2 commentAdapter, int index) {
        this.owner = commentAdapter;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        PlayerActivity.answerIndex = this.index;

        this.owner.handler.sendEmptyMessage(3568);
    }
}
