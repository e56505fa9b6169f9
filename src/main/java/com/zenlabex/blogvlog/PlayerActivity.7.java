package com.zenlabex.blogvlog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views.YouTubePlayerSeekBar;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.rewarded.RewardedAd;

import dd.j_2;
import tooltip.TooltipManager;

import app.ui.TextAppendUtils;
import app.ui.LikeCallback;
import app.ui.LandscapeAdapter;
import app.ui.EmptyDismissListener;
import app.ui.PlayerRefreshTask;
import app.ui.CommentActionClickListener;
import app.ui.PlayerVideoRunnable;
import app.ui.PlayerActionClickListener;
import app.ui.PlayerControlClickListener;
import app.ui.DislikeClickListener;
import ui.CommentAdapter;
import app.ui.RemoveViewOnAnimationEnd;
import app.ui.PlayerResetTask2;
import app.ui.RemoveViewOnAnimationEnd2;
import app.ui.PlayerStartRunnable;
import app.ui.PendingRequest;
import ui.CommentAdapter2;
import java.util.ArrayList;

public class PlayerActivity extends AppCompatActivity implements TooltipManager.Listener {
    public static String lastError = "";
    public static int imageSize;
    public static int selectedIndex;
    public static int commentIndex, answerIndex;
    public static String mentionText = "";
    public static boolean autoPlayUpEnabled, autoPlayDownEnabled;
    public static int selectedUserId;
    public static boolean adsEnabled3 = true;
    public float shareStartTime = 0.0f;
    public ViewPager2 swiperPager;
    public j_2 playbackSettings;
    public String sourceType = "tape";
    public int currentIndex = 0;
    public int currentIndex2 = 0;
    public String[] blAdSlots = {"", ""};
    public String[] bannerUnitIdsB = {"", ""};
    public boolean bannerActive = false;
    public boolean adPending = false;
    public int adMode = 2;
    public InterstitialAd interstitialAd = null;
    public RewardedAd rewardedAd = null;
    public int adLoadCount = 0, adShowCount = 0;
    public int remainingSeconds = 0;
    public boolean adShown = false;
    public int lastSecond = 0;
    public Runnable idleCheckTask;
    public Intent intent = null;
    public float duration = 0.0f;
    public int rewindSeconds = 15;
    public State currentState = null, pendingState = null;
    public String fixedCommentId = "";
    public int pendingIndex = 0;
    public ArrayList<State> states = new ArrayList<>();
    public ArrayList<PendingRequest> recommendItems = null;
    public LandscapeAdapter recommendAdapter = null;
    public PlayerRefreshTask refreshTask;
    public PlayerResetTask2 hideRunnable;
    public PlayerVideoRunnable hideRunnable2;
    public PlayerStartRunnable qualityAction;
    public FirebaseDatabase database;
    public TooltipManager tooltipManager;
    public View bottomPanel;
    public String currentVideoId = "";
    public ArrayList<Comment> comments;
    public CommentAdapter commentAdapter;
    public ArrayList<Comment> answers = null;
    public CommentAdapter2 answersAdapter = null;
    public String postId = "";
    public String figureCount = "";
    public String extraText = "";
    public String metaKeys = "";
    public String adPosition = "";
    public String lastPlayerAction = "";
    public String appAbbr;
    public boolean panelOpen = false;
    public boolean infoExpanded = false;
    public int screenHeight = 0;
    public int savedWidth = 0, savedHeight = 0;
    public float adHeight = 0.0f, adHeightPx = 0.0f;
    public int nextCheckpoint = 0;
    public YouTubePlayer youTubePlayer = null;
    public YouTubePlayerView playerView = null;
    public YouTubePlayerSeekBar seekBar = null;
    public PlayerConstants.PlayerState playerState = PlayerConstants.PlayerState.UNSTARTED;
    public Handler handler = new Handler();
    public Bitmap thumbnail = null;
    public boolean repeatEnabled = false;
    public SharedPreferences prefs;
    public ImageView playPauseIcon;
    public LayoutInflater inflater;
    public PlayerActivity hostActivity;
    public Context appContext;
    public ConstraintLayout rootLayout;
    public ConstraintLayout playerLayout, playerLayout2, ayaButtonsFrame;
    public View overlayView3, overlayView;
    public TextView titleView, dateText, countdownView;
    public View middlePanel, playerInfo, panelView;
    public ImageView thumbnailView, adOverlay;
    public View dislikeFrame, shareFrame, bottomBarView;
    public ImageView dislikeButton, likeButton;
    public BottomSheetDialog commentMenuDialog = null, commentSheet = null, blacklistSheet = null;
    public TextView likeCountView, commentCountView;
    public boolean idleCheckEnabled = false;
    public boolean fromMainActivity = false, isCommentsOpen = false, isAdmin = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        lastPlayerAction = "CREATE";
        adsEnabled3 = true;
        prefs = getSharedPreferences("SETTINGS", 0);
        inflater = getLayoutInflater();
        hostActivity = this;
        appContext = getApplicationContext();
        appAbbr = getResources().getString(R.string.app_abrv);
        fromMainActivity = MainActivity2.fromMainActivity;
        isCommentsOpen = MainActivity2.isCommentsOpen;
        isAdmin = MainActivity2.isAdmin;
        getResources().getColor(R.color.black_dark_trans);
        DisplayMetrics m = getResources().getDisplayMetrics();
        adHeight = m.heightPixels / m.density;
        adHeightPx = m.widthPixels / m.density;
        try {
            intent = getIntent();
            sourceType = intent.getStringExtra("type");
            handler = new Handler() {
                @Override
                public final void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 111:
                            if (lastError.equals("play")) {
                                youTubePlayer.pause();
                                lastError = "pause";
                                showControls();
                            }
                            break;
                        case 222:
                            animateDoubleTap(PlayerActivity.this, likeButton,
                                    "double");
                            break;
                        case 777:
                            currentIndex = selectedIndex;
                            break;
                        case 1110:
                            if (!adPosition.equals("aya_btm") && !adPosition.equals("aya_cnt")) {
                                // the flag is read here but its value is not used
                                boolean fromMain = fromMainActivity;
                            }
                            rootLayout.setVisibility(View.VISIBLE);
                            adOverlay.setVisibility(View.VISIBLE);
                            playerInfo.setVisibility(View.INVISIBLE);
                            ayaButtonsFrame.setVisibility(View.INVISIBLE);
                            if (idleCheckEnabled && !fromMainActivity)
                                showIdlePanel(PlayerActivity.this);
                            break;
                        case 1112:
                            if (autoPlayUpEnabled) {
                                currentIndex = --selectedIndex;
                                swiperPager.setCurrentItem(selectedIndex);
                            }
                            break;
                        case 1113:
                            if (autoPlayDownEnabled) {
                                currentIndex = ++selectedIndex;
                                swiperPager.setCurrentItem(selectedIndex);
                            }
                            break;
                        case 2390:
                            if (panelOpen) {
                                panelOpen = false;
                                playerLayout.animate().translationX(0);
                            }
                            break;
                        case 3459:
                            if (!panelOpen) {
                                panelOpen = true;
                                playerLayout.animate().translationX((imageSize)
                                        + (imageSize / 5));
                            }
                            break;
                        case 3568:
                            if (MainActivity2.currentUser == null)
                                return;
                            boolean isBlSheet = false;
                            if (blacklistSheet != null && blacklistSheet.isShowing())
                                isBlSheet = true;
                            Comment comment = comments.get(commentIndex), comment1;
                            if (!isBlSheet)
                                comment1 = comment;
                            else
                                comment1 = answers.get(answerIndex);
                            boolean setLike = !comment1.isLike();
                            StringBuilder likePath = new StringBuilder("base/");
                            TextAppendUtils.appendStatePath(currentState, likePath, "/comments/");
                            likePath.append(currentState.getId());
                            likePath.append("/");
                            if (setLike) {
                                if (isBlSheet) {
                                    likePath.append(comment.getId());
                                    likePath.append("/answers/");
                                }
                                database.getReference(likePath.append(comment1.getId()).append("/likes/")
                                        .append(MainActivity2.currentUser.getId()).toString()).setValue("+");
                                comment1.setLikeCount(String.valueOf(Integer.parseInt(comment1.getLikeCount()) + 1));
                            } else {
                                if (isBlSheet) {
                                    likePath.append(comment.getId());
                                    likePath.append("/answers/");
                                }
                                database.getReference(likePath.append(comment1.getId()).append("/likes").toString())
                                        .child(MainActivity2.currentUser.getId()).setValue(null);
                                comment1.setLikeCount(String.valueOf(Integer.parseInt(comment1.getLikeCount()) - 1));
                            }
                            comment1.setLike(setLike);
                            if (MainActivity2.currentUser != null) {
                                if (MainActivity2.currentUser.getMyBlogId().equals(currentState.getBlogId())) {
                                    comment1.setBlgrlike(setLike);
                                    DatabaseReference ref;
                                    boolean me = comment1.getUser().equals(
                                            MainActivity2.currentUser.getId());
                                    StringBuilder refPath = new StringBuilder("base/");
                                    TextAppendUtils.appendStatePath(currentState, refPath, "/comments/");
                                    if (!isBlSheet)
                                        ref = database.getReference(refPath.append(currentState.getId())
                                                .append("/").append(comment1.getId()).toString());
                                    else
                                        ref = database.getReference(refPath.append(currentState.getId())
                                                .append("/").append(comment.getId())
                                                .append("/answers/").append(comment1.getId()).toString());
                                    if (!me) {
                                        String ctme = String.valueOf(System.currentTimeMillis());
                                        String ntf = " " + getResources().getString
                                                (R.string.liked_your_comment);
                                        ntf = MainActivity2.currentUser.getName() + ntf;
                                        String userC = comment1.getUser();
                                        String postIdC = comment1.getId();
                                        DatabaseReference refUser = MainActivity2.newsDatabase.getReference(
                                                "base/user_news/" + comment1.getUser());
                                        DatabaseReference refLikeComment = MainActivity2.bloggersDatabase.getReference(
                                                "base/bloggers/" + MainActivity2.currentUser.getId()
                                                        + "/likes_comments_for_ntf");
                                        DatabaseReference finalCommentRef = ref;
                                        refLikeComment.child(postIdC).a(new LikeCallback(PlayerActivity.this,
                                                refUser, refLikeComment, postIdC, userC, ntf,
                                                setLike, finalCommentRef, ctme, comment1));
                                    } else {
                                        DatabaseReference likeRef = ref.child("like_author");
                                        if (setLike)
                                            likeRef.setValue("+");
                                        else
                                            likeRef.setValue(null);
                                    }
                                }
                            }
                            if (!isBlSheet)
                                commentAdapter.notifyItemChanged(commentIndex);
                            else
                                answersAdapter.notifyItemChanged(answerIndex);
                            break;
                        case 3750:
                            clickPlayButton(null);
                            break;
                        case 4568:
                            if (playerState != PlayerConstants.PlayerState.PLAYING) {
                                return;
                            }
                            float s = playbackSettings.c - rewindSeconds;
                            if (s >= 0)
                                youTubePlayer.seekTo(s);
                            else
                                youTubePlayer.seekTo(0f);
                            nextCheckpoint = 0;

                            View rewView = inflater.inflate(R.layout.player_rewind, null);
                            rewView.findViewById(R.id.rew).setVisibility(View.VISIBLE);
                            View imageView = rewView.findViewById(R.id.animRew);
                            ((TextView) rewView.findViewById(R.id.rewValue))
                                    .setText(String.valueOf(rewindSeconds) + " sec");
                            ConstraintLayout.LayoutParams params = new
                                    ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                                    ConstraintLayout.LayoutParams.MATCH_PARENT);
                            params.i = ConstraintLayout.LayoutParams.PARENT_ID;
                            params.l = ConstraintLayout.LayoutParams.PARENT_ID;
                            params.t = ConstraintLayout.LayoutParams.PARENT_ID;
                            params.v = ConstraintLayout.LayoutParams.PARENT_ID;
                            rewView.setLayoutParams(params);
                            playerLayout2.addView(rewView, playerLayout2.getChildCount() - 1);
                            Animation animation = AnimationUtils.loadAnimation(appContext, R.anim
                                    .anim_player_rew);
                            animation.setAnimationListener(new RemoveViewOnAnimationEnd(
                                    PlayerActivity.this, rewView));
                            imageView.startAnimation(animation);
                            break;
                        case 4569:
                            if (playerState != PlayerConstants.PlayerState.PLAYING) {
                                return;
                            }
                            float s2 = playbackSettings.c;
                            if (s2 + rewindSeconds + 5 <= duration)
                                youTubePlayer.seekTo(s2 + rewindSeconds);
                            else
                                return;
                            nextCheckpoint = 0;

                            View ffView = inflater.inflate(R.layout.player_rewind, null);
                            ffView.findViewById(R.id.ff).setVisibility(View.VISIBLE);
                            View imageView2 = ffView.findViewById(R.id.animFf);
                            ((TextView) ffView.findViewById(R.id.ffValue))
                                    .setText(String.valueOf(rewindSeconds) + " sec");
                            ConstraintLayout.LayoutParams params2 = new
                                    ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                                    ConstraintLayout.LayoutParams.MATCH_PARENT);
                            params2.i = ConstraintLayout.LayoutParams.PARENT_ID;
                            params2.l = ConstraintLayout.LayoutParams.PARENT_ID;
                            params2.t = ConstraintLayout.LayoutParams.PARENT_ID;
                            params2.v = ConstraintLayout.LayoutParams.PARENT_ID;
                            ffView.setLayoutParams(params2);
                            playerLayout2.addView(ffView, playerLayout2.getChildCount() - 1);
                            Animation ff = AnimationUtils.loadAnimation(appContext, R.anim
                                    .anim_player_rew);
                            ff.setAnimationListener(new RemoveViewOnAnimationEnd2(
                                    PlayerActivity.this, ffView));
                            imageView2.startAnimation(ff);
                            break;
                        case 5820:
                            selectedUserId = randomRequestId();
                            restartAtIndex(PlayerActivity.this, selectedUserId, false);
                            break;
                        case 6038:
                            if (MainActivity2.currentUser == null)
                                return;
                            if (blacklistSheet != null && blacklistSheet.isShowing()) {
                                try {
                                    appendMention(mentionText + ", ");
                                } catch (Exception e) {
                                }
                            }
                            break;
                        case 6589:
                            if (MainActivity2.currentUser == null) {
                                Toast.makeText(hostActivity,
                                        R.string.only_for_auth_users, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            int requestId = selectedUserId = randomRequestId();
                            boolean answerEnabled = false;
                            if (isOtherSheetShowing())
                                answerEnabled = true;
                            comment = comments.get(commentIndex);
                            int peekHeight = screenHeight - (screenHeight / 5);
                            commentMenuDialog = new BottomSheetDialog(
                                    PlayerActivity.this);
                            commentMenuDialog.setContentView(R.layout.dialog_menu_comment);
                            commentMenuDialog.getBehavior().F(peekHeight);
                            commentMenuDialog.show();
                            commentMenuDialog.setOnDismissListener(new EmptyDismissListener());
                            LinearLayout container = (LinearLayout) commentMenuDialog.findViewById(R.id.container2);
                            if (!answerEnabled)
                                comment1 = comment;
                            else
                                comment1 = answers.get(answerIndex);
                            boolean isAdmin = metaKeys.contains(MainActivity2.currentUser.getId());
                            ArrayList<String> list = new ArrayList<>();
                            String commentUserPost = comment1.getPost().toLowerCase();
                            String comment1User = comment1.getUser();
                            String commentAnswerUserPost = "";
                            try {
                                commentAnswerUserPost = ((TextView) commentSheet.findViewById(R
                                        .id.comUserPost)).getText().toString().toLowerCase();
                            } catch (Exception e) {
                            }
                            if (MainActivity2.currentUser != null) {
                                if (!answerEnabled)
                                    list.add("answer");
                                String blogid = currentState.getBlogId();
                                if (appAbbr.equals("ib"))
                                    blogid = "lgs";
                                if (commentAnswerUserPost.contains("dev") || commentAnswerUserPost.contains("sup")) {
                                    list.add("delete");
                                    if (comment1.getId()
                                            .equals(fixedCommentId)) {
                                        list.add("fixdel");
                                    } else {
                                        list.add("fix");
                                    }
                                    list.add("block");
                                    if (!commentUserPost.contains("dev") && !commentUserPost.contains("sup")) {
                                        if (TextUtils.isEmpty(comment1.getPost()))
                                            list.add("putadmin");
                                        else
                                            list.add("deladmin");
                                    }
                                    list.add("kaka");
                                } else if (!blogid.equals(MainActivity2.currentUser.getMyBlogId())) {
                                    if (isAdmin) {
                                        if (MainActivity2.currentUser.getId().equals(comment1User) ||
                                                !commentUserPost.contains("dev") && !commentUserPost.contains("sup")
                                                && commentUserPost.equals("")) {
                                            list.add("delete");
                                        }
                                        if (!commentUserPost.contains("dev") && !commentUserPost.contains("sup")
                                                && commentUserPost.equals("") &&
                                                !MainActivity2.currentUser.getId().equals(comment1User)) {
                                            list.add("block");
                                        }
                                    } else if (MainActivity2.currentUser.getId().equals(comment1User))
                                        list.add("delete");
                                } else {
                                    if (!commentUserPost.contains("dev") && !commentUserPost.contains("sup")) {
                                        list.add("delete");
                                    }
                                    if (comment1.getId().equals(fixedCommentId)) {
                                        list.add("fixdel");
                                    } else {
                                        list.add("fix");
                                    }
                                    if (!commentUserPost.contains("dev") && !commentUserPost.contains("sup")
                                            && !MainActivity2.currentUser.getId().equals(comment1User)) {
                                        list.add("block");
                                    }
                                    if (!commentUserPost.contains("dev") && !commentUserPost.contains("sup")
                                            && !MainActivity2.currentUser.getId().equals(comment1User)) {
                                        if (TextUtils.isEmpty(comment1.getPost()))
                                            list.add("putadmin");
                                        else
                                            list.add("deladmin");
                                    }
                                    if (!commentUserPost.contains("dev") && !commentUserPost.contains("sup")) {
                                        list.add("kaka");
                                    }
                                }
                            }
                            list.add("report");

                            for (int p = 0, l = list.size(); p < l; p++) {
                                String l_ = list.get(p);
                                String text = "";
                                Drawable d = null;
                                switch (l_) {
                                    case "answer":
                                        text = getResources()
                                                .getString(R.string.to_answer);
                                        d = getResources()
                                                .getDrawable(R.drawable.ic_answer);
                                        break;
                                    case "delete":
                                        text = getResources()
                                                .getString(R.string.to_delete);
                                        d = getResources()
                                                .getDrawable(R.drawable.ic_delete);
                                        break;
                                    case "fixdel":
                                        text = getResources()
                                                .getString(R.string.to_fix_del);
                                        d = getResources().getDrawable(R.drawable
                                                .ic_fix);
                                        break;
                                    case "report":
                                        text = getResources()
                                                .getString(R.string.report);
                                        d = getResources()
                                                .getDrawable(R.drawable.ic_report);
                                        break;
                                    case "unblock":
                                        text = getResources()
                                                .getString(R.string.unlock);
                                        d = getResources()
                                                .getDrawable(R.drawable.ic_block);
                                        break;
                                    case "edit":
                                        text = getResources()
                                                .getString(R.string.to_edit);
                                        break;
                                    case "fix":
                                        text = getResources()
                                                .getString(R.string.to_fix);
                                        d = getResources()
                                                .getDrawable(R.drawable.ic_fix);
                                        break;
                                    case "block":
                                        if (comment1.isBlack()) {
                                            text = getResources()
                                                    .getString(R.string.unlock);
                                            d = getResources()
                                                    .getDrawable(R.drawable.ic_block);
                                        } else {
                                            text = getResources()
                                                    .getString(R.string.to_block);
                                            d = getResources()
                                                    .getDrawable(R.drawable.ic_block);
                                        }
                                        break;
                                    case "kaka":
                                        text = getResources()
                                                .getString(R.string.status);
                                        d = getResources()
                                                .getDrawable(R.drawable.ic_sht);
                                        break;
                                    case "deladmin":
                                        text = getResources()
                                                .getString(R.string.del_admin2);
                                        d = getResources()
                                                .getDrawable(R.drawable.ic_admin_100);
                                        break;
                                    case "putadmin":
                                        text = getResources()
                                                .getString(R.string.put_admin2);
                                        d = getResources()
                                                .getDrawable(R.drawable.ic_admin_100);
                                        break;
                                }
                                View item = inflater.inflate(R.layout
                                        .dialog_menu_comment_item_v2, null);
                                Comment finalComment = comment;
                                Comment finalAnswer = comment1;
                                ((TextView) item.findViewById(R.id.title))
                                        .setText(text);
                                ((ImageView) item.findViewById(R.id.icon))
                                        .setImageDrawable(d);
                                item.setOnClickListener(new CommentActionClickListener(PlayerActivity.this,
                                        l_, answerEnabled, finalComment, finalAnswer, isAdmin, requestId));
                                container.addView(item);
                            }
                            break;
                        case 7549:
                            resetPlayerView(PlayerActivity.this);
                            break;
                        case 55555:
                            adShowCount = 0;
                            adLoadCount = 0;
                            interstitialAd = null;
                            rewardedAd = null;
                            if (adPending) {
                                adPending = false;
                                youTubePlayer.c();
                                return;
                            }
                            break;
                        case 555:
                            adShowCount = 0;
                            adLoadCount = 0;
                            if (adPending) {
                                adPending = false;
                                youTubePlayer.c();
                                return;
                            }
                            break;
                        case 345345:
                            handler.sendEmptyMessage(1110);
                            currentIndex = selectedIndex;
                            currentState = states.get(currentIndex);
                            selectCurrentVideo();
                            handler.postDelayed(hideRunnable2, 12000);

                            youTubePlayer.g(currentVideoId, 0.0f);
                            break;
                        case 666:
                            if (adPending) {
                                adPending = false;
                                return;
                            }
                            break;
                        case 66666:
                            interstitialAd = null;
                            rewardedAd = null;
                            break;
                        case 88578:
                            bottomPanel.setVisibility(View.GONE);
                            swiperPager.d(selectedIndex, false);
                            break;
                        case 88579:
                            if (recommendItems.get(selectedIndex).videoId.equals(currentState.getId()))
                                return;
                            if (idleCheckEnabled && !fromMainActivity)
                                hideIdlePanel();
                            handler.sendEmptyMessage(1110);
                            recommendItems.get(currentIndex2).selected = false;
                            recommendAdapter.notifyItemChanged(currentIndex2);
                            recommendItems.get(selectedIndex).selected = true;
                            recommendAdapter.notifyItemChanged(selectedIndex);
                            currentIndex = selectedIndex;
                            currentState = states.get(currentIndex);
                            selectCurrentVideo();
                            handler.postDelayed(hideRunnable2, 12000);

                            youTubePlayer.g(currentVideoId, 0.0f);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    bottomPanel.setVisibility(View.GONE);
                                }
                            }, 1000);
                            break;
                        case 9326:
                            rootLayout.getVisibility();
                            break;
                    }
                    // ad states that were not waiting for playback end here
                    switch (msg.what) {
                        case 666:
                        case 55555:
                        case 555:
                            applyPendingRefresh(PlayerActivity.this);
                            break;
                    }
                }
            };
            switch (sourceType) {
                case "tape":
                    states = MainActivity2.tapeStates;
                    selectedIndex = MainActivity2.selectedIndex;
                    break;
                case "mark":
                case "search":
                    states = MainActivity2.markStates;
                    selectedIndex = MainActivity2.selectedIndex;
                    break;
                case "share":
                    states = new ArrayList<>();
                    String url = intent.getStringExtra("value");
                    String[] urlArr = url.split("&&");
                    shareStartTime = prefs.getFloat("_share_start_time", 0f);
                    State state = new State(handler, urlArr[0], urlArr[1], "", "", "", "~", "", 0);
                    states.add(state);
                    selectedIndex = 0;
                    break;
                case "profile":
                    states = new ArrayList<>();
                    String[] cat = intent.getStringExtra("value")
                            .split("&&");
                    state = new State(handler, cat[0], cat[1], "", "", "", "~", "", 0);
                    states.add(state);
                    selectedIndex = 0;
                    break;
            }
            selectCurrentVideo();
            rootLayout = (ConstraintLayout) findViewById(R.id.loading);
            ImageView loadImage = rootLayout.findViewById(R.id.loadImage);
            loadLoadingThumbnail(loadImage, currentState.getId());
            loadImage = rootLayout.findViewById(R.id.loadImage2);
            loadVideoThumbnail(loadImage, currentState.getId());
        } catch (Exception ex) {
            finishWithError();
            return;
        }
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        Display display = getWindowManager().getDefaultDisplay();
        Point p = new Point();
        display.getSize(p);
        imageSize = p.x;
        screenHeight = p.y;
        savedWidth = imageSize;
        savedHeight = screenHeight;


        tooltipManager = new TooltipManager(this);

        playPauseIcon = (ImageView) findViewById(R.id.playerSeekPlay);
        playerLayout2 = (ConstraintLayout) findViewById(R.id.playerRoot);
        overlayView3 = middlePanel = findViewById(R.id.playerVideoInfoFrame);
        adOverlay = (ImageView) findViewById(R.id.playerShadow);
        titleView = (TextView) findViewById(R.id.videoDesc);
        thumbnailView = (ImageView) findViewById(R.id.videoBlogAvatar);
        dateText = (TextView) findViewById(R.id.videoDate);
        countdownView = (TextView) findViewById(R.id.videoLink);
        playerLayout = (ConstraintLayout) findViewById(R.id.userActiveFrame);
        ayaButtonsFrame = (ConstraintLayout) findViewById(R.id.ayaBnFrame);
        bottomPanel = findViewById(R.id.otherVideoFrame);
        playerInfo = findViewById(R.id.playerInfo);

        shareFrame = findViewById(R.id.shareFrame);
        shareFrame.setOnClickListener(new PlayerActionClickListener(this));

        likeCountView = (TextView) findViewById(R.id.likeValueTV);
        likeButton = (ImageView) findViewById(R.id.likeIV);
        dislikeFrame = findViewById(R.id.likeFrame);
        dislikeFrame.setOnClickListener(new PlayerControlClickListener(this));

        commentCountView = (TextView) findViewById(R.id.dislikeValueTV);
        dislikeButton = (ImageView) findViewById(R.id.dislikeIV);
        bottomBarView = findViewById(R.id.dislikeFrame);
        bottomBarView.setOnClickListener(new DislikeClickListener(this));

        idleCheckTask = new Runnable() {
            @Override
            public final void run() {
                onIdleTimeout(PlayerActivity.this, "player");
            }
        };
        handler.postDelayed(idleCheckTask, 12000);
        ConnectivityManager cm = (ConnectivityManager) appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        if (isConnected) {
            initPlayer();
        } else {
            Toast.makeText(hostActivity, R.string.error_connection_msg, Toast.LENGTH_SHORT).show();
            finishWithError();
        }
    }

}
