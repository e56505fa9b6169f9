/*
 * Binds one user's vote panel from a chain of callbacks started by b. The ticket snapshot passed
 * to b sets the top-like and top-dislike markers and presenter.blockTotal. b then hands callbacks
 * to references for the user's profile, likes_count, and the viewer's own entries under
 * base/<ticketKey>/users_state/state/<userId>. The dislikes_count callback is attached only from
 * inside the likes_count callback, so the likes tag is already set when the vote bar and block
 * warning use both counts. Counts sit as decimal strings in the count views' tags, and a button's
 * tag "+" marks the viewer's active vote, which the click handlers read to choose between adding
 * and removing it.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.GenericTransitionOptions;

/**
 * Fills one user's panel in the presenter's dialog for a single ticket: profile, like and dislike
 * counts, the current viewer's own votes, and the block bar driven by dislikes over likes. Every
 * callback checks requestId and screen through UiHelper.canShowFor, so replies to an earlier
 * request leave the views alone.
 */
public final class TicketLikeBinder implements xa.q_2 {
    /**
     * presenter supplies the dialog, context, dataStore, section, userKey and blockTotal. b writes
     * blockTotal, and the click handlers and the block computation read it back.
     */
    public final UiHelper presenter;
    /**
     * requestId and screen go to UiHelper.canShowFor at the start of nearly every callback; when
     * it returns false, that callback changes nothing.
     */
    public final int requestId;
    public final String screen;
    public final String userId;
    public final ImageView avatarView;
    public final ImageView badgeView;
    public final TextView nameView;
    /**
     * subtitleText is shown only when non-empty, while descriptionText is set on descriptionView
     * unconditionally.
     */
    public final String subtitleText;
    public final TextView subtitleView;
    public final View dividerView;
    public final TextView descriptionView;
    public final String descriptionText;
    public final Context context;
    public final String badgeUrl;
    public final View loadingView;
    /**
     * ticketKey and userId together build the state path, for example ticketKey "t1" and userId
     * "u9" give base/t1/users_state/state/u9.
     */
    public final String ticketKey;
    public final TextView likesCountView;
    public final ImageView likeButton;
    public final TextView dislikesCountView;
    public final ProgressBar progressBar;
    public final View blockView;
    public final ProgressBar blockProgressBar;
    /**
     * ticketRef is where the top_likes_value, top_likes, top_dislikes_value and top_dislikes
     * entries are compared and replaced after a vote.
     */
    public final xa.g_2 ticketRef;
    public final ImageView dislikeButton;
    public final View fadeView;

    public TicketLikeBinder(
            UiHelper userStatePanel,
            int requestId,
            String screen,
            String userId,
            ImageView avatarView,
            ImageView badgeView,
            TextView nameView,
            String subtitleText,
            TextView subtitleView,
            View dividerView,
            TextView descriptionView,
            String descriptionText,
            Context context,
            String badgeUrl,
            View loadingView,
            String ticketKey,
            TextView likesCountView,
            ImageView likeButton,
            TextView dislikesCountView,
            ProgressBar progressBar,
            View blockView,
            ProgressBar blockProgressBar,
            xa.g_2 ticketRef,
            ImageView dislikeButton,
            View fadeView) {
        this.presenter = userStatePanel;
        this.requestId = requestId;
        this.screen = screen;
        this.userId = userId;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.nameView = nameView;
        this.subtitleText = subtitleText;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
        this.descriptionView = descriptionView;
        this.descriptionText = descriptionText;
        this.context = context;
        this.badgeUrl = badgeUrl;
        this.loadingView = loadingView;
        this.ticketKey = ticketKey;
        this.likesCountView = likesCountView;
        this.likeButton = likeButton;
        this.dislikesCountView = dislikesCountView;
        this.progressBar = progressBar;
        this.blockView = blockView;
        this.blockProgressBar = blockProgressBar;
        this.ticketRef = ticketRef;
        this.dislikeButton = dislikeButton;
        this.fadeView = fadeView;
    }

    @Override
    public final void a(xa.c_2 databaseError) {
        // After the stale check, a only dismisses the presenter's load dialog; no view in the
        // panel is changed.
        if (!UiHelper.canShowFor(this.requestId, this.screen)) {
            return;
        }
        databaseError.toString();
        UiHelper.dismissLoadDialog(this.presenter);
    }

    @Override
    public final void b(final xa.b_2 dataSnapshot) {
        // The dialog is checked before canShowFor, so a dismissed or never-created dialog stops
        // all binding and no further callbacks are attached.
        Dialog dialog = this.presenter.dialog;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        if (!UiHelper.canShowFor(this.requestId, this.screen)) {
            return;
        }
        // Each marker is shown only when the stored top entry's text equals userId. Neither marker
        // is hidden here, so one already visible stays visible.
        if (dataSnapshot.a("top_likes").b() && dataSnapshot.a("top_likes").e().toString().equals(this.userId)) {
            this.presenter.dialog.findViewById(R.id.ticket_like).setVisibility(View.VISIBLE);
        }
        if (dataSnapshot.a("top_dislikes").b() && dataSnapshot.a("top_dislikes").e().toString().equals(this.userId)) {
            this.presenter.dialog.findViewById(R.id.ticket_dis).setVisibility(View.VISIBLE);
        }
        // blockTotal is the bar maximum and, divided by 5, the threshold for top records. A
        // missing top_limit gives 1000, and so a threshold of 200.
        if (dataSnapshot.a("top_limit").b()) {
            this.presenter.blockTotal = Integer.parseInt(dataSnapshot.a("top_limit").e().toString());
        } else {
            this.presenter.blockTotal = 1000;
        }
        // The profile comes from MainActivity2.baseDbOne, while the vote state below uses
        // presenter.dataStore.
        final xa.g_2 userRef = MainActivity2.baseDbOne.c(new StringBuilder("base/users/").append(this.userId).toString());
        userRef.a(new xa.q_2() {
            @Override
            public final void a(xa.c_2 databaseError2) {
                if (!UiHelper.canShowFor(TicketLikeBinder.this.requestId, TicketLikeBinder.this.screen)) {
                    return;
                }
                databaseError2.toString();
                UiHelper.dismissLoadDialog(TicketLikeBinder.this.presenter);
            }

            @Override
            public final void b(xa.b_2 dataSnapshot2) {
                if (!UiHelper.canShowFor(TicketLikeBinder.this.requestId, TicketLikeBinder.this.screen)) {
                    return;
                }
                // Any exception in this block stops the profile binding and dismisses the load
                // dialog. Views set before the failure keep their new state, and loadingView stays
                // visible.
                try {
                    String avatarUrl = dataSnapshot2.a("avatar").e().toString();
                    // replaceAll takes a regex, but =s96-c contains no special characters, so
                    // every literal occurrence is removed, and only from URLs containing google.
                    if (avatarUrl.contains("google")) {
                        avatarUrl = avatarUrl.replaceAll("=s96-c", "");
                    }
                    UiHelper userStatePanel3 = TicketLikeBinder.this.presenter;
                    ImageView imageView = TicketLikeBinder.this.avatarView;
                    // A Glide failure is caught on its own so that the name, subtitle and other
                    // fields below are still bound.
                    try {
                        ((RequestBuilder) Glide.with(userStatePanel3.context).load(avatarUrl).transition(GenericTransitionOptions.withNoTransition()).centerCrop()).into(imageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    TicketLikeBinder.this.badgeView.setVisibility(View.VISIBLE);
                    String name = dataSnapshot2.a("name").e().toString();
                    if (!TextUtils.isEmpty(name)) {
                        TicketLikeBinder.this.nameView.setText(dataSnapshot2.a("name").e().toString());
                        TicketLikeBinder.this.nameView.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(TicketLikeBinder.this.subtitleText)) {
                        TicketLikeBinder ticketLikeBinder = TicketLikeBinder.this;
                        ticketLikeBinder.subtitleView.setText(ticketLikeBinder.subtitleText);
                        TicketLikeBinder.this.subtitleView.setVisibility(View.VISIBLE);
                    }
                    // The divider appears when at least one of name and subtitle was shown.
                    if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(TicketLikeBinder.this.subtitleText)) {
                        TicketLikeBinder.this.dividerView.setVisibility(View.VISIBLE);
                    }
                    TicketLikeBinder ticketLikeBinder2 = TicketLikeBinder.this;
                    ticketLikeBinder2.descriptionView.setText(ticketLikeBinder2.descriptionText);
                    TicketLikeBinder ticketLikeBinder3 = TicketLikeBinder.this;
                    UiHelper.tintFromColor(ticketLikeBinder3.context, ticketLikeBinder3.badgeUrl, ticketLikeBinder3.badgeView);
                    // The avatar is revealed and loadingView hidden last, only when every earlier
                    // step in the block succeeded.
                    TicketLikeBinder.this.avatarView.setVisibility(View.VISIBLE);
                    TicketLikeBinder.this.loadingView.setVisibility(View.GONE);
                } catch (Exception e2) {
                    UiHelper userStatePanel4 = TicketLikeBinder.this.presenter;
                    e2.toString();
                    UiHelper.dismissLoadDialog(userStatePanel4);
                }
            }
        });
        // The likes_count, dislikes_count, likes/<viewer id> and dislikes/<viewer id> entries used
        // below are all taken from this stateRef.
        final xa.g_2 stateRef = this.presenter.dataStore.c(new StringBuilder("base/").append(this.ticketKey).append("/users_state/state/").append(this.userId).toString());
        stateRef.e("likes_count").a(new xa.q_2() {
            @Override
            public final void a(xa.c_2 databaseError2) {
                if (!UiHelper.canShowFor(TicketLikeBinder.this.requestId, TicketLikeBinder.this.screen)) {
                    return;
                }
                databaseError2.toString();
                UiHelper.dismissLoadDialog(TicketLikeBinder.this.presenter);
            }

            @Override
            public final void b(xa.b_2 dataSnapshot2) {
                int likes;
                if (!UiHelper.canShowFor(TicketLikeBinder.this.requestId, TicketLikeBinder.this.screen)) {
                    return;
                }
                // A missing or non-numeric count becomes 0. The tag then keeps it as a string for
                // the click handlers and the vote bar.
                if (dataSnapshot2.b()) {
                    try {
                        likes = Integer.parseInt(dataSnapshot2.e().toString());
                    } catch (Exception unused) {
                        likes = 0;
                    }
                } else {
                    likes = 0;
                }
                UiHelper userStatePanel3 = TicketLikeBinder.this.presenter;
                UiHelper.formatCount(userStatePanel3, likes, TicketLikeBinder.this.likesCountView);
                TicketLikeBinder ticketLikeBinder = TicketLikeBinder.this;
                ticketLikeBinder.likesCountView.setTag(String.valueOf(likes));
                ImageView imageView = TicketLikeBinder.this.likeButton;
                final xa.g_2 databaseReference = stateRef;
                // The listener is set only after the first likes count has arrived, so the tag
                // parse on click always finds a number.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The button stays disabled until the inner callback answers through
                        // either b or a, so only one like update is in flight at a time.
                        TicketLikeBinder.this.likeButton.setEnabled(false);
                        UiHelper.pulseView(view);
                        int parseInt = Integer.parseInt(TicketLikeBinder.this.likesCountView.getTag().toString());
                        // The tag must be non-null. "+" means the viewer's like is active and this
                        // click removes it; any other value adds a like.
                        final boolean equals = TicketLikeBinder.this.likeButton.getTag().equals("+");
                        if (equals) {
                            // The local count does not drop below 0, so a "+" tag with a count tag
                            // of "0" still shows 0.
                            if (parseInt > 0) {
                                parseInt--;
                            }
                            TicketLikeBinder.this.likeButton.setTag("-");
                            TicketLikeBinder.this.likeButton.setImageTintList(null);
                        } else {
                            parseInt++;
                            TicketLikeBinder.this.likeButton.setTag("+");
                            ImageView imageView2 = TicketLikeBinder.this.likeButton;
                            imageView2.setImageTintList(ColorStateList.valueOf(TicketLikeBinder.this.presenter.context.getResources().getColor(R.color.green)));
                        }
                        UiHelper userStatePanel4 = TicketLikeBinder.this.presenter;
                        UiHelper.formatCount(userStatePanel4, parseInt, TicketLikeBinder.this.likesCountView);
                        // The vote bar and block progress are redrawn from both count tags right
                        // away, before the stored count is touched.
                        int parseInt2 = Integer.parseInt(TicketLikeBinder.this.likesCountView.getTag().toString());
                        int parseInt3 = Integer.parseInt(TicketLikeBinder.this.dislikesCountView.getTag().toString());
                        UiHelper.animateVoteBar(TicketLikeBinder.this.presenter, TicketLikeBinder.this.progressBar, parseInt2, parseInt3);
                        UiHelper.updateBlockProgress(TicketLikeBinder.this.presenter, TicketLikeBinder.this.blockView, TicketLikeBinder.this.blockProgressBar, parseInt2, parseInt3);
                        // The new stored count is built from the freshly fetched value, not the
                        // local one. For example, a stored 41 becomes 42 on a new like, and "+" is
                        // put at likes/<viewer id>; removing the like passes 41 - 1 and null
                        // instead.
                        databaseReference.e("likes_count").a(new xa.q_2() {
                            @Override
                            public final void b(xa.b_2 dataSnapshot3) {
                                int parseInt4;
                                if (dataSnapshot3.b()) {
                                    parseInt4 = Integer.parseInt(dataSnapshot3.e().toString());
                                } else {
                                    parseInt4 = 0;
                                }
                                if (!equals) {
                                    parseInt4++;
                                    databaseReference.e("likes").e(MainActivity2.currentUser.getId()).i("+");
                                } else {
                                    parseInt4--;
                                    databaseReference.e("likes").e(MainActivity2.currentUser.getId()).i(null);
                                }
                                databaseReference.e("likes_count").i(Integer.valueOf(parseInt4));
                                TicketLikeBinder.this.likeButton.setEnabled(true);
                                // This runs only when a like is added. The threshold uses integer
                                // division, so a blockTotal of 1000 needs 200 and a blockTotal of
                                // 7 needs 1.
                                if (!equals && parseInt4 >= TicketLikeBinder.this.presenter.blockTotal / 5) {
                                    final int newLikes = parseInt4;
                                    TicketLikeBinder.this.ticketRef.a(new xa.q_2() {
                                        // An empty a means a failed lookup leaves the top-like
                                        // record as it was.
                                        @Override
                                        public final void a(xa.c_2 databaseError4) {
                                        }

                                        @Override
                                        public final void b(xa.b_2 dataSnapshot4) {
                                            int i3 = newLikes;
                                            // The record is replaced when top_likes_value is
                                            // absent or strictly smaller. A stored 250 survives a
                                            // new count of 250 and is replaced by 251, together
                                            // with userId as top_likes.
                                            if (!dataSnapshot4.a("top_likes_value").b() || i3 > Integer.parseInt(dataSnapshot4.a("top_likes_value").e().toString())) {
                                                TicketLikeBinder.this.ticketRef.e("top_likes_value").i(Integer.valueOf(i3));
                                                TicketLikeBinder.this.ticketRef.e("top_likes").i(TicketLikeBinder.this.userId);
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public final void a(xa.c_2 databaseError3) {
                                TicketLikeBinder.this.likeButton.setEnabled(true);
                            }
                        });
                    }
                });
                // This callback is attached only from here, so the dislikes read always follows a
                // successful likes read for this panel.
                stateRef.e("dislikes_count").a(new xa.q_2() {
                    @Override
                    public final void a(xa.c_2 databaseError3) {
                        if (!UiHelper.canShowFor(TicketLikeBinder.this.requestId, TicketLikeBinder.this.screen)) {
                            return;
                        }
                        UiHelper userStatePanel2 = TicketLikeBinder.this.presenter;
                        databaseError3.toString();
                        UiHelper.dismissLoadDialog(userStatePanel2);
                    }

                    @Override
                    public final void b(xa.b_2 dataSnapshot3) {
                        if (!UiHelper.canShowFor(TicketLikeBinder.this.requestId, TicketLikeBinder.this.screen)) {
                            return;
                        }
                        int dislikes;
                        if (dataSnapshot3.b()) {
                            try {
                                dislikes = Integer.parseInt(dataSnapshot3.e().toString());
                            } catch (Exception unused) {
                                dislikes = 0;
                            }
                        } else {
                            dislikes = 0;
                        }
                        UiHelper userStatePanel3 = TicketLikeBinder.this.presenter;
                        UiHelper.formatCount(userStatePanel3, dislikes, TicketLikeBinder.this.dislikesCountView);
                        TicketLikeBinder ticketLikeBinder2 = TicketLikeBinder.this;
                        ticketLikeBinder2.dislikesCountView.setTag(String.valueOf(dislikes));
                        ImageView imageView2 = TicketLikeBinder.this.dislikeButton;
                        final xa.g_2 databaseReference2 = stateRef;
                        // Mirrors the like handler with dislikes_count, the dislikes/<viewer id>
                        // entry, a red tint and the top_dislikes record.
                        imageView2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                TicketLikeBinder.this.dislikeButton.setEnabled(false);
                                UiHelper.pulseView(view);
                                int parseInt = Integer.parseInt(TicketLikeBinder.this.dislikesCountView.getTag().toString());
                                final boolean equals = TicketLikeBinder.this.dislikeButton.getTag().equals("+");
                                if (equals) {
                                    if (parseInt > 0) {
                                        parseInt--;
                                    }
                                    TicketLikeBinder.this.dislikeButton.setTag("-");
                                    TicketLikeBinder.this.dislikeButton.setImageTintList(null);
                                } else {
                                    parseInt++;
                                    TicketLikeBinder.this.dislikeButton.setTag("+");
                                    ImageView imageView3 = TicketLikeBinder.this.dislikeButton;
                                    imageView3.setImageTintList(ColorStateList.valueOf(TicketLikeBinder.this.presenter.context.getResources().getColor(R.color.red)));
                                }
                                UiHelper userStatePanel4 = TicketLikeBinder.this.presenter;
                                UiHelper.formatCount(userStatePanel4, parseInt, TicketLikeBinder.this.dislikesCountView);
                                int parseInt2 = Integer.parseInt(TicketLikeBinder.this.likesCountView.getTag().toString());
                                int parseInt3 = Integer.parseInt(TicketLikeBinder.this.dislikesCountView.getTag().toString());
                                UiHelper.animateVoteBar(TicketLikeBinder.this.presenter, TicketLikeBinder.this.progressBar, parseInt2, parseInt3);
                                UiHelper.updateBlockProgress(TicketLikeBinder.this.presenter, TicketLikeBinder.this.blockView, TicketLikeBinder.this.blockProgressBar, parseInt2, parseInt3);
                                databaseReference2.e("dislikes_count").a(new xa.q_2() {
                                    @Override
                                    public final void b(xa.b_2 dataSnapshot4) {
                                        int parseInt4;
                                        if (dataSnapshot4.b()) {
                                            parseInt4 = Integer.parseInt(dataSnapshot4.e().toString());
                                        } else {
                                            parseInt4 = 0;
                                        }
                                        if (!equals) {
                                            parseInt4++;
                                            databaseReference2.e("dislikes").e(MainActivity2.currentUser.getId()).i("+");
                                        } else {
                                            parseInt4--;
                                            databaseReference2.e("dislikes").e(MainActivity2.currentUser.getId()).i(null);
                                        }
                                        databaseReference2.e("dislikes_count").i(Integer.valueOf(parseInt4));
                                        TicketLikeBinder.this.dislikeButton.setEnabled(true);
                                        // Same rule as for likes: only added dislikes at or above
                                        // blockTotal / 5 compete for the top_dislikes record.
                                        if (!equals && parseInt4 >= TicketLikeBinder.this.presenter.blockTotal / 5) {
                                            final int newDislikes = parseInt4;
                                            TicketLikeBinder.this.ticketRef.a(new xa.q_2() {
                                                @Override
                                                public final void a(xa.c_2 databaseError5) {
                                                }

                                                @Override
                                                public final void b(xa.b_2 dataSnapshot5) {
                                                    int i3 = newDislikes;
                                                    if (!dataSnapshot5.a("top_dislikes_value").b() || i3 > Integer.parseInt(dataSnapshot5.a("top_dislikes_value").e().toString())) {
                                                        TicketLikeBinder.this.ticketRef.e("top_dislikes_value").i(Integer.valueOf(i3));
                                                        TicketLikeBinder.this.ticketRef.e("top_dislikes").i(TicketLikeBinder.this.userId);
                                                    }
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public final void a(xa.c_2 databaseError4) {
                                        TicketLikeBinder.this.dislikeButton.setEnabled(true);
                                    }
                                });
                            }
                        });
                        // Both tags are now set, so the bar can be drawn from the loaded counts.
                        int parseInt2 = Integer.parseInt(TicketLikeBinder.this.likesCountView.getTag().toString());
                        int parseInt3 = Integer.parseInt(TicketLikeBinder.this.dislikesCountView.getTag().toString());
                        UiHelper userStatePanel4 = TicketLikeBinder.this.presenter;
                        UiHelper.animateVoteBar(userStatePanel4, TicketLikeBinder.this.progressBar, parseInt2, parseInt3);
                        View blockView = TicketLikeBinder.this.blockView;
                        ProgressBar blockProgressBar = TicketLikeBinder.this.blockProgressBar;
                        try {
                            // Any exception in this block is swallowed. The block views keep
                            // whatever state they had, and the fade-in below still runs.
                            TextView blockValueView = blockView.findViewById(R.id.blockValue);
                            // How far dislikes exceed likes decides whether the block warning shows
                            int excess = parseInt3 - parseInt2;
                            // When likes meet or exceed dislikes, excess is 0 and the warning is
                            // hidden.
                            if (excess < 0) {
                                excess = 0;
                            }
                            if (excess > 0) {
                                int total = userStatePanel4.blockTotal;
                                blockProgressBar.setMax(total);
                                // Example: blockTotal 1000, likes 10 and dislikes 400 give excess
                                // 390 and percent 39.0, so progress is 390 of 1000 and the text is
                                // "39".
                                float percent = excess * 100.0F / total;
                                // At 100% or more the bar is full, and the entry at
                                // rootPath/settings/blacklist/<blacklistKey> is read through
                                // BlockStatusListener.
                                if (percent >= 100.0F) {
                                    // Here excess is at least the bar maximum. This branch does
                                    // not set blockView's visibility itself, and it passes both
                                    // blockValueView and blockView to BlockStatusListener.
                                    blockProgressBar.setProgress(excess);
                                    userStatePanel4.dataStore.c(userStatePanel4.section + "/settings/blacklist").e(userStatePanel4.userKey).a(new BlockStatusListener(blockValueView, blockView));
                                } else if (percent > 33.0F) {
                                    int whole = (int) percent;
                                    // Example: blockTotal 300 and excess 101 give 33.666668, so
                                    // whole is 33 and the fraction's text starts "0.666".
                                    // charAt(2) is its first digit after the point, so the text is
                                    // "33.6", truncated rather than rounded.
                                    float fraction = percent - whole;
                                    // one decimal digit, taken from the fraction's text
                                    String percentText = fraction != 0.0F ? String.valueOf(whole) + "." + String.valueOf(fraction).charAt(2)
                                            : String.valueOf(whole);
                                    blockProgressBar.setProgress(excess);
                                    blockView.setVisibility(View.VISIBLE);
                                    // The label is a fixed prefix followed by percentText and a
                                    // percent sign.
                                    blockValueView.setText("\u0414\u043e \u0431\u043b\u043e\u043a\u0438\u0440\u043e\u0432\u043a\u0438 "
                                            + percentText + "%");
                                } else {
                                    // A percent of 33.0 or below hides the warning, since the test
                                    // above is strictly greater than 33.
                                    blockView.setVisibility(View.GONE);
                                }
                            } else {
                                blockView.setVisibility(View.GONE);
                            }
                        } catch (Exception ignored) {
                        }
                        // fadeView fades from alpha 0 to 1 over 500 ms once the dislike count is
                        // bound, whether or not the block section succeeded.
                        TicketLikeBinder.this.fadeView.setVisibility(View.VISIBLE);
                        Animation animation = new AlphaAnimation(0.0F, 1.0F);
                        animation.setDuration(500L);
                        TicketLikeBinder.this.fadeView.startAnimation(animation);
                    }
                });
            }
        });
        // The viewer's own like entry is keyed by MainActivity2.currentUser's id. This callback is
        // attached alongside the count callbacks rather than nested in them.
        stateRef.e("likes").e(MainActivity2.currentUser.getId()).a(new xa.q_2() {
            @Override
            public final void a(xa.c_2 databaseError2) {
                if (!UiHelper.canShowFor(TicketLikeBinder.this.requestId, TicketLikeBinder.this.screen)) {
                    return;
                }
                databaseError2.toString();
                UiHelper.dismissLoadDialog(TicketLikeBinder.this.presenter);
            }

            @Override
            public final void b(xa.b_2 dataSnapshot3) {
                if (!UiHelper.canShowFor(TicketLikeBinder.this.requestId, TicketLikeBinder.this.screen)) {
                    return;
                }
                // Only the voted case is handled: the tag becomes "+" with a green tint, and
                // otherwise the button's tag and tint are left as they were.
                if (dataSnapshot3.b()) {
                    TicketLikeBinder ticketLikeBinder2 = TicketLikeBinder.this;
                    ImageView imageView2 = ticketLikeBinder2.likeButton;
                    imageView2.setImageTintList(ColorStateList.valueOf(ticketLikeBinder2.presenter.context.getResources().getColor(R.color.green)));
                    TicketLikeBinder.this.likeButton.setTag("+");
                }
            }
        });
        // Same as the like entry, but for dislikes/<viewer id>, with a red tint on dislikeButton.
        stateRef.e("dislikes").e(MainActivity2.currentUser.getId()).a(new xa.q_2() {
            @Override
            public final void a(xa.c_2 databaseError2) {
                if (!UiHelper.canShowFor(TicketLikeBinder.this.requestId, TicketLikeBinder.this.screen)) {
                    return;
                }
                databaseError2.toString();
                UiHelper.dismissLoadDialog(TicketLikeBinder.this.presenter);
            }

            @Override
            public final void b(xa.b_2 dataSnapshot3) {
                if (!UiHelper.canShowFor(TicketLikeBinder.this.requestId, TicketLikeBinder.this.screen)) {
                    return;
                }
                if (dataSnapshot3.b()) {
                    TicketLikeBinder ticketLikeBinder2 = TicketLikeBinder.this;
                    ImageView imageView2 = ticketLikeBinder2.dislikeButton;
                    imageView2.setImageTintList(ColorStateList.valueOf(ticketLikeBinder2.presenter.context.getResources().getColor(R.color.red)));
                    TicketLikeBinder.this.dislikeButton.setTag("+");
                }
            }
        });
    }
}
