/*
 * Runs when the task for sending a comment completes, and acts only if
 * PlayerActivity.isLatestRequest accepts its request id. It builds a Comment from the constructor
 * values plus any earlier strings the activity holds for the same commentKey. It inserts the
 * comment into the list behind commentAdapter, scrolls to the top and refreshes the count. It then
 * picks one of three per-author list paths from commentsClosed and filterMatched. Only when
 * neither flag is set does it hand a CommentsCountListener to the blog's video_state
 * comments_count node.
 */
package app.ui;
import android.view.View;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.app.Dialog;
import android.text.TextUtils;

import com.zenlabex.blogvlog.Comment;
import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.R;

import org.json.JSONException;

public final class CommentAddSuccessListener
implements OnCompleteListener<Void> {
    public final int requestId;
    public final String message;
    public final String timestamp;
    public final boolean isAnonymous;
    public final String dateText;
    public final PlayerActivity activity;
    public final String commentKey;
    public final xa.g_2 commentRef;
    public final String authorName;
    public final String nickname;
    public final String avatarUrl;


    @Override
    public final void onComplete(Task<Void> task) {
        xa.g_2 keepsRef;
        // Ignored unless isLatestRequest accepts this request id.
        if (!this.activity.isLatestRequest(this.requestId)) {
            return;
        }
        // Each of the three lookups below defaults to an empty string. It reads the JSON value
        // only when the matching key set contains commentKey, and a JSONException also leaves it
        // empty, so the Comment never receives null for these.
        String prev = "";
        if (this.activity.metaKeys.contains(this.commentKey)) {
            try {
                prev = this.activity.commentSettings.getString(this.commentKey);
            }
            catch (JSONException e) {
                prev = "";
            }
        }
        String prevAuthor = "";
        if (this.activity.authorKeys.contains(this.commentKey)) {
            try {
                prevAuthor = this.activity.authorJson.getString(this.commentKey);
            }
            catch (JSONException e) {
                prevAuthor = "";
            }
        }
        String prevAvatar = "";
        if (this.activity.avatarIds.contains(this.commentKey)) {
            try {
                prevAvatar = this.activity.responseJson.getString(this.commentKey);
            }
            catch (JSONException e) {
                // empty catch block
            }
        }
        Comment cmnt = new Comment(this.activity.handler, this.authorName, this.isAnonymous, this.commentKey, false, prev, prevAuthor, prevAvatar, this.nickname, this.avatarUrl, this.dateText, this.timestamp, 0L, false, false, "0", false, this.activity.selectedSticker, this.message);
        // When fixedCommentId is set and the list is non-empty, index 0 keeps its current item and
        // the new comment goes to index 1; otherwise it goes to the front. For example, a list of
        // 3 with a fixed id becomes 4 with the new comment second.
        if (!TextUtils.isEmpty((CharSequence)this.activity.fixedCommentId) && this.activity.comments.size() > 0) {
            this.activity.comments.add(1, cmnt);
        } else {
            this.activity.comments.add(0, cmnt);
        }
        this.activity.commentAdapter.notifyDataSetChanged();
        // The "last" child receives the current time only when comments are not closed.
        if (!this.activity.commentsClosed) {
            this.commentRef.e("last").i(System.currentTimeMillis());
        }
        this.activity.commentsRecycler.smoothScrollToPosition(0);
        this.activity.updateCommentCount();
        try {
            // Both flags must be false for the count to be bumped. Any exception from building the
            // path or registering the listener is swallowed, so the list bookkeeping below still
            // runs.
            if (!this.activity.commentsClosed && !this.activity.filterMatched) {
                keepsRef = this.activity.activeDatabaseRef.c("base/" + this.activity.currentState.getBlogId() + "/video_state/" + this.activity.currentState.getId());
                keepsRef.e("comments_count").a(new CommentsCountListener(keepsRef));
            }
        }
        catch (Exception e) {
            // empty catch block
        }
        try {
            xa.g_2 ref;
            // The path segment is chosen in priority order: comments_list_black when
            // commentsClosed, else comments_list_filter when filterMatched, else comments_list.
            // The timestamp and current video id then go to the time and video_id children under
            // authorName.
            if (this.activity.commentsClosed) {
                ref = this.activity.database.c("base/" + this.activity.currentState.getBlogId() + "/comments_list_black/" + this.authorName);
            } else if (this.activity.filterMatched) {
                ref = this.activity.database.c("base/" + this.activity.currentState.getBlogId() + "/comments_list_filter/" + this.authorName);
            } else {
                ref = this.activity.database.c("base/" + this.activity.currentState.getBlogId() + "/comments_list/" + this.authorName);
            }
            ref.e("time").i(this.timestamp);
            ref.e("video_id").i(this.activity.currentState.getId());
        }
        catch (Exception e) {
            // empty catch block
        }
        // The progress view is hidden only if the sheet exists and is still showing, since it may
        // have been closed while the task was pending.
        if (this.activity.commentSheet != null && this.activity.commentSheet.isShowing()) {
            this.activity.commentSheet.findViewById(R.id.comPB).setVisibility(View.GONE);
        }
        // Sticker playback runs only when effectsEnabled is set, and uses draftTextAlt as its
        // input.
        if (this.activity.effectsEnabled) {
            PlayerActivity.playSticker(this.activity, this.activity.draftTextAlt);
        }
    }

    public CommentAddSuccessListener(PlayerActivity activity, int requestId, String commentKey, String authorName, boolean isAnonymous, String nickname, String avatarUrl, String dateText, String timestamp, String message, xa.g_2 commentRef) {
        this.activity = activity;
        this.requestId = requestId;
        this.commentKey = commentKey;
        this.authorName = authorName;
        this.isAnonymous = isAnonymous;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.dateText = dateText;
        this.timestamp = timestamp;
        this.message = message;
        this.commentRef = commentRef;
    }
}
