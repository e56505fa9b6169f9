package app.ui;

import android.view.View;

import com.zenlabex.blogvlog.PlayerActivity;

/**
 * Avatar click of an answer row. Like QualityClickListener it stores the row and sends 5820; with
 * the answers sheet in front, openUserPanel reads answers[commentIndex].
 */
public final class PositionClickListener2 implements View.OnClickListener {
    public final CommentAdapter2 adapter;
    public final int position;

    public PositionClickListener2(CommentAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PlayerActivity.commentIndex = this.position;
        this.adapter.handler.sendEmptyMessage(5820);
    }
}
