package com.zenlabex.blogvlog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.l_2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.my.target.ads.MyTargetView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views.YouTubePlayerSeekBar;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.ui.AdminGrantFailure;
import app.ui.AdminGrantSuccess;
import app.ui.AdminRemoveFailure;
import app.ui.AdminRemoveListener;
import app.ui.CheckedTitleListener;
import app.ui.CommentAddSuccessListener;
import app.ui.CommentSendErrorListener;
import app.ui.CommentStatusClickListener;
import app.ui.CommentSubmitter;
import app.ui.DurationCheckedListener;
import app.ui.ImageLoadCallback;
import app.ui.PlayerFadeInTask;
import app.ui.PlayerOverlayCallback;
import app.ui.PlayerRefreshTask2;
import app.ui.PlayerResetTask;
import app.ui.PlayerVideoRunnable;
import app.ui.PlaylistItem;
import app.ui.ShareOrPauseListener;
import app.ui.SwitchAlphaListener;
import app.ui.TextAppendUtils;
import app.ui.VideoSwiperAdapter;
import settings.PlaybackSettings;
import tooltip.TooltipManager;
import ui.CustomUi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class PlayerActivity extends AppCompatActivity implements TooltipManager.PlayerCallback {

    public static int screenWidth;
    public static int selectedIndex;
    /**
     * Position in comments of the comment whose menu is open. removeComment and
     * handleCommentAction read it.
     */
    public static int commentIndex;
    /**
     * Same as commentIndex, but indexes answers.
     */
    public static int answerIndex;
    public static boolean autoPlayUpEnabled;
    public static boolean autoPlayDownEnabled;
    public static int adCounter;
    public static boolean adsEnabled3 = true;

    public View headerView;
    public String extraText;
    public TextView titleView;
    public TextView subtitleView;
    public ConstraintLayout ayaButtonsFrame;
    public View bottomBarView;
    public ArrayList<Comment> comments;
    public xa.i_2 database;
    public EditText commentInput;
    public ConstraintLayout commentsLayout;
    public View overlayView1;
    public View overlayView2;
    public ImageView previewImage;
    public ImageView coverImage;
    public PlayerVideoRunnable playerCheckTask;
    public TextView labelView;
    public LayoutInflater inflater;
    public TextView hintView;
    public PlaybackSettings playbackSettings;
    public PlayerActivity hostActivity;
    public Context appContext;
    public ConstraintLayout mainPanel;
    public ImageView sideImage;
    public View overlayView3;
    public ConstraintLayout playerLayout2;
    public View answerPanel;

    public boolean isReady = false;
    public String currentTag = "";
    public String lastTitle = "";
    public float duration = 0.0F;
    public String currentVideoId = "";

    public YouTubePlayerSeekBar seekBar = null;
    public ad.e_2 youTubePlayer = null;
    public YouTubePlayerView playerView = null;
    public CustomUi customUi = null;
    public Handler handler = new Handler();
    public int screenHeight = 0;

    public String autoPlayMode = "down";

    public boolean autoPlayEnabled = true;
    public boolean commentsEnabled = false;
    public boolean likesLoaded = false;
    public String sourceType = "tape";
    public int videoPosition = 0;
    /**
     * 10000 ms is 10 s.
     */
    public long refreshIntervalMs = 10000L;
    public boolean filterMatched = false;

    public BottomSheetDialog commentMenuDialog = null;
    public BottomSheetDialog commentSheet = null;
    public ArrayList<Comment> answers = null;

    public String currentAdUnitId = "";
    public int elapsedSeconds = 0;
    public boolean idleCheckEnabled = false;
    public boolean pendingSync = true;

    public State currentState = null;
    public State pendingState = null;

    public String fixedCommentId = "";
    public int currentIndex = 0;
    public boolean fromMainActivity = false;
    public String playerGifUrl = "";
    public View effectView = null;

    public ArrayList<State> states2 = new ArrayList<>();
    public ArrayList<PlaylistItem> playlistItems = null;

    public Blogger_NP adConfig = null;

    public ArrayList<String> commentIds = null;
    public int commentSortMode = 2;
    public boolean commentsClosed = false;

    public String blogId2 = "";
    public boolean idlePaused = false;

    public String selectedSticker = "";

    public ad.d_2 playerState = ad.d_2.UNSTARTED;

    public boolean adShowing = false;

    public VideoSwiperAdapter playlistAdapter = null;

    public boolean linksAllowed = false;
    public boolean isReloading = false;
    public int currentRound = 1;
    public int maxSkip = 5;

    public static void sendComment(PlayerActivity activity, int type) {
        if (!activity.commentsEnabled || !activity.matchesDefaultStyle(type)) {
            return;
        }
        String commentText = activity.commentInput.getText().toString().trim();
        String senderDisplayName = MainActivity2.currentUser.getName();
        String senderImageUrl = MainActivity2.currentUser.getAvatar();
        String commentPostTime = String.valueOf(System.currentTimeMillis());
        String senderUserId = MainActivity2.currentUser.getId();
        activity.filterMatched = false;
        String finalCommentText = commentText;
        // look for any word of the blog's filter list in the comment
        boolean matchesBlackList = false;
        if (activity.commentIds != null) {
            for (String blackword : activity.commentIds) {
                // Only the comment text is lowercased, not the filter word, so a filter entry
                // containing capitals can never match.
                if (finalCommentText.toLowerCase().contains(blackword)) {
                    matchesBlackList = true;
                    break;
                }
            }
        }
        // A match always sets filterMatched. Only sort mode 1 refuses the send. In other modes the
        // comment is still written, but to comments_filter.
        if (matchesBlackList) {
            activity.filterMatched = true;
            if (activity.commentSortMode == 1) {

                Toast.makeText(activity.hostActivity, R.string.filter_error_msg, Toast.LENGTH_SHORT).show();
                if (activity.commentSheet != null && activity.commentSheet.isShowing()) {
                    activity.commentSheet.findViewById(R.id.comPB).setVisibility(View.GONE);
                }
                return;
            }
        }
        String finalUrlPart = "";
        if (commentText.toLowerCase().contains(("http"))) {
            // Links are refused only when they are not allowed and sort mode is 1. In any other
            // case the text with a link goes on to be split.
            if (!activity.linksAllowed && activity.commentSortMode == 1) {
                Toast.makeText(activity.hostActivity, R.string.filter_link_error, Toast.LENGTH_SHORT).show();
                if (activity.commentSheet != null && activity.commentSheet.isShowing()) {
                    activity.commentSheet.findViewById(R.id.comPB).setVisibility(View.GONE);
                }
                return;
            }
            // cut the first link out of the text, it is sent separately
            try {
                String[] temp1 = commentText.split("http");
                String tempStr1 = "";

                if (temp1.length < 2) {
                    tempStr1 = commentText;
                } else {
                    tempStr1 = temp1[1];
                }

                if (tempStr1.contains("\n")) {
                    tempStr1 = tempStr1.split("\n")[0];
                }

                if (tempStr1.contains(" ")) {
                    tempStr1 = tempStr1.split(" ")[0];
                }

                finalUrlPart = "http" + tempStr1;
                finalCommentText = commentText.replace(finalUrlPart, "");
            } catch (Exception e) {

            }

        }
        // True whenever the comment goes anywhere but the public comments path. It is captured
        // before the write because the success listener gets it together with the key.
        final boolean heldBack = activity.filterMatched || activity.commentsClosed;
        final String checkedComment = finalCommentText;
        final String tempUrlPart = finalUrlPart;

        try {
            activity.showCommentPanel();
        } catch (Exception e) {

        }

        if (TextUtils.isEmpty(commentText) && !TextUtils.isEmpty(activity.selectedSticker)) {
            commentText = "";
        }

        CommentSend pendingComment = new CommentSend(senderUserId, checkedComment, commentPostTime, senderImageUrl, senderDisplayName, activity.selectedSticker, tempUrlPart);
        // Destination rule: a closed comment section wins over the filter, so closed comments go
        // to comments_black even when a filter word also matched, filtered ones go to
        // comments_filter, and everything else goes to comments.
        xa.g_2 ref = (activity.commentsClosed ?
                ((activity.database.c(("base/" + activity.currentState.getBlogId() + "/comments_black/" + activity.currentState.getId()))
                )) :
                ((activity.filterMatched ?
                        ((activity.database.c(("base/" + activity.currentState.getBlogId() + "/comments_filter/" + activity.currentState.getId()))
                        )) :
                        ((activity.database.c(("base/" + activity.currentState.getBlogId() + "/comments/" + activity.currentState.getId()))
                        )))));

        // The same key names the new child and is handed to the success listener, so the listener
        // refers to the node just written.
        String key = ref.g().f();
        w8.i_2<Void> task = ref.e(key).i(pendingComment);
        task.b(new CommentAddSuccessListener(activity, type, senderUserId, key, heldBack, senderDisplayName, senderImageUrl, checkedComment, commentPostTime, tempUrlPart, ref))
                .e(new CommentSendErrorListener(activity, type));
    }

    public static void showSendFailure(PlayerActivity activity) {
        Toast.makeText(activity.appContext, R.string.operation_failed, Toast.LENGTH_SHORT).show();
    }

    public static void removeComment(PlayerActivity activity, int type) {
        // Uses the static commentIndex and always the public comments path of the current state.
        Comment current = activity.comments.get(commentIndex);
        String id = current.getId();
        StringBuilder builder = new StringBuilder("base/");
        TextAppendUtils.appendBlogPath(activity.currentState, builder, "/comments/");
        xa.g_2 ref = activity.database.c(builder.append(activity.currentState.getId()).append("/").append(id).toString());
        ref.a(new CommentSubmitter(activity, type, current, ref));
    }

    public static void handleCommentAction(PlayerActivity activity, String action) {
        switch (action) {

            case "fixdel":
                activity.updateCommentFlag("del");
                break;

            case "fix":
                // With no fixed comment yet, the comment is marked as fixed; otherwise only its
                // flag is updated. Unknown actions do nothing.
                if (TextUtils.isEmpty(activity.fixedCommentId)) {
                    activity.markCommentFixed();
                } else {
                    activity.updateCommentFlag("fix");
                }
                break;

            case "kaka": {
                boolean isAnswer = activity.isOtherSheetShowing();
                // isOtherSheetShowing decides which list and index apply: answers with
                // answerIndex, or comments with commentIndex. Both indexes are static and must
                // have been set for the item whose menu is open.
                Comment comment = isAnswer ? activity.answers.get(answerIndex) : activity.comments.get(commentIndex);
                String statusInfo = comment.getStatus();
                // The old menu is dismissed and replaced, and commentMenuDialog then refers to the
                // status dialog.
                activity.commentMenuDialog.dismiss();
                activity.commentMenuDialog = new BottomSheetDialog(activity);
                activity.commentMenuDialog.setContentView(R.layout.dialog_user_status);
                activity.commentMenuDialog.show();
                ((TextView) activity.commentMenuDialog.findViewById(R.id.name)).setText((comment.getAuthor() + " " + statusInfo));
                LinearLayout statusGroup = activity.commentMenuDialog.findViewById(R.id.container2);
                // Every child of container2 gets its own listener, all built with the same status,
                // comment and list choice.
                for (int i = 0; i < statusGroup.getChildCount(); i++) {
                    View optionView = statusGroup.getChildAt(i);
                    optionView.setOnClickListener(new CommentStatusClickListener(activity, statusInfo, comment, isAnswer));
                }
            }
            break;

            case "deladmin": {
                boolean isAnswer = activity.isOtherSheetShowing();
                Comment comment = isAnswer ? activity.answers.get(answerIndex) : activity.comments.get(commentIndex);
                // Removing an admin overwrites the entry with an empty post instead of deleting
                // it, and still records who made the change.
                HashMap<String, Object> data = new HashMap<>();
                data.put("set", MainActivity2.currentUser.getId());
                data.put("post", "");
                xa.g_2 ref = activity.database.c(("base/" + activity.currentState.getBlogId() + "/settings/comments/admins/" + comment.getUser()));
                ref.i(data).g(new AdminRemoveListener(activity, comment, isAnswer)).e(new AdminRemoveFailure(activity));
            }
            break;

            case "putadmin": {
                boolean isAnswer = activity.isOtherSheetShowing();
                Comment comment = isAnswer ? activity.answers.get(answerIndex) : activity.comments.get(commentIndex);
                HashMap<String, Object> data = new HashMap<>();
                // The same timestamp is stored as a string and passed as a number to the success
                // listener, so both hold one instant.
                Long breakfCal = System.currentTimeMillis();
                data.put("set", MainActivity2.currentUser.getId());
                data.put("post", "Admin");
                data.put("time", String.valueOf(breakfCal));

                xa.g_2 ref = activity.database.c("base/" + activity.currentState.getBlogId() + "/settings/comments/admins/" + comment.getUser());
                ref.i(data).g(new AdminGrantSuccess(activity, ref, breakfCal, comment, isAnswer)).e(new AdminGrantFailure(activity));
            }
            break;
        }

    }

    public static void showShareDialog(PlayerActivity activity) {
        // Pauses only while playing, and raises overlayView3 to full opacity at the same time.
        if (activity.playerState == ad.d_2.PLAYING) {
            activity.overlayView3.setAlpha(1f);
            activity.youTubePlayer.pause();
        }
        // A visible menu is reused by swapping its content, so only one bottom sheet is open at a
        // time.
        if (activity.commentMenuDialog != null && activity.commentMenuDialog.isShowing()) {
            activity.commentMenuDialog.setContentView(R.layout.dialog_share_video);
        } else {
            activity.commentMenuDialog = new BottomSheetDialog(activity);
            activity.commentMenuDialog.setContentView(R.layout.dialog_share_video);
            activity.commentMenuDialog.show();
        }

        SwitchCompat titleSwitcher = activity.commentMenuDialog.findViewById(R.id.titleSW);
        SwitchCompat backgroundSwitcher = activity.commentMenuDialog.findViewById(R.id.imageSW);
        SwitchCompat timeSwitcher = activity.commentMenuDialog.findViewById(R.id.timeSW);
        ImageView thumbnail = activity.commentMenuDialog.findViewById(R.id.image);
        TextView title = activity.commentMenuDialog.findViewById(R.id.titleVideo);
        TextView timeText = activity.commentMenuDialog.findViewById(R.id.duration);
        Button share = activity.commentMenuDialog.findViewById(R.id.share);
        View appName = activity.commentMenuDialog.findViewById(R.id.watermark);
        activity.bottomBarView = activity.commentMenuDialog.findViewById(R.id.imageFrame);
        TextView bloggerName = activity.commentMenuDialog.findViewById(R.id.bloggerName);

        bloggerName.setText(("# " + activity.adConfig.getName()));
        // Snapshot for sharing, built from the current ids and the title as currently displayed.
        activity.pendingState = new State(null, activity.currentState.getBlogId(), activity.currentState.getId(), activity.titleView.getText().toString(), "", "0", "", "", 0);
        // The position part starts at "0". The duration text comes from the seek bar.
        String timeStr = "0" + " / " + activity.seekBar.getVideoDurationTextView().getText().toString();
        timeText.setText(timeStr);
        titleSwitcher.setOnCheckedChangeListener(new CheckedTitleListener(activity, title));
        backgroundSwitcher.setOnCheckedChangeListener(new SwitchAlphaListener(thumbnail, backgroundSwitcher));
        timeSwitcher.setOnCheckedChangeListener(new DurationCheckedListener(activity, timeText));

        title.setText(activity.pendingState.getItemTitle());
        String path = "https://i1.ytimg.com/vi/" + activity.pendingState.getId() + "/sddefault.jpg";
        try {
            l_2<Drawable> load = (l_2<Drawable>) com.bumptech.glide.b_2.d(activity.appContext).m(path).F(com.bumptech.glide.a_2.b());
            l_2<Drawable> transition = (l_2<Drawable>) load.C(new ImageLoadCallback(backgroundSwitcher, thumbnail, appName));
            l_2<Drawable> decoded = (l_2<Drawable>) ((l_2<Drawable>) transition.b()).g(r2.b_2.PREFER_ARGB_8888);
            decoded.A(thumbnail);
        } catch (Exception e) {

        }

        share.setOnClickListener(new ShareOrPauseListener(activity, backgroundSwitcher));
    }

    public static void showPlayerGif(PlayerActivity activity) {
        if (TextUtils.isEmpty(activity.playerGifUrl)) {
            return;
        }
        // Only one effect view is shown at a time. It stays until effectView is cleared elsewhere.
        if (activity.effectView != null) {
            return;
        }
        // format: gravity~scaleType~fileName
        String[] temp = activity.playerGifUrl.split("~");
        String gravity = temp[0];
        String scale = temp[1];
        String fileName = temp[2];

        String url =
                "http://" + activity.getResources().getString(R.string.app_company_lower) + "." + activity.getResources().getString(R.string.bgt_1) + "." + activity.getResources().getString(R.string.bgt_2) +
                        "/base/" + activity.getResources().getString(R.string.app_abrv) + "/_images/" + fileName;

        ImageView.ScaleType scaleType;
        switch (scale) {
            case "center":
                scaleType = ImageView.ScaleType.CENTER;
                break;

            case "centerCrop":
                scaleType = ImageView.ScaleType.CENTER_CROP;
                break;

            case "centerInside":
                scaleType = ImageView.ScaleType.CENTER_INSIDE;
                break;

            case "fitStart":
                scaleType = ImageView.ScaleType.FIT_START;
                break;

            case "fitEnd":
                scaleType = ImageView.ScaleType.FIT_END;
                break;

            case "fitXY":
                scaleType = ImageView.ScaleType.FIT_XY;
                break;

            default:
                scaleType = ImageView.ScaleType.FIT_CENTER;
                break;
        }

        activity.effectView = activity.inflater.inflate(R.layout.player_gif_view, null);
        ImageView gifView = activity.effectView.findViewById(R.id.image);
        // With "def" the layout params and the scale type from the layout stay as they are. Any
        // other gravity applies the scale type, but only "top" and "bottom" change the layout
        // params.
        if (!gravity.equals("def")) {
            FrameLayout.LayoutParams layoutParams;
            switch (gravity) {
                case "top":
                    layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
                    gifView.setLayoutParams(layoutParams);
                    break;
                case "bottom":
                    layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                    gifView.setLayoutParams(layoutParams);
                    break;
            }
            gifView.setScaleType(scaleType);
        }

        // File names containing "gif" go through the request sized to the screen, with the overlay
        // callback. Any other file gets a plain load with no callback.
        if (fileName.contains("gif")) {
            l_2 thumbRequest = (l_2) com.bumptech.glide.b_2.b(activity).h.c(activity).k().D(url).l(screenWidth, activity.screenHeight);
            l_2 finalThumbRequest = thumbRequest;

            l_2 drawable = (l_2) finalThumbRequest.b();
            drawable.w(new PlayerOverlayCallback(activity)).A(gifView);

        } else {
            l_2 load = com.bumptech.glide.b_2.d(activity.appContext).m(url);
            load.A(gifView);
        }

        // Inserted just below the last child, so whatever is currently on top of playerLayout2
        // stays above the effect.
        activity.playerLayout2.addView(activity.effectView, activity.playerLayout2.getChildCount() - 1);
    }

    public static void playCurrentVideo(PlayerActivity activity) {
        // Banners are removed only while the idle check is on and not paused. The same condition
        // restarts the elapsed-time count below.
        if (activity.idleCheckEnabled && !activity.idlePaused) {
            activity.removeAllBanners();
        }
        activity.sourceType.equals("tape");
        // Posted before the load call, so playerCheckTask runs 12 s later whatever the load does.
        activity.handler.postDelayed(activity.playerCheckTask, 12000L);
        activity.youTubePlayer.g(activity.currentVideoId, 0.0F);
        int size;
        // Only these source types count the list size. Every other source uses 0, so no swiping is
        // enabled for them.
        if (activity.sourceType.equals("tape") || activity.sourceType.equals("mark") || activity.sourceType.equals("search")) {
            size = activity.states2.size();
        } else {
            size = 0;
        }
        autoPlayUpEnabled = false;
        autoPlayDownEnabled = false;
        // enable swiping to the neighbours of the current video
        if (size != 1) {
            int position = activity.videoPosition;
            if (position < size - 1) {
                autoPlayDownEnabled = true;
            }
            if (position > 0) {
                autoPlayUpEnabled = true;
            }
        }
        if (activity.idleCheckEnabled && !activity.idlePaused) {
            activity.elapsedSeconds = 0;
            activity.checkDabAd();
        }
    }

    public static void schedulePlayerRefresh(PlayerActivity activity) {
        if (!activity.adShowing) {
            return;
        }
        // Reset first at 100 ms, then refresh at 500 ms. The refresh relies on the reset having
        // run. Nothing is posted unless an ad is showing.
        activity.handler.postDelayed(new PlayerResetTask(activity), 100L);
        activity.handler.postDelayed(new PlayerRefreshTask2(activity), 500L);
    }

    public final void showAnswerPanel() {

        pendingSync = false;
        mainPanel.setVisibility(View.GONE);
        answerPanel.setVisibility(View.VISIBLE);
        ayaButtonsFrame.setVisibility(View.VISIBLE);

        // The adapter item at selectedIndex records the answer state, so a rebind shows the same
        // panel.
        playlistItems.get(selectedIndex).answerShown = true;
        playlistAdapter.notifyItemChanged(selectedIndex);
        // Sets the round counter to its maximum.
        currentRound = maxSkip;
        handler.postDelayed(new PlayerFadeInTask(this), 500L);
    }

    public final void hideAnswerPanel() {

        pendingSync = true;
        mainPanel.setVisibility(View.VISIBLE);
        answerPanel.setVisibility(View.INVISIBLE);
        ayaButtonsFrame.setVisibility(View.INVISIBLE);

        // Hidden until reloaded. isReloading marks the state that this hide starts.
        playerView.setAlpha(0.0F);
        isReloading = true;
        playlistItems.get(selectedIndex).answerShown = false;
        try {
            // The payload asks for a partial rebind of the item rather than a full one.
            playlistAdapter.notifyItemChanged(selectedIndex, Boolean.FALSE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void loadMyTargetBanner() {
        try {
            if (!adsEnabled3) {
                return;
            }
            // Each load draws a new token, stores it in the static adCounter and hands the same
            // value to its listener, so the listener's value can be compared with the latest one.
            adCounter = new Random().nextInt(1000000);
            // Written back without the "mtg" marker. The rest must parse as an int slot id.
            // Otherwise the catch below ends the load with no banner.
            currentAdUnitId = currentAdUnitId.replace("mtg", "");
            MyTargetView myTargetView = new MyTargetView(this);
            myTargetView.setSlotId(Integer.parseInt(currentAdUnitId));
            myTargetView.setAdSize(MyTargetView.AdSize.ADSIZE_320x50);
            myTargetView.setListener(new MyTargetListener(this, adCounter));
            myTargetView.load();
        } catch (Exception e) {

        }
    }

}
