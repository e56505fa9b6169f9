/*
 * Runs after an admin-removal request succeeds and undoes that user's admin status in local state.
 * It strips the user from metaKeys and commentSettings, and from MainActivity2.userComInfo's admin
 * line and array when fromMainCache is set. It clears the post field of that user's comments, and
 * of their answers when wasVisible, refreshing each changed row. Last, it passes the admins path
 * for that user to mainDatabase.
 */
package app.ui;
import com.google.android.gms.tasks.OnSuccessListener;

import android.widget.Toast;

import com.zenlabex.blogvlog.Comment;
import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.PlayerActivity;

import org.json.JSONObject;

public final class AdminRemoveListener implements OnSuccessListener<Void> {
    public final PlayerActivity activity;
    public final Comment comment;
    public final boolean wasVisible;

    public AdminRemoveListener(PlayerActivity activity, Comment comment, boolean wasVisible) {
        this.activity = activity;
        this.comment = comment;
        this.wasVisible = wasVisible;
    }

    @Override
    public final void onSuccess(Void aVoid) {
        // String.replace removes every occurrence of the user string, including where it appears
        // inside a longer key.
        activity.metaKeys = activity.metaKeys.replace(comment.getUser(), "");

        try {
            // Failures here are ignored so the remaining cleanup still runs.
            activity.commentSettings.remove(comment.getUser());
        } catch (Exception e) {
        }

        if (activity.fromMainCache)
            try {
                String s = MainActivity2.userComInfo.getAdminsLine();
                s = s.replace(comment.getUser(), "");
                MainActivity2.userComInfo.setAdminsLine(s);

                JSONObject j = MainActivity2.userComInfo.getAdminsArray();
                j.remove(comment.getUser());
                MainActivity2.userComInfo.setAdminsArray(j);
            } catch (Exception e) {
            }

        Toast.makeText(activity.hostActivity, "Администратор удалён", Toast.LENGTH_SHORT).show();

        // Every matching comment is updated, not just the first, because one user can have many
        // comments in the list.
        for (int i = 0; i < activity.comments.size(); i++) {
            Comment c = activity.comments.get(i);
            if (c.getUser().equals(comment.getUser())) {
                c.setPost("");
                activity.commentAdapter.notifyItemChanged(i);
            }
        }

        // Answers are only touched when wasVisible is true; otherwise answersAdapter is left as it
        // is.
        if (wasVisible) {
            for (int i = 0; i < activity.answers.size(); i++) {
                Comment c = activity.answers.get(i);
                if (c.getUser().equals(comment.getUser())) {
                    c.setPost("");
                    activity.answersAdapter.notifyItemChanged(i);
                }
            }
        }

        StringBuilder sb = new StringBuilder();
        sb.append("base/");
        // The path is "base/", then appendBlogId's text, then "/admins/" and the user, so user abc
        // gives a path ending in /admins/abc.
        TextAppendUtils.appendBlogId(activity.currentState, sb, "/admins/");
        sb.append(comment.getUser());

        MainActivity2.mainDatabase.c(sb.toString()).i(null);
    }

}
