/*
 * Finishes a comment or answer deletion once its task completes. On failure it shows the
 * send-failure message. On success it slides PlayerActivity.lastAvatarView sideways by imageSize
 * over 200 ms, and when the slide ends it removes the item from the matching list and refreshes
 * that adapter and count. Removal uses the static answerIndex or commentIndex, so those must not
 * change between the tap and the end of the animation. Only a top-level removal also clears its
 * comments_list entry and lowers comments_count; an answer returns right after its animation
 * starts.
 */
package app.ui;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.zenlabex.blogvlog.PlayerActivity;

/**
 * Completion handler for a comment removal. isAnswer comes from CommentActionClickListener:
 * true removes an answer, false a top-level comment.
 */
public final class CommentRemovalCallback implements OnCompleteListener<Void> {
    public final PlayerActivity activity;
    public final String commentId;
    public final boolean isAnswer;

    public CommentRemovalCallback(PlayerActivity playerActivity, String commentId, boolean isAnswer) {
        this.activity = playerActivity;
        this.isAnswer = isAnswer;
        this.commentId = commentId;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            Animation animation;
            if (this.isAnswer) {
                // Moves from x 0 to x imageSize with no vertical change. setFillAfter keeps the
                // view at the end position until the list refreshes.
                animation = new TranslateAnimation(0.0f, PlayerActivity.imageSize, 0.0f, 0.0f);
                animation.setDuration(200);
                animation.setFillAfter(true);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public final void onAnimationEnd(Animation animation) {
                        // The list stays unchanged during the 200 ms slide, and the item is
                        // removed by index only at the end; lastAvatarView is cleared afterwards.
                        CommentRemovalCallback.this.activity.answers.remove(PlayerActivity.answerIndex);
                        CommentRemovalCallback.this.activity.answersAdapter.notifyDataSetChanged();
                        CommentRemovalCallback.this.activity.updateAnswerCount();
                        PlayerActivity.lastAvatarView = null;
                    }

                    @Override
                    public final void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public final void onAnimationStart(Animation animation) {
                    }
                });
                // lastAvatarView must be non-null here, since the slide runs on that view.
                PlayerActivity.lastAvatarView.requestLayout();
                PlayerActivity.lastAvatarView.startAnimation(animation);
                return;
            }
            animation = new TranslateAnimation(0.0f, PlayerActivity.imageSize, 0.0f, 0.0f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationEnd(Animation animation) {
                    CommentRemovalCallback.this.activity.comments.remove(PlayerActivity.commentIndex);
                    CommentRemovalCallback.this.activity.commentAdapter.notifyDataSetChanged();
                    CommentRemovalCallback.this.activity.updateCommentCount();
                    PlayerActivity.lastAvatarView = null;
                }

                @Override
                public final void onAnimationRepeat(Animation animation) {
                }

                @Override
                public final void onAnimationStart(Animation animation) {
                }
            });
            PlayerActivity.lastAvatarView.requestLayout();
            PlayerActivity.lastAvatarView.startAnimation(animation);
            if (!this.isAnswer) {
                try {
                    // Clears the entry at base/<blogId>/comments_list/<commentId>. Any exception
                    // is swallowed so that the count update below still runs.
                    this.activity.database.c("base/" + this.activity.currentState.getBlogId() + "/comments_list/" + this.commentId).i(null);
                } catch (Exception e) {
                }
            }
            try {
                // The count lives at video_state/<state id> under the blog and is reached through
                // activeDatabaseRef, not database. CommentsCountDecrementCallback lowers it by
                // one.
                xa.g_2 videoState = this.activity.activeDatabaseRef.c("base/" + this.activity.currentState.getBlogId() + "/video_state/" + this.activity.currentState.getId());
                videoState.e("comments_count").a(new CommentsCountDecrementCallback(videoState));
            } catch (Exception e2) {
            }
            return;
        }
        PlayerActivity.showSendFailure(this.activity);
    }
}
