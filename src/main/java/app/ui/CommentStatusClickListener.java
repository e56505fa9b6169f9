/*
 * Handles a tap on a status option in a comment's menu. If the chosen status differs from the
 * comment's current one, it is saved for the comment's user and copied to each local holder. The
 * write goes to the database under the current user's blog settings. The copies go to the
 * activity's authorKeys and authorJson, to the main screen's userComInfo when fromMainCache is
 * set, to the comment and answer lists, and to the status label of the current user's own input
 * area. The comment menu dialog is dismissed in every case, including when nothing changed.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.zenlabex.blogvlog.Comment;
import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommentStatusClickListener implements android.view.View.OnClickListener {
    public CommentStatusClickListener(PlayerActivity activity, String status, Comment comment, boolean updateSecondary) {
        this.activity=activity;
        this.status=status;
        this.comment=comment;
        this.updateSecondary=updateSecondary;
    }
    public final PlayerActivity activity;
    public final String status;
    public final Comment comment;
    public final boolean updateSecondary;

    @Override
    public void onClick(View view) {
        String newStatus;
        // A tag holding the text "null" marks the option that clears the status, so the stored
        // value becomes the empty string; any other option stores its own label text.
        if (!view.getTag().toString().equals("null")) {
            newStatus = ((TextView)view).getText().toString();
        } else {
            newStatus = "";
        }

        if (!this.status.equals(newStatus)) {
            HashMap values = new HashMap();
            values.put("set", MainActivity2.currentUser.getId());
            values.put("status", newStatus);
            // The entry is keyed by the comment's user id and records the current user's id under
            // "set" alongside the new status.
            this.activity.database.c(new StringBuilder("base/").append(MainActivity2.currentUser.getMyBlogId()).append("/settings/comments/users_status/").append(this.comment.getUser()).toString()).i(values);
            if (!this.activity.authorKeys.contains(this.comment.getUser())) {
                // authorKeys is a pipe-separated list; the user is appended only when not already
                // found in it.
                this.activity.authorKeys = this.activity.authorKeys + "|" + this.comment.getUser();
            }

            try {
                this.activity.authorJson.put(this.comment.getUser(), newStatus);
                if (this.comment.getUser().equals(MainActivity2.currentUser.getId())) {
                    this.activity.draftTextAlt = newStatus;
                }
            } catch (JSONException e) {
            }

            // Keeps the shared userComInfo in step with the activity's own map. Any failure here
            // is ignored, and the list updates below still run.
            if (this.activity.fromMainCache) {
                try {
                    JSONObject topUsers = MainActivity2.userComInfo.getTopUsersArray();
                    topUsers.put(this.comment.getUser(), newStatus);
                    MainActivity2.userComInfo.setTopUsersArray(topUsers);
                    String topUsersLine = MainActivity2.userComInfo.getTopUsersLine();

                    if (!topUsersLine.contains(this.comment.getUser())) {
                        topUsersLine = topUsersLine + "|" + this.comment.getUser();
                        MainActivity2.userComInfo.setTopUsersLine(topUsersLine);
                    }
                    
                    boolean isCurrentUser = this.comment.getUser().equals(MainActivity2.currentUser.getId());

                    if (isCurrentUser) {
                        MainActivity2.userComInfo.setStatus(newStatus);
                    }
                } catch (Exception e) {
                    
                }
            }

            // Every comment by the same author is updated, not just the tapped one, and each
            // changed row is redrawn on its own through notifyItemChanged.
            for (int i = 0; i < this.activity.comments.size(); ++i) {
                Comment item = this.activity.comments.get(i);
                if (item.getAuthor().equals(this.comment.getAuthor())) {
                    item.setStatus(newStatus);
                    this.activity.commentAdapter.notifyItemChanged(i);
                }
            }

            // The answers list is touched only when updateSecondary was passed as true.
            if (this.updateSecondary) {
                for (int i = 0; i < this.activity.answers.size(); ++i) {
                    Comment answer = this.activity.answers.get(i);
                    if (answer.getAuthor().equals(this.comment.getAuthor())) {
                        answer.setStatus(newStatus);
                        this.activity.answersAdapter.notifyItemChanged(i);
                    }
                }
            }

            boolean isCurrentUser = this.comment.getUser().equals(MainActivity2.currentUser.getId());
            // When users change their own status, the label beside their comment input is updated
            // in the comment sheet and, with updateSecondary, in the answers sheet too.
            if (isCurrentUser) {
                View addParent = this.activity.commentSheet.findViewById(R.id.commAddParent);
                TextView statusView = addParent.findViewById(R.id.comUserStatus);
                statusView.setText(newStatus);
                if (this.updateSecondary) {
                    addParent = this.activity.answersSheet.findViewById(R.id.commAddParent);
                    statusView = (TextView)addParent.findViewById(R.id.comUserStatus);
                    statusView.setText(newStatus);
                }
            }
        }

        this.activity.commentMenuDialog.dismiss();
    }
}
