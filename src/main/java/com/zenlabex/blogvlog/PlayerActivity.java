package com.zenlabex.blogvlog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views.YouTubePlayerSeekBar;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.rewarded.RewardedAd;

import controls.CustomUi;

import database.DataStore;
import database.DatabaseReference;

import profile.UserProfile;

import tooltip.TooltipManager;

import ui.CommentAdapter;
import ui.CommentAdapter2;
import app.ui.CommentsCallback;
import app.ui.CommentsLoadCallback;
import app.ui.EmptyAnimationListener;
import app.ui.EmptyRunnable;
import app.ui.FadeOutRunnable;
import app.ui.ItemAddListener;
import app.ui.LandscapeAdapter;
import app.ui.LikesCountUpdater;
import app.ui.PendingRequest;
import app.ui.PlayerDismissListener2;
import app.ui.PlayerRefreshRunnable;
import app.ui.PlayerRefreshTask;
import ui.PlayerResetTask;
import app.ui.PlayerRetryTask;
import app.ui.PlayerStartRunnable;
import app.ui.PlayerStopRunnable;
import app.ui.PlayerVideoRunnable;
import app.ui.ProfileOpenListener;
import ui.QualityMenu;
import app.ui.RelaunchRunnable;
import app.ui.RemoveOverlayTask;
import app.ui.RestartRunnable;
import app.ui.TextAppendUtils;
import app.ui.TintRunnable;
import app.ui.VideoSwiperAdapter;
import app.ui.ViewAnimationListener;

import youtube.PlayerState;
import youtube.YouTubePlayer;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Player screen. The static fields below are shared by every instance and outlive any single
 * activity, so values set by one player remain visible to the next.
 */
public class PlayerActivity extends AppCompatActivity implements TooltipManager.PlayerCallback {
    public static String sharedText = "";
    public static int savedIndex;
    public static int savedOffset;
    public static View anchorView;
    public static int selectedCommentIndex;
    public static int selectedAnswerIndex;
    public static String pendingVideoId = "";
    public static String pendingChannelId = "";
    public static boolean swipeLocked;
    public static boolean swipeStarted;
    public static boolean swipeFinished;
    public static boolean swipeEnabled = true;
    public static int listOffset;
    public static int swipeCount;
    public static int swipePosition;
    public static boolean firstLaunch = true;
    public static View selectedCommentView;
    public View rootView;
    public ImageView thumbnailView;
    public String pendingUrl;
    public ViewPager2 videoPager;
    public TextView titleText;
    public TextView channelText;
    public TextView viewsText;
    public ConstraintLayout commentInputLayout;
    public FadeOutRunnable fadeOutRunnable;
    public EmptyRunnable emptyRunnable;
    public PlayerUpdateTask playerUpdateTask;
    public View commentPanel;
    public RestartRunnable restartRunnable;
    public View playerOverlay;
    public RelaunchRunnable relaunchRunnable;
    public ArrayList<Comment> comments;
    public RemoveOverlayTask removeOverlayTask;
    public CommentAdapter commentAdapter;
    public PlayerRefreshRunnable playerRefreshRunnable;
    public PlayerStopRunnable playerStopRunnable;
    public PlayerRefreshTask playerRefreshTask;
    public PlayerResetTask playerResetTask;
    public DataStore commentsStore;
    public PlayerStartRunnable playerStartRunnable;
    public DataStore usersStore;
    public DataStore statsStore;
    public RecyclerView answersList;
    public TextView hintText;
    public EditText commentInput;
    public EditText answerInput;
    public View hintView;
    public ConstraintLayout likeLayout;
    public View topBar;
    public TooltipManager tooltipManager;
    public View bottomBar;
    public View controlsView;
    public ImageView likeButton;
    public ImageView dislikeButton;
    public PlayerVideoRunnable playerVideoRunnable;
    public ImageView saveButton;
    public SharedPreferences preferences;
    public TextView likeCountText;
    public LayoutInflater inflater;
    public TextView dislikeCountText;
    public TextView commentCountText;
    public UserProfile userProfile;
    public PlayerActivity activity;
    public RecyclerView commentsList;
    public Context context;
    public ArrayList<Integer> markerStarts;
    public ImageView sendButton;
    public String authorName;
    public ConstraintLayout playerLayout;
    public ArrayList<Integer> markerEnds;
    public ImageView stickerButton;
    public View loadingView;
    public ConstraintLayout mainLayout;
    public View emptyView;
    public View errorView;
    public boolean paused = false;
    public String likedIds = "";
    public String savedIds = "";
    public float touchX = 0.0F;
    public float touchY = 0.0F;
    public int seekStep = 15;
    public String videoId = "";
    public YouTubePlayerSeekBar seekBar = null;
    public YouTubePlayer youTubePlayer = null;
    public YouTubePlayerView playerView = null;
    public CustomUi customUi = null;
    /**
     * With no looper argument, the Handler binds to the thread that constructs the activity, which
     * is the main thread, so posted tasks run on the UI thread.
     */
    public Handler handler = new Handler();
    public int screenHeight = 0;
    public boolean closed = false;
    public String swipeDirection = "down";
    public boolean fullscreen = false;
    public boolean controlsVisible = true;
    public boolean buffering = false;
    public boolean muted = false;
    public boolean onlineMode = false;
    public String source = "tape";
    public int currentIndex = 0;
    public int totalCount = 0;
    public String[] titles = {"", ""};
    public String[] descriptions = {"", ""};
    public String[] authors = {"", ""};
    public String[] dates = {"", ""};
    public int pageSize = 30;
    public int pageIndex = 0;
    public boolean hasMore = true;
    public boolean loadingMore = false;
    public boolean adShown = false;
    public int adInterval = 2;
    public int rewardInterval = 2;
    public long adDelayMs = 10000L;
    public InterstitialAd interstitialAd = null;
    public RewardedAd rewardedAd = null;
    public int adCounter = 0;
    public int rewardCounter = 0;
    public int retryCount = 0;
    public Bitmap thumbnail = null;
    public int orientation = 0;
    public boolean landscape = false;
    public String commentsVideoId = "";
    public boolean commentsOpen = false;
    public BottomSheetDialog commentsDialog = null;
    public BottomSheetDialog qualityDialog = null;
    public BottomSheetDialog answersDialog = null;
    public BottomSheetDialog menuDialog = null;
    public ArrayList<Comment> answers = null;
    public CommentAdapter2 answerAdapter = null;
    public String replyTo = "";
    public float minAlpha = 0.1F;
    public int skipSeconds = 15;
    public int skipCount = 0;
    public boolean seeking = false;
    public boolean autoPlay = true;
    public boolean ended = false;
    public State currentState = null;
    public State previousState = null;
    public String stateKey = "";
    public int likeMode = 0;
    public int viewMode = 0;
    public MediaPlayer mediaPlayer = null;
    public boolean mediaPlaying = false;
    public boolean soundEnabled = true;
    public String audioUrl = "";
    public View overlayView = null;
    public FrameLayout overlayContainer = null;
    public boolean firstLoad = true;
    public RecyclerView relatedList = null;
    public ArrayList<State> states = new ArrayList<>();
    public boolean canSwipe = true;
    public ArrayList<PendingRequest> pendingRequests = null;
    public LandscapeAdapter landscapeAdapter = null;
    public Blogger_NP blogger = null;
    public boolean subscribed = false;
    public Intent startIntent = null;
    public String channelId = "";
    public JSONObject videoJson = null;
    public JSONObject channelJson = null;
    public JSONObject statsJson = null;
    public String jsonTitle = "";
    public String jsonDescription = "";
    public String jsonAuthor = "";
    public String jsonDate = "";
    public String jsonImage = "";
    public String jsonLink = "";
    public ArrayList<String> tags = null;
    public int columns = 2;
    public boolean liked = false;
    public boolean saved = false;
    public boolean reported = false;
    public String lastComment = "";
    public UserComInfo userComInfo = null;
    public String userName = "";
    public String userImage = "";
    public int commentCount = 0;
    public int answerCount = 0;
    public int viewCount = 0;
    public int shareCount = 0;
    public boolean shared = false;
    public String screenName = "player";
    public boolean rotated = false;
    public boolean restored = false;
    public JSONArray playlist = null;
    public String playlistId = "";
    public PlayerState playerState = PlayerState.UNSTARTED;
    public boolean playerReady = false;
    public boolean showControls = true;
    public VideoSwiperAdapter swiperAdapter = null;
    public boolean swiping = false;
    public String nextVideoId = "";
    public float startX = 0.0F;
    public float startY = 0.0F;
    public QualityMenu.QualityActionListener qualityListener = null;
    public boolean qualityOpen = false;
    public boolean speedOpen = false;
    public boolean menuOpen = false;
    public boolean infoOpen = false;
    public float swipeThreshold = 10.0F;
    public boolean swipeUp = false;
    public boolean swipeDown = false;
    public int speedIndex = 1;
    public int maxRetries = 5;
    public int page = 1;
    public int offset = 0;
    public String quality = "";
    public boolean dragging = false;
    public int dragStart = 0;
    public int dragEnd = 0;
    public boolean animating = false;
    public boolean canAnimate = true;
    public float dragDistance = 0.0F;
    public float swipeRatio = 0.4F;
    public float fadeRatio = 0.2F;
    public boolean visible = true;
    public boolean destroyed = false;

    /**
     * Toggles the like state of the current video. A tapType of "double" also plays the double-tap
     * animation, and on an already liked video it leaves the like in place. The button's tag holds
     * "+" for liked and "-" for not liked. likeCountText's tag holds the exact count as a string;
     * its visible text may be rounded.
     */
    public static void toggleLike(PlayerActivity activity, View view, String tapType) {
        // Taps only count while the button is fully opaque, so a dimmed button ignores them.
        if (view.getAlpha() == 1.0F) {
            if (MainActivity2.currentUser == null) {
                // Not signed in: flash the button red and offer to sign in
                activity.likeButton.setImageTintList(ColorStateList.valueOf(activity.getResources()
                        .getColor(R.color.red)));
                // The button stays disabled until the TintRunnable posted below runs. Its 3.5 s
                // delay matches the snackbar duration.
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(new TintRunnable(activity, view), 3500L);
                Snackbar snackbar = Snackbar.make(activity.mainLayout, R.string.no_auth_msg, 3500);
                snackbar.setAction(R.string.enter, new ProfileOpenListener(activity));
                snackbar.show();
            } else {
                DataStore store = activity.statsStore;
                // Without a stats store the tap does nothing, not even a visual change.
                if (store != null) {
                    int mode = activity.likeMode;
                    String newTag = "-";
                    // Mode 2 keeps likes per user in the remote store under base/<state
                    // path>/video_state/<state id>. Other modes keep them locally in the "LIKES"
                    // preference.
                    if (mode == 2) {
                        StringBuilder builder = new StringBuilder("base/");
                        TextAppendUtils.appendStatePath(activity.currentState, builder, "/video_state/");
                        DatabaseReference stateRef = store.getReference(
                                builder.append(activity.currentState.getId()).toString());
                        // A tag other than "+" or "-" leaves the count and tag unchanged, with a
                        // delta of 0.
                        String currentTag = activity.likeButton.getTag().toString();
                        // Throws NumberFormatException if the tag is not a plain integer.
                        int count = Integer.parseInt(activity.likeCountText.getTag().toString());
                        int delta;
                        if (!currentTag.equals("+")) {
                            if (!currentTag.equals("-")) {
                                delta = 0;
                                newTag = currentTag;
                            } else {
                                count++;
                                activity.likeButton.setImageTintList(ColorStateList.valueOf(activity.getResources()
                                        .getColor(R.color.green)));
                                if (activity.onlineMode) {
                                    stateRef.child("likes").child(MainActivity2.currentUser.getId()).setValue("+");
                                }
                                // An alpha animation from 1 to 1 changes nothing on screen. It
                                // only acts as a one-second timer whose listener receives the
                                // tapped view.
                                Animation animation = new AlphaAnimation(1.0F, 1.0F);
                                animation.setDuration(1000L);
                                animation.setAnimationListener(new ViewAnimationListener(view));
                                activity.likeLayout.startAnimation(animation);
                                delta = 1;
                                newTag = "+";
                            }
                        } else {
                            activity.likeButton.setImageTintList(ColorStateList.valueOf(activity.getResources()
                                    .getColor(R.color.gray)));
                            // Keeps the count from going below 0, even when the stored tag and
                            // count disagree.
                            if (count > 0) {
                                count--;
                            }
                            if (activity.onlineMode) {
                                stateRef.child("likes").child(MainActivity2.currentUser.getId()).setValue(null);
                            }
                            // newTag keeps its initial "-", so the button reads as not liked
                            // again.
                            delta = -1;
                        }
                        activity.likeCountText.setTag(String.valueOf(count));
                        activity.likeButton.setTag(newTag);
                        // Integer division truncates, so 999 shows as "999", 1000 as "1K" and 1999
                        // as "1K".
                        String countText = count >= 1000 ? String.valueOf(count / 1000) + "K" : String.valueOf(count);
                        activity.likeCountText.setText(countText);
                        if (activity.onlineMode) {
                            // The remote likes_count is adjusted by delta (+1, -1 or 0) through
                            // LikesCountUpdater. The number shown here is only the local count.
                            stateRef.child("likes_count").a(new LikesCountUpdater(delta, stateRef));
                        }
                    } else {
                        String currentTag = activity.likeButton.getTag().toString();
                        if (tapType.equals("double")) {
                            // -1 is MATCH_PARENT for both width and height.
                            ImageView likeAnimation = new ImageView(activity.context);
                            likeAnimation.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                            likeAnimation.setAlpha(0.5F);
                            RequestBuilder requestBuilder = Glide.with(activity.context).k();
                            RequestBuilder animationRequest = requestBuilder.load(R.raw.anim_like);
                            Context requestContext = requestBuilder.context;
                            ConcurrentHashMap signatureCache = ApplicationVersionSignature.PACKAGE_NAME_TO_KEY;
                            String packageName = requestContext.getPackageName();
                            // This follows Glide's per-package version key cache. The key is
                            // computed once per package name and reused by later requests.
                            Key versionKey = (Key) ApplicationVersionSignature.PACKAGE_NAME_TO_KEY.get(packageName);
                            if (versionKey == null) {
                                PackageInfo packageInfo;
                                try {
                                    packageInfo = requestContext.getPackageManager()
                                            .getPackageInfo(requestContext.getPackageName(), 0);
                                } catch (PackageManager.NameNotFoundException e) {
                                    Log.e("AppVersionSignature",
                                            new StringBuilder("Cannot resolve info for")
                                            .append(requestContext.getPackageName()).toString(), e);
                                    packageInfo = null;
                                }
                                // If the package info cannot be read, a random UUID is used.
                                // Cached entries then never match a key from another run.
                                String version = packageInfo != null ? String.valueOf(packageInfo.versionCode)
                                        : UUID.randomUUID().toString();
                                ObjectKey objectKey = new ObjectKey(version);
                                // putIfAbsent returns the key another thread stored first, if any.
                                // Using it keeps every request on the same key. Null means this
                                // thread's key was stored.
                                versionKey = (Key) ApplicationVersionSignature.PACKAGE_NAME_TO_KEY
                                        .putIfAbsent(packageName, objectKey);
                                if (versionKey == null) {
                                    versionKey = objectKey;
                                }
                            }
                            // 0x30: night-mode bits of the UI mode
                            int nightMode = requestContext.getResources().getConfiguration().uiMode & 0x30;
                            // Combining night mode with the app version key invalidates the cached
                            // animation when either one changes.
                            AndroidResourceSignature signature = new AndroidResourceSignature(nightMode, versionKey);
                            ((RequestBuilder) animationRequest.apply((RequestOptions) new RequestOptions()
                                    .signature(signature)).b()).C(new ItemAddListener()).into(likeAnimation);
                            View likeItem = activity.inflater.inflate(R.layout.like_item, null);
                            // Negative margins of half the size (50 of 100) shift the item so that
                            // its centre, not its corner, sits at its layout position.
                            ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(100, 100);
                            params.setMargins(-50, -50, 0, 0);
                            likeItem.setLayoutParams(params);
                            Animation animation = AnimationUtils.loadAnimation(activity.context,
                                    R.anim.anim_like);
                            animation.setAnimationListener(new EmptyAnimationListener());
                            likeItem.startAnimation(animation);
                        }
                        // A double tap on an already liked video does not remove the like
                        if (!currentTag.equals("+") || !tapType.equals("double")) {
                            int count = Integer.parseInt(activity.likeCountText.getTag().toString());
                            if (!currentTag.equals("+")) {
                                if (!currentTag.equals("-")) {
                                    newTag = currentTag;
                                } else {
                                    count++;
                                    // The liked id is wrapped in "|" delimiters, which the removal
                                    // below also matches.
                                    activity.likedIds = new StringBuilder("|").append(activity.videoId)
                                            .append("|").toString();
                                    activity.likeButton.setImageTintList(ColorStateList.valueOf(activity.getResources()
                                            .getColor(R.color.green)));
                                    newTag = "+";
                                }
                            } else {
                                activity.likeButton.setImageTintList(ColorStateList.valueOf(activity.getResources()
                                        .getColor(R.color.gray)));
                                if (count > 0) {
                                    count--;
                                }
                                // Matching "|id|" with its delimiters keeps an id that is a
                                // substring of another id from being removed.
                                activity.likedIds = activity.likedIds.replace(new StringBuilder("|")
                                        .append(activity.videoId).append("|").toString(), "");
                            }
                            activity.likeCountText.setTag(String.valueOf(count));
                            activity.likeButton.setTag(newTag);
                            String countText = count >= 1000 ? String.valueOf(count / 1000) + "K"
                                    : String.valueOf(count);
                            activity.likeCountText.setText(countText);
                            // The like list is saved on every change. apply() writes
                            // asynchronously.
                            activity.preferences.edit().putString("LIKES", activity.likedIds).apply();
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens a bottom sheet with the answers to the comment at selectedCommentIndex. That index
     * must be valid in activity.comments, otherwise get() throws.
     */
    public static void showAnswers(PlayerActivity activity) {
        // The offset is kept in the static listOffset and also handed to the load callback.
        int currentOffset = activity.computeListOffset();
        listOffset = currentOffset;
        int height = activity.screenHeight;
        // The sheet takes four fifths of the screen height. For example, 2000 px gives 1600 px.
        int sheetHeight = height - height / 5;
        (activity.answersDialog = new BottomSheetDialog(activity))
                .setContentView(R.layout.dialog_com);
        // Fixes the sheet's peek height to sheetHeight. It is set before show() so the sheet opens
        // at that size.
        activity.answersDialog.getBehavior().F(sheetHeight);
        activity.answersDialog.show();
        activity.answersDialog.setOnDismissListener(new PlayerDismissListener2(activity));
        activity.answersDialog.findViewById(R.id.parent)
                .setLayoutParams(new FrameLayout.LayoutParams(-1, sheetHeight, 17));
        activity.answersList = (RecyclerView) activity.answersDialog.findViewById(R.id.rec);
        Comment comment = activity.comments.get(selectedCommentIndex);
        String commentId = comment.getId();
        activity.setupAnswerPanel();
        ((TextView) activity.answersDialog.findViewById(R.id.titleValue))
                .setText(R.string.answers_show);
        // The copy is only built when a comment view was recorded. Without one, the sheet shows
        // the answers alone.
        if (selectedCommentView != null) {
            // Show a copy of the answered comment above its answers
            ViewGroup duplicateContainer = (FrameLayout) activity.answersDialog.findViewById(R.id.commDuplicate);
            View duplicate = activity.inflater.inflate(R.layout.com_item_3_dupl, null);
            TextView copyAuthor = (TextView) duplicate.findViewById(R.id.author);
            ImageView copyImage = (ImageView) duplicate.findViewById(R.id.image);
            TextView copyBody = (TextView) duplicate.findViewById(R.id.body);
            ImageView copyLike = (ImageView) duplicate.findViewById(R.id.like);
            TextView copyLikeCount = (TextView) duplicate.findViewById(R.id.likeCount);
            TextView copyTime = (TextView) duplicate.findViewById(R.id.time);
            TextView copyPost = (TextView) duplicate.findViewById(R.id.post);
            TextView copyStatus = (TextView) duplicate.findViewById(R.id.status);
            ImageView copySticker = (ImageView) duplicate.findViewById(R.id.sticker);
            TextView sourceAuthor = (TextView) selectedCommentView.findViewById(R.id.author);
            ImageView sourceImage = (ImageView) selectedCommentView.findViewById(R.id.image);
            TextView sourceBody = (TextView) selectedCommentView.findViewById(R.id.body);
            ImageView sourceLike = (ImageView) selectedCommentView.findViewById(R.id.like);
            TextView sourceLikeCount = (TextView) selectedCommentView.findViewById(R.id.likeCount);
            TextView sourceTime = (TextView) selectedCommentView.findViewById(R.id.time);
            TextView sourcePost = (TextView) selectedCommentView.findViewById(R.id.post);
            TextView sourceStatus = (TextView) selectedCommentView.findViewById(R.id.status);
            View sourceSticker = (ImageView) selectedCommentView.findViewById(R.id.sticker);
            // Values are copied as text and drawable snapshots, so later changes to the source row
            // do not reach the copy.
            copyAuthor.setText(sourceAuthor.getText().toString());
            copyImage.setImageDrawable(sourceImage.getDrawable());
            copyBody.setText(sourceBody.getText().toString());
            copyLike.setImageTintList(sourceLike.getImageTintList());
            copyLikeCount.setText(sourceLikeCount.getText().toString());
            copyTime.setText(sourceTime.getText().toString());
            copyPost.setText(sourcePost.getText().toString());
            copyPost.setVisibility(sourcePost.getVisibility());
            copyStatus.setText(sourceStatus.getText().toString());
            copySticker.setVisibility(sourceSticker.getVisibility());
            // The sticker is loaded only when the source row shows one. Its URL is built from
            // string resources plus the comment's sticker value.
            if (copySticker.getVisibility() == View.VISIBLE) {
                String stickerUrl = new StringBuilder("http://")
                        .append(activity.getResources().getString(R.string.app_company_lower))
                        .append(".").append(activity.getResources().getString(R.string.bgt_1))
                        .append(".").append(activity.getResources().getString(R.string.bgt_2))
                        .append("/base/")
                        .append(activity.getResources().getString(R.string.app_abrv))
                        .append("/_stkrs/").append(comment.getStickValue()).toString();
                ((RequestBuilder) Glide.with(activity.context).load(stickerUrl)
                        .F(com.bumptech.glide.a_2.b()).b()).into(copySticker);
            }
            duplicateContainer.addView(duplicate);
        }
        // The answer list is replaced before loading, and CommentsLoadCallback fills it. Answers
        // from a previous sheet are dropped.
        activity.answers = new ArrayList<>();
        DataStore store = activity.commentsStore;
        StringBuilder builder = new StringBuilder("base/");
        TextAppendUtils.appendStatePath(activity.currentState, builder, "/comments/");
        // Answers are read from base/<state path>/comments/<state id>/<comment id>/answers.
        store.getReference(builder.append(activity.currentState.getId()).append("/").append(commentId)
                .append("/answers").toString()).d()
                .a(new CommentsLoadCallback(activity, currentOffset, comment));
    }

    /**
     * Reports the connection state and schedules a retry of requestKey 5 s later. The retry is
     * scheduled whether or not a network is present.
     */
    public static void retryConnection(PlayerActivity activity, String requestKey) {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.context.getSystemService("connectivity"))
                .getActiveNetworkInfo();
        Resources resources;
        int messageId;
        // A null network info counts as offline, the same as a network that is neither connected
        // nor connecting.
        if (!(activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting())) {
            resources = activity.getResources();
            messageId = R.string.error_connection_msg_v2;
        } else {
            resources = activity.getResources();
            messageId = R.string.reconnecting;
        }
        activity.showMessage(resources.getString(messageId));
        // Each call posts a new retry. Repeated calls therefore stack up pending retries on the
        // handler.
        activity.handler.postDelayed(new PlayerRetryTask(activity, requestKey), 5000L);
    }

    /**
     * Reloads the comment list for the current state from base/<state path>/comments/<state id>.
     */
    public static void loadComments(PlayerActivity activity) {
        // In launch mode 2, this records which video the loaded comments belong to.
        if (MainActivity2.launchMode == 2) {
            activity.commentsVideoId = activity.videoId;
        }
        // A new list and adapter are created on every call, so comments from an earlier load are
        // dropped before CommentsCallback fills the new list.
        ArrayList<Comment> list = activity.comments = new ArrayList<>();
        CommentAdapter adapter = activity.commentAdapter = new CommentAdapter(activity.context, list);
        activity.commentsList.setAdapter(adapter);
        DataStore store = activity.commentsStore;
        StringBuilder builder = new StringBuilder("base/");
        TextAppendUtils.appendStatePath(activity.currentState, builder, "/comments/");
        store.getReference(builder.append(activity.currentState.getId()).toString()).d()
                .a(new CommentsCallback(activity));
    }
}
