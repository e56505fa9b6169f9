/*
 * Loads the rating panel for one state entry of the current blogger and wires its buttons. The
 * outer b callback stores the snapshot's e() text as activity.dialogMessage, shows the blogger's
 * avatar and name, and builds ref at <bloggerId>/users_state/state/<dialogMessage> under
 * baseDbFour. From ref it reads likes_count and then, inside that result, dislikes_count; only
 * when both have arrived does it draw the rating bar and replace the loading view with the
 * content. For a signed-in user it also reads that user's entries under likes and dislikes to tint
 * the buttons. Counts are kept as strings in the count views' tags, and a button tag of "+" marks
 * the user's own vote.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;

public final class VideoStatsListener implements xa.q_2 {
    /**
     * These views are supplied by the caller; this listener fills them in and attaches click
     * handlers but does not create them.
     */
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView likesCountView;
    public final ImageView likeButton;
    public final TextView dislikesCountView;
    public final ProgressBar progressBar;
    public final ImageView dislikeButton;
    public final View contentView;
    public final View loadingView;

    public final MainActivity2 activity;

    public VideoStatsListener(MainActivity2 activity, ImageView avatarView, TextView nameView, TextView likesCountView, ImageView likeButton,
                              TextView dislikesCountView, ProgressBar progressBar, ImageView dislikeButton, View contentView, View loadingView) {
        this.activity = activity;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.likesCountView = likesCountView;
        this.likeButton = likeButton;
        this.dislikesCountView = dislikesCountView;
        this.progressBar = progressBar;
        this.dislikeButton = dislikeButton;
        this.contentView = contentView;
        this.loadingView = loadingView;
    }

    @Override
    public void b(xa.b_2 snapshot) {
        // Every failure path, including b() being false here, ends in onUserInfoLoadFailed.
        if (snapshot.b()) {
            // The snapshot's e() text is stored on the activity and becomes the last segment of
            // the ref path below.
            this.activity.dialogMessage = snapshot.e().toString();
            MainActivity2 origin = this.activity;
            ImageView imageView = this.avatarView;
            String avatarUrl = MainActivity2.currentBlogger.getAvatar();
            // If the avatar load fails, the error is only printed and the rest of the panel still
            // fills in.
            try {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(origin.appContext)
                        .load(avatarUrl).centerCrop()).dontAnimate()).format(DecodeFormat.PREFER_ARGB_8888)).into(imageView);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            this.nameView.setText(MainActivity2.currentBlogger.getName());
            // ref is final so that the nested listeners and click handlers all read from and write
            // to the same node.
            final xa.g_2 ref = MainActivity2.baseDbFour.c(MainActivity2.currentBlogger.getId() + "/users_state/state/"
                    + this.activity.dialogMessage);
            ref.e("likes_count").a(new xa.q_2() {
                @Override
                public void b(xa.b_2 snapshot) {
                    // Each async result first checks hasUserInfoDialogMessage(activity) and
                    // returns without touching any views when it is false.
                    if (!MainActivity2.hasUserInfoDialogMessage(activity)) return;
                    // A count that is missing or cannot be parsed is shown as 0.
                    int likesCount = 0;
                    if (snapshot.b()) {
                        try {
                            likesCount = Integer.parseInt(snapshot.e().toString());
                        } catch (Exception ex) {}
                    }
                    MainActivity2.setCountText(activity, likesCount, likesCountView);
                    // The count is kept as a string in the tag, and the click handlers and the
                    // rating bar parse it back from there.
                    likesCountView.setTag(String.valueOf(likesCount));
                    likeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (MainActivity2.currentUser == null) {
                                Toast.makeText(activity, R.string.only_for_auth_users, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The button stays disabled until the server update below succeeds or
                            // fails, so a second tap cannot start another update in the meantime.
                            likeButton.setEnabled(false);
                            MainActivity2.blinkView(activity, view);
                            // The displayed count changes at once, before the server round trip.
                            // Example: with count tag "5" and button tag "-", the view shows 6,
                            // the button tag becomes "+" and the button turns green. With button
                            // tag "+", the view shows 4 and the tint is cleared, and a count of 0
                            // stays at 0.
                            int likesCount = Integer.parseInt(likesCountView.getTag().toString());
                            boolean isLiked = likeButton.getTag().equals("+");
                            if (isLiked) {
                                if (likesCount > 0) --likesCount;
                                likeButton.setTag("-");
                                likeButton.setImageTintList(null);
                            } else {
                                ++likesCount;
                                likeButton.setTag("+");
                                likeButton.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.green)));
                            }
                            MainActivity2.setCountText(activity, likesCount, likesCountView);
                            // Both counts are parsed back from the two view tags and passed to
                            // animateRatingBar.
                            int likes = Integer.parseInt(likesCountView.getTag().toString());
                            int dislikes = Integer.parseInt(dislikesCountView.getTag().toString());
                            MainActivity2.animateRatingBar(activity, progressBar, likes, dislikes);
                            // The server count is read again instead of reusing the local value,
                            // and isLiked, captured before the tag flipped, decides the direction.
                            // Example: if the server holds 7, a new like writes 8 to likes_count
                            // and "+" under likes/<userId>. An unlike writes 6 to likes_count and
                            // null to that entry.
                            ref.e("likes_count").a(new xa.q_2() {
                                @Override
                                public void b(xa.b_2 snapshot) {
                                    if (!MainActivity2.hasUserInfoDialogMessage(activity)) return;
                                    int likesCount = 0;
                                    if (snapshot.b()) {
                                        likesCount = Integer.parseInt(snapshot.e().toString());
                                    }
                                    if (!isLiked) {
                                        ++likesCount;
                                        ref.e("likes").e(MainActivity2.currentUser.getId()).i("+");
                                    } else {
                                        --likesCount;
                                        ref.e("likes").e(MainActivity2.currentUser.getId()).i(null);
                                    }
                                    ref.e("likes_count").i(likesCount);
                                    likeButton.setEnabled(true);
                                }

                                @Override
                                public void a(xa.c_2 error) {
                                    likeButton.setEnabled(true);
                                }

                            });
                        }
                    });
                    // dislikes_count is read only after likes_count has arrived, so both tags are
                    // set before the rating bar is first drawn below.
                    ref.e("dislikes_count").a(new xa.q_2() {
                        @Override
                        public void b(xa.b_2 snapshot) {
                            if (!MainActivity2.hasUserInfoDialogMessage(activity)) return;
                            int dislikesCount = 0;
                            if (snapshot.b()) {
                                try {
                                    dislikesCount = Integer.parseInt(snapshot.e().toString());
                                } catch (Exception ex) {}
                            }
                            MainActivity2.setCountText(activity, dislikesCount, dislikesCountView);
                            dislikesCountView.setTag(String.valueOf(dislikesCount));
                            // Works the same way as the like handler, but with the red tint and
                            // the dislikes nodes.
                            dislikeButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (MainActivity2.currentUser == null) {
                                        Toast.makeText(activity, R.string.only_for_auth_users, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    dislikeButton.setEnabled(false);
                                    MainActivity2.blinkView(activity, view);
                                    int dislikesCount = Integer.parseInt(dislikesCountView.getTag().toString());
                                    boolean isDisliked = dislikeButton.getTag().equals("+");
                                    if (isDisliked) {
                                        if (dislikesCount > 0) --dislikesCount;
                                        dislikeButton.setTag("-");
                                        dislikeButton.setImageTintList(null);
                                    } else {
                                        ++dislikesCount;
                                        dislikeButton.setTag("+");
                                        dislikeButton.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red)));
                                    }
                                    MainActivity2.setCountText(activity, dislikesCount, dislikesCountView);
                                    int likes = Integer.parseInt(likesCountView.getTag().toString());
                                    int dislikes = Integer.parseInt(dislikesCountView.getTag().toString());
                                    MainActivity2.animateRatingBar(activity, progressBar, likes, dislikes);
                                    // As with likes, the fresh server count is changed by one in
                                    // the direction set by isDisliked. The count and the user's
                                    // entry are written back, and then the button is enabled
                                    // again.
                                    ref.e("dislikes_count").a(new xa.q_2() {
                                        @Override
                                        public void b(xa.b_2 snapshot) {
                                            if (!MainActivity2.hasUserInfoDialogMessage(activity)) return;
                                            int dislikesCount = 0;
                                            if (snapshot.b()) {
                                                dislikesCount = Integer.parseInt(snapshot.e().toString());
                                            }
                                            if (!isDisliked) {
                                                ++dislikesCount;
                                                ref.e("dislikes").e(MainActivity2.currentUser.getId()).i("+");
                                            } else {
                                                --dislikesCount;
                                                ref.e("dislikes").e(MainActivity2.currentUser.getId()).i(null);
                                            }
                                            ref.e("dislikes_count").i(dislikesCount);
                                            dislikeButton.setEnabled(true);
                                        }

                                        @Override
                                        public void a(xa.c_2 error) {
                                            dislikeButton.setEnabled(true);
                                        }

                                    });
                                }
                            });
                            // Only here, once both counts are known, does the panel show its
                            // content and hide the loading view.
                            int likes = Integer.parseInt(likesCountView.getTag().toString());
                            int dislikes = Integer.parseInt(dislikesCountView.getTag().toString());
                            MainActivity2.animateRatingBar(activity, progressBar, likes, dislikes);
                            avatarView.setVisibility(View.VISIBLE);
                            contentView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }

                        @Override
                        public void a(xa.c_2 error) {
                            // If either count read fails, the load is reported as failed.
                            MainActivity2.onUserInfoLoadFailed(activity);
                        }
                    });
                }

                @Override
                public void a(xa.c_2 error) {
                    MainActivity2.onUserInfoLoadFailed(activity);
                }
            });
            // Per-user vote entries are read only when a user is signed in. Without a user, the
            // click handlers show the only_for_auth_users toast instead of voting.
            if (MainActivity2.currentUser != null) {
                ref.e("likes").e(MainActivity2.currentUser.getId()).a(new xa.q_2() {
                    @Override
                    public void b(xa.b_2 snapshot) {
                        if (!MainActivity2.hasUserInfoDialogMessage(activity)) return;
                        // If the user's entry exists, the like button is marked "+" and tinted
                        // green; if it does not exist, the button is left as it is.
                        if (snapshot.b()) {
                            likeButton.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.green)));
                            likeButton.setTag("+");
                        }
                    }

                    @Override
                    public void a(xa.c_2 error) {
                        MainActivity2.onUserInfoLoadFailed(activity);
                    }
                });
                ref.e("dislikes").e(MainActivity2.currentUser.getId()).a(new xa.q_2() {
                    @Override
                    public void b(xa.b_2 snapshot) {
                        // Does the same for the user's dislike entry, using the red tint.
                        if (!MainActivity2.hasUserInfoDialogMessage(activity)) return;
                        if (snapshot.b()) {
                            dislikeButton.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red)));
                            dislikeButton.setTag("+");
                        }
                    }

                    @Override
                    public void a(xa.c_2 error) {
                        MainActivity2.onUserInfoLoadFailed(activity);
                    }
                });
            }
        } else {
            MainActivity2.onUserInfoLoadFailed(this.activity);
        }
    }

    @Override
    public void a(xa.c_2 error) {
        // When the outer read fails, the load is reported as failed, just as when b() is false.
        MainActivity2.onUserInfoLoadFailed(this.activity);
    }
}
