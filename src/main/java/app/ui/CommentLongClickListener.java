/*
 * On a long press, saves the bind-time position and the pressed view in ProfileActivity statics,
 * then sends message 34597 to the adapter's handler.
 */
package app.ui;

import android.view.View;

import com.zenlabex.blogvlog.ProfileActivity;

public final class CommentLongClickListener
        implements View.OnLongClickListener {
    public final int position;
    public final ProfCommentAdapter adapter;

    @Override
    public final boolean onLongClick(View view) {
        ProfileActivity.selectedPosition = position;
        ProfileActivity.lastTappedView = view;
        adapter.handler.sendEmptyMessage(34597);
        // Returning true consumes the press, so no click follows.
        return true;
    }

    public CommentLongClickListener(ProfCommentAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }
}
