package com.zenlabex.blogvlog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views.YouTubePlayerSeekBar;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.rewarded.RewardedAd;

import dd.j_2;

import app.ui.TextAppendUtils;
import app.ui.PlayerVideoRunnable;
import app.ui.PlayerThumbLoader;
import helpers.CommentAdapter;
import app.ui.FadeOutRunnable;
import app.ui.RestartRunnable;
import app.ui.PlayerResetTask2;
import app.ui.PlayerStartRunnable;
import app.ui.UserStatePanel;
import java.util.ArrayList;
import java.util.Random;

import kb.m_2;
import org.json.JSONException;
import org.json.JSONObject;

import tooltips.TooltipManager;
import xa.q_2;

public class PlayerActivity extends AppCompatActivity implements TooltipManager.PlayerCallback {

    public static String lastError = "";
    public static int selectedIndex;
    public static int commentIndex;
    public static int selectedUserId;

    public View overlayView;
    public ImageView adOverlay;
    public String adUnitId;
    public TextView countdownView;
    public FadeOutRunnable adController;
    public RestartRunnable adLoadTimeoutTask;
    public View bottomBarView;
    public ArrayList<Comment> comments;
    public CommentAdapter commentAdapter;
    public PlayerResetTask2 hideRunnable;
    public xa.i_2 database;
    public PlayerStartRunnable qualityAction;
    public EditText commentInput;
    public EditText blacklistInput;
    public ConstraintLayout playerLayout;
    public PlayerVideoRunnable hideRunnable2;
    public SharedPreferences prefs;
    public TextView likeCountView;
    public LayoutInflater inflater;
    public TextView favCountView;
    public j_2 playbackSettings;
    public PlayerActivity hostActivity;
    public Context appContext;
    public ConstraintLayout rootLayout;
    public ArrayList<Integer> pendingIndexes;
    public ImageView thumbnailView;
    public View controlsView;
    public ConstraintLayout playerLayout2;
    public boolean isReady = false;
    public float duration = 0.0F;
    public String currentVideoId = "";
    public YouTubePlayerSeekBar seekBar = null;
    public ad.e_2 youTubePlayer = null;
    public YouTubePlayerView playerView = null;
    public vc.g_2 customUi = null;
    public Handler handler = new Handler();
    public int pendingAdTries = 0;
    public boolean adsEnabled = false;
    public boolean commentsEnabled = false;
    public int currentIndex2 = 0;
    public String[] adIdParts = {"", ""};
    public String[] blAdSlots = {"", ""};
    public int adDurationSeconds = 30;
    public boolean adPending = false;
    public int adMode = 2;
    public long adDelayMillis = 10000L;
    public InterstitialAd interstitialAd = null;
    public RewardedAd rewardedAd = null;
    public int adLoadCount = 0;
    public int adShowCount = 0;
    public int remainingSeconds = 0;
    public boolean pausedForAd = false;
    public String lastSortKey = "";
    public BottomSheetDialog commentSheet = null;
    public BottomSheetDialog blacklistSheet = null;
    public State currentState = null;
    public State pendingState = null;
    public String fixedCommentId = "";
    public int currentIndex = 0;
    public boolean commentsLocked = false;
    public Blogger_NP adConfig = null;
    public String commentsFilter = "";
    public JSONObject commentSettings = null;
    public JSONObject authorJson = null;
    public JSONObject responseJson = null;
    public String metaKeys = "";
    public String authorKeys = "";
    public String avatarIds = "";
    public int commentSortMode = 2;
    public boolean commentsEnabled2 = false;
    public boolean commentsClosed = false;
    public String blogId = "";
    public int adRetryIndex = 0;
    public int adSourceType = 0; // 0 selects the dv ad list, 1 the bl ad list
    public boolean fromMainActivity = false;
    public boolean isCommentsOpen = false;
    public boolean isAdmin = false;
    public ad.d_2 playerState = ad.d_2.UNSTARTED;
    public boolean adShowing = false;
    public boolean playStarted = false;
    public boolean panelVisible = false;
    public boolean keepPaused = false;
    public boolean replayPending = false;
    public String lastPlayerAction = "";
    public boolean pendingResume = false;
    public boolean autoHideDa = true;
    public float dimAlpha = 0.4F;
    public boolean ecoTraffic = true;

    /**
     * Every event first cancels hideRunnable, slides the player back and clears the countdown
     * counters, whatever else it does.
     */
    public final void handleAdEvent(String event, boolean isErrorGestion) {
        handler.removeCallbacks(hideRunnable);
        if (panelVisible) {
            panelVisible = false;
            playerLayout.animate().translationX(0);
        }

        adShowCount = 0;
        remainingSeconds = 0;

        // "setNull" only clears the pending flag and load count. A loaded ad object is kept.
        if (event.equals("setNull")) {
            adPending = false;
            adLoadCount = 0;
            return;
        } else if (!event.equals("show")){
            if (interstitialAd != null) {
                try {
                    interstitialAd.destroy();
                    interstitialAd = null;
                } catch (Exception ignored) {
                }
            } else if (rewardedAd != null) {
                try {
                    rewardedAd.destroy();
                    rewardedAd = null;
                } catch (Exception ignored) {
                }
            }
        }

        if (event.equals("error")) {
            if (isErrorGestion) {
                // try the next ad unit of the chain, or start over from a random one
                if (adRetryIndex < adConfig.getDa_rch_arr_dv().length - 1) {
                    adRetryIndex++;
                    // Only the "int" type picks a new unit. For any other type adUnitId keeps its
                    // previous value.
                    switch (adConfig.getDa_type()) {
                        case "int":
                            switch (adSourceType) {
                                case 0:
                                    adUnitId = adConfig.getDa_rch_arr_dv()[adRetryIndex];
                                    break;
                                case 1:
                                    adUnitId = adConfig.getDa_rch_arr_bl()[adRetryIndex];
                                    break;
                            }
                            break;
                    }

                    // "dam_ya" is tested before "dam" because every "dam_ya" id also contains
                    // "dam". A "dam_ya" id without "rwd" returns nothing here and falls through to
                    // the adMode branch below.
                    if (adUnitId.contains("dam_ya")) {
                        if (adUnitId.contains("rwd")) {
                            loadRewardedAd();
                            return;
                        }
                    } else if (adUnitId.contains("dam")) {
                        handler.postDelayed(new PlayerThumbLoader(this), 100);
                        return;
                    } else if (adUnitId.contains("mtg")) {
                        loadInterstitialAd();
                        return;
                    }

                    // true when moving along the chain, false after wrapping to a random unit.
                    if (adMode == 3 && autoHideDa) {
                        restartPlayer(true);
                    } else {
                        loadInterstitial(true);
                    }
                } else {
                    adRetryIndex = 0;
                    switch (adConfig.getDa_type()) {
                        case "int":
                            switch (adSourceType) {
                                case 0:
                                    adUnitId = adIdParts[new Random().nextInt(adIdParts.length)];
                                    break;
                                case 1:
                                    adUnitId = blAdSlots[new Random().nextInt(blAdSlots.length)];
                                    break;
                            }
                            break;
                    }


                    if (adUnitId.contains("dam_ya")) {
                        if (adUnitId.contains("rwd")) {
                            loadRewardedAd();
                            return;
                        }
                    } else if (adUnitId.contains("dam")) {
                        handler.postDelayed(new PlayerThumbLoader(this), 100);
                        return;
                    } else if (adUnitId.contains("mtg")) {
                        loadInterstitialAd();
                        return;
                    }

                    if (adMode == 3 && autoHideDa) {
                        restartPlayer(false);
                    } else {
                        loadInterstitial(false);
                    }
                }

            } else {
                // Without retry handling, a pending ad is just dropped. Otherwise playback resumes
                // at once.
                if (adPending) adPending = false;
                else resumePlayback();

                // The cast binds to adDelayMillis before the division, so this is seconds minus
                // whole delay seconds: with the defaults, 30 - 10000 / 1000 = 20.
                remainingSeconds = adDurationSeconds - (int) adDelayMillis / 1000;
            }
        } else if (event.equals("show")) {
            adRetryIndex = 0;
            // An ad shown while one is pending saves state, pauses the video, stops adController
            // and covers the player. The replay is left pending until "finish".
            if (adPending) {
                saveAdState();
                youTubePlayer.pause();
                pausedForAd = true;
                handler.removeCallbacks(adController);
                adOverlay.setVisibility(View.VISIBLE);
                replayPending = true;
            }

            adShowing = true;
            if (adMode == 3 && autoHideDa) {
                // In mode 3 with auto-hide, adLoadTimeoutTask fires adDelayMillis after the ad is
                // shown.
                handler.postDelayed(adLoadTimeoutTask, adDelayMillis);
            }

            if (panelVisible) {
                panelVisible = false;
                playerLayout.animate().translationX(0);
            }

            // If both exist, the interstitial is shown and the rewarded ad waits.
            if (interstitialAd != null) interstitialAd.show();
            else if (rewardedAd != null) rewardedAd.show();

        } else if (event.equals("finish")) {
            adShowing = false;
            handler.removeCallbacks(hideRunnable);
            adRetryIndex = 0;

            if (panelVisible) {
                panelVisible = false;
                playerLayout.animate().translationX(0);
            }

            // Both paths resume playback. Only the non-pending path resets adLoadCount.
            if (adPending) {
                resumePlayback();
                adPending = false;
            } else {
                adLoadCount = 0;
                resumePlayback();
            }
        }
    }

    /**
     * The first call marks playback started, schedules hideRunnable2 after 12 s and starts the
     * video from 0. Later calls act only while the player is PAUSED and the last action was not
     * "STOP".
     */
    public final void resumePlayback() {
        if (!playStarted) {
            playStarted = true;
            handler.postDelayed(hideRunnable2, 12000);
            youTubePlayer.g(currentState.getId(), 0);
        } else if (playerState == ad.d_2.PAUSED && !lastPlayerAction.equals("STOP")) {
            if (keepPaused) {
                pausePlayback();
            } else {
                // pendingResume is consumed once. With ecoTraffic it pauses, then calls c().
                // Otherwise it reloads at playbackSettings.c and reschedules hideRunnable2.
                if (pendingResume) {
                    pendingResume = false;
                    if (ecoTraffic) {
                        pausePlayback();
                        youTubePlayer.c();
                    } else {
                        handler.postDelayed(hideRunnable2, 12000);
                        youTubePlayer.g(currentState.getId(), playbackSettings.c);
                    }
                } else {
                    youTubePlayer.c();
                }
            }
        }
    }

    // Interleaves random characters with the pending video id and inserts three Cyrillic letters.
    public final String generateRandomId() {
        String random = "";
        for (int i = 0; i < pendingState.getId().length(); i++) {
            // The alphabet has exactly 64 characters, so nextInt(64) covers all of it.
            random += "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz_-".charAt(new Random().nextInt(64));
            random += pendingState.getId().charAt(i);
        }

        for (int i = 0; i < 3; i++) {
            // nextInt(length) never returns length, so an inserted letter can come first but never
            // last.
            int randomIndex = new Random().nextInt(random.length());
            random = random.substring(0, randomIndex) + "\u0430" + random.substring(randomIndex);
        }

        return random;
    }

    public final void loadComments(int key) {
        if (!commentsEnabled) return;
        // On page step 2 the current video id is recorded as lastSortKey before loading.
        if (MainActivity2.pageStep == 2) lastSortKey = currentVideoId;

        StringBuilder builder = new StringBuilder("base/");
        TextAppendUtils.appendBlogId(currentState, builder, "/comments/");
        database.c(builder.append(currentState.getId()).toString()).d().a(new q_2() {
            @Override
            public final void b(final xa.b_2 dataSnapshot) {
                // The reply can arrive after the sheet has closed or after a newer request has
                // started. It is only applied while a sheet exists and the key taken when the
                // request began still passes matchesDefaultStyle.
                if (commentSheet == null) return;
                if (!matchesDefaultStyle(key)) return;
                fixedCommentId = "";

                Comment fixComment = null;
                final String blogId = currentState.getBlogId();

                String uidSheett = "";
                try {
                    uidSheett = ((TextView) commentSheet.findViewById(R.id.comUserPost)).getText().toString();
                } catch (Exception ignored) {}
                final String finalUid1 = uidSheett.toLowerCase();
                xa.a_2 children = dataSnapshot.c();
                while (children.c.hasNext()) {
                    // each child node is wrapped into a snapshot of its own
                    m_2 node = (m_2) children.c.next();
                    final xa.b_2 comment = new xa.b_2(children.d.b.e(node.a.c), kb.i_2.h(node.b));

                    // Any failure while reading one child skips only that comment. The rest of the
                    // list still loads.
                    try {
                        final String commentId = comment.d().toString();
                        final String finalUid = comment.a("user").e().toString();
                        final String body = comment.a("body").e().toString();
                        final String time = comment.a("time").e().toString();
                        final boolean isFixed = comment.f("fix");

                        long likeNum = 0;
                        boolean isLiked = false;

                        if (comment.f("likes")){
                            likeNum = comment.a("likes").a.c.B();
                            if (MainActivity2.currentUser != null) if (comment.a("likes").f(MainActivity2.currentUser.getId())) isLiked = true;
                        }

                        String numOfLikes = String.valueOf(likeNum);
                        final boolean likedByAuthor = comment.f("like_author");

                        String userPost = "";
                        // These key strings are substring tests ahead of the JSON lookup. A miss
                        // or a failed lookup leaves the field empty.
                        if (metaKeys.contains(finalUid)) try {
                            userPost = commentSettings.getString(finalUid);
                        } catch (JSONException ignored) {}

                        String userStatus = "";
                        if (authorKeys.contains(finalUid)) try {
                            userStatus = authorJson.getString(finalUid);
                        } catch (JSONException ignored) {}

                        String userPv = "";
                        if (avatarIds.contains(finalUid)) try {
                            userPv = responseJson.getString(finalUid);
                        } catch (JSONException ignored) {}

                        boolean isCurrentUserComment = false;
                        if (!TextUtils.isEmpty(finalUid1)) {
                            // The extra flag needs a non-empty comUserPost text on the sheet and
                            // the viewer's own blog, a "dev" or "sup" tag, plus the commenter
                            // listed in commentsFilter.
                            if (MainActivity2.currentUser.getMyBlogId().equals(blogId) || finalUid1.contains("dev") || finalUid1.contains("sup")) {
                                if (commentsFilter.contains(finalUid)) isCurrentUserComment = true;
                            }
                        }
                        long replyNum;
                        replyNum = comment.a("answers").a.c.B();

                        final String commentImage;
                        final String commentAuthor;

                        // The image is read only together with the author. Without an author both
                        // stay empty.
                        if (comment.f("author")) {
                            commentAuthor = comment.a("author").e().toString();
                            commentImage = comment.a("image").e().toString();
                        } else {
                            commentImage = "";
                            commentAuthor = "";
                        }

                        String comSticker;
                        if (comment.f("stick")) try {
                            comSticker = comment.a("stick").e().toString();
                        } catch (Exception ignored){  comSticker = ""; }
                        else comSticker = "";

                        String comLink;
                        if (comment.f("link")) try {
                            comLink = comment.a("link").e().toString();
                        } catch (Exception ignored){  comLink = ""; }
                        else comLink = "";

                        Comment newComment = new Comment(handler, commentId, false, finalUid, isCurrentUserComment, userPost, userStatus,
                                userPv, commentAuthor, commentImage, body, time, replyNum, isFixed, isLiked, numOfLikes,
                                likedByAuthor, comSticker, comLink);

                        if (isFixed) {
                            fixComment = newComment;
                        } else {
                            // keep the list ordered by like count, most liked first
                            if (comments.size() > 0) {
                                boolean added = false;
                                for (int i = 0; i < comments.size(); i++) {
                                    // Each new comment goes before the first one whose like count
                                    // is not higher, so on equal counts the newer comment comes
                                    // first. If a stored count does not parse, the outer catch
                                    // drops the new comment.
                                    if (likeNum >= Integer.parseInt(comments.get(i).getLikeCount())) {
                                        comments.add(i, newComment);
                                        added = true;
                                        break;
                                    }
                                }
                                if (!added) comments.add(comments.size(), newComment);
                            } else comments.add(0, newComment);
                        }
                    } catch (Exception ignored) {}
                }

                // Fixed comments never join the sorted list. Only the last fixed child read is
                // kept, and it is put at the top after sorting.
                if (fixComment != null) {
                    comments.add(0, fixComment);
                    fixedCommentId = fixComment.getId();

                }

                commentAdapter.notifyDataSetChanged();

                updateCommentCount2();
            }

            @Override
            public final void a(xa.c_2 databaseError) {
                // The count is refreshed even when the read fails.
                updateCommentCount2();
            }
        });
    }

    public final void showCommentPanel() {
        if (!commentsEnabled) return;
        // When the other sheet is showing, the panel and input of blacklistSheet are used instead
        // of commentSheet.
        final boolean otherSheetShowing = isOtherSheetShowing();
        final View panel = otherSheetShowing ? blacklistSheet.findViewById(R.id.bottomPanel) : commentSheet.findViewById(R.id.bottomPanel);
        ((FrameLayout) panel).removeAllViews();

        View content;
        if (MainActivity2.currentUser != null) {
            // This local shadows the commentInput field, which is why the field is reached through
            // this.commentInput below.
            final View commentInput = inflater.inflate(R.layout.dialog_com_add_panel, null);
                final EditText bindedEditText = commentInput.findViewById(R.id.et);

                final ImageView userAvatar = commentInput.findViewById(R.id.userAvatar);

                String imageUrl = MainActivity2.currentUser.getAvatar();

                try {
                    RequestBuilder<Drawable> placeholder = Glide.with(appContext).load(imageUrl)
                            .b();
                    ((RequestBuilder<Drawable>) placeholder.g(r2.b_2.PREFER_RGB_565)).into(userAvatar);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!otherSheetShowing) this.commentInput = bindedEditText;
                else blacklistInput = bindedEditText;

                String currentUserId = MainActivity2.currentUser.getId();
                final TextView comUserPost = commentInput.findViewById(R.id.comUserPost);

                if (metaKeys.contains(currentUserId)) {
                    try {
                        comUserPost.setText(commentSettings.getString(currentUserId));
                        comUserPost.setVisibility(View.VISIBLE);
                    } catch (Exception ignored) {
                    }
                }

                final TextView comUserStatus = commentInput.findViewById(R.id.comUserStatus);

                if (authorKeys.contains(currentUserId)) {
                    try {
                        comUserStatus.setText(authorJson.getString(currentUserId));
                    } catch (Exception ignored) {
                    }
                }

                final ImageView userAvatarPv = commentInput.findViewById(R.id.userAvatarPv);
                if (avatarIds.contains(currentUserId)) {
                    try {
                        String colorName = responseJson.getString(currentUserId);
                        UserStatePanel.tintFromColor(appContext, colorName, userAvatarPv);

                        userAvatarPv.setTag(colorName);
                    } catch (Exception ignored) {
                    }
                }

                userAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        selectedUserId = randomRequestId();
                        openCommentEditor(PlayerActivity.this, selectedUserId, true);
                    }
                });

                // Stickers appear only while comments are open and the viewer came from
                // MainActivity or is admin.
                if (isCommentsOpen && (fromMainActivity || isAdmin))
                    commentInput.findViewById(R.id.stickersIV).setVisibility(View.VISIBLE);

                content = commentInput;


            // Closed comments in sort mode 1 replace the input with a notice, even for a signed-in
            // user.
            if (commentsClosed && commentSortMode == 1) {
                content = inflater.inflate(R.layout.dialog_com_auth, null);
                ((TextView) content).setText(R.string.comments_unavailable);
            }
        } else {
            // A signed-out user always gets the sign-in view instead of an input.
            View authBtn = inflater.inflate(R.layout.dialog_com_auth, null);
            authBtn.setEnabled(true);
            content = authBtn;
        }

        if (content != null) ((FrameLayout) panel).addView(content);

        final Animation fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnim.setDuration(1000);
        panel.setVisibility(View.VISIBLE);
        panel.startAnimation(fadeInAnim);
    }

    public final void markCommentFixed() {
        // A new request key is stored before writing, so an older pending reply no longer matches
        // it.
        int uid = selectedUserId = randomRequestId();
        // commentIndex must point into comments, or get throws IndexOutOfBoundsException.
        String commentId = comments.get(commentIndex).getId();

        StringBuilder builder = new StringBuilder("base/");
        TextAppendUtils.appendBlogId(currentState, builder, "/comments/");
        database.c(builder.append(currentState.getId()).append("/").append(commentId).append("/fix").toString()).i("true").b(new w8.d_2<Void>() {
                    @Override
                    public final void b(w8.i_2<Void> task) {
                // Same check as in loadComments: a stale result is dropped without a toast or a
                // refresh.
                if (!matchesDefaultStyle(uid)) return;
                        if (task.p()) {
                            refreshComments(PlayerActivity.this);
                        } else {
                            Toast.makeText(appContext, R.string.operation_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public final void updateCommentFlag(final String action) {
        int uid = selectedUserId = randomRequestId();
        // "fix" targets the pinned comment. Any other action targets the comment at commentIndex.
        // Both write null to its fix node, unlike markCommentFixed, which writes "true".
        final String commentId = action.equals("fix") ? fixedCommentId : comments.get(commentIndex).getId();

        StringBuilder builder = new StringBuilder("base/");
        TextAppendUtils.appendBlogId(currentState, builder, "/comments/");
        database.c(builder.append(currentState.getId()).append("/").append(commentId).append("/fix").toString()).i(null)
                .b(new ActionResultCallback(uid, this, action));
    }

    /**
     * Load failures are only printed. The view keeps whatever it showed before.
     */
    public final void loadVideoThumbnail(ImageView imageView, String videoId) {
        String thumbUrl = "https://i1.ytimg.com/vi/" + videoId + "/sddefault.jpg";
        try {
            RequestBuilder<Drawable> baseRequest = Glide.with(appContext).load(thumbUrl)
                    .F(com.bumptech.glide.a_2.b())
                    .b()
                    .f(R.color.black_dark_trans);

            ((RequestBuilder<Drawable>) baseRequest.g(r2.b_2.PREFER_RGB_565)).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
