/*
 * Handles a successful block of a comment's author. It shows a short toast, passes the thread id
 * to the block request, and appends the user to the player's pipe-separated filter string. When
 * the player came from the main cache, the user is also appended to the shared black line. It then
 * flags every comment by that user as black, and every answer too when applyToAll is set,
 * notifying the adapter for each changed row. Finally it hands the database a blacklist path for
 * the user together with the value frv.
 */
package app.ui;
import com.google.android.gms.tasks.OnSuccessListener;

import android.widget.Toast;

import com.zenlabex.blogvlog.Comment;
import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.PlayerActivity;

public final class BlockUserSuccess implements OnSuccessListener {
    public final boolean applyToAll;
    public final Comment comment;
    public final xa.g_2 blockRequest;
    public final PlayerActivity player;
    public final Long threadId;

    public BlockUserSuccess(final PlayerActivity player, final xa.g_2 blockRequest, final Long threadId, final Comment comment, final boolean applyToAll) {
        this.player = player;
        this.blockRequest = blockRequest;
        this.threadId = threadId;
        this.comment = comment;
        this.applyToAll = applyToAll;
    }

    @Override
    public final void onSuccess(final Object o) {
        Toast.makeText(this.player.hostActivity, "\u041f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u0435\u043b\u044c \u0437\u0430\u0431\u043b\u043e\u043a\u0438\u0440\u043e\u0432\u0430\u043d", Toast.LENGTH_SHORT).show();
        this.blockRequest.h(this.threadId);
        // Each user id is followed by a pipe, so blocking u1 turns a filter of a| into a|u1|.
        this.player.commentsFilter = this.player.commentsFilter + this.comment.getUser() + "|";
        if (this.player.fromMainCache) {
            try {
                // Any exception here is ignored, so the list updates below still run.
                MainActivity2.userComInfo.setBlackLine(MainActivity2.userComInfo.getBlackLine() + this.comment.getUser() + "|");
            }
            catch (Exception ex) {}
        }
        // Matches on the exact user string, so all of this author's comments are flagged, and each
        // change notifies only its own row.
        for (int i = 0; i < this.player.comments.size(); ++i) {
            final Comment comment = this.player.comments.get(i);
            if (comment.getUser().equals(this.comment.getUser())) {
                comment.setBlack(true);
                this.player.commentAdapter.notifyItemChanged(i);
            }
        }
        // Answers are flagged only when applyToAll is true; otherwise replies keep their current
        // flag.
        if (this.applyToAll) {
            for (int j = 0; j < this.player.answers.size(); ++j) {
                final Comment comment2 = this.player.answers.get(j);
                if (comment2.getUser().equals(this.comment.getUser())) {
                    comment2.setBlack(true);
                    this.player.answersAdapter.notifyItemChanged(j);
                }
            }
        }
        // Builds base/, then whatever TextAppendUtils.appendBlogId adds from the current state
        // followed by /blacklist/, then the user id.
        final StringBuilder builder = new StringBuilder("base/");
        TextAppendUtils.appendBlogId(this.player.currentState, builder, "/blacklist/");
        MainActivity2.mainDatabase.c(builder.append(this.comment.getUser()).toString()).i("frv");
    }
}
