/*
 * Handles a tap on a profile comment: it stores the row's video view and a new State for the
 * comment's blog and video in ProfileActivity statics, and only then sends message 3467 to the
 * adapter's handler.
 */
package app.ui;

import android.view.View;

import com.zenlabex.blogvlog.ProfComItem;
import com.zenlabex.blogvlog.ProfileActivity;
import com.zenlabex.blogvlog.State;

public final class CommentItemClickListener implements View.OnClickListener {
    public final ProfCommentAdapter.ProfCommentHolder holder;
    public final ProfComItem tItem;
    public final ProfCommentAdapter owner;

    public CommentItemClickListener(ProfCommentAdapter owner, ProfCommentAdapter.ProfCommentHolder holder, ProfComItem tItem) {
        this.owner = owner;
        this.holder = holder;
        this.tItem = tItem;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity.lastTappedView = holder.videoView;
        // Each U+0430 character is removed from the video id before it enters the State.
        ProfileActivity.profileState
                = new State(owner.handler,
                tItem.getBlogId(),
                tItem.getVidId().replaceAll("\u0430", ""),
                "",
                "",
                "",
                "~",
                "",
                0);
        // Сообщаем обработчику о выборе видео комментария
        owner.handler.sendEmptyMessage(3467);

    }
}
