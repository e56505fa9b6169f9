/*
 * Handles a successful unblock of a comment's author, as the counterpart to BlockUserSuccess.
 * After a short toast it removes the user id from the player's filter string and, when the player
 * came from the main cache, from the shared black line. It then clears the black flag on that
 * user's comments, and on their answers when applyToAll is set. Finally it hands the database the
 * same blacklist path with a null value.
 */
package app.ui;
import com.google.android.gms.tasks.OnSuccessListener;

import android.widget.Toast;

import com.zenlabex.blogvlog.Comment;
import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.PlayerActivity;

public final class UnblockUserSuccess implements OnSuccessListener {
    public final boolean applyToAll;
    public final Comment comment;
    public final PlayerActivity player;

    public UnblockUserSuccess(final PlayerActivity player, final Comment comment, final boolean applyToAll) {
        this.player = player;
        this.comment = comment;
        this.applyToAll = applyToAll;
    }

    @Override
    public final void onSuccess(final Object o) {
        Toast.makeText(this.player.hostActivity, "\u041f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u0435\u043b\u044c \u0440\u0430\u0437\u0431\u043b\u043e\u043a\u0438\u0440\u043e\u0432\u0430\u043d", Toast.LENGTH_SHORT).show();
        // replace removes the id but leaves its trailing pipe, so unblocking u1 turns a|u1| into
        // a||.
        this.player.commentsFilter = this.player.commentsFilter.replace(this.comment.getUser(), "");
        if (this.player.fromMainCache) {
            try {
                // Failures here are ignored, so the list updates below still run.
                MainActivity2.userComInfo.setBlackLine(MainActivity2.userComInfo.getBlackLine().replace(this.comment.getUser(), ""));
            }
            catch (Exception ex) {}
        }
        // Clears the flag on every comment whose user matches exactly, notifying only each changed
        // row.
        for (int i = 0; i < this.player.comments.size(); ++i) {
            final Comment comment = this.player.comments.get(i);
            if (comment.getUser().equals(this.comment.getUser())) {
                comment.setBlack(false);
                this.player.commentAdapter.notifyItemChanged(i);
            }
        }
        // Answers are cleared only when applyToAll is true.
        if (this.applyToAll) {
            for (int j = 0; j < this.player.answers.size(); ++j) {
                final Comment comment2 = this.player.answers.get(j);
                if (comment2.getUser().equals(this.comment.getUser())) {
                    comment2.setBlack(false);
                    this.player.answersAdapter.notifyItemChanged(j);
                }
            }
        }
        final StringBuilder builder = new StringBuilder("base/");
        TextAppendUtils.appendBlogId(this.player.currentState, builder, "/blacklist/");
        // Same path as the block listener builds, passed with null instead of frv.
        MainActivity2.mainDatabase.c(builder.append(this.comment.getUser()).toString()).i(null);
    }
}
