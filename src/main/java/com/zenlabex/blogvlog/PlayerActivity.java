/*
 * Plays one video from a list of State items in a YouTube player view and wraps it with swiping,
 * rewinding, likes, comments and answers, sharing, bookmarks, settings and ads. The list is
 * MainActivity2's tape or search list, or for share and profile a single State built from the
 * intent's value. The Handler built in onCreate is the hub: views and helper listeners send it
 * numbered messages, and its two switches run swipes, rewinds, comment likes, comment menus and ad
 * resets. youTubePlayer, seekBar and the helper runnables are assigned only in the player's
 * onReady callback. Asynchronous replies are checked against static request ids and dropped once a
 * newer request has replaced them.
 */
package com.zenlabex.blogvlog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.my.target.ads.MyTargetView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.DefaultPlayerUiController;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views.YouTubePlayerSeekBar;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.yandex.mobile.ads.banner.AdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

import tooltip.Tooltip;
import tooltip.TooltipManager;

import app.ui.AdminGrantFailure;
import app.ui.AdminGrantSuccess;
import app.ui.AdminRemoveFailure;
import app.ui.AdminRemoveListener;
import app.ui.BannerLoader;
import app.ui.BlackUserCheckListener;
import app.ui.BlacklistCallback;
import app.ui.CheckedTitleListener;
import app.ui.CommentActionClickListener;
import app.ui.CommentAdapter;
import app.ui.CommentAdapter2;
import app.ui.CommentAddSuccessListener;
import app.ui.CommentSendErrorListener;
import app.ui.CommentStatusClickListener;
import app.ui.CommentSubmitter;
import app.ui.CommentsCallback;
import app.ui.CommentsLoadCallback;
import app.ui.DislikeClickListener;
import app.ui.DismissClearListener;
import app.ui.DurationCheckedListener;
import app.ui.EmptyAnimationListener;
import app.ui.EmptyDismissListener;
import app.ui.EmptyRunnable;
import app.ui.FadeOutRunnable;
import app.ui.ImageLoadCallback;
import app.ui.ItemAddListener;
import app.ui.LandscapeAdapter;
import app.ui.LikeCallback;
import app.ui.LikesCountUpdater;
import app.ui.PendingRequest;
import app.ui.PlayerActionClickListener;
import app.ui.PlayerAdListener;
import app.ui.PlayerAlphaResetRunnable;
import app.ui.PlayerControlClickListener;
import app.ui.PlayerDismissListener2;
import app.ui.PlayerFadeInTask;
import app.ui.PlayerOverlayCallback;
import app.ui.PlayerPageListener;
import app.ui.PlayerRefreshRunnable;
import app.ui.PlayerRefreshTask;
import app.ui.PlayerRefreshTask2;
import app.ui.PlayerResetTask;
import app.ui.PlayerResetTask2;
import app.ui.PlayerRetryTask;
import app.ui.PlayerStartRunnable;
import app.ui.PlayerStopRunnable;
import app.ui.PlayerThumbLoader;
import app.ui.PlayerVideoRunnable;
import app.ui.PlayerViewFadeRunnable;
import app.ui.ProfileOpenListener;
import app.ui.PushSendCallback;
import app.ui.RelaunchRunnable;
import app.ui.RemoveOverlayTask;
import app.ui.RemoveViewOnAnimationEnd;
import app.ui.RemoveViewOnAnimationEnd2;
import app.ui.ReportSubmitListener;
import app.ui.SeekListener;
import app.ui.SettingsLoader;
import app.ui.ShareOrPauseListener;
import app.ui.SwitchAlphaListener;
import app.ui.TextAppendUtils;
import app.ui.TintRunnable;
import app.ui.UiHelper;
import app.ui.VideoSwiperAdapter;
import app.ui.ViewAnimationListener;
import app.ui.ViewEnableOnCheck;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The player screen: plays one video of a list with the YouTube player and offers comments,
 * likes, sharing, reports, player settings and ads.
 */
public class PlayerActivity extends AppCompatActivity implements TooltipManager.PlayerCallback {
    /**
     * Index into comments of the comment that the comment menu, the comment like, showAnswers,
     * removeComment and updateCommentFlag act on. It must point at a valid row before any of them
     * runs, because each calls comments.get with it.
     */
    public static int commentIndex;
    /**
     * Index into answers, used in place of commentIndex while the answers sheet is showing (see
     * isOtherSheetShowing).
     */
    public static int answerIndex;
    /**
     * Id of the latest comment, sticker or user-info request. Callbacks compare their id with it
     * through isLatestRequest and drop their result once it has changed. Dismissing the comment
     * sheet or the user sheet, and onDestroy, set it to 0. Because it is static, every
     * PlayerActivity instance shares it.
     */
    public static int currentRequestId;
    /**
     * Screen width in pixels, read in onCreate and again on every orientation change. Sticker
     * sizes, the panel slide distance and the GIF size come from it. It is static, so a rotation
     * in another instance changes it here as well.
     */
    public static int imageSize;
    /**
     * Position in states of the video the user picked. Messages 1112 and 1113 move it by one, the
     * swiper and recommendation code read it, and selectCurrentVideo copies it into currentIndex.
     */
    public static int selectedIndex;
    /**
     * Whether a previous video exists. playCurrentVideo recomputes it for every video; message
     * 1112 and the "up" autoplay at the end of a video only move while it is true.
     */
    public static boolean autoPlayUpEnabled;
    /**
     * Whether a next video exists. It is set by playCurrentVideo and checked by message 1113 and
     * by the "down" autoplay in onStateChange.
     */
    public static boolean autoPlayDownEnabled;
    /**
     * Static liveness flag: onCreate sets it to true and onDestroy to false. The ad loaders and
     * most ad callbacks return early while it is false.
     */
    public static boolean activityAlive = true;
    /**
     * Message 111 pauses the player only while this holds "play", and then sets it to "pause".
     */
    public static String lastError = "";
    /**
     * Name text that message 6038 puts, followed by ", ", into the input of the answers sheet.
     */
    public static String mentionText = "";
    public static boolean classicStyle = true;
    /**
     * Random tag of the most recent banner request. matchesAdCounter compares a listener's tag
     * with it. The three banner-removal methods and onDestroy set it to 0, so replies for removed
     * banners no longer match.
     */
    public static int adCounter = 0;
    public static View pendingThumbnail;
    /**
     * The value that matchesBlockedId compares against.
     */
    public static int adSlotId;
    public static View lastAvatarView;
    public static String mentionUserId = "";
    /**
     * Id of the newest request made by loadInterstitial, loadInterstitialAd or loadDaBanner. Their
     * listeners call isCurrentAdRequest and ignore stale replies. onDestroy sets it to 0.
     */
    public static int adRequestId;
    /**
     * Set by move_to_prifile before the profile screen opens. onResume clears it, copies
     * spvEnabled again and reloads the counters with fetchVideoStats.
     */
    public static boolean needsReload;
    public static String sharedText = "";
    /**
     * Id of the interstitial that AdLoadTask requested last, checked through
     * isCurrentInterstitialRequest.
     */
    public static int interstitialRequestId;
    /**
     * Row view of the comment whose answers are opened. showAnswers copies its texts, like tint
     * and visibilities into a duplicate shown above the answers.
     */
    public static View selectedCommentView;
    public ImageView thumbnailView;
    public ViewPager2 swiperPager;
    public Runnable playerListener;
    public ArrayList<Comment> comments;
    public CommentAdapter commentAdapter;
    /**
     * Store that the comment, answer, settings, blacklist and user-info paths are handed to.
     */
    public xa.i_2 database;
    public PlayerStartRunnable qualityAction;
    public TooltipManager tooltipManager;
    public ImageView likeButton;
    public ImageView dislikeButton;
    /**
     * Posted 12 s ahead of each loadVideo call in this class and removed when the player reports
     * PLAYING. It is left to run only when a video has not started within that time.
     */
    public PlayerVideoRunnable playbackRetryTask;
    /**
     * The "SETTINGS" preferences, which hold the like lists, bookmarks and every player setting.
     */
    public SharedPreferences prefs;
    public TextView likeCountView;
    public LayoutInflater inflater;
    public TextView dislikeCountView;
    public Context appContext;
    public ConstraintLayout playerLayout;
    public ConstraintLayout playerLayout2;
    public YouTubePlayerSeekBar seekBar = null;
    public YouTubePlayer youTubePlayer = null;
    public YouTubePlayerView playerView = null;
    /**
     * Replaced in onCreate by the Handler that dispatches the numbered messages. The share and
     * profile State objects and the PendingRequest items receive that instance, so it is assigned
     * before those lists are built.
     */
    public Handler handler = new Handler();
    public int screenHeight = 0;
    public int currentIndex = 0;
    /**
     * Set when the controls or an ad overlay appear. The next checkpoint in onCurrentSecond then
     * switches to the longer maxSkip step, clears this flag and posts adController 3 s later.
     */
    public boolean adShown = false;
    public InterstitialAd interstitialAd = null;
    public RewardedAd rewardedAd = null;
    public BottomSheetDialog commentSheet = null;
    public BottomSheetDialog answersSheet = null;
    public BottomSheetDialog commentMenuDialog = null;
    public ArrayList<Comment> answers = null;
    public CommentAdapter2 answersAdapter = null;
    /**
     * State of the video being played. selectCurrentVideo sets it from states, and most database
     * paths take the blog id and video id from it.
     */
    public State currentState = null;
    public View overlayView3;
    /**
     * Videos that can be swiped through. For tape, mark and search this is the same list object as
     * MainActivity2's list, so a removal there, as in the bookmark handler, also shows here. For
     * share and profile it is a list with one item.
     */
    public ArrayList<State> states = new ArrayList<>();
    /**
     * One PendingRequest per entry of states, in the same order. Its done flag marks the item
     * being played, in both the swiper and the recommendation list.
     */
    public ArrayList<PendingRequest> recommendItems = null;
    public LandscapeAdapter recommendAdapter = null;
    public int adLoadCount = 0;
    /**
     * Last state reported by onStateChange. Clicks, rewinds, sharing and the menu read it instead
     * of asking the player.
     */
    public PlayerConstants.PlayerState playerState = PlayerConstants.PlayerState.UNSTARTED;
    public TextView titleView;
    public ConstraintLayout ayaButtonsFrame;
    public View bottomBarView;
    /**
     * Tracker added to the player in onReady. Seeks, reloads and rewinds use its current second.
     */
    public YouTubePlayerTracker playbackSettings;
    public PlayerActivity hostActivity;
    /**
     * Length of the video in seconds, from onVideoDuration. It bounds fast-forward, the last ad
     * check and the end fade.
     */
    public float duration = 0.0f;
    /**
     * Id of the selected video, copied from currentState. Asynchronous replies compare a saved
     * copy with it and ignore results for a video that is no longer open.
     */
    public String currentVideoId = "";
    public String sourceType = "tape";
    /**
     * When set (and spvEnabled is off), banners are checked every intervalSeconds of playback
     * through checkDabAd and removed when the video changes.
     */
    public boolean idleCheckEnabled = false;
    /**
     * Snapshot made by showShareDialog. generateRandomId and ShareTask read it, and
     * ShareTask.onPostExecute clears it.
     */
    public State pendingState = null;
    /**
     * Id of the pinned comment found by the last comment load, or empty when none is pinned. The
     * comment menu chooses between pin and unpin with it.
     */
    public String fixedCommentId = "";
    public boolean spvEnabled = false;
    public ImageView adOverlay;
    public View bottomPanel;
    public PlayerResetTask2 hideRunnable;
    public ImageView playPauseIcon;
    public ConstraintLayout rootLayout;
    /**
     * Seconds jumped by the rewind and fast-forward messages. The spinner offers 5, 10, 15 and 20,
     * and a value read from prefs is capped at 20.
     */
    public int rewindSeconds = 15;
    public boolean repeatEnabled = false;
    public int currentIndex2 = 0;
    /**
     * Must be true before onCurrentSecond starts an ad at a checkpoint.
     */
    public boolean bannerActive = false;
    /**
     * True from an ad request until the ad finishes or fails. While it is set no new ad starts,
     * and the finish and failure paths use it to decide whether to resume playback.
     */
    public boolean adPending = false;
    /**
     * Ad mode from the remote "da_vers" value. Mode 3 together with autoHideDa turns on the
     * relaunch timers adShowTask and adLoadTimeoutTask.
     */
    public int adMode = 2;
    /**
     * Seconds counted since the last ad. onCurrentSecond starts an ad once it reaches
     * adDurationSeconds. Errors set it to a value below that, so the next attempt comes sooner.
     */
    public int remainingSeconds = 0;
    /**
     * The whole second onCurrentSecond expects next; a tick whose floor equals it counts as one
     * watched second.
     */
    public int lastSecond = 0;
    public Intent intent = null;
    /**
     * Whether playerLayout is slid out (message 3459). Message 2390 and every ad event slide it
     * back and clear the flag.
     */
    public boolean panelVisible = false;
    /**
     * Ad placement. "aya_btm" selects the bottom-dialog flow in onCurrentSecond and in
     * restartPlayer, and the 1110 message reads it.
     */
    public String adPosition = "";
    public boolean isCommentsOpen = false;
    /**
     * Second at which onCurrentSecond next runs its checkpoint block. 0 makes the next counted
     * second a checkpoint.
     */
    public int nextCheckpoint = 0;
    public String appAbbr;
    /**
     * Banner unit ids for source 1 in showRandomAd; bannerUnitIdsA serves source 0.
     */
    public String[] bannerUnitIdsB = {"", ""};
    public int adShowCount = 0;
    public String metaKeys = "";
    /**
     * Screen height in dp (pixels divided by density), e.g. 2400 px at density 3 gives 800. The
     * flexible banner height is this times bannerScale.
     */
    public float adHeight = 0.0f;
    /**
     * Screen width in dp, e.g. 1080 px at density 3 gives 360. It is used as the banner width.
     */
    public float adHeightPx = 0.0f;
    public View middlePanel;
    public float shareStartTime = 0.0f;
    /**
     * Interstitial unit ids for source 1 when da_type is "int"; adIdParts serves source 0.
     */
    public String[] blAdSlots = {"", ""};
    /**
     * Last lifecycle step, written by the lifecycle callbacks and compared by resumePlayback.
     */
    public String lastPlayerAction = "";
    /**
     * Portrait width and height captured in onCreate. In landscape, Player_Full sizes the rotated
     * banner frame from them.
     */
    public int savedWidth = 0;
    public int savedHeight = 0;
    public TextView dateText;
    public TextView countdownView;
    public View playerInfo;
    public View dislikeFrame;
    public View shareFrame;
    public boolean isAdmin = false;
    /**
     * Posted 3 s after the controls appear, from the checkpoint in onCurrentSecond and from the
     * autoplay and repeat branches. showControls, resetRuntimeState, a click on a playing video
     * and an ad show cancel it.
     */
    public FadeOutRunnable adController;
    public EmptyRunnable helperTask;
    /**
     * adLoadTimeoutTask and adShowTask are posted adDelayMillis after an ad is shown or displayed,
     * in mode 3 with autoHideDa. A click, a failure or a dismissal removes them. Like the other
     * helper runnables, both stay null until onReady.
     */
    public RelaunchRunnable adLoadTimeoutTask;
    public RelaunchRunnable adShowTask;
    public RemoveOverlayTask adFailTask;
    public PlayerRefreshRunnable adLoader;
    /**
     * adRequester and autoSkipTask belong to the bottom-position ad flow. loadDaBanner cancels
     * both before it requests, and autoSkipTask is posted intervalSeconds later while the bottom
     * dialog is open.
     */
    public PlayerStopRunnable adRequester;
    public PlayerRefreshTask autoSkipTask;
    public TextView commentCountView;
    /**
     * Holds the recommendation panel's RecyclerView (R.id.recRek). updateRecommendations fills it,
     * and clickPlayButton scrolls it to the current item.
     */
    public RecyclerView commentsList = null;
    /**
     * Local like list made of "|id|" entries and saved under LIKES. toggleLike edits it outside
     * likes mode 2, and refreshCounters searches it for the current video.
     */
    public String currentTag = "";
    public DefaultPlayerUiController customUi = null;
    /**
     * Like mode from the remote "lk_vers" value. Mode 2 reads and writes likes per video in the
     * store; any other value keeps them only in currentTag.
     */
    public int likesMode = 0;
    public VideoSwiperAdapter playlistAdapter = null;
    /**
     * Autoplay direction when a video ends: "off", "up" or "down", saved under AUTO PLAY VALUE.
     */
    public String autoPlayMode = "down";
    public boolean autoPlayEnabled = true;
    /**
     * True while the comment sheet is open: Com_Show_DM sets it and the sheet's dismiss listener
     * clears it. While it is set, ads are postponed and an ended video plays again instead of
     * advancing.
     */
    public boolean commentsEnabled = false;
    /**
     * Seconds counted towards the next banner check. It goes back to 0 when it reaches
     * intervalSeconds or a new video starts.
     */
    public int elapsedSeconds = 0;
    /**
     * When true, the next PLAYING state calls showAnswerPanel. showAnswerPanel clears it and
     * hideAnswerPanel sets it again.
     */
    public boolean pendingSync = true;
    /**
     * Remote "player_gif" value in the form gravity~scale~file, read by showPlayerGif.
     */
    public String playerGifUrl = "";
    public boolean isReloading = false;
    /**
     * Step added at each checkpoint: baseStep after the controls are shown and near the end,
     * maxSkip once the adShown checkpoint has run.
     */
    public int currentRound = 1;
    public int maxSkip = 5;
    public TextView looksValueView;
    public View looksFrame;
    public boolean looksEnabled = false;
    public CountDownTimer adTimer;
    public ImageView commentButton;
    public boolean metricsEnabled = false;
    /**
     * The second 5 s before the end. From here onCurrentSecond fades the player out.
     */
    public float durationThreshold = 0.0F;
    public boolean effectsAllowed = false;
    public boolean fadeStarted = false;
    /**
     * Watched seconds needed between ads (30 unless changed).
     */
    public int adDurationSeconds = 30;
    public int bannerAdType = 2;
    /**
     * Remote "da_tmout" value in milliseconds. In mode 3 with autoHideDa the relaunch timers wait
     * this long after an ad appears, and maxSeconds is half of it in seconds, e.g. 10000 gives
     * 5.0.
     */
    public long adDelayMillis = 10000L;
    public BottomSheetDialog bottomSheetDialog = null;
    /**
     * Share of adHeight used for flexible banners, e.g. 0.1 × 800 dp gives 80 dp.
     */
    public float bannerScale = 0.1F;
    /**
     * Seconds between banner checks, and the delay of autoSkipTask while the bottom dialog is
     * open.
     */
    public int intervalSeconds = 15;
    public int dislikesMode = 0;
    public boolean effectsEnabled = true;
    public boolean bottomAllowed = true;
    public boolean recommendationsEnabled = true;
    public String blogId = "";
    public JSONArray stickerPacks = null;
    /**
     * True until the first PLAYING state removes the loading image frame.
     */
    public boolean loadOverlayVisible = true;
    public boolean startedOnce = false;
    /**
     * Set when playback pauses for the recommendation panel or for a pending ad. The next ad
     * checkpoint slides playerLayout back and clears it.
     */
    public boolean replayPending = false;
    public float maxSeconds = 10.0F;
    /**
     * Checkpoint step used while the controls are visible and near the end; with 1, every counted
     * second is a checkpoint.
     */
    public int baseStep = 1;
    /**
     * Saved under the pref_code_1 key. With adMode 3 it turns on the relaunch timers.
     */
    public boolean autoHideDa = true;
    /**
     * Player alpha while paused. PLAYING restores full alpha only when the alpha is exactly this
     * value.
     */
    public float dimAlpha = 0.4F;
    /**
     * Saved under ECO TRAFFIC. When set, a resume after onStop goes on with play() instead of
     * reloading the video at the current second.
     */
    public boolean ecoTraffic = true;
    public boolean finishAfterAd = false;
    public EditText commentInput;
    /**
     * Id of the video whose comments are held in comments. Com_Show_DM keeps the list when it
     * matches the current video.
     */
    public String lastSortKey = "";
    /**
     * Blog settings object. Its getters supply the ad chains, the ad types, the menu actions and
     * the blogger name. The ad and menu methods call it without a null check.
     */
    public Blogger_NP adConfig = null;
    /**
     * Filter version from the comment settings. With 1, filter words, links and a closed comment
     * section reject a comment outright; otherwise such comments are sent under separate paths.
     */
    public int commentSortMode = 2;
    /**
     * Set from the settings' isBlack. When true, sendComment writes under comments_black, answers
     * are refused, and the panel may show comments_unavailable.
     */
    public boolean commentsClosed = false;
    public boolean adShowing = false;
    public EditText answerInput;
    public String commentsFilter = "";
    /**
     * Maps user ids to their post label. metaKeys holds the same ids in one string, which is
     * checked with contains before a lookup.
     */
    public JSONObject commentSettings = null;
    /**
     * Maps user ids to status text; authorKeys is checked with contains first.
     */
    public JSONObject authorJson = null;
    public String authorKeys = "";
    public boolean commentsEnabled2 = false;
    /**
     * Set by onStop and saveAdState. The next resume or play click consumes it: with ecoTraffic it
     * plays on, otherwise it reloads at the current second.
     */
    public boolean pendingResume = false;
    public String adUnitId;
    /**
     * Draw pool of 0 and 1 values for pickDabRoll, refilled with ten entries when it is empty.
     */
    public ArrayList<Integer> pendingIndexes;
    public boolean bookmarksEnabled = false;
    public String[] adIdParts = {"", ""};
    public boolean pausedForAd = false;
    /**
     * Maps user ids to a colour name that UiHelper.tintFromColor applies to the avatar overlay;
     * avatarIds is checked first. Once it is non-null, requestPlayerData does not start its loader
     * again.
     */
    public JSONObject responseJson = null;
    public String avatarIds = "";
    /**
     * Position in the da_reach chain of the unit tried last. Errors advance it; a show or a finish
     * resets it to 0.
     */
    public int adRetryIndex = 0;
    public int adSourceType = 0; // 0 selects the dv ad list, 1 the bl ad list
    /**
     * False until resumePlayback first loads the video.
     */
    public boolean playStarted = false;
    /**
     * When set, resumePlayback pauses instead of playing.
     */
    public boolean keepPaused = false;
    /**
     * Set once the likes_count handler has run for this video. toggleLike writes to the store only
     * after that.
     */
    public boolean likesLoaded = false;
    public String lastTitle = "";
    /**
     * Position that playCurrentVideo uses to decide which neighbours exist.
     */
    public int videoPosition = 0;
    /**
     * Set by sendComment when the text contains a filter word.
     */
    public boolean filterMatched = false;
    /**
     * Banner unit id being loaded. The "mtg" and "dam_ya" markers in it choose the loader, and
     * loadBannerAd rewrites it for dam_ya.
     */
    public String currentAdUnitId = "";
    /**
     * Inflated effect overlay. While it is non-null, showPlayerGif does nothing; the effects
     * switch clears it when it removes the view.
     */
    public View effectView = null;
    /**
     * Filter words, which sendComment compares without regard to case.
     */
    public ArrayList<String> commentIds = null;
    /**
     * Sticker tag chosen for the next comment, or empty when none is chosen.
     */
    public String selectedSticker = "";
    /**
     * Whether comments may contain "http". It is consulted only when commentSortMode is 1.
     */
    public boolean linksAllowed = false;
    public RecyclerView commentsRecycler;
    /**
     * Screen name passed to UiHelper.bindAndLoad.
     */
    public String source = "player";
    /**
     * Player for sticker sounds. playSticker releases the previous one before it creates the next.
     */
    public MediaPlayer mediaPlayer = null;
    public UserComInfo userComInfo = null;
    public String draftText = "";
    public String draftTextAlt = "";
    /**
     * When set, Com_Show_DM takes the comment settings from MainActivity2.userComInfo or from the
     * cslbm loader.
     */
    public boolean fromMainCache = false;
    /**
     * Set once the comment settings for blogId are in place. A change of blog, or the jump to the
     * profile, clears it.
     */
    public boolean commentsLoaded = false;
    /**
     * User id that the user-info sheet shows; it is cleared when that sheet is dismissed.
     */
    public String currentKey = "";
    /**
     * Banner source: 0 means the A list and the dv chain, 1 the B list and the bl chain. -1 makes
     * the next pick call pickDabRoll.
     */
    public int adNetworkMode = 0;
    /**
     * While it is non-null, onBackPressed ignores back presses.
     */
    public FrameLayout adContainer = null;
    public String fetchedComments = "";
    /**
     * Draw pool used by AdLoadTask, separate from pendingIndexes.
     */
    public ArrayList<Integer> adIndexes;
    /**
     * Position in the dab_reach banner chain.
     */
    public int dabIndex = 0;
    public boolean adsEnabled2 = true;
    /**
     * Load count at which restartPlayer's fallback may start a bottom ad.
     */
    public int minCountThreshold = 0;
    /**
     * Set to "timer" so that the next loaded interstitial cancels its timers instead of showing.
     * loadInterstitial and its onAdLoaded reset it.
     */
    public String pendingAdAction = "";
    public boolean closeAfterAd = false;
    /**
     * Store used for the video counters. fetchVideoStats replaces it with fallbackDatabaseRef
     * unless appAbbr is "ib".
     */
    public xa.i_2 activeDatabaseRef;
    public xa.i_2 fallbackDatabaseRef;
    public String[] bannerUnitIdsA = {"", ""};
    public boolean isOwnVideo = false;
    /**
     * Alpha of the send button while there is no text and no sticker.
     */
    public float dimmedAlpha = .2f;
    /**
     * Bitmap of bottomBarView, made by ShareTask.onPreExecute and written as a PNG in
     * doInBackground.
     */
    public Bitmap shareBitmap = null;
    public RecyclerView answersList;
    public PlayerActivity activity;

    /**
     * Sets up the screen: it builds the message handler, picks the video list from the intent
     * type, loads the thumbnails of the loading screen, finds the views and starts the player when
     * a network is available. Any exception inside the try block closes the player; for example, a
     * share value without "&&" fails at urlArr[1].
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        lastPlayerAction = "CREATE";
        activityAlive = true;
        prefs = getSharedPreferences("SETTINGS", MODE_PRIVATE);
        // The local like and dislike lists ("|id|" entries) carry on from earlier visits.
        currentTag = prefs.getString("LIKES", "");
        lastTitle = prefs.getString("DISLIKES", "");
        inflater = getLayoutInflater();
        hostActivity = this;
        appContext = getApplicationContext();
        // The app abbreviation later decides whether blog ids become "lgs" and whether the
        // fallback store is used.
        appAbbr = getResources().getString(R.string.app_abrv);
        // These MainActivity2 flags are copied once; onResume copies spvEnabled again when
        // needsReload is set.
        spvEnabled = MainActivity2.spvEnabled;
        isCommentsOpen = MainActivity2.pendingFlag;
        isAdmin = MainActivity2.historyLoaded;
        getResources().getColor(R.color.black_dark_trans);
        DisplayMetrics m = getResources().getDisplayMetrics();
        // Both sizes are in dp, e.g. 2400×1080 px at density 3 gives 800 and 360.
        adHeight = m.heightPixels / m.density;
        adHeightPx = m.widthPixels / m.density;
        try {
            intent = getIntent();
            sourceType = intent.getStringExtra("type");
            // Created on the main thread without a Looper argument, so it uses the main looper,
            // and every numbered message below is handled on the UI thread.
            handler = new Handler() {
                @Override
                public final void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 111:
                            // 111 pauses the player and shows the controls, but only while
                            // lastError holds "play".
                            if (lastError.equals("play")) {
                                youTubePlayer.pause();
                                lastError = "pause";
                                showControls();
                            }
                            break;
                        case 222:
                            toggleLike(PlayerActivity.this, likeButton,
                                    "double");
                            break;
                        case 777:
                            // 777 only copies selectedIndex into currentIndex.
                            currentIndex = selectedIndex;
                            break;
                        case 1110:
                            if (!adPosition.equals("aya_btm") && !adPosition.equals("aya_cnt")) {
                                // the flag is read here but its value is not used
                                boolean fromMain = spvEnabled;
                            }
                            // 1110 shows the loading layer and the shadow and hides the info panel
                            // and the banner frame; the video switches send it first. In
                            // idle-check mode without spvEnabled the banners are destroyed too.
                            rootLayout.setVisibility(View.VISIBLE);
                            adOverlay.setVisibility(View.VISIBLE);
                            playerInfo.setVisibility(View.INVISIBLE);
                            ayaButtonsFrame.setVisibility(View.INVISIBLE);
                            if (idleCheckEnabled && !spvEnabled)
                                destroyBannerAds(PlayerActivity.this);
                            break;
                        case 1112:
                            if (autoPlayUpEnabled) {
                                // The index is decremented first: with selectedIndex 3, both
                                // indexes become 2 and the pager moves to page 2. Message 1113
                                // does the same upwards.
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
                            // 2390 slides playerLayout back to 0 and clears panelVisible.
                            if (panelVisible) {
                                panelVisible = false;
                                playerLayout.animate().translationX(0);
                            }
                            break;
                        case 3459:
                            if (!panelVisible) {
                                panelVisible = true;
                                // 3459 slides playerLayout right by imageSize + imageSize/5, e.g.
                                // 1080 + 216 = 1296 px, which is more than the screen width.
                                playerLayout.animate().translationX((imageSize)
                                        + (imageSize / 5));
                            }
                            break;
                        case 3568:
                            // 3568 toggles the signed-in user's like on the selected comment, or
                            // on the selected answer while the answers sheet is open. Guests are
                            // ignored.
                            if (MainActivity2.currentUser == null)
                                return;
                            boolean isBlSheet = false;
                            if (answersSheet != null && answersSheet.isShowing())
                                isBlSheet = true;
                            Comment comment = comments.get(commentIndex), comment1;
                            if (!isBlSheet)
                                comment1 = comment;
                            else
                                comment1 = answers.get(answerIndex);
                            boolean setLike = !comment1.isLike();
                            // Path prefix base/<blog part>/comments/<video id>/; TextAppendUtils
                            // adds the blog part and the separator.
                            StringBuilder likePath = new StringBuilder("base/");
                            TextAppendUtils.appendBlogId(currentState, likePath, "/comments/");
                            likePath.append(currentState.getId());
                            likePath.append("/");
                            // For a like the path goes on to .../likes/<user id> and "+" is passed
                            // to i; for an unlike it stops at .../likes, e gets the user id and i
                            // gets null. For answers, <comment id>/answers/ comes before the
                            // answer's id. Either way the shown count moves by one, and
                            // Integer.parseInt throws on a count that is not numeric.
                            if (setLike) {
                                if (isBlSheet) {
                                    likePath.append(comment.getId());
                                    likePath.append("/answers/");
                                }
                                database.c(likePath.append(comment1.getId()).append("/likes/")
                                        .append(MainActivity2.currentUser.getId()).toString()).i("+");
                                comment1.setLikeCount(String.valueOf(Integer.parseInt(comment1.getLikeCount()) + 1));
                            } else {
                                if (isBlSheet) {
                                    likePath.append(comment.getId());
                                    likePath.append("/answers/");
                                }
                                database.c(likePath.append(comment1.getId()).append("/likes").toString())
                                        .e(MainActivity2.currentUser.getId()).i(null);
                                comment1.setLikeCount(String.valueOf(Integer.parseInt(comment1.getLikeCount()) - 1));
                            }
                            comment1.setLike(setLike);
                            if (MainActivity2.currentUser != null) {
                                // When the liker owns the video's blog, the like is also kept as
                                // the blogger's like on the comment.
                                if (MainActivity2.currentUser.getMyBlogId().equals(currentState.getBlogId())) {
                                    comment1.setBlgrlike(setLike);
                                    xa.g_2 ref;
                                    boolean me = comment1.getUser().equals(
                                            MainActivity2.currentUser.getId());
                                    StringBuilder refPath = new StringBuilder("base/");
                                    TextAppendUtils.appendBlogId(currentState, refPath, "/comments/");
                                    if (!isBlSheet)
                                        ref = database.c(refPath.append(currentState.getId())
                                                .append("/").append(comment1.getId()).toString());
                                    else
                                        ref = database.c(refPath.append(currentState.getId())
                                                .append("/").append(comment.getId())
                                                .append("/answers/").append(comment1.getId()).toString());
                                    // On someone else's comment, the notification text "<name>
                                    // <liked_your_comment>" is built and LikeCallback receives the
                                    // user-news ref, the notification ref, the comment ref and the
                                    // like state. On one's own comment only the like_author child
                                    // is given "+" or null.
                                    if (!me) {
                                        String ctme = String.valueOf(System.currentTimeMillis());
                                        String ntf = " " + getResources().getString
                                                (R.string.liked_your_comment);
                                        ntf = MainActivity2.currentUser.getName() + ntf;
                                        String userC = comment1.getUser();
                                        String postIdC = comment1.getId();
                                        xa.g_2 refUser = MainActivity2.baseDbTwo.c(
                                                "base/user_news/" + comment1.getUser());
                                        xa.g_2 refLikeComment = MainActivity2.mainDatabase.c(
                                                "base/bloggers/" + MainActivity2.currentUser.getId()
                                                        + "/likes_comments_for_ntf");
                                        xa.g_2 finalCommentRef = ref;
                                        refLikeComment.e(postIdC).a(new LikeCallback(PlayerActivity.this,
                                                refUser, refLikeComment, postIdC, userC, ntf,
                                                setLike, finalCommentRef, ctme, comment1));
                                    } else {
                                        xa.g_2 likeRef = ref.e("like_author");
                                        if (setLike)
                                            likeRef.i("+");
                                        else
                                            likeRef.i(null);
                                    }
                                }
                            }
                            // Only the changed row is redrawn, in whichever list holds the
                            // comment.
                            if (!isBlSheet)
                                commentAdapter.notifyItemChanged(commentIndex);
                            else
                                answersAdapter.notifyItemChanged(answerIndex);
                            break;
                        case 3750:
                            clickPlayButton(null);
                            break;
                        case 4568:
                            // 4568 rewinds only while playing: it seeks back rewindSeconds, never
                            // below 0, so at 8 s with a 15 s step the player goes to 0.
                            if (playerState != PlayerConstants.PlayerState.PLAYING) {
                                return;
                            }
                            float s = playbackSettings.getCurrentSecond() - rewindSeconds;
                            if (s >= 0)
                                youTubePlayer.seekTo(s);
                            else
                                youTubePlayer.seekTo(0f);
                            // 0 puts the next counted second on a checkpoint, so the step is
                            // worked out again from the new position.
                            nextCheckpoint = 0;

                            // Overlay that shows the jump size. It is added just below the top
                            // child of playerLayout2, and RemoveViewOnAnimationEnd receives it so
                            // it can be dropped when the animation ends.
                            View rewView = inflater.inflate(R.layout.player_rewind, null);
                            rewView.findViewById(R.id.rew).setVisibility(View.VISIBLE);
                            View imageView = rewView.findViewById(R.id.animRew);
                            ((TextView) rewView.findViewById(R.id.rewValue))
                                    .setText(String.valueOf(rewindSeconds) + " sec");
                            ConstraintLayout.LayoutParams params = new
                                    ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                                    ConstraintLayout.LayoutParams.MATCH_PARENT);
                            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                            rewView.setLayoutParams(params);
                            playerLayout2.addView(rewView, playerLayout2.getChildCount() - 1);
                            Animation animation = AnimationUtils.loadAnimation(appContext, R.anim
                                    .anim_player_rew);
                            animation.setAnimationListener(new RemoveViewOnAnimationEnd(
                                    PlayerActivity.this, rewView));
                            imageView.startAnimation(animation);
                            break;
                        case 4569:
                            // 4569 fast-forwards only when at least 5 s remain after the jump.
                            // With a duration of 100 and a 15 s step, second 79 jumps to 94 (79 +
                            // 15 + 5 = 99), while second 81 does nothing.
                            if (playerState != PlayerConstants.PlayerState.PLAYING) {
                                return;
                            }
                            float s2 = playbackSettings.getCurrentSecond();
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
                            params2.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                            params2.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                            params2.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                            params2.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                            ffView.setLayoutParams(params2);
                            playerLayout2.addView(ffView, playerLayout2.getChildCount() - 1);
                            Animation ff = AnimationUtils.loadAnimation(appContext, R.anim
                                    .anim_player_rew);
                            ff.setAnimationListener(new RemoveViewOnAnimationEnd2(
                                    PlayerActivity.this, ffView));
                            imageView2.startAnimation(ff);
                            break;
                        case 5820:
                            // 5820 opens the user panel for the author of the selected comment
                            // under a fresh request id.
                            currentRequestId = nextRandomId();
                            openUserPanel(PlayerActivity.this, currentRequestId, false);
                            break;
                        case 6038:
                            // 6038 opens the input dialog prefilled with the mention, and only
                            // while the answers sheet is open.
                            if (MainActivity2.currentUser == null)
                                return;
                            if (answersSheet != null && answersSheet.isShowing()) {
                                try {
                                    showCommentInput(mentionText + ", ");
                                } catch (Exception e) {
                                }
                            }
                            break;
                        case 6589:
                            // 6589 builds the action menu for the selected comment or answer.
                            // Guests get a toast instead.
                            if (MainActivity2.currentUser == null) {
                                Toast.makeText(hostActivity,
                                        R.string.only_for_auth_users, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            int requestId = currentRequestId = nextRandomId();
                            boolean answerEnabled = false;
                            if (isOtherSheetShowing())
                                answerEnabled = true;
                            comment = comments.get(commentIndex);
                            // Peek height of four fifths of the screen, e.g. 2000 px gives 1600.
                            int peekHeight = screenHeight - (screenHeight / 5);
                            commentMenuDialog = new BottomSheetDialog(
                                    PlayerActivity.this);
                            commentMenuDialog.setContentView(R.layout.dialog_menu_comment);
                            commentMenuDialog.getBehavior().setPeekHeight(peekHeight);
                            commentMenuDialog.show();
                            commentMenuDialog.setOnDismissListener(new EmptyDismissListener());
                            LinearLayout container = commentMenuDialog.findViewById(R.id.container2);
                            if (!answerEnabled)
                                comment1 = comment;
                            else
                                comment1 = answers.get(answerIndex);
                            // Unlike the field of the same name, this local isAdmin means the
                            // viewer is listed in metaKeys for this blog.
                            boolean isAdmin = metaKeys.contains(MainActivity2.currentUser.getId());
                            ArrayList<String> list = new ArrayList<>();
                            String commentUserPost = comment1.getPost().toLowerCase();
                            String comment1User = comment1.getUser();
                            String commentAnswerUserPost = "";
                            try {
                                // The viewer's own post label, read from the input panel of the
                                // comment sheet. It stays empty when that view cannot be read.
                                commentAnswerUserPost = ((TextView) commentSheet.findViewById(R
                                        .id.comUserPost)).getText().toString().toLowerCase();
                            } catch (Exception e) {
                            }
                            // A viewer whose label has "dev" or "sup" gets delete, pin, block,
                            // status and, for plain authors, the admin toggle. A viewer who does
                            // not own the blog may delete own comments; when listed as admin they
                            // may also delete and block authors without a label. The owner gets
                            // pin on any comment and delete, block, admin and status on authors
                            // without dev/sup (block and admin never on own comments). "answer" is
                            // offered only outside the answers sheet; "report" is added for every
                            // viewer.
                            if (MainActivity2.currentUser != null) {
                                if (!answerEnabled)
                                    list.add("answer");
                                String blogid = currentState.getBlogId();
                                // In "ib" builds the owner check compares against the fixed blog
                                // id "lgs".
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
                                        // An author without a post label can be made admin; an
                                        // author with a label can be demoted.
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
                                        // The block item reads "unlock" for an author already on
                                        // the blacklist.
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
                                // Each row carries its action key, the comment, the answer, the
                                // admin flag and the request id; CommentActionClickListener
                                // handles the tap.
                                item.setOnClickListener(new CommentActionClickListener(PlayerActivity.this,
                                        l_, answerEnabled, finalComment, finalAnswer, isAdmin, requestId));
                                container.addView(item);
                            }
                            break;
                        case 7549:
                            showAnswers(PlayerActivity.this);
                            break;
                        case 55555:
                            // 55555 and 555 clear the ad counters, and 55555 also drops the ad
                            // objects. With an ad pending they clear the flag, play and return
                            // before the second switch; otherwise the second switch calls
                            // resumePlayback.
                            adShowCount = 0;
                            adLoadCount = 0;
                            interstitialAd = null;
                            rewardedAd = null;
                            if (adPending) {
                                adPending = false;
                                youTubePlayer.play();
                                return;
                            }
                            break;
                        case 555:
                            adShowCount = 0;
                            adLoadCount = 0;
                            if (adPending) {
                                adPending = false;
                                youTubePlayer.play();
                                return;
                            }
                            break;
                        case 345345:
                            // 345345 switches to selectedIndex: it shows the loading layer, sets
                            // the new current state, posts the 12 s retry and loads the video from
                            // second 0.
                            handler.sendEmptyMessage(1110);
                            currentIndex = selectedIndex;
                            currentState = states.get(currentIndex);
                            selectCurrentVideo();
                            handler.postDelayed(playbackRetryTask, 12000);

                            youTubePlayer.loadVideo(currentVideoId, 0.0f);
                            break;
                        case 666:
                            // 666 clears a pending ad and stops there; without a pending ad the
                            // second switch resumes playback.
                            if (adPending) {
                                adPending = false;
                                return;
                            }
                            break;
                        case 66666:
                            // 66666 only forgets the ad objects.
                            interstitialAd = null;
                            rewardedAd = null;
                            break;
                        case 88578:
                            // 88578 hides the recommendation panel and moves the pager to
                            // selectedIndex without animation.
                            bottomPanel.setVisibility(View.GONE);
                            swiperPager.setCurrentItem(selectedIndex, false);
                            break;
                        case 88579:
                            // 88579 plays a recommendation unless it is already the current video.
                            // The done marks move from currentIndex2 to the new item, and the
                            // panel hides one second later.
                            if (recommendItems.get(selectedIndex).url.equals(currentState.getId()))
                                return;
                            if (idleCheckEnabled && !spvEnabled)
                                hideBannerAds();
                            handler.sendEmptyMessage(1110);
                            recommendItems.get(currentIndex2).done = false;
                            recommendAdapter.notifyItemChanged(currentIndex2);
                            recommendItems.get(selectedIndex).done = true;
                            recommendAdapter.notifyItemChanged(selectedIndex);
                            currentIndex = selectedIndex;
                            currentState = states.get(currentIndex);
                            selectCurrentVideo();
                            handler.postDelayed(playbackRetryTask, 12000);

                            youTubePlayer.loadVideo(currentVideoId, 0.0f);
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
                            resumePlayback();
                            break;
                    }
                }
            };
            // A null type throws here, and an unknown type leaves states empty so that
            // selectCurrentVideo throws; either way the catch below closes the player.
            switch (sourceType) {
                case "tape":
                    states = MainActivity2.tapeItems;
                    selectedIndex = MainActivity2.pendingTaps;
                    break;
                case "mark":
                case "search":
                    states = MainActivity2.searchItems;
                    selectedIndex = MainActivity2.pendingTaps;
                    break;
                case "share":
                    states = new ArrayList<>();
                    // The value has the form <a>&&<b>. The two parts become the State's second and
                    // third arguments, and the selected index is 0.
                    String url = intent.getStringExtra("value");
                    String[] urlArr = url.split("&&");
                    // Second the shared video should start at; the first resumePlayback call uses
                    // it.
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
            // Both loading images show the video's sddefault thumbnail, one at 50×50 and one at
            // full size.
            loadThumbnail(loadImage, currentState.getId());
            loadImage = rootLayout.findViewById(R.id.loadImage2);
            loadVideoThumbnail(loadImage, currentState.getId());
        } catch (Exception ex) {
            closePlayer();
            return;
        }
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        Display display = getWindowManager().getDefaultDisplay();
        Point p = new Point();
        display.getSize(p);
        // Display size in pixels, also saved as the portrait size for Player_Full.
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
        // The share frame, the like frame and the dislike frame get their click listeners here.
        shareFrame.setOnClickListener(new PlayerActionClickListener(this));

        likeCountView = (TextView) findViewById(R.id.likeValueTV);
        likeButton = (ImageView) findViewById(R.id.likeIV);
        dislikeFrame = findViewById(R.id.likeFrame);
        dislikeFrame.setOnClickListener(new PlayerControlClickListener(this));

        dislikeCountView = (TextView) findViewById(R.id.dislikeValueTV);
        dislikeButton = (ImageView) findViewById(R.id.dislikeIV);
        bottomBarView = findViewById(R.id.dislikeFrame);
        bottomBarView.setOnClickListener(new DislikeClickListener(this));

        // Unless onReady removes it within 12 s, it runs retryConnection, which shows a snackbar
        // and schedules a retry.
        playerListener = new Runnable() {
            @Override
            public final void run() {
                retryConnection(PlayerActivity.this, "player");
            }
        };
        handler.postDelayed(playerListener, 12000);
        // Without a network the screen closes at once instead of starting the player.
        ConnectivityManager cm = (ConnectivityManager) appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        if (isConnected) {
            initPlayer();
        } else {
            Toast.makeText(hostActivity, R.string.error_connection_msg, Toast.LENGTH_SHORT).show();
            closePlayer();
        }
    }

    /**
     * Toggles the like state of the current video. A tapType of "double" also plays the double-tap
     * animation, and on an already liked video it leaves the like in place. The button's tag holds
     * "+" for liked and "-" for not liked. likeCountView's tag holds the exact count as a string;
     * its visible text may be rounded.
     */
    public static void toggleLike(PlayerActivity activity, View view, String tapType) {
        // Only a fully opaque button reacts; a dimmed button ignores taps.
        if (view.getAlpha() == 1.0F) {
            if (MainActivity2.currentUser == null) {
                // Not signed in: flash the button red and offer to sign in
                activity.likeButton.setImageTintList(ColorStateList.valueOf(activity.getResources()
                        .getColor(R.color.red)));
                view.setEnabled(false);
                // The TintRunnable fires just as the 3500 ms snackbar ends.
                new Handler(Looper.getMainLooper()).postDelayed(new TintRunnable(activity, view), 3500L);
                Snackbar snackbar = Snackbar.make(activity.playerLayout2, R.string.no_auth_msg, 3500);
                snackbar.setAction(R.string.enter, new ProfileOpenListener(activity));
                snackbar.show();
            } else {
                // Without a store nothing happens at all, not even the animation.
                xa.i_2 store = activity.activeDatabaseRef;
                if (store != null) {
                    int mode = activity.likesMode;
                    String newTag = "-";
                    // Mode 2 keeps the likes in the store under video_state/<video id>.
                    if (mode == 2) {
                        StringBuilder builder = new StringBuilder("base/");
                        TextAppendUtils.appendBlogId(activity.currentState, builder, "/video_state/");
                        xa.g_2 stateRef = store.c(
                                builder.append(activity.currentState.getId()).toString());
                        String currentTag = activity.likeButton.getTag().toString();
                        int count = Integer.parseInt(activity.likeCountView.getTag().toString());
                        int delta;
                        if (!currentTag.equals("+")) {
                            // A tag other than "+" or "-" leaves the count and the tag unchanged,
                            // with a delta of 0.
                            if (!currentTag.equals("-")) {
                                delta = 0;
                                newTag = currentTag;
                            } else {
                                count++;
                                activity.likeButton.setImageTintList(ColorStateList.valueOf(activity.getResources()
                                        .getColor(R.color.green)));
                                if (activity.likesLoaded) {
                                    stateRef.e("likes").e(MainActivity2.currentUser.getId()).i("+");
                                }
                                // An AlphaAnimation from 1 to 1 changes nothing on screen; it only
                                // gives the listener a callback after 1000 ms.
                                Animation animation = new AlphaAnimation(1.0F, 1.0F);
                                animation.setDuration(1000L);
                                animation.setAnimationListener(new ViewAnimationListener(view));
                                activity.dislikeFrame.startAnimation(animation);
                                delta = 1;
                                newTag = "+";
                            }
                        } else {
                            activity.likeButton.setImageTintList(ColorStateList.valueOf(activity.getResources()
                                    .getColor(R.color.gray)));
                            // The count never drops below 0.
                            if (count > 0) {
                                count--;
                            }
                            if (activity.likesLoaded) {
                                stateRef.e("likes").e(MainActivity2.currentUser.getId()).i(null);
                            }
                            delta = -1;
                        }
                        activity.likeCountView.setTag(String.valueOf(count));
                        activity.likeButton.setTag(newTag);
                        // Counts of 1000 or more are shown in whole thousands, cut down: 1999
                        // shows "1K" and 999 shows "999".
                        String countText = count >= 1000 ? String.valueOf(count / 1000) + "K" : String.valueOf(count);
                        activity.likeCountView.setText(countText);
                        if (activity.likesLoaded) {
                            // The stored count moves by delta only after the first likes_count
                            // reply has arrived.
                            stateRef.e("likes_count").a(new LikesCountUpdater(delta, stateRef));
                        }
                    } else {
                        // Other modes keep the like locally as an "|id|" entry in currentTag,
                        // which is saved under LIKES.
                        String currentTag = activity.likeButton.getTag().toString();
                        if (tapType.equals("double")) {
                            ImageView likeAnimation = new ImageView(activity.appContext);
                            likeAnimation.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                            likeAnimation.setAlpha(0.5F);
                            // The GIF is keyed by the app version and the night mode, so a new version or
                            // a theme change loads it afresh.
                            ((RequestBuilder) Glide.with(activity.appContext).asGif().load(R.raw.anim_like)
                                    .centerCrop()).listener(new ItemAddListener()).into(likeAnimation);
                            View likeItem = activity.inflater.inflate(R.layout.like_item, null);
                            // A 100×100 view, shifted up and left by half its size.
                            ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(100, 100);
                            params.setMargins(-50, -50, 0, 0);
                            likeItem.setLayoutParams(params);
                            Animation animation = AnimationUtils.loadAnimation(activity.appContext,
                                    R.anim.anim_like);
                            animation.setAnimationListener(new EmptyAnimationListener());
                            likeItem.startAnimation(animation);
                        }
                        // A double tap on an already liked video does not remove the like
                        if (!currentTag.equals("+") || !tapType.equals("double")) {
                            int count = Integer.parseInt(activity.likeCountView.getTag().toString());
                            if (!currentTag.equals("+")) {
                                if (!currentTag.equals("-")) {
                                    newTag = currentTag;
                                } else {
                                    count++;
                                    // Adds "|<video id>|" to the local like list; the unlike
                                    // branch removes the same entry.
                                    activity.currentTag += new StringBuilder("|").append(activity.currentVideoId)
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
                                activity.currentTag = activity.currentTag.replace(new StringBuilder("|")
                                        .append(activity.currentVideoId).append("|").toString(), "");
                            }
                            activity.likeCountView.setTag(String.valueOf(count));
                            activity.likeButton.setTag(newTag);
                            String countText = count >= 1000 ? String.valueOf(count / 1000) + "K"
                                    : String.valueOf(count);
                            activity.likeCountView.setText(countText);
                            // apply saves the list without blocking the UI thread.
                            activity.prefs.edit().putString("LIKES", activity.currentTag).apply();
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens a bottom sheet with the answers to the comment at commentIndex. That index
     * must be valid in activity.comments, otherwise get() throws.
     */
    public static void showAnswers(PlayerActivity activity) {
        // The id is kept in the static currentRequestId and also handed to the load callback.
        int requestId = activity.nextRandomId();
        currentRequestId = requestId;
        int height = activity.screenHeight;
        // Four fifths of the screen height, e.g. 2000 px gives 1600.
        int sheetHeight = height - height / 5;
        (activity.answersSheet = new BottomSheetDialog(activity))
                .setContentView(R.layout.dialog_com);
        activity.answersSheet.getBehavior().setPeekHeight(sheetHeight);
        activity.answersSheet.show();
        activity.answersSheet.setOnDismissListener(new PlayerDismissListener2(activity));
        // Gravity 17 is Gravity.CENTER.
        activity.answersSheet.findViewById(R.id.parent)
                .setLayoutParams(new FrameLayout.LayoutParams(-1, sheetHeight, 17));
        activity.answersList = (RecyclerView) activity.answersSheet.findViewById(R.id.rec);
        Comment comment = activity.comments.get(commentIndex);
        String commentId = comment.getId();
        // answersSheet is already showing at this point, so showCommentPanel builds its input in
        // the answers sheet.
        activity.showCommentPanel();
        ((TextView) activity.answersSheet.findViewById(R.id.titleValue))
                .setText(R.string.answers_show);
        if (selectedCommentView != null) {
            // Show a copy of the answered comment above its answers
            ViewGroup duplicateContainer = (FrameLayout) activity.answersSheet.findViewById(R.id.commDuplicate);
            View duplicate = activity.inflater.inflate(R.layout.com_item_3_dupl, null);
            TextView copyAuthor = duplicate.findViewById(R.id.author);
            ImageView copyImage = duplicate.findViewById(R.id.image);
            TextView copyBody = duplicate.findViewById(R.id.body);
            ImageView copyLike = duplicate.findViewById(R.id.like);
            TextView copyLikeCount = duplicate.findViewById(R.id.likeCount);
            TextView copyTime = duplicate.findViewById(R.id.time);
            TextView copyPost = duplicate.findViewById(R.id.post);
            TextView copyStatus = duplicate.findViewById(R.id.status);
            ImageView copySticker = duplicate.findViewById(R.id.sticker);
            TextView sourceAuthor = selectedCommentView.findViewById(R.id.author);
            ImageView sourceImage = selectedCommentView.findViewById(R.id.image);
            TextView sourceBody = selectedCommentView.findViewById(R.id.body);
            ImageView sourceLike = selectedCommentView.findViewById(R.id.like);
            TextView sourceLikeCount = selectedCommentView.findViewById(R.id.likeCount);
            TextView sourceTime = selectedCommentView.findViewById(R.id.time);
            TextView sourcePost = selectedCommentView.findViewById(R.id.post);
            TextView sourceStatus = selectedCommentView.findViewById(R.id.status);
            View sourceSticker = (ImageView) selectedCommentView.findViewById(R.id.sticker);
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
            if (copySticker.getVisibility() == View.VISIBLE) {
                // Sticker image URL built from string resources and the comment's stick value.
                String stickerUrl = new StringBuilder("http://")
                        .append(activity.getResources().getString(R.string.app_company_lower))
                        .append(".").append(activity.getResources().getString(R.string.bgt_1))
                        .append(".").append(activity.getResources().getString(R.string.bgt_2))
                        .append("/base/")
                        .append(activity.getResources().getString(R.string.app_abrv))
                        .append("/_stkrs/").append(comment.getStickValue()).toString();
                Glide.with(activity.appContext).load(stickerUrl)
                        .transition(GenericTransitionOptions.withNoTransition()).centerCrop().into(copySticker);
            }
            duplicateContainer.addView(duplicate);
        }
        // Answers are read from .../<comment id>/answers. CommentsLoadCallback gets the request
        // id, so it can ignore a stale reply, and the parent comment.
        activity.answers = new ArrayList<>();
        xa.i_2 store = activity.database;
        StringBuilder builder = new StringBuilder("base/");
        TextAppendUtils.appendBlogId(activity.currentState, builder, "/comments/");
        store.c(builder.append(activity.currentState.getId()).append("/").append(commentId)
                .append("/answers").toString()).d()
                .a(new CommentsLoadCallback(activity, requestId, comment));
    }

    /**
     * Shows an offline or a reconnecting snackbar depending on the network, then posts a
     * PlayerRetryTask with requestKey 5 s later. The key is "player" from the onCreate check and
     * "video" from a player error.
     */
    public static void retryConnection(PlayerActivity activity, String requestKey) {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.appContext.getSystemService("connectivity"))
                .getActiveNetworkInfo();
        Resources resources;
        int messageId;
        if (!(activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting())) {
            resources = activity.getResources();
            messageId = R.string.error_connection_msg_v2;
        } else {
            resources = activity.getResources();
            messageId = R.string.reconnecting;
        }
        activity.showSnackbar(resources.getString(messageId));
        activity.handler.postDelayed(new PlayerRetryTask(activity, requestKey), 5000L);
    }

    /**
     * Replaces comments and commentAdapter with empty ones, attaches the adapter and reads the
     * video's comments, which CommentsCallback receives. When pageStep is 2 it records the video
     * as lastSortKey.
     */
    public static void loadComments(PlayerActivity activity) {
        if (MainActivity2.pageStep == 2) {
            activity.lastSortKey = activity.currentVideoId;
        }
        ArrayList<Comment> list = activity.comments = new ArrayList<>();
        CommentAdapter adapter = activity.commentAdapter = new CommentAdapter(activity.appContext, list);
        activity.commentsRecycler.setAdapter(adapter);
        xa.i_2 store = activity.database;
        StringBuilder builder = new StringBuilder("base/");
        TextAppendUtils.appendBlogId(activity.currentState, builder, "/comments/");
        store.c(builder.append(activity.currentState.getId()).toString()).d()
                .a(new CommentsCallback(activity));
    }

    /**
     * Sends the text of commentInput as a new comment. type is the request id; a closed sheet or a
     * newer request stops the send. Filter words and links either reject the comment
     * (commentSortMode 1) or let it through to another path.
     */
    public static void sendComment(PlayerActivity activity, int type) {
        if (!activity.commentsEnabled || !activity.isLatestRequest(type)) {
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
                // Both the comment text and the filter word are lowercased, so case never matters.
                if (finalCommentText.toLowerCase().contains(blackword.toLowerCase())) {
                    matchesBlackList = true;
                    break;
                }
            }
        }
        // With filter version 1 a comment with a filter word is refused and the progress bar
        // hidden; otherwise filterMatched sends it to comments_filter.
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
        // Links are refused when they are not allowed under filter version 1. Otherwise the first
        // link is cut out of the text and sent as the CommentSend's link field.
        if (commentText.toLowerCase().contains(("http"))) {
            if (!activity.linksAllowed && activity.commentSortMode == 1) {
                Toast.makeText(activity.hostActivity, R.string.filter_link_error, Toast.LENGTH_SHORT).show();
                if (activity.commentSheet != null && activity.commentSheet.isShowing()) {
                    activity.commentSheet.findViewById(R.id.comPB).setVisibility(View.GONE);
                }
                return;
            }
            // cut the first link out of the text, it is sent separately
            try {
                String[] temp1 = commentText.split("(?i)http");
                String tempStr1 = "";
                String prefix = "http";

                if (temp1.length < 2) {
                    tempStr1 = commentText;
                } else {
                    tempStr1 = temp1[1];
                    prefix = commentText.substring(temp1[0].length(), temp1[0].length() + 4);
                }

                if (tempStr1.contains("\n")) {
                    tempStr1 = tempStr1.split("\n")[0];
                }

                if (tempStr1.contains(" ")) {
                    tempStr1 = tempStr1.split(" ")[0];
                }

                finalUrlPart = prefix + tempStr1;
                finalCommentText = commentText.replace(finalUrlPart, "");
            } catch (Exception e) {

            }

        }
        // A filtered comment, or one from a closed section, is held back; the completion listener
        // receives this flag.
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
        // A closed section goes to comments_black, a filtered comment to comments_filter and the
        // rest to comments. These paths use the blog id as it is, without TextAppendUtils.
        xa.g_2 ref = (activity.commentsClosed ?
                ((activity.database.c(("base/" + activity.currentState.getBlogId() + "/comments_black/" + activity.currentState.getId()))
                )) :
                ((activity.filterMatched ?
                        ((activity.database.c(("base/" + activity.currentState.getBlogId() + "/comments_filter/" + activity.currentState.getId()))
                        )) :
                        ((activity.database.c(("base/" + activity.currentState.getBlogId() + "/comments/" + activity.currentState.getId()))
                        )))));

        // The new child's name comes from ref.g().f() and is also handed to the completion
        // listener.
        String key = ref.g().f();
        Task<Void> task = ref.e(key).i(pendingComment);
        task.addOnCompleteListener(new CommentAddSuccessListener(activity, type, senderUserId, key, heldBack, senderDisplayName, senderImageUrl, checkedComment, commentPostTime, tempUrlPart, ref))
                .addOnFailureListener(new CommentSendErrorListener(activity, type));
    }

    public static void showSendFailure(PlayerActivity activity) {
        Toast.makeText(activity.appContext, R.string.operation_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the ref of the comment at commentIndex and hands it, with the comment and the request
     * id, to CommentSubmitter.
     */
    public static void removeComment(PlayerActivity activity, int type) {
        Comment current = activity.comments.get(commentIndex);
        String id = current.getId();
        StringBuilder builder = new StringBuilder("base/");
        TextAppendUtils.appendBlogId(activity.currentState, builder, "/comments/");
        xa.g_2 ref = activity.database.c(builder.append(activity.currentState.getId()).append("/").append(id).toString());
        ref.a(new CommentSubmitter(activity, type, current, ref));
    }

    /**
     * Runs the pin, unpin, status and admin items of the comment menu on the selected comment, or
     * on the selected answer while the answers sheet shows.
     */
    public static void handleCommentAction(PlayerActivity activity, String action) {
        switch (action) {

            // Unpins the selected comment.
            case "fixdel":
                activity.updateCommentFlag("del");
                break;

            case "fix":
                // With no pinned comment the pin is written directly. Otherwise updateCommentFlag
                // first clears the old pin through ActionResultCallback.
                if (TextUtils.isEmpty(activity.fixedCommentId)) {
                    activity.markCommentFixed();
                } else {
                    activity.updateCommentFlag("fix");
                }
                break;

            // Replaces the menu with the status dialog; every option gets a listener with the
            // current status.
            case "kaka": {
                boolean isAnswer = activity.isOtherSheetShowing();
                Comment comment = isAnswer ? activity.answers.get(answerIndex) : activity.comments.get(commentIndex);
                String statusInfo = comment.getStatus();
                activity.commentMenuDialog.dismiss();
                activity.commentMenuDialog = new BottomSheetDialog(activity);
                activity.commentMenuDialog.setContentView(R.layout.dialog_user_status);
                activity.commentMenuDialog.show();
                ((TextView) activity.commentMenuDialog.findViewById(R.id.name)).setText((comment.getAuthor() + " " + statusInfo));
                LinearLayout statusGroup = activity.commentMenuDialog.findViewById(R.id.container2);
                for (int i = 0; i < statusGroup.getChildCount(); i++) {
                    View optionView = statusGroup.getChildAt(i);
                    optionView.setOnClickListener(new CommentStatusClickListener(activity, statusInfo, comment, isAnswer));
                }
            }
            break;

            // deladmin passes a map with "set" as the acting user's id and an empty "post" to i at
            // settings/comments/admins/<author id>.
            case "deladmin": {
                boolean isAnswer = activity.isOtherSheetShowing();
                Comment comment = isAnswer ? activity.answers.get(answerIndex) : activity.comments.get(commentIndex);
                HashMap<String, Object> data = new HashMap<>();
                data.put("set", MainActivity2.currentUser.getId());
                data.put("post", "");
                xa.g_2 ref = activity.database.c(("base/" + activity.currentState.getBlogId() + "/settings/comments/admins/" + comment.getUser()));
                ref.i(data).addOnSuccessListener(new AdminRemoveListener(activity, comment, isAnswer)).addOnFailureListener(new AdminRemoveFailure(activity));
            }
            break;

            // putadmin passes "set", "post" as "Admin" and the current time as "time";
            // AdminGrantSuccess also receives that time.
            case "putadmin": {
                boolean isAnswer = activity.isOtherSheetShowing();
                Comment comment = isAnswer ? activity.answers.get(answerIndex) : activity.comments.get(commentIndex);
                HashMap<String, Object> data = new HashMap<>();
                Long breakfCal = System.currentTimeMillis();
                data.put("set", MainActivity2.currentUser.getId());
                data.put("post", "Admin");
                data.put("time", String.valueOf(breakfCal));

                xa.g_2 ref = activity.database.c("base/" + activity.currentState.getBlogId() + "/settings/comments/admins/" + comment.getUser());
                ref.i(data).addOnSuccessListener(new AdminGrantSuccess(activity, ref, breakfCal, comment, isAnswer)).addOnFailureListener(new AdminGrantFailure(activity));
            }
            break;
        }

    }

    /**
     * Pauses playback and shows the share sheet in commentMenuDialog, reusing the dialog when it
     * is already open. pendingState snapshots the blog, the video id and the title for the share
     * link.
     */
    public static void showShareDialog(PlayerActivity activity) {
        if (activity.playerState == PlayerConstants.PlayerState.PLAYING) {
            activity.overlayView3.setAlpha(1f);
            activity.youTubePlayer.pause();
        }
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
        // From here on bottomBarView is the sheet's image frame, which ShareTask renders into the
        // shared picture.
        activity.bottomBarView = activity.commentMenuDialog.findViewById(R.id.imageFrame);
        TextView bloggerName = activity.commentMenuDialog.findViewById(R.id.bloggerName);

        bloggerName.setText(("# " + activity.adConfig.getName()));
        activity.pendingState = new State(null, activity.currentState.getBlogId(), activity.currentState.getId(), activity.titleView.getText().toString(), "", "0", "", "", 0);
        // The time text starts as "0 / <duration>"; DurationCheckedListener updates it when the
        // time switch changes.
        String timeStr = "0" + " / " + activity.seekBar.getVideoDurationTextView().getText().toString();
        timeText.setText(timeStr);
        titleSwitcher.setOnCheckedChangeListener(new CheckedTitleListener(activity, title));
        backgroundSwitcher.setOnCheckedChangeListener(new SwitchAlphaListener(thumbnail, backgroundSwitcher));
        timeSwitcher.setOnCheckedChangeListener(new DurationCheckedListener(activity, timeText));

        title.setText(activity.pendingState.getItemTitle());
        // The same sddefault thumbnail as the loading screen, decoded as ARGB_8888 for the shared
        // picture.
        String path = "https://i1.ytimg.com/vi/" + activity.pendingState.getId() + "/sddefault.jpg";
        try {
            RequestBuilder<Drawable> load = Glide.with(activity.appContext).load(path).transition(GenericTransitionOptions.withNoTransition());
            RequestBuilder<Drawable> transition = load.listener(new ImageLoadCallback(backgroundSwitcher, thumbnail, appName));
            RequestBuilder<Drawable> decoded = transition.centerCrop().format(DecodeFormat.PREFER_ARGB_8888);
            decoded.into(thumbnail);
        } catch (Exception e) {

        }

        share.setOnClickListener(new ShareOrPauseListener(activity, backgroundSwitcher));
    }

    /**
     * Overlays the remote effect image on the player, once per activity. A value with fewer than
     * three ~ parts throws an ArrayIndexOutOfBoundsException here.
     */
    public static void showPlayerGif(PlayerActivity activity) {
        if (TextUtils.isEmpty(activity.playerGifUrl)) {
            return;
        }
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

        // Unknown scale names fall back to FIT_CENTER.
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
        // With "def" the view keeps the layout's own gravity and scale type. Otherwise "top" or
        // "bottom" sets the gravity (any other word keeps the layout's) and the chosen scale type
        // applies.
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

        // File names that contain "gif" load as an animated GIF at screen size with
        // PlayerOverlayCallback; other files load as plain images.
        if (fileName.contains("gif")) {
            RequestBuilder thumbRequest = Glide.with(activity).asGif().load(url).override(imageSize, activity.screenHeight);
            RequestBuilder finalThumbRequest = thumbRequest;

            RequestBuilder drawable = (RequestBuilder) finalThumbRequest.centerCrop();
            drawable.addListener(new PlayerOverlayCallback(activity)).into(gifView);

        } else {
            RequestBuilder<Drawable> load = Glide.with(activity.appContext).load(url);
            load.into(gifView);
        }

        // Added just below the topmost child of playerLayout2, like the rewind overlays.
        activity.playerLayout2.addView(activity.effectView, activity.playerLayout2.getChildCount() - 1);
    }

    /**
     * Loads currentVideoId from second 0 and works out which neighbours can be reached. In
     * idle-check mode the banners are cleared before the load and checked again after it.
     */
    public static void playCurrentVideo(PlayerActivity activity) {
        if (activity.idleCheckEnabled && !activity.spvEnabled) {
            activity.removeAllBanners();
        }
        activity.sourceType.equals("tape");
        // Posted before the load call, so playbackRetryTask runs 12 s later whatever the load does.
        activity.handler.postDelayed(activity.playbackRetryTask, 12000L);
        activity.youTubePlayer.loadVideo(activity.currentVideoId, 0.0F);
        int size;
        // Only the tape, mark and search lists count; share and profile use a size of 0.
        if (activity.sourceType.equals("tape") || activity.sourceType.equals("mark") || activity.sourceType.equals("search")) {
            size = activity.states.size();
        } else {
            size = 0;
        }
        autoPlayUpEnabled = false;
        autoPlayDownEnabled = false;
        // enable swiping to the neighbours of the current video
        if (size != 1) {
            // With five videos, position 4 enables only up and position 0 only down.
            int position = activity.videoPosition;
            if (position < size - 1) {
                autoPlayDownEnabled = true;
            }
            if (position > 0) {
                autoPlayUpEnabled = true;
            }
        }
        if (activity.idleCheckEnabled && !activity.spvEnabled) {
            activity.elapsedSeconds = 0;
            activity.checkDabAd();
        }
    }

    /**
     * Only while an ad is showing: posts PlayerResetTask after 100 ms and PlayerRefreshTask2 after
     * 500 ms.
     */
    public static void schedulePlayerRefresh(PlayerActivity activity) {
        if (!activity.adShowing) {
            return;
        }
        activity.handler.postDelayed(new PlayerResetTask(activity), 100L);
        activity.handler.postDelayed(new PlayerRefreshTask2(activity), 500L);
    }

    /**
     * Called on PLAYING while pendingSync is set. It hides the loading layer, shows the info panel
     * and the banner frame, marks the selected swiper item, sets the step to maxSkip and posts
     * PlayerFadeInTask after 500 ms. Clearing pendingSync keeps onStateChange from calling it
     * again until hideAnswerPanel runs.
     */
    public final void showAnswerPanel() {

        pendingSync = false;
        rootLayout.setVisibility(View.GONE);
        playerInfo.setVisibility(View.VISIBLE);
        ayaButtonsFrame.setVisibility(View.VISIBLE);

        recommendItems.get(selectedIndex).done = true;
        playlistAdapter.notifyItemChanged(selectedIndex);
        currentRound = maxSkip;
        handler.postDelayed(new PlayerFadeInTask(this), 500L);
    }

    /**
     * Reverse of showAnswerPanel before a reload: the loading layer comes back, the player turns
     * transparent, isReloading is set and the swiper mark is cleared with a Boolean.FALSE payload.
     */
    public final void hideAnswerPanel() {

        pendingSync = true;
        rootLayout.setVisibility(View.VISIBLE);
        playerInfo.setVisibility(View.INVISIBLE);
        ayaButtonsFrame.setVisibility(View.INVISIBLE);

        playerView.setAlpha(0.0F);
        isReloading = true;
        recommendItems.get(selectedIndex).done = false;
        try {
            playlistAdapter.notifyItemChanged(selectedIndex, Boolean.FALSE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a 320x50 banner for the slot number left after "mtg" is removed from
     * currentAdUnitId. An id that is not numeric throws and is swallowed. MyTargetListener
     * receives the new adCounter tag.
     */
    public final void loadMyTargetBanner() {
        try {
            if (!activityAlive) {
                return;
            }
            adCounter = new Random().nextInt(1000000);
            currentAdUnitId = currentAdUnitId.replace("mtg", "");
            MyTargetView myTargetView = new MyTargetView(this);
            myTargetView.setSlotId(Integer.parseInt(currentAdUnitId));
            myTargetView.setAdSize(MyTargetView.AdSize.ADSIZE_320x50);
            myTargetView.setListener(new MyTargetListener(this, adCounter));
            myTargetView.load();
        } catch (Exception e) {

        }
    }

    /**
     * Send button for both sheets. With the answers sheet open it uses answerInput and
     * answersSheet, otherwise commentInput and commentSheet. After a fresh request id is stored,
     * the listener is attached through a at settings/blacklist/<user id> and goes on with the send
     * under that id. Empty text without a sticker only shows a toast.
     */
    public void Com_Send_Total(View view) {
        if (isOtherSheetShowing()) {
            hideKeyboard(answerInput);
            if (MainActivity2.currentUser != null) {
                int requestId = currentRequestId = nextRandomId();
                // A closed section blocks answers whatever the filter version; top-level comments
                // are blocked only under version 1.
                if (commentsClosed) {
                    showCommentPanel();
                    Toast.makeText(this, R.string.black_user_msg, Toast.LENGTH_SHORT).show();
                } else {
                    selectedSticker = answersSheet.findViewById(R.id.stickersIV)
                        .getTag().toString();
                    if (TextUtils.isEmpty(answerInput.getText().toString().trim()) && TextUtils.isEmpty(selectedSticker)) {
                        Toast.makeText(this, R.string.comment_is_empty, Toast.LENGTH_SHORT).show();
                    } else {
                        answersSheet.findViewById(R.id.comPB).setVisibility(View.VISIBLE);
                        try {
                            database.c("base/" + currentState.getBlogId() + "/settings/blacklist")
                                .e(MainActivity2.currentUser.getId())
                                .a(new BlackUserCheckListener(this, requestId));
                        } catch (Exception e) {
                            if (answersSheet != null && answersSheet.isShowing()) {
                                answersSheet.findViewById(R.id.comPB).setVisibility(View.GONE);
                            }
                            updateAnswerCount();
                            Toast.makeText(hostActivity, R.string.com_send_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        } else {
            hideKeyboard(commentInput);
            if (MainActivity2.currentUser != null) {
                int requestId = currentRequestId = nextRandomId();
                if (commentsClosed && commentSortMode == 1) {
                    showCommentPanel();
                    Toast.makeText(this, R.string.black_user_msg, Toast.LENGTH_SHORT).show();
                } else {
                    selectedSticker = commentSheet.findViewById(R.id.stickersIV)
                        .getTag().toString();
                    if (TextUtils.isEmpty(commentInput.getText().toString().trim()) && TextUtils.isEmpty(selectedSticker)) {
                        Toast.makeText(this, R.string.comment_is_empty, Toast.LENGTH_SHORT).show();
                    } else if (commentsClosed && commentSortMode == 1) {
                        showCommentPanel();
                    } else {
                        try {
                            commentSheet.findViewById(R.id.comPB).setVisibility(View.VISIBLE);
                            database.c("base/" + currentState.getBlogId() + "/settings/blacklist")
                                .e(MainActivity2.currentUser.getId())
                                .a(new BlacklistCallback(this, requestId));
                        } catch (Exception e) {
                            if (commentSheet != null && commentSheet.isShowing()) {
                                commentSheet.findViewById(R.id.comPB).setVisibility(View.GONE);
                            }
                            Toast.makeText(hostActivity, R.string.com_send_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the counters without the store. Likes show a random 200–299, plus one when the video
     * is in the local like list (250 becomes 251). The dislike view shows 1 when the video is in
     * the DISLIKES list, else 0.
     */
    public final void refreshCounters() {
        if (MainActivity2.currentUser == null) {
            likeCountView.setText("");
            dislikeCountView.setText("");
            commentCountView.setText("");
            return;
        }
        
        commentCountView.setText(" ");
        
        // Random base value, plus one when the current id is in the tag list
        int likeCount = 200 + new Random().nextInt(100);
        String hiddenLike = currentTag;
        StringBuilder likePrefix = new StringBuilder("|");
        likePrefix.append(currentVideoId);
        likePrefix.append("|");
        if (hiddenLike.contains(likePrefix.toString())) {
            likeCount = likeCount + 1;
        }
        
        likeCountView.setTag(String.valueOf(likeCount));
        String likeDisplayText = likeCount >= 1000 ?
            (likeCount / 1000) + "K" : String.valueOf(likeCount);
        likeCountView.setText(likeDisplayText);
        
        int hiddenComment = 0;
        String hiddenCommentStr = lastTitle;
        StringBuilder commentPrefix = new StringBuilder("|");
        commentPrefix.append(currentVideoId);
        commentPrefix.append("|");
        if (hiddenCommentStr.contains(commentPrefix.toString())) {
            hiddenComment = 1;
        }
        
        dislikeCountView.setTag(String.valueOf(hiddenComment));
        String commentDisplayText = hiddenComment >= 1000 ?
            (hiddenComment / 1000) + "K" : String.valueOf(hiddenComment);
        dislikeCountView.setText(commentDisplayText);
    }

    /**
     * Builds the listener that drives playback, second counting, autoplay and ads, then
     * initialises the player view. The listener's onReady completes the setup of the screen.
     */
    public final void initPlayer() {
        playerView = (YouTubePlayerView) findViewById(R.id.ytPlayer);
        // The player view observes the activity lifecycle, so it follows start, stop and destroy.
        getLifecycle().addObserver(playerView);
        AbstractYouTubePlayerListener listener = new AbstractYouTubePlayerListener() {
            // A new video stops the end fade and restarts the checkpoints at baseStep.
            @Override
            public final void onVideoId(YouTubePlayer youTubePlayer, String videoId) {
                PlayerActivity host = PlayerActivity.this;
                if (host.fadeStarted) {
                    host.fadeStarted = false;
                    host.playerView.clearAnimation();
                }
                PlayerActivity inst = PlayerActivity.this;
                inst.nextCheckpoint = inst.currentRound = inst.baseStep;
            }

            // Counts watched seconds from the player's ticks, which come several times a second.
            // With lastSecond 10, a tick at 10.3 counts and makes it 11, and 10.8 is skipped; a
            // seek to 40.2 resets it to 41, so counting resumes at second 41. Each counted second
            // that reaches nextCheckpoint runs the ad, banner and end-fade checks.
            @Override
            public final void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
                int floor = (int) second;
                PlayerActivity host = PlayerActivity.this;
                int last = host.lastSecond;
                // resynchronise the counter after a seek or a skipped tick
                if (last - floor > 1 || floor - last > 1) {
                    host.lastSecond = floor + 1;
                }
                if (floor == host.lastSecond) {
                    host.remainingSeconds++;
                    host.elapsedSeconds++;
                    host.lastSecond++;
                    if (host.lastSecond >= host.nextCheckpoint) {
                        // With a step of 1 every counted second is a checkpoint; with maxSkip 5,
                        // every fifth.
                        host.nextCheckpoint = host.lastSecond + host.currentRound;
                        // The controls were shown: switch to the longer step and post adController
                        // 3 s later.
                        if (host.adShown) {
                            host.currentRound = host.maxSkip;
                            host.adShown = false;
                            host.handler.removeCallbacks(host.adController);
                            host.handler.postDelayed(host.adController, 3000L);
                        }
                        if (!host.panelVisible) {
                            // An ad starts when banners are active, adDurationSeconds (30) have
                            // been watched, none is pending and more than 20 s remain. With a
                            // duration of 100, the last possible check is at second 79.
                            if (host.bannerActive && host.remainingSeconds >= host.adDurationSeconds && !host.adPending
                                    && host.lastSecond < host.duration - 20.0F) {
                                if (host.replayPending) {
                                    host.replayPending = false;
                                    host.runOnUiThread(new Runnable() {
                                        @Override
                                        public final void run() {
                                            PlayerActivity.this.playerLayout.animate().translationX(0.0f);
                                        }
                                    });
                                }
                                // With the comment sheet open the ad waits: the counter drops by
                                // 10, so the check comes back 10 s later.
                                if (host.commentsEnabled) {
                                    host.remainingSeconds = host.remainingSeconds - 10;
                                } else {
                                    // At the bottom position in portrait: while the bottom dialog
                                    // is open autoSkipTask is posted intervalSeconds later,
                                    // otherwise the ad starts now. Other positions load through
                                    // AdLoadTask.
                                    if (host.adPosition.equals("aya_btm") && host.bottomAllowed) {
                                        host.remainingSeconds = 0;
                                        host.adPending = true;
                                        Dialog dialog = host.bottomSheetDialog;
                                        if (dialog != null && dialog.isShowing()) {
                                            host.handler.removeCallbacks(host.adRequester);
                                            host.handler.removeCallbacks(host.autoSkipTask);
                                            host.handler.postDelayed(host.autoSkipTask, host.intervalSeconds * 1000);
                                        } else {
                                            host.playAdOrSample();
                                        }
                                    } else {
                                        host.remainingSeconds = 0;
                                        host.adPending = true;
                                        new AdLoadTask().execute(new Void[0]);
                                    }
                                }
                            }
                            if (host.idleCheckEnabled && host.elapsedSeconds >= host.intervalSeconds) {
                                host.elapsedSeconds = 0;
                                host.checkDabAd();
                            }
                        }
                        // From durationThreshold, 5 s before the end, the player fades over
                        // duration − threshold seconds, which is 5; a result of 1 or less skips
                        // the animation. In the 5 s before the threshold the step drops to
                        // baseStep, so the start is not missed. With a duration of 120, every
                        // second from 110 is a checkpoint and the fade starts at 115.
                        if (second >= host.durationThreshold && !host.fadeStarted) {
                            host.fadeStarted = true;
                            Animation anim = new AlphaAnimation(1.0f, 0.0f);
                            int duration1 = (int) (host.duration - host.durationThreshold);
                            if (duration1 > 1) {
                                anim.setDuration(duration1 * 1000L);
                                anim.setFillAfter(true);
                                host.playerView.startAnimation(anim);
                            }
                        } else if (second >= host.durationThreshold - 5.0F) {
                            host.currentRound = host.baseStep;
                        }
                    }
                }
            }

            // The end threshold is always 5 s before the reported duration.
            @Override
            public final void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {
                PlayerActivity host = PlayerActivity.this;
                host.duration = duration;
                host.durationThreshold = duration - 5.0F;
            }

            // An unplayable video closes the screen. An HTML5 player error cancels the load retry
            // and calls retryConnection with key "video". Other errors are ignored.
            @Override
            public final void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error) {
                PlayerActivity host = PlayerActivity.this;
                String errorString = error.toString();
                if (errorString.contains("VIDEO_NOT_PLAYABLE")) {
                    Toast.makeText(host.hostActivity, R.string.error_load_Video, Toast.LENGTH_SHORT).show();
                    host.closePlayer();
                } else if (errorString.contains("HTML_5_PLAYER")) {
                    host.handler.removeCallbacks(host.playbackRetryTask);
                    PlayerActivity.retryConnection(host, "video");
                }
            }

            // Runs when the player is usable. It cancels the connection check, applies the saved
            // scale, creates the tracker, UI controller, seek bar link and helper runnables, reads
            // remote config and prefs, and builds the recommendation list and the swiper. Many
            // fields used by other methods are first assigned here.
            @Override
            public final void onReady(YouTubePlayer player) {
                PlayerActivity host = PlayerActivity.this;
                host.handler.removeCallbacks(host.playerListener);
                // apply the saved player scale
                float scale = host.prefs.getFloat("SCALE 3 VALUE", 1.0f);
                // A stored scale other than 1 and no more than 1.5 is applied to both percent
                // dimensions.
                if (scale != 1.0f && scale <= 1.5f) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) host.playerView.getLayoutParams();
                    params.matchConstraintPercentWidth = scale;
                    params.matchConstraintPercentHeight = scale;
                    host.playerView.setLayoutParams(params);
                }

                host.youTubePlayer = player;
                player.addListener(host.playbackSettings = new YouTubePlayerTracker());
                host.customUi = new DefaultPlayerUiController(host.playerView, host.youTubePlayer);
                DefaultPlayerUiController playerUi = host.customUi;
                // The built-in controls stay hidden and never fade in.
                playerUi.showUi(false);
                host.playerView.setCustomPlayerUi(host.customUi.getRootView());

                //remote settings fetching
                try {
                    // Remote values. If reading them fails, closePlayer is called.
                    host.metricsEnabled = MainActivity2.remoteConfig.getBoolean("ya_mtrc");
                    MainActivity2.remoteConfig.getInt("rat_tmout");
                    host.likesMode = MainActivity2.remoteConfig.getInt("lk_vers");
                    host.dislikesMode = MainActivity2.remoteConfig.getInt("dlk_vers");
                    host.adMode = MainActivity2.remoteConfig.getInt("da_vers");
                    host.adDelayMillis = MainActivity2.remoteConfig.getInt("da_tmout");
                    host.bannerAdType = MainActivity2.remoteConfig.getInt("dab_vers");
                    host.effectsAllowed = MainActivity2.remoteConfig.getBoolean("effects");
                    MainActivity2.remoteConfig.getString("effect_value");
                    host.playerGifUrl = MainActivity2.remoteConfig.getString("player_gif");
                    // Half the ad timeout in seconds, e.g. 10000 ms gives 5.0.
                    host.maxSeconds = host.adDelayMillis / 2.0F / 1000.0F;
                } catch (Exception e) {
                    host.closePlayer();
                }

                host.looksFrame = host.findViewById(R.id.looksFrame);
                host.looksValueView = (TextView) host.findViewById(R.id.looksValueTV);
                host.overlayView3 = host.findViewById(R.id.ytSeekbarFrame);
                host.seekBar = (YouTubePlayerSeekBar) host.findViewById(R.id.ytSeekbar);
                host.seekBar.setYoutubePlayerSeekBarListener(new SeekListener(host));
                host.youTubePlayer.addListener(host.seekBar);

                // runnables used by the player and ad logic
                host.adController = new FadeOutRunnable(host);
                host.helperTask = new EmptyRunnable();
                host.adLoadTimeoutTask = new RelaunchRunnable(host);
                host.adShowTask = new RelaunchRunnable(host);
                host.adFailTask = new RemoveOverlayTask(host);
                host.hideRunnable = new PlayerResetTask2(host);
                host.qualityAction = new PlayerStartRunnable(host);
                host.adLoader = new PlayerRefreshRunnable(host);
                host.adRequester = new PlayerStopRunnable(host);
                host.autoSkipTask = new PlayerRefreshTask(host);

                host.commentButton = (ImageView) host.findViewById(R.id.commIV);
                host.commentCountView = (TextView) host.findViewById(R.id.commValueTV);
                host.playbackRetryTask = new PlayerVideoRunnable(host);
                // Stored rewind values above 20 are capped at 20.
                host.rewindSeconds = host.prefs.getInt("REWIND VALUE", host.rewindSeconds);
                if (host.rewindSeconds > 20) host.rewindSeconds = 20;
                host.effectsEnabled = host.prefs.getBoolean("EFFECTS", host.effectsEnabled);
                host.autoPlayMode = host.prefs.getString("AUTO PLAY VALUE", host.autoPlayMode);
                PlayerActivity.classicStyle = host.prefs.getBoolean("CLASSIC STYLE", PlayerActivity.classicStyle);
                host.repeatEnabled = host.prefs.getBoolean("REPEAT", host.repeatEnabled);
                host.recommendationsEnabled = host.prefs.getBoolean("RECCOMENDATIONS", host.recommendationsEnabled);
                host.autoHideDa = host.prefs.getBoolean(host.getResources().getString(R.string.pref_code_1), host.autoHideDa);
                host.ecoTraffic = host.prefs.getBoolean("ECO TRAFFIC", host.ecoTraffic);
                //bottom part for related items
                String title = "";
                // Title for each list type: favourites, other videos of <value>, or the search
                // query. Share and profile get an empty title.
                TextView textView = host.bottomPanel.findViewById(R.id.rekTitle);
                if (host.intent != null) {
                    try {
                        String type = host.intent.getStringExtra("type");
                        String value = host.intent.getStringExtra("value");
                        switch (type) {
                            case "mark":
                                title = host.getResources().getString(R.string.favorites) + ":";
                                break;
                            case "tape":
                                title = host.getResources().getString(R.string.other_videos) + "  " + value + ":";
                                break;
                            case "search":
                                title = host.getResources().getString(R.string.search_query) + "  '" + value + "':";
                                break;
                            default:
                                break;
                        }
                    } catch (Exception ignored) {
                        title = "";
                    }
                }
                // The tag keeps the title, so updateRecommendations can restore it after
                // recommendations are switched back on.
                textView.setTag(title);
                if (host.recommendationsEnabled) {
                    textView.setText(title);
                }
                host.commentsList = (RecyclerView) host.bottomPanel.findViewById(R.id.recRek);

                // One item per state, in the same order, so selectedIndex addresses both lists.
                host.recommendItems = new ArrayList<>();
                for (State state : host.states) {
                    int thumbnailSize = PlayerActivity.imageSize / 4;
                    host.recommendItems.add(new PendingRequest(host.handler, state.getId(), state.getItemTitle(), state.getItemDate(), state.getDuration()));
                }
                host.recommendItems.get(PlayerActivity.selectedIndex).done = true;
                host.updateRecommendations();

                host.swiperPager = (ViewPager2) host.findViewById(R.id.swiperVP);
                // Keeps one page on each side of the current page alive.
                host.swiperPager.setOffscreenPageLimit(1);
                host.playlistAdapter = new VideoSwiperAdapter(host.handler, host, host.recommendItems);
                host.swiperPager.setAdapter(host.playlistAdapter);
                host.swiperPager.registerOnPageChangeCallback(new PlayerPageListener(host));
                // Jumps to the selected video without animation.
                PlayerActivity.this.swiperPager.setCurrentItem(PlayerActivity.selectedIndex, false);

                PlayerActivity inst = PlayerActivity.this;
                if (inst.effectsAllowed && inst.effectsEnabled) {
                    PlayerActivity.showPlayerGif(inst);
                }
            }

            // Copies the new state into playerState and handles the end of a video, a pause and
            // playback.
            @Override
            public final void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
                PlayerActivity host = PlayerActivity.this;
                host.playerState = state;
                if (state == PlayerConstants.PlayerState.ENDED) {
                    // Autoplay happens only when neither the comment sheet is open nor repeat is
                    // on. It follows autoPlayMode and needs a neighbour in that direction;
                    // otherwise the screen closes.
                    if (!host.commentsEnabled && !host.repeatEnabled) {
                        host.lastSecond = 1;
                        if (host.autoPlayEnabled && !host.autoPlayMode.equals("off")) {
                            if (host.autoPlayMode.equals("up") && PlayerActivity.autoPlayUpEnabled) {
                                host.resetRuntimeState();
                                host.handler.postDelayed(host.adController, 3000L);
                                host.handler.sendEmptyMessage(1112);
                                return;
                            }
                            if (host.autoPlayMode.equals("down") && PlayerActivity.autoPlayDownEnabled) {
                                host.resetRuntimeState();
                                host.handler.postDelayed(host.adController, 3000L);
                                host.handler.sendEmptyMessage(1113);
                                return;
                            }
                        }
                        host.closePlayer();
                        return;
                    }
                    // repeat the current video
                    host.lastSecond = 1;
                    host.resetRuntimeState();
                    host.handler.postDelayed(host.adController, 3000L);
                    if (host.currentState != null) {
                        // playbackRetryTask runs only if playback does not reach PLAYING within 12 s,
                        // because PLAYING removes it.
                        host.handler.postDelayed(host.playbackRetryTask, 12000L);
                        host.youTubePlayer.loadVideo(host.currentState.getId(), 0.0F);
                    }
                    return;
                }
                // Paused: a visible player is dimmed and the icon switches to play. The controls
                // then appear unless isCommentsOpen is set or an ad is pending.
                if (state == PlayerConstants.PlayerState.PAUSED) {
                    host.resetRuntimeState();
                    if (host.playerView.getAlpha() != 0.0f) {
                        host.playerView.setAlpha(host.dimAlpha);
                    }
                    host.playPauseIcon.setImageDrawable(host.getResources().getDrawable(android.R.drawable.ic_media_play));
                    if (host.isCommentsOpen) {
                        return;
                    }
                    if (!host.adPending) {
                        host.showControls();
                    }
                } else if (state == PlayerConstants.PlayerState.PLAYING) {
                    host.handler.removeCallbacks(host.playbackRetryTask);
                    host.playPauseIcon.setImageDrawable(host.getResources().getDrawable(android.R.drawable.ic_media_pause));
                    if (host.playerView.getAlpha() == host.dimAlpha) {
                        host.playerView.setAlpha(1.0f);
                    }
                    host.isReloading = false;
                    // A visible shadow sets adShown, so the next checkpoint switches to the longer
                    // step and posts adController.
                    if (host.adOverlay.getVisibility() == View.VISIBLE) {
                        host.adShown = true;
                    }
                    if (!host.startedOnce) {
                        host.startedOnce = true;
                        if (host.loadOverlayVisible) {
                            host.loadOverlayVisible = false;
                            try {
                                View loadOverlay = host.rootLayout.findViewById(R.id.loadImageFrame);
                                host.rootLayout.removeView(loadOverlay);
                            } catch (Exception ignored) {
                            }
                        }
                        host.playerView.clearAnimation();
                        if (host.pendingSync) {
                            host.showAnswerPanel();
                        }
                        // move the "playing" mark to the newly selected item
                        try {
                            if (host.currentIndex2 != PlayerActivity.selectedIndex) {
                                host.recommendItems.get(host.currentIndex2).done = false;
                                host.playlistAdapter.notifyItemChanged(host.currentIndex2);
                                host.recommendItems.get(PlayerActivity.selectedIndex).done = true;
                                host.playlistAdapter.notifyItemChanged(PlayerActivity.selectedIndex);
                                if (host.recommendationsEnabled) {
                                    host.recommendAdapter.notifyItemChanged(host.currentIndex2);
                                    host.recommendAdapter.notifyItemChanged(PlayerActivity.selectedIndex);
                                    host.bottomPanel.setVisibility(View.GONE);
                                }
                                host.currentIndex2 = PlayerActivity.selectedIndex;
                            }
                        } catch (Exception ignored) {
                        }
                    } else if (host.pendingSync) {
                        host.showAnswerPanel();
                    }
                }
            }
        };
        try {
            // controls(0) hides the YouTube controls and ivLoadPolicy(3) hides video annotations;
            // this screen draws its own controls.
            IFramePlayerOptions.Builder builder = new IFramePlayerOptions.Builder();
            builder.controls(0);
            builder.ivLoadPolicy(3);
            IFramePlayerOptions options = builder.build();
            YouTubePlayerView view = playerView;
            // initialize throws IllegalStateException while the view's automatic initialisation is
            // on. That exception is caught below like any other initialisation error, so it also
            // leads to a retry.
            view.initialize(listener, true, options);
        } catch (Exception ignored) {
            getResources().getString(R.string.error_code_2);
            try {
                playerView.release();
            } catch (Exception ignored2) {
            }
            // On failure the view is released and a retry is posted in 12 s.
            handler.postDelayed(playerListener, 12000L);
            showSnackbar(getResources().getString(R.string.reconnecting_2));
        }
    }

    /**
     * Reads the looks, likes, dislikes and comments counters for the current video. Without a
     * signed-in user the counters are blanked. Nothing is read unless likesMode is 2.
     */
    public final void fetchVideoStats() {
        if (MainActivity2.currentUser == null) {
            likeCountView.setText("");
            dislikeCountView.setText("");
            commentCountView.setText("");
            return;
        }
        if (likesMode != 2) {
            return;
        }

        likesLoaded = false;
        // Unless the likes_count handler has set likesLoaded within 4 s, the buttons are enabled
        // again and all counters show 0.
        Runnable timeout = () -> {
            if (!likesLoaded) {
                likeButton.setEnabled(true);
                dislikeButton.setEnabled(true);
                commentButton.setEnabled(true);
                setLikeCount(0);
                setCommentCount(0);
                setCommentCountText(0);
            }
        };
        handler.postDelayed(timeout, 4000);

        // Outside "ib" builds the counters come from fallbackDatabaseRef.
        if (!appAbbr.equals("ib")) {
            activeDatabaseRef = fallbackDatabaseRef;
        }

        if (activeDatabaseRef == null) {
            return;
        }

        StringBuilder path = new StringBuilder();
        path.append("base/");
        TextAppendUtils.appendBlogId(currentState, path, "/video_state/");
        String basePath = path.append(currentState.getId()).toString();
        xa.g_2 videoStateRef = activeDatabaseRef.c(basePath);

        // Buttons are disabled and tags reset until the handlers run.
        likeButton.setEnabled(false);
        likeCountView.setText(" ");
        likeCountView.setTag("0");
        likeButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
        likeButton.setTag("-");
        dislikeButton.setEnabled(false);
        dislikeCountView.setText(" ");
        dislikeCountView.setTag("0");
        dislikeButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
        dislikeButton.setTag("-");
        commentButton.setEnabled(false);
        commentCountView.setText(" ");
        looksFrame.setAlpha(0f);
        looksValueView.setText("");

        // Answers that arrive after another video was opened are ignored.
        final String expectedId = currentVideoId;

        if (MainActivity2.currentUser == null) {
            likeButton.setEnabled(true);
            dislikeButton.setEnabled(true);
            commentButton.setEnabled(true);
            return;
        }

        // Every opening of the video counts as one more look.
        videoStateRef.e("looks").a(new xa.q_2() {
            @Override
            public void a(xa.c_2 error) {}

            @Override
            public void b(xa.b_2 data) {
                if (!expectedId.equals(currentVideoId)) {
                    return;
                }
                long count = 0;
                // A stored 41 becomes 42 and is passed back to i; 1234 would show "1K". The
                // counter is visible only to the owner of the blog.
                try { count = data.b() ? Long.parseLong(String.valueOf(data.e())) : 0L; } catch (Exception e) {}
                count = count + 1;
                try {
                    videoStateRef.e("looks").i(count);
                    looksValueView.setText(count >= 0 ? (count >= 1000 ? String.valueOf(count / 1000) + "K" : String.valueOf(count)) : "0");
                    if (isOwnVideo || currentState.getBlogId().equals(MainActivity2.currentUser.getMyBlogId())) {
                        looksFrame.setAlpha(1f);
                    }
                } catch (Exception e) {}
            }
        });

        videoStateRef.e("likes_count").a(new xa.q_2() {
            @Override
            public void a(xa.c_2 error) {
                setLikeCount(0);
            }

            @Override
            public void b(xa.b_2 data) {
                if (!expectedId.equals(currentVideoId)) {
                    return;
                }
                // Marks the likes as loaded, so toggleLike may write from now on.
                likesLoaded = true;
                int count = 0;
                try { count = data.b() ? Integer.parseInt(String.valueOf(data.e())) : 0; } catch (Exception e) {}
                setLikeCount(count);
            }
        });

        videoStateRef.e("likes").e(MainActivity2.currentUser.getId()).a(new xa.q_2() {
            @Override
            public void a(xa.c_2 error) {
                likeButton.setEnabled(true);
            }

            @Override
            public void b(xa.b_2 data) {
                if (!expectedId.equals(currentVideoId)) {
                    return;
                }
                likeButton.setEnabled(true);
                // An existing entry means the user has already liked: the button turns green and
                // its tag becomes "+".
                if (data.b()) {
                    likeButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
                    likeButton.setTag("+");
                }
            }
        });

        // Dislike counts and state are read only in dislike mode 2.
        if (dislikesMode == 2) {
            videoStateRef.e("dislikes_count").a(new xa.q_2() {
                @Override
                public void a(xa.c_2 error) {
                    setCommentCount(0);
                }

                @Override
                public void b(xa.b_2 data) {
                    if (!expectedId.equals(currentVideoId)) {
                        return;
                    }
                    int count = 0;
                    try { count = data.b() ? Integer.parseInt(String.valueOf(data.e())) : 0; } catch (Exception e) {}
                    setCommentCount(count);
                }
            });

            videoStateRef.e("dislikes").e(MainActivity2.currentUser.getId()).a(new xa.q_2() {
                @Override
                public void a(xa.c_2 error) {
                    dislikeButton.setEnabled(true);
                }

                @Override
                public void b(xa.b_2 data) {
                    if (!expectedId.equals(currentVideoId)) {
                        return;
                    }
                    dislikeButton.setEnabled(true);
                    if (data.b()) {
                        dislikeButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                        dislikeButton.setTag("+");
                    }
                }
            });
        }

        videoStateRef.e("comments_count").a(new xa.q_2() {
            @Override
            public void a(xa.c_2 error) {
                commentButton.setEnabled(true);
                setCommentCountText(0);
            }

            @Override
            public void b(xa.b_2 data) {
                if (!expectedId.equals(currentVideoId)) {
                    return;
                }
                commentButton.setEnabled(true);
                int count = 0;
                try { count = data.b() ? Integer.parseInt(String.valueOf(data.e())) : 0; } catch (Exception e) {}
                setCommentCountText(count);
            }
        });
    }

    /**
     * Long snackbar over the player with a dark translucent background and white text. The message
     * view is reached through the SnackbarContentLayout child.
     */
    public final void showSnackbar(String message) {
        Snackbar bar = Snackbar.make(playerLayout2, message, Snackbar.LENGTH_LONG);
        ColorStateList bgColor = ColorStateList.valueOf(getResources().getColor(R.color.black_trans));
        bar.getView().setBackgroundTintList(bgColor);
        TextView text = ((SnackbarContentLayout) ((ViewGroup) bar.getView()).getChildAt(0)).getMessageView();
        text.setTextColor(Color.WHITE);
        bar.show();
    }

    /**
     * Chooses how the comment settings are loaded: "csl" and "blg" go through
     * requestCommentSettings, and "cslbm" resets the same fields and reads them with
     * SettingsLoader. Here the parameter named commentsEnabled carries the request id.
     */
    public final void selectCommentSource(int commentsEnabled, String source) {
        switch (source) {
            case "csl":
                requestCommentSettings(commentsEnabled, "");
                break;
            case "blg":
                requestCommentSettings(commentsEnabled, "blg");
                break;
            case "cslbm":
                blogId = currentState.getBlogId();
                draftText = "";
                draftTextAlt = "";
                authorKeys = "|";
                authorJson = new JSONObject();
                metaKeys = "|";
                commentSettings = new JSONObject();
                commentsClosed = false;
                commentsEnabled2 = false;
                commentIds = new ArrayList<>();
                commentsFilter = "|";
                isCommentsOpen = false;
                MainActivity2.userComInfo = null;
                String targetBlogId = currentState.getBlogId();
                if (appAbbr.equals("ib")) {
                    targetBlogId = "lgs";
                }
                database.c("base/" + targetBlogId + "/settings/comments/")
                        .a(new SettingsLoader(commentsEnabled, this, targetBlogId));
                break;
        }
    }

    /**
     * Sticker at a fifth of the screen width, e.g. 216 px on a 1080 px screen.
     */
    public final void loadStickerLarge(ImageView imageView, String name) {
        String baseUrl = "http://" + getResources().getString(R.string.app_company_lower) + "." + getResources().getString(R.string.bgt_1) + "." + getResources().getString(R.string.bgt_2) + "/base/" + getResources().getString(R.string.app_abrv) + "/_stkrs/";
        RequestBuilder<Drawable> glideUrl = Glide.with(appContext).load(baseUrl + name);
        int size = imageSize / 5;
        glideUrl.override(size, size).centerCrop().into(imageView);
    }

    /**
     * Sticker at a tenth of the screen width, e.g. 108 px on a 1080 px screen.
     */
    public final void loadStickerSmall(ImageView imageView, String name) {
        String baseUrl = "http://" + getResources().getString(R.string.app_company_lower) + "." + getResources().getString(R.string.bgt_1) + "." + getResources().getString(R.string.bgt_2) + "/base/" + getResources().getString(R.string.app_abrv) + "/_stkrs/";
        RequestBuilder<Drawable> glideUrl = Glide.with(appContext).load(baseUrl + name);
        int size = imageSize / 10;
        glideUrl.override(size, size).centerCrop().into(imageView);
    }

    /**
     * Reload button: reloads the current video at the tracked second with a 12 s retry. 100 ms
     * later the ad timers are cancelled and hideAnswerPanel brings back the loading layer.
     */
    public void Player_Reload_Current_Video(View view) {
        if (youTubePlayer != null) {
            handler.postDelayed(() -> {
                cancelAdTimers();
                hideAnswerPanel();
            }, 100);
            if (currentState != null) {
                isReloading = true;
                // playbackRetryTask runs 12 seconds after the reload starts.
                handler.postDelayed(playbackRetryTask, 12000);
                youTubePlayer.loadVideo(currentState.getId(), playbackSettings.getCurrentSecond());
                if (playerState == PlayerConstants.PlayerState.PAUSED) {
                    bottomPanel.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Opens the sticker sheet unless another menu sheet is showing. Its first item clears the
     * chosen sticker.
     */
    public void Stickers_Show_New2(View view) {
        if (commentMenuDialog != null && commentMenuDialog.isShowing()) {
            return;
        }

        try {
            hideKeyboard(isOtherSheetShowing() ? answerInput : commentInput);
        } catch (Exception e) {}

        // Each opening gets a fresh random id, stored in currentRequestId and passed to both the
        // display and the loader.
        int requestId = nextRandomId();
        currentRequestId = requestId;
        commentMenuDialog = new BottomSheetDialog(this);
        commentMenuDialog.setContentView(R.layout.sticker_frame);
        commentMenuDialog.show();
        commentMenuDialog.setOnDismissListener(new ResetOnDismiss());
        // Clearing restores the smiley icon and its tint, empties the tag and dims the send button
        // when there is no text.
        commentMenuDialog.findViewById(R.id.stickNull).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppCompatDialog dialog;
                if (isOtherSheetShowing()) {
                    dialog = answersSheet;
                } else {
                    dialog = commentSheet;
                }
                ImageView imageView = dialog.findViewById(R.id.stickersIV);
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_smiles));
                imageView.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_text_extra)));
                imageView.setTag("");
                selectedSticker = "";
                EditText editText = dialog.findViewById(R.id.et);
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    dialog.findViewById(R.id.commSend).setAlpha(dimmedAlpha);
                }
                commentMenuDialog.dismiss();
            }
        });

        // Packs loaded earlier are reused; otherwise LoadStationsTask loads them on a new thread
        // with the request id.
        if (stickerPacks != null) {
            showStickers(requestId);
        } else {
            new Thread(new LoadStationsTask(this, requestId)).start();
        }
    }

    /**
     * Shows a tooltip for hwTt, or a generic text for other views, after dismissing any tooltip
     * already shown.
     */
    public void Tooltip_Show(View view) {
        int viewId = view.getId();
        String source;
        ConstraintLayout parent;
        switch (viewId) {
            case R.id.hwTt:
                source = getResources().getString(R.string.tooltip_msg_1);
                break;
            default:
                source = "Tip message";
                break;
        }
        tooltipManager.dismissAll();
        // The tooltip is attached to the sticker sheet, so commentMenuDialog must already exist.
        parent = commentMenuDialog.findViewById(R.id.parent);
        Tooltip.Builder builder = new Tooltip.Builder(this, view, parent, source);
        builder.position = 1;
        builder.backgroundColor = getResources().getColor(R.color.purple_200);
        tooltipManager.show(new Tooltip(builder));
    }

    /**
     * Tap on the player. It is ignored while an ad is showing or while the player is hidden at
     * alpha 0.
     */
    public void clickPlayButton(View view) {
        if (adShowing) {
            return;
        }
        if (playerView.getAlpha() == 0.0f) {
            return;
        }
        if (playerState == PlayerConstants.PlayerState.PLAYING) {
            // The first tap while playing brings up the controls. A tap while they are visible
            // pauses and shows the recommendation panel, scrolled to the current item.
            if (overlayView3.getAlpha() != 1.0f) {
                currentRound = baseStep;
                nextCheckpoint = 0;
                adShown = true;
                handler.removeCallbacks(adController);
                overlayView3.setAlpha(1.0f);
                adOverlay.setVisibility(View.VISIBLE);
            } else {
                try {
                    bottomPanel.setVisibility(View.VISIBLE);
                    commentsList.scrollToPosition(selectedIndex);
                    fadeIn(bottomPanel);
                } catch (Exception e) { e.printStackTrace(); }
                replayPending = true;
                showControls();
                youTubePlayer.pause();
            }
        } else if (playerState == PlayerConstants.PlayerState.PAUSED) {
            try { bottomPanel.setVisibility(View.GONE); } catch (Exception e) {}
            if (pendingResume) {
                pendingResume = false;
                if (!ecoTraffic) {
                    hideAnswerPanel();
                    handler.postDelayed(playbackRetryTask, 12000);
                    youTubePlayer.loadVideo(currentState.getId(), playbackSettings.getCurrentSecond());
                    return;
                }
            }
            youTubePlayer.play();
        }
    }

    /**
     * Loads a banner for currentAdUnitId under a new adCounter tag. For dam_ya ids the value is
     * split on "~": part 1 becomes the unit id behind a prefix made from app_name_1_z, parts 2–4
     * go into the request parameters, and fewer than five parts throws.
     */
    public final void loadBannerAd(String adNet) {
        if (!activityAlive) {
            return;
        }
        AdSize size;
        int tag = adCounter = new Random().nextInt(1000000);
        AdRequest adRequest;
        if (adNet.equals("dam_ya")) {
            // The stored id is split into the unit number and the request parameters.
            String[] parts = currentAdUnitId.split("~");
            currentAdUnitId = getResources().getString(R.string.app_name_1_z).toUpperCase().charAt(0) + "-" + getResources().getString(R.string.app_name_1_z).toUpperCase().charAt(2) + "-" + parts[1];
            String owner = parts[2];
            String pc = parts[3];
            String ga = parts[4];
            HashMap<String, String> params = new HashMap<>();
            params.put("adf_ownerid", owner);
            params.put("adf_p1", pc);
            params.put("adf_p2", ga);
            params.put("adf_pt", "b");
            params.put("adf_pd", "");
            params.put("adf_pw", "");
            params.put("adf_pv", "");
            params.put("adf_prr", "");
            params.put("adf_pdw", "");
            params.put("adf_pdh", "");
            adRequest = new AdRequest.Builder().setParameters(params).build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }
        BannerAdView adView = new BannerAdView(appContext);
        adView.setAdUnitId(currentAdUnitId);
        // bannerAdType 3 asks for a sticky banner as wide as the screen, 2 for a flexible one
        // adHeight × bannerScale high (800 dp gives 80), and any other value for 320x50.
        if (bannerAdType == 3) {
            size = AdSize.stickySize((int) adHeightPx);
        } else if (bannerAdType == 2) {
            float flexHeight = adHeight * bannerScale;
            size = AdSize.flexibleSize((int) adHeightPx, (int) flexHeight);
        } else {
            size = AdSize.BANNER_320x50;
        }
        adView.setAdSize(size);
        adView.setBannerAdEventListener(new BannerAdListener2(this, tag, adView, adNet));
        adView.loadAd(adRequest);
    }

    /**
     * Picks a banner source, through pickDabRoll when adNetworkMode is negative, and a random unit
     * from that source's list. It loads dam_ya through loadBannerAd, other dam ids through
     * BannerLoader after 100 ms, mtg through loadMyTargetBanner, and anything else as a "sample"
     * banner. An exception clears the banner frame after 100 ms.
     */
    public final void showRandomAd() {
        if (!activityAlive) {
            return;
        }
        try {
            if (adNetworkMode < 0) {
                adNetworkMode = pickDabRoll();
            }
            int mode = adNetworkMode;
            switch (mode) {
                case 0:
                    currentAdUnitId = bannerUnitIdsA[new Random().nextInt(bannerUnitIdsA.length)];
                    break;
                case 1:
                    currentAdUnitId = bannerUnitIdsB[new Random().nextInt(bannerUnitIdsB.length)];
                    break;
            }
            if (currentAdUnitId.contains("dam_ya")) {
                loadBannerAd("dam_ya");
                return;
            }
            if (currentAdUnitId.contains("dam")) {
                handler.postDelayed(new BannerLoader(this), 100);
                return;
            }
            if (currentAdUnitId.contains("mtg")) {
                loadMyTargetBanner();
                return;
            }
        } catch (Exception e) {
            handler.postDelayed(() -> PlayerActivity.handleAdError(PlayerActivity.this), 100);
            return;
        }
        loadBannerAd("sample");
    }

    /**
     * Three answers show "(3)"; none shows nothing. Needs answersSheet and answers to be set.
     */
    public final void updateAnswerCount() {
        answersSheet.findViewById(R.id.comPB).setVisibility(View.GONE);
        TextView countView = answersSheet.findViewById(R.id.comCounter);
        String text = "";
        if (answers.size() > 0) {
            text = "(" + String.valueOf(answers.size()) + ")";
        }
        countView.setText(text);
    }

    /**
     * Does nothing unless the comment sheet is open. It shows "(n)" or the no-comments view, and
     * writes the list size to the comment button.
     */
    public final void updateCommentCount() {
        boolean isShowing = commentSheet != null && commentSheet.isShowing();
        if(isShowing){
            commentSheet.findViewById(R.id.comPB).setVisibility(View.GONE);
            final TextView comCounter1 = commentSheet.findViewById(R.id.comCounter);
            if(commentAdapter!=null&&commentAdapter.getItemCount()>0){
                final String com = "(" + String.valueOf(commentAdapter.getItemCount()) + ")";
                comCounter1.setText(com);
                comCounter1.setVisibility(View.VISIBLE);
                commentSheet.findViewById(R.id.comNo).setVisibility(View.GONE);
            }else {
                comCounter1.setText("");
                comCounter1.setVisibility(View.GONE);
                commentSheet.findViewById(R.id.comNo).setVisibility(View.VISIBLE);
            }
            commentCountView.setText(String.valueOf(comments.size()));
        }
    }

    /**
     * On rotation it reads the new screen size, redraws the swiper items around the selected one,
     * switches the blurred preview and moves the watermark. Landscape forbids the bottom ad
     * position and hides the seek bar frame; portrait restores both.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//land

            bottomAllowed = false;

            adOverlay.setImageDrawable(getResources().getDrawable(R.drawable.preview_blur_land));
            getResources().getColor(R.color.black_very_dark_trans);
            Display display = getWindowManager().getDefaultDisplay();
            Point screenSize = new Point();
            display.getSize(screenSize);
            // Width and height are read again because rotation swaps them; imageSize is static
            // and shared by every instance.
            imageSize = screenSize.x;
            screenHeight = screenSize.y;

            try {

                playlistAdapter.notifyItemChanged(selectedIndex);

                if(selectedIndex> 0)
                    playlistAdapter.notifyItemChanged(selectedIndex - 1);

                if(playlistAdapter.getItemCount() > selectedIndex)
                    playlistAdapter.notifyItemChanged(selectedIndex + 1);
            }catch (Exception e) {
            }


            // The side panel is hidden in landscape.
            if (playerLayout.getVisibility() == View.VISIBLE) {
                playerLayout.setVisibility(View.INVISIBLE);
            }
            // 0 is the parent id, -1 means unset
            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) findViewById(R.id.watermark).getLayoutParams();
            layoutParams2.bottomToTop = overlayView3.getId();
            layoutParams2.endToEnd = 0;
            layoutParams2.startToStart = -1;
            overlayView3.setVisibility(View.GONE);
            handler.postDelayed(new PlayerViewFadeRunnable(this),1000L);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//portrait

            bottomAllowed = true;
            adOverlay.setImageDrawable(getResources().getDrawable(R.drawable.preview_blur));
            getResources().getColor(R.color.black_very_dark_trans);
            Display display = getWindowManager().getDefaultDisplay();
            Point screenSize = new Point();
            display.getSize(screenSize);
            imageSize = screenSize.x;
            screenHeight = screenSize.y;
            try {

               playlistAdapter.notifyItemChanged(selectedIndex);

                if(selectedIndex> 0)
                    playlistAdapter.notifyItemChanged(selectedIndex - 1);

                if(playlistAdapter.getItemCount() > selectedIndex)
                    playlistAdapter.notifyItemChanged(selectedIndex + 1);
            }catch (Exception e) {
            }

            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) findViewById(R.id.watermark).getLayoutParams();
            // In portrait the watermark sits above the bottom panel, aligned to the start of the
            // middle panel.
            layoutParams2.bottomToTop = bottomPanel.getId();
            layoutParams2.endToEnd = -1;
            layoutParams2.startToStart = middlePanel.getId();

            overlayView3.setVisibility(View.VISIBLE);

            handler.postDelayed(new PlayerAlphaResetRunnable(this), 1000L);
        }
    }

    /**
     * Central ad state machine. Every event first slides the side panel back and clears the show
     * counter and the watched seconds. "setNull" then only clears the pending flag. "error" walks
     * the ad chain when isErrorGestion is true and otherwise resumes; "show" pauses for a pending
     * ad and shows the loaded ad; "finish" resumes playback.
     */
    public final void handleAdEvent(String event, boolean isErrorGestion) {
        handler.removeCallbacks(hideRunnable);
        if (panelVisible) {
            panelVisible = false;
            playerLayout.animate().translationX(0);
        }

        adShowCount = 0;
        remainingSeconds = 0;

        if (event.equals("setNull")) {
            adPending = false;
            adLoadCount = 0;
            return;
        } else if (!event.equals("show")){
            // Any event other than "setNull" and "show" destroys the interstitial or, when there
            // is none, the rewarded ad.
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
            // Chain step. A chain of three units tries indexes 0, 1 and 2. After index 2 fails,
            // the index resets and a random unit from the plain lists is loaded with false, so
            // that unit's failure resumes playback instead of retrying again.
            if (isErrorGestion) {
                // try the next ad unit of the chain, or start over from a random one
                if (adRetryIndex < (adSourceType == 1 ? adConfig.getDa_rch_arr_bl() : adConfig.getDa_rch_arr_dv()).length - 1) {
                    adRetryIndex++;
                    // The unit changes only when da_type is "int"; with any other type the
                    // previous id is tried again.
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

                    // dam_ya units with "rwd" load as rewarded ads, other dam units go to
                    // PlayerThumbLoader, and mtg units to loadInterstitialAd. Everything else,
                    // dam_ya without "rwd" included, loads as an interstitial, through a relaunch
                    // in mode 3 with autoHideDa.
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
                // Without the chain: a pending ad is cleared, otherwise playback resumes.
                if (adPending) adPending = false;
                else resumePlayback();

                // Watched seconds become adDurationSeconds − adDelayMillis / 1000, e.g. 30 − 10 =
                // 20, so the next attempt comes 10 s later.
                remainingSeconds = adDurationSeconds - (int) adDelayMillis / 1000;
            }
        } else if (event.equals("show")) {
            adRetryIndex = 0;
            // For a pending ad the video pauses, the position is kept for the resume, adController
            // is cancelled and the shadow is shown.
            if (adPending) {
                saveAdState();
                youTubePlayer.pause();
                pausedForAd = true;
                handler.removeCallbacks(adController);
                adOverlay.setVisibility(View.VISIBLE);
                replayPending = true;
            }

            adShowing = true;
            // In mode 3 with autoHideDa, adLoadTimeoutTask runs adDelayMillis later unless a click
            // or a failure removes it first.
            if (adMode == 3 && autoHideDa) {
                handler.postDelayed(adLoadTimeoutTask, adDelayMillis);
            }

            if (panelVisible) {
                panelVisible = false;
                playerLayout.animate().translationX(0);
            }

            if (interstitialAd != null) interstitialAd.show();
            else if (rewardedAd != null) rewardedAd.show();

        } else if (event.equals("finish")) {
            // finish resumes playback in both branches; only a finish without a pending ad also
            // clears the load counter.
            adShowing = false;
            handler.removeCallbacks(hideRunnable);
            adRetryIndex = 0;

            if (panelVisible) {
                panelVisible = false;
                playerLayout.animate().translationX(0);
            }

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
     * The first call marks playback started, schedules playbackRetryTask after 12 s and starts the
     * video from 0, or from the shared second when it was opened from a share link. Later calls
     * act only while the player is PAUSED and the last action was not "STOP".
     */
    public final void resumePlayback() {
        if (!playStarted) {
            playStarted = true;
            handler.postDelayed(playbackRetryTask, 12000);
            youTubePlayer.loadVideo(currentState.getId(), sourceType.equals("share") ? shareStartTime : 0);
        } else if (playerState == PlayerConstants.PlayerState.PAUSED && !lastPlayerAction.equals("STOP")) {
            // keepPaused turns a resume into a pause.
            if (keepPaused) {
                pausePlayback();
            } else {
                // pendingResume is consumed once. With ecoTraffic it pauses, then calls play().
                // Otherwise it reloads at playbackSettings.getCurrentSecond() and reschedules playbackRetryTask.
                if (pendingResume) {
                    pendingResume = false;
                    if (ecoTraffic) {
                        pausePlayback();
                        youTubePlayer.play();
                    } else {
                        handler.postDelayed(playbackRetryTask, 12000);
                        youTubePlayer.loadVideo(currentState.getId(), playbackSettings.getCurrentSecond());
                    }
                } else {
                    youTubePlayer.play();
                }
            }
        }
    }

    /**
     * Builds the id part of the share link from pendingState's id: a random character from the
     * 64-character alphabet goes before each id character, and then the escaped character is
     * inserted at three random places. An 11-character id gives 25 characters.
     */
    public final String generateRandomId() {
        String random = "";
        for (int i = 0; i < pendingState.getId().length(); i++) {
            random += "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz_-".charAt(new Random().nextInt(64));
            random += pendingState.getId().charAt(i);
        }

        for (int i = 0; i < 3; i++) {
            int randomIndex = new Random().nextInt(random.length());
            random = random.substring(0, randomIndex) + "\u0430" + random.substring(randomIndex);
        }

        return random;
    }

    /**
     * Loads the video's top-level comments into comments, most liked first with the pinned comment
     * on top, then refreshes the adapter and the counters. It does nothing while the sheet flag
     * commentsEnabled is false.
     */
    public final void loadComments(int key) {
        if (!commentsEnabled) return;
        if (MainActivity2.pageStep == 2) lastSortKey = currentVideoId;

        StringBuilder builder = new StringBuilder("base/");
        TextAppendUtils.appendBlogId(currentState, builder, "/comments/");
        database.c(builder.append(currentState.getId()).toString()).d().a(new xa.q_2() {
            @Override
            public final void b(final xa.b_2 dataSnapshot) {
                // The reply can arrive after the sheet has closed or after a newer request has
                // started. It is only applied while a sheet exists and the key taken when the
                // request began still passes isLatestRequest.
                if (commentSheet == null) return;
                if (!isLatestRequest(key)) return;
                fixedCommentId = "";
                comments.clear();

                Comment fixComment = null;
                final String blogId = currentState.getBlogId();

                String uidSheett = "";
                try {
                    uidSheett = ((TextView) commentSheet.findViewById(R.id.comUserPost)).getText().toString();
                } catch (Exception ignored) {}
                final String finalUid1 = uidSheett.toLowerCase();
                java.util.Iterator<xa.b_2> children = dataSnapshot.c().iterator();
                while (children.hasNext()) {
                    // each child node is wrapped into a snapshot of its own
                    final xa.b_2 comment = children.next();

                    try {
                        final String commentId = comment.d().toString();
                        final String finalUid = comment.a("user").e().toString();
                        final String body = comment.a("body").e().toString();
                        final String time = comment.a("time").e().toString();
                        final boolean isFixed = comment.f("fix");

                        long likeNum = 0;
                        boolean isLiked = false;

                        // The like count is the number of children under likes; isLiked is set
                        // when the viewer's id is one of them.
                        if (comment.f("likes")){
                            likeNum = comment.a("likes").getChildrenCount();
                            if (MainActivity2.currentUser != null) if (comment.a("likes").f(MainActivity2.currentUser.getId())) isLiked = true;
                        }

                        String numOfLikes = String.valueOf(likeNum);
                        final boolean likedByAuthor = comment.f("like_author");

                        // Post, status and colour are looked up in the settings objects, only for
                        // ids listed in the matching line string.
                        String userPost = "";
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
                        // Set only when the viewer owns the blog or has a dev/sup label, and the
                        // author's id is in commentsFilter.
                        if (!TextUtils.isEmpty(finalUid1)) {
                            if (MainActivity2.currentUser != null && MainActivity2.currentUser.getMyBlogId().equals(blogId) || finalUid1.contains("dev") || finalUid1.contains("sup")) {
                                if (commentsFilter.contains(finalUid)) isCurrentUserComment = true;
                            }
                        }
                        long replyNum;
                        replyNum = comment.a("answers").getChildrenCount();

                        final String commentImage;
                        final String commentAuthor;

                        // Author name and image are read only when an author child exists;
                        // otherwise both stay empty.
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

                        // The pinned comment is held back and put at the top afterwards.
                        if (isFixed) {
                            fixComment = newComment;
                        } else {
                            // keep the list ordered by like count, most liked first
                            if (comments.size() > 0) {
                                boolean added = false;
                                for (int i = 0; i < comments.size(); i++) {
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

                // The pinned comment goes first, and its id is remembered for the menu's pin and
                // unpin choice.
                if (fixComment != null) {
                    comments.add(0, fixComment);
                    fixedCommentId = fixComment.getId();

                }

                commentAdapter.notifyDataSetChanged();

                updateCommentCount();
            }

            @Override
            public final void a(xa.c_2 databaseError) {
                updateCommentCount();
            }
        });
    }

    /**
     * Builds the input panel at the bottom of the open sheet. A signed-in user gets an input with
     * avatar, post label, status and colour tint, or the comments_unavailable text when comments
     * are closed under filter version 1; a guest gets an auth prompt. The panel fades in over one
     * second.
     */
    public final void showCommentPanel() {
        if (!commentsEnabled) return;
        // When the other sheet is showing, the panel and input of answersSheet are used instead
        // of commentSheet.
        final boolean otherSheetShowing = isOtherSheetShowing();
        final View panel = otherSheetShowing ? answersSheet.findViewById(R.id.bottomPanel) : commentSheet.findViewById(R.id.bottomPanel);
        ((FrameLayout) panel).removeAllViews();

        View content;
        if (MainActivity2.currentUser != null) {
            final View commentInput = inflater.inflate(R.layout.dialog_com_add_panel, null);
                final EditText bindedEditText = commentInput.findViewById(R.id.et);

                final ImageView userAvatar = commentInput.findViewById(R.id.userAvatar);

                String imageUrl = MainActivity2.currentUser.getAvatar();

                try {
                    RequestBuilder<Drawable> placeholder = Glide.with(appContext).load(imageUrl)
                            .centerCrop();
                    ((RequestBuilder<Drawable>) placeholder.format(DecodeFormat.PREFER_RGB_565)).into(userAvatar);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Which field a later send reads depends on the sheet that received the panel.
                if (!otherSheetShowing) this.commentInput = bindedEditText;
                else answerInput = bindedEditText;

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
                        UiHelper.tintFromColor(appContext, colorName, userAvatarPv);

                        userAvatarPv.setTag(colorName);
                    } catch (Exception ignored) {
                    }
                }

                userAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        currentRequestId = nextRandomId();
                        openUserPanel(PlayerActivity.this, currentRequestId, true);
                    }
                });

                // The sticker button shows only when isCommentsOpen is set and the user has
                // spvEnabled or isAdmin.
                if (isCommentsOpen && (spvEnabled || isAdmin))
                    commentInput.findViewById(R.id.stickersIV).setVisibility(View.VISIBLE);

                content = commentInput;


            if (commentsClosed && commentSortMode == 1) {
                content = inflater.inflate(R.layout.dialog_com_auth, null);
                ((TextView) content).setText(R.string.comments_unavailable);
            }
        } else {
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

    /**
     * Pins the selected comment by passing "true" to i at .../<comment id>/fix. On success the
     * list reloads, but only if this is still the latest request.
     */
    public final void markCommentFixed() {
        int uid = currentRequestId = nextRandomId();
        String commentId = comments.get(commentIndex).getId();

        StringBuilder builder = new StringBuilder("base/");
        TextAppendUtils.appendBlogId(currentState, builder, "/comments/");
        database.c(builder.append(currentState.getId()).append("/").append(commentId).append("/fix").toString()).i("true").addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public final void onComplete(Task<Void> task) {
                if (!isLatestRequest(uid)) return;
                        if (task.isSuccessful()) {
                            refreshComments(PlayerActivity.this);
                        } else {
                            Toast.makeText(appContext, R.string.operation_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Passes null to i at the pin path of either the currently pinned comment (action "fix", which
     * clears the old pin before a new one) or the selected comment ("del"). ActionResultCallback
     * continues with the action.
     */
    public final void updateCommentFlag(final String action) {
        int uid = currentRequestId = nextRandomId();
        final String commentId = action.equals("fix") ? fixedCommentId : comments.get(commentIndex).getId();

        StringBuilder builder = new StringBuilder("base/");
        TextAppendUtils.appendBlogId(currentState, builder, "/comments/");
        database.c(builder.append(currentState.getId()).append("/").append(commentId).append("/fix").toString()).i(null)
                .addOnCompleteListener(new ActionResultCallback(uid, this, action));
    }

    /**
     * Full-size sddefault thumbnail in RGB_565, with a dark placeholder and no transition.
     */
    public final void loadVideoThumbnail(ImageView imageView, String videoId) {
        String thumbUrl = "https://i1.ytimg.com/vi/" + videoId + "/sddefault.jpg";
        try {
            RequestBuilder<Drawable> baseRequest = Glide.with(appContext).load(thumbUrl)
                    .transition(GenericTransitionOptions.withNoTransition())
                    .centerCrop()
                    .placeholder(R.color.black_dark_trans);

            baseRequest.format(DecodeFormat.PREFER_RGB_565).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a separate input dialog whose text is copied into the open sheet's field; both send
     * buttons change alpha together. It reads the post label, status, avatar and colour tag from
     * commentSheet, so that sheet must exist. A non-empty text replaces the copied draft, and the
     * keyboard is forced open and hidden again on dismiss.
     */
    public final void showCommentInput(final String text) {

        commentMenuDialog = new BottomSheetDialog(this);
        commentMenuDialog.setContentView(R.layout.dialog_com_input_panel);
        commentMenuDialog.getWindow().setWindowAnimations(-1);
        commentMenuDialog.show();

        final FloatingActionButton commentSend = commentMenuDialog.findViewById(R.id.commSend);
        final TextView comUserPost     = commentMenuDialog.findViewById(R.id.comUserPost);
        final TextView comUserStatus   = commentMenuDialog.findViewById(R.id.comUserStatus);
        final TextView comUserPost2    = commentSheet.findViewById(R.id.comUserPost);
        final TextView comUserStatus2  = commentSheet.findViewById(R.id.comUserStatus);
        comUserPost.setText(comUserPost2.getText().toString());

        if(!TextUtils.isEmpty(comUserPost2.getText().toString())) comUserPost.setVisibility(View.VISIBLE);
        comUserStatus.setText(comUserStatus2.getText().toString());

        final EditText   commentText;
        final AppCompatDialog commSheet;

        // The text is mirrored into the answer sheet's field when that sheet is open
        if (isOtherSheetShowing() == false) {
            commentText = commentSheet.findViewById(R.id.et);
            commSheet = commentSheet;
        }
        else {
            commentText = answersSheet.findViewById(R.id.et);
            commSheet = answersSheet;
        }

        final FloatingActionButton   commentSend2 = commSheet.findViewById(R.id.commSend);
        final ImageView  userAvatar    = commentMenuDialog.findViewById(R.id.userAvatar);
        final EditText   commentText2  = commentMenuDialog.findViewById(R.id.et);

        userAvatar.setImageDrawable(((ImageView) commentSheet.findViewById(R.id.userAvatar)).getDrawable());

        commentText2.requestFocus();
        final InputMethodManager imm3 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm3.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        final ImageView spv = commentMenuDialog.findViewById(R.id.userAvatarPv);
        // The colour name that showCommentPanel stored as the tag tints the copy.
        String res = ((ImageView) commentSheet.findViewById(R.id.userAvatarPv)).getTag().toString();

        if (!TextUtils.isEmpty(res)) {
            UiHelper.tintFromColor(appContext, res, spv);
        }

        commentText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {

                // Every change is copied into the sheet's field. The send buttons go dim when the
                // text is empty and full when it is not, and change only when crossing between the
                // two.
                commentText.setText(commentText2.getText().toString());
                if (TextUtils.isEmpty(s.toString())) {
                    if (commentSend.getAlpha() != 1.0f) return;
                    commentSend.setAlpha(dimAlpha);
                    commentSend2.setAlpha(dimAlpha);
                }
                else {
                    if (commentSend.getAlpha() == 1.0f) return;
                    commentSend.setAlpha(1.0f);
                    commentSend2.setAlpha(1.0f);
                }
            }
        });

        String commentInputString = commentText.getText().toString();
        commentText2.setText(commentInputString);
        commentText2.setSelection(commentInputString.length());
        if (!(TextUtils.isEmpty(text))) {
            commentText2.setText(text);
            commentText2.setSelection(commentText2.getText().length());
        }

        commentMenuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                final InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
            }
        });
    }

    /**
     * A 50×50 thumbnail in RGB_565, used as the background of the loading screen.
     */
    public final void loadThumbnail(ImageView imageView, String tubeID) {

        String urlStr = "https://i1.ytimg.com/vi/" + tubeID + "/sddefault.jpg";

        try {
            Glide.with(appContext)
                    .load(urlStr)
                    .centerCrop()
                    .placeholder(R.color.black_dark_trans)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .override(50, 50)
                    .into(imageView);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the user-info sheet for the current user (force) or for the author of the selected
     * comment. It does nothing for guests or in landscape.
     */
    public static void openUserPanel(PlayerActivity activity, int requestCode, boolean force) {
        if (MainActivity2.currentUser == null) return;
        if (activity.bottomAllowed == false) return;

        boolean otherSheet = activity.isOtherSheetShowing();
        Comment dm      = null;
        String status   ="", spv = "", post = "";
        // For the current user, post, status and colour come from the settings objects; for an
        // author they come from the comment.
        if (force) {
            String key = MainActivity2.currentUser.getId();
            if (activity.metaKeys.contains(key)) {
                try { post = activity.commentSettings.getString(key); } catch(Exception e) { post = ""; }
            }
            if (activity.authorKeys.contains(key)) {
                try { status = activity.authorJson.getString(key); } catch(Exception e) { status = ""; }
            }
            if (activity.avatarIds.contains(key)) {
                try { spv = activity.responseJson.getString(key); } catch(Exception e) { spv = ""; }
            }
            activity.currentKey = MainActivity2.currentUser.getId();
        }
        else {
            dm = (otherSheet == false) ? activity.comments.get(commentIndex) : activity.answers.get(commentIndex);
            activity.currentKey = dm.getUser();
            status = dm.getStatus();
            spv = dm.getSpv();
            post = dm.getPost();
        }

        // While another menu sheet is open, currentKey is cleared and no sheet opens.
        if (activity.commentMenuDialog != null) {
            if (activity.commentMenuDialog.isShowing()) {
                activity.currentKey = "";
                return;
            }
        }

        activity.commentMenuDialog = new BottomSheetDialog(activity.hostActivity);
        activity.commentMenuDialog.setContentView(R.layout.dialog_user_info_bottom);
        activity.commentMenuDialog.setOnDismissListener(new DismissClearListener(activity));
        activity.commentMenuDialog.show();
        new UiHelper().bindAndLoad(requestCode, activity.source, activity.appContext, activity.commentMenuDialog, activity.database, activity.currentState.getBlogId(), activity.currentKey, status, spv, post);
    }

    /**
     * Destroys every banner view in the frame and empties it. Children that are not banner views
     * fail the cast, which is caught, and removeAllViews removes them.
     */
    public static void destroyBannerAds(PlayerActivity activity) {
        adCounter = 0;
        int bannerCount = activity.ayaButtonsFrame.getChildCount();
        if (bannerCount > 0) {
            // Walk backwards, the views are removed inside the loop
            for (int i = bannerCount - 1; i >= 0; i--) {

                BannerAdView b1;
                try {
                    b1 = (BannerAdView) activity.ayaButtonsFrame.getChildAt(i);
                    b1.destroy();
                    activity.ayaButtonsFrame.removeView(b1);
                } catch(Exception e) { }
            }
            activity.ayaButtonsFrame.removeAllViews();
        }
    }

    /**
     * Plays a short sound for a sticker: each listed sticker string selects its own raw sound, and
     * any other string plays R.raw.sended. MediaPlayer.create returns null when it fails, and the
     * exception that follows is swallowed.
     */
    public static void playSticker(PlayerActivity activity, String str) {
        try {
            if (activity.mediaPlayer != null) {
                activity.mediaPlayer.release();
                activity.mediaPlayer = null;
            }
            switch (str) {
                case "\uD83D\uDC37":
                case "\uD83D\uDC3D":
                    activity.mediaPlayer = MediaPlayer.create(activity.appContext, R.raw.pig);
                    break;
                case "\uD83D\uDC2E":
                    activity.mediaPlayer = MediaPlayer.create(activity.appContext, R.raw.cow);
                    break;
                case "\uD83D\uDC38":
                    activity.mediaPlayer = MediaPlayer.create(activity.appContext, R.raw.frog);
                    break;
                case "\uD83D\uDC14":
                    activity.mediaPlayer = MediaPlayer.create(activity.appContext, R.raw.chicken);
                    break;
                case "\uD83D\uDC11":
                    activity.mediaPlayer = MediaPlayer.create(activity.appContext, R.raw.sheep);
                    break;
                case "\uD83D\uDEBD":
                    activity.mediaPlayer = MediaPlayer.create(activity.appContext, R.raw.unitaz);
                    break;
                case "\uD83D\uDCA9":
                    activity.mediaPlayer = MediaPlayer.create(activity.appContext, R.raw.kaka);
                    break;
                case "\uD83E\uDDA7":
                    activity.mediaPlayer = MediaPlayer.create(activity.appContext, R.raw.monkey);
                    break;
                default:
                    activity.mediaPlayer = MediaPlayer.create(activity.appContext, R.raw.sended);
                    break;
            }
            activity.mediaPlayer.start();
        }
        catch(Exception e) { }
    }

    /**
     * Reads base/keys/svs_key_user from the main store; PushSendCallback receives all the push
     * fields.
     */
    public static void sendUserPush(PlayerActivity activity, String pushTitle, String pushText, String pushTarget,
            String pushTag, String pushLink, String pushType, String pushExtra) {
        MainActivity2.mainDatabase.c("base/keys")
                .e("svs_key_user")
                .a(new PushSendCallback(activity, pushTitle, pushText, pushTarget, pushTag, pushLink, pushType, pushExtra));
    }

    /**
     * The sticker URL is built from string resources. The image is sized to half the static screen
     * width, e.g. 1080 gives 540x540, so imageSize must be set before this is called.
     */
    public static void loadSticker(PlayerActivity activity, ImageView imageView, String name) {
        String baseUrl = "http://" + activity.getResources().getString(R.string.app_company_lower)
                + "." + activity.getResources().getString(R.string.bgt_1) + "."
                + activity.getResources().getString(R.string.bgt_2) + "/base/"
                + activity.getResources().getString(R.string.app_abrv) + "/_stkrs/";
        int size = imageSize / 2;
        Glide.with(activity.appContext)
                .load(baseUrl + name)
                .override(size, size)
                .centerCrop()
                .into(imageView);
    }

    /**
     * Fades to half alpha in 100 ms and back once, 200 ms in all.
     */
    public static void blinkView(PlayerActivity playerActivity, final ImageView v) {
        Animation anim = new AlphaAnimation(1.0f, 0.5f);
        anim.setDuration(100);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(1);
        v.startAnimation(anim);
    }

    /**
     * Lets banner listeners check that their tag is still the newest one.
     */
    public static boolean matchesAdCounter(int value) { return value == adCounter; }

    public static boolean matchesBlockedId(int value) { return value == adSlotId; }

    /**
     * Ids from 0 to 999999, with a new Random for every call.
     */
    public static int nextRandomId() {
        return new Random().nextInt(1000000);
    }

    /**
     * Clears the cached comment settings, then reads settings/comments of the current blog ("lgs"
     * in "ib" builds). LoadUserInfo receives the request id and the loader name.
     */
    public final void requestCommentSettings(final int requestId, final String loader) {

        blogId      = currentState.getBlogId();
        draftText     = "";
        draftTextAlt  = "";
        authorKeys  = "|";
        authorJson  = new JSONObject();
        metaKeys = "|";
        commentSettings = new JSONObject();
        commentsClosed = false; commentsFilter = "|";
        isCommentsOpen = false;
        userComInfo = null;
        String blogId       = currentState.getBlogId();
        if (appAbbr.equals("ib")) blogId = "lgs";

        database.c("base/" + blogId + "/settings/comments/")
        .a(new LoadUserInfo(requestId, this, blogId, loader));
    }

    /**
     * Close button of the bottom ad dialog.
     */
    public void Aya_Main_Bn_Dialog_Destroy(View view) {

        if (bottomSheetDialog != null) {
            if (bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
            }
        }
    }

    /**
     * Releases the player view, ignoring failures, and finishes the activity.
     */
    public final void closePlayer() {
        YouTubePlayerView playerView = this.playerView;
        if (playerView != null) {
            try {
                playerView.release();
            } catch (Exception e) { }
        }
        finish();
    }

    /**
     * Opens the blogger info sheet. It reads the blogger's user id from base/bloggers_ids/<blog>,
     * then loads the settings with loader "blg", or opens the sheet at once when comment settings
     * are already loaded. Guests and landscape are ignored.
     */
    public void Blogger_User_Info_ACTIONS(View view) {

        if (MainActivity2.currentUser == null) return;
        if (bottomAllowed == false) return;

        pendingThumbnail = thumbnailView;
        // Callbacks drop their result unless isLatestRequest accepts this code.
        final int requestCode = nextRandomId();
        currentRequestId  = requestCode;

        commentMenuDialog = new BottomSheetDialog(hostActivity);
        commentMenuDialog.setContentView(R.layout.dialog_user_info_bottom);
        commentMenuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                currentKey          = "";
                currentRequestId      = 0;
            }
        });
        commentMenuDialog.show();
        String blogId       = currentState.getBlogId();
        if (appAbbr.equals("ib")) blogId = "lgs";
        database.c("base/bloggers_ids")
            .e(blogId)
                .a(new xa.q_2() {
                    @Override
                    public void b(xa.b_2 snapshot) {

                        // Only an existing value is used, and only for the latest request.
                        if (snapshot.b()) {
                            if (!isLatestRequest(requestCode)) return;
                            currentKey = snapshot.e().toString();
                            if (!commentsLoaded) requestPlayerData(requestCode, "blg");
                            else { openUserSheet(requestCode); }
                        }
                    }

                    @Override
                    public void a(xa.c_2 error) {

                        if (!isLatestRequest(requestCode)) return;
                    }
                });
    }

    /**
     * Negative values show 0; 2500 shows "2K".
     */
    public final void setCommentCountText(int val) {
        if (val < 0) val = 0;
        String value = (val >= 1000)
                ? String.valueOf((val / 1000) + "K")
                : String.valueOf(val);
        commentCountView.setText(value);
    }

    public void Com_Answer_Cancel_DM(View view) {
        if (answersSheet != null) {
            if (answersSheet.isShowing()) {
                answersSheet.dismiss();
            }
        }
    }

    /**
     * Closes the input dialog and then sends from the sheet's field, which the dialog kept in
     * sync.
     */
    public void Com_Input_Send_Total(View view) {
        if (commentMenuDialog != null) {
            if (commentMenuDialog.isShowing()) {
                commentMenuDialog.dismiss();
            }
        }
        Com_Send_Total(null);
    }

    public void Com_Input_Show_Click(View view) {
        showCommentInput("");
    }

    /**
     * Opens the comment sheet, one at a time: commentsEnabled is the open flag, cleared on
     * dismiss. It is refused while the side panel is out. The settings and comments then load
     * along one of three paths.
     */
    public void Com_Show_DM(View view) {

        if (commentsEnabled) return;
        if (panelVisible == true) return;
        commentsEnabled = true;

        final int requestCode = nextRandomId();
        currentRequestId = requestCode;
        int parentHeight = screenHeight; int peek = parentHeight - (parentHeight / 5);

        commentSheet = new BottomSheetDialog(this);
        commentSheet.setContentView(R.layout.dialog_com);

        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = commentSheet.getBehavior();
        bottomSheetBehavior.setPeekHeight(peek);
        commentSheet.show();
        commentSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                selectedSticker = "";
                commentsEnabled = false;
                currentRequestId = 0;
            }
        });

        View bottomSheet = commentSheet.findViewById(R.id.parent);
        bottomSheet.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, peek, Gravity.CENTER));

        commentsRecycler = commentSheet.findViewById(R.id.rec);

        // The list is kept only when it belongs to this video.
        if (!(lastSortKey.equals(currentState.getId())) || comments == null) {
            comments = new ArrayList<>();
        }

        commentAdapter = new CommentAdapter(appContext, comments);
        commentsRecycler.setAdapter(commentAdapter);
        if (!(blogId.equals(currentState.getBlogId()))) { commentsLoaded = false; }

        String loader;
        // With fromMainCache and MainActivity2.loadingBusy, the settings are copied once from
        // MainActivity2.userComInfo and comments already loaded for this video are reused. With
        // fromMainCache alone, the cslbm loader runs.
        if (fromMainCache) {
            if (MainActivity2.loadingBusy) {
                // Comment settings are taken over from the main screen
                if (commentsLoaded == false) {
                    draftText = MainActivity2.userComInfo.getPost();
                    draftTextAlt = MainActivity2.userComInfo.getStatus();
                    authorKeys = MainActivity2.userComInfo.getTopUsersLine();
                    avatarIds = MainActivity2.userComInfo.getSpvUsersLine();
                    authorJson = MainActivity2.userComInfo.getTopUsersArray();
                    metaKeys = MainActivity2.userComInfo.getAdminsLine();
                    commentSettings = MainActivity2.userComInfo.getAdminsArray();
                    commentsClosed = MainActivity2.userComInfo.isBlack();
                    commentsEnabled2 = MainActivity2.userComInfo.isAdmin();
                    commentSortMode = MainActivity2.userComInfo.getFilterVers();
                    avatarIds = MainActivity2.userComInfo.getSpvUsersLine();
                    responseJson = MainActivity2.userComInfo.getSpvUsersArray();
                    linksAllowed = MainActivity2.userComInfo.isComLinks();
                    blogId = currentState.getBlogId();
                }
                showCommentPanel();
                if (lastSortKey.equals(currentVideoId) && comments != null) {
                    commentAdapter.notifyDataSetChanged();
                    updateCommentCount();
                    return;
                }
                loadComments(requestCode);
                return;
            }
            String companyName  = getResources().getString(R.string.app_company_lower);
            String head         = getResources().getString(R.string.bgt_1);
            String footer       = getResources().getString(R.string.bgt_2);
            String category     = getResources().getString(R.string.app_abrv);
            String blogId       = currentState.getBlogId();
            loader = "cslbm";
        }
        else {
            // Settings cached for this blog: the comments load directly; otherwise the csl loader
            // runs.
            if (userComInfo != null && userComInfo.getBlogId().equals(currentState.getBlogId())) {
                loadComments(requestCode);
                return;
            }
            loader = "csl";
        }
        requestPlayerData(requestCode, loader);
    }

    /**
     * Animates each banner out, then destroys it as a MyTargetView and removes it. Failed casts
     * for other view types are swallowed, but the removal still runs.
     */
    public final void hideBannerAds() {
        adCounter = 0;
        int bannerCount = ayaButtonsFrame.getChildCount();
        if (bannerCount > 0) {
            for (int i = 0; i < bannerCount; i++) {

                final View b1;
                try {
                    b1 = ayaButtonsFrame.getChildAt(i);
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_bn_hide);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            try { ((MyTargetView) b1).destroy(); } catch(Exception e) { }
                            try { ayaButtonsFrame.removeView(b1); } catch(Exception e) { }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    b1.startAnimation(animation);
                } catch(Exception e) { }
            }
        }
    }

    /**
     * Writes the count into dislikeCountView and its tag. Negatives become 0, and 1000 or more
     * show in thousands.
     */
    public final void setCommentCount(int count) {
        if (count < 0) count = 0;
        dislikeCountView.setTag(String.valueOf(count));
        String text = count >= 1000 ? (count / 1000) + "K" : String.valueOf(count);
        dislikeCountView.setText(text);
    }

    /**
     * Loads a com.my.target interstitial for adUnitId with the "mtg" marker removed. Replies for
     * an older request, a dead activity or a different video are ignored; a loaded ad shows at
     * once, a missing ad resets the ad state, and a dismissal finishes the ad.
     */
    public final void loadInterstitialAd() {
        try {
            // Инициализация и загрузка
            adUnitId = adUnitId.replace("mtg","");
            int mode = adRequestId = nextRandomId();
            String requestedId = currentState.getId();
            com.my.target.ads.InterstitialAd interstitialAd = new com.my.target.ads.InterstitialAd(Integer.parseInt(adUnitId), this);
            interstitialAd.setListener(new com.my.target.ads.InterstitialAd.InterstitialAdListener() {
                @Override
                public void onClick(com.my.target.ads.InterstitialAd ad) {
                    if(adMode == 3){
                        if(autoHideDa)
                            try {
                                handler.removeCallbacks(adLoadTimeoutTask);
                            } catch (Exception e) {
                            }
                    }
                }

                @Override
                public void onDisplay(com.my.target.ads.InterstitialAd ad) {
                    // On display the video pauses, a pending ad keeps the position, and the shadow
                    // appears; mode 3 with autoHideDa also posts adShowTask.
                    if(adMode == 3){
                        if(autoHideDa)
                            try {
                                handler.postDelayed(adShowTask, adDelayMillis);
                            } catch (Exception e) {
                            }
                    }
                    adShowing = true;
                    if (playerState == PlayerConstants.PlayerState.PLAYING || playerState == PlayerConstants.PlayerState.BUFFERING)
                        youTubePlayer.pause();
                    onAdShown();
                    adOverlay.setVisibility(View.VISIBLE);
                    adShown = true;

                }

                @Override
                public void onLoad(com.my.target.ads.InterstitialAd ad) {
                    if (!activityAlive) return;
                    if(!isCurrentAdRequest(mode)) return;
                    if(!requestedId.equals(currentState.getId())) return;
                    handler.removeCallbacks(qualityAction);
                    // In mode 3 with autoHideDa the screen is brought back to the front with
                    // CLEAR_TOP|SINGLE_TOP before the ad shows.
                    if(adMode == 3){
                        if(autoHideDa)
                            try {
                                // Нужно перезапустить активити
                                Intent intent = new Intent(hostActivity, hostActivity.getClass());
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                hostActivity.startActivity(intent);
                            } catch (Exception e) {
                            }
                    }
                    interstitialAd.show();
                }

                @Override
                public void onNoAd(String reason, com.my.target.ads.InterstitialAd ad) {
                    if (!activityAlive) return;
                    if(!isCurrentAdRequest(mode)) return;
                    if(!requestedId.equals(currentState.getId())) return;
                    // No ad: the qualityAction check is cancelled and resetAdState resumes
                    // playback.
                    adShowing = false;
                    handler.removeCallbacks(qualityAction);
                    resetAdState();
                }

                @Override
                public void onVideoCompleted(com.my.target.ads.InterstitialAd ad) {

                }

                @Override
                public void onDismiss(com.my.target.ads.InterstitialAd ad) {

                    onInterstitialDismissed(PlayerActivity.this);
                }
            });
            // Загрузка рекламы
            interstitialAd.load();
        } catch (Exception e) {
        }
    }

    /**
     * Negatives show 0; 1500 shows "1K".
     */
    public final void setLikeCount(int count) {
        if (count < 0) count = 0;
        likeCountView.setTag(String.valueOf(count));
        String text = count >= 1000 ? (count / 1000) + "K" : String.valueOf(count);
        likeCountView.setText(text);
    }

    /**
     * For list sources with recommendations on, it fills the panel from recommendItems. With them
     * off it empties the panel and shows the off note. Share and profile always show the off note.
     */
    public final void updateRecommendations() {

        if (!sourceType.equals("share") && !sourceType.equals("profile")) {
            TextView titleView = bottomPanel.findViewById(R.id.rekTitle);
            if (recommendationsEnabled) {
                titleView.setText(titleView.getTag().toString());
                commentsList.setHasFixedSize(true);
                recommendAdapter = new LandscapeAdapter(appContext, recommendItems);
                commentsList.setAdapter(recommendAdapter);
                recommendAdapter.notifyItemChanged(selectedIndex);
                commentsList.setVisibility(View.VISIBLE);
                bottomPanel.findViewById(R.id.rekOff).setVisibility(View.GONE);
                return;
            }
            titleView.setText("");
            if (recommendItems != null) {
                try {
                    recommendAdapter = new LandscapeAdapter(appContext, null);
                    commentsList.setAdapter(recommendAdapter);
                } catch (Exception e) {
                }
            }
            commentsList.setVisibility(View.GONE);
        }
        bottomPanel.findViewById(R.id.rekOff).setVisibility(View.VISIBLE);
    }

    /**
     * After an ad has failed, it cancels adShowTask in mode 3 and clears the pending flag. Watched
     * seconds become adDurationSeconds − 15, which is 15 with the default 30, so the next ad comes
     * 15 s later. Then playback resumes.
     */
    public final void resetAdState() {
        if (adMode == 3) {
            if (autoHideDa)
                try {
                    handler.removeCallbacks(adShowTask);
                } catch (Exception e) {
                }
        }
        adPending = false;
        remainingSeconds = adDurationSeconds - 15;
        resumePlayback();
    }

    /**
     * responseJson is set to an empty object before the loader thread starts, so a repeat call,
     * even while loading is still running, takes the selectCommentSource path and starts no second
     * thread.
     */
    public final void requestPlayerData(int index, String source) {
        if (responseJson != null) {
            selectCommentSource(index, source);
            return;
        }
        responseJson = new JSONObject();
        avatarIds = "|";
        fetchedComments = "";
        (new Thread(new LoadSpvSettings(index, this, source))).start();
    }

    /**
     * Opens the link kept in the view's tag.
     */
    public void Link_Click(View view) {
        UiHelper.openLinkFromTag(appContext, view);
    }

    /**
     * Video menu. It pauses playback and shows the share, report and bookmark items according to
     * the blog's actions string ("rpt", "share", "mark").
     */
    public void Menu_Video(View vIn) {
        if (playerState == PlayerConstants.PlayerState.PLAYING) {
            youTubePlayer.pause();
            adShown = true;
            adOverlay.setVisibility(View.VISIBLE);
        }
        int sheetH = screenHeight;
        int peekH = sheetH - sheetH / 5;
        commentMenuDialog = new BottomSheetDialog(this);
        commentMenuDialog.setContentView(R.layout.dialog_menu_video);
        commentMenuDialog.getBehavior().setPeekHeight(peekH);
        commentMenuDialog.show();
        commentMenuDialog.setOnDismissListener(new NoOpDismissListener2());
        View v1 = commentMenuDialog.findViewById(R.id.shareFrame);
        View v2 = commentMenuDialog.findViewById(R.id.reportFrame);
        commentMenuDialog.findViewById(R.id.notInterestingFrame);
        View v4 = commentMenuDialog.findViewById(R.id.bookmarkFrame);
        String actions = adConfig.getActions();
        // Without "rpt" the report item is hidden.
        if (actions.contains("rpt")) {
            v2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentMenuDialog.dismiss();
                    int dialogHeight = screenHeight;
                    int peek = dialogHeight - dialogHeight / 5;
                    commentMenuDialog = new BottomSheetDialog(PlayerActivity.this);
                    commentMenuDialog.setContentView(R.layout.dialog_report_video);
                    commentMenuDialog.getBehavior().setPeekHeight(peek);
                    commentMenuDialog.show();
                    commentMenuDialog.setOnDismissListener(new NoOpDismissListener());
                    RadioGroup rg = commentMenuDialog.findViewById(R.id.radioGroup);
                    EditText et = commentMenuDialog.findViewById(R.id.et);
                    View send = commentMenuDialog.findViewById(R.id.send);
                    send.setOnClickListener(new ReportSubmitListener(PlayerActivity.this, rg, et));
                    // Each reason becomes a RadioButton whose id is its array index; the send
                    // button is enabled once one is checked.
                    String[] items = getResources().getStringArray(R.array.report_array);

                    // каждый пункт массива причин жалобы выводим в RadioButton

                    for (int i = 0; i < items.length; i++) {
                        RadioButton rb = new RadioButton(PlayerActivity.this);
                        rb.setText(items[i]);
                        rb.setId(i);
                        rg.addView(rb);
                    }
                    rg.setOnCheckedChangeListener(new ViewEnableOnCheck(send));
                }
            });
        } else v2.setVisibility(View.GONE);
        v1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(PlayerActivity.this);
            }
        });
        if (!actions.contains("share")) v1.setVisibility(View.GONE);
        if (!actions.contains("mark")) v4.setVisibility(View.GONE);
        // The bookmark item works only when bookmarksEnabled is true; otherwise it is hidden, whatever
        // the actions string says.
        if (bookmarksEnabled) {
            ImageView bookmarkIV = v4.findViewById(R.id.bookmark);

            final boolean[] isBookmarked = {false};
            if (MainActivity2.bookmarksRaw.contains(currentState.getId()))
                bookmarkIV.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow)));

            v4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state is the opposite of whether "|id|" is currently in
                    // bookmarksRaw.
                    isBookmarked[0] = !MainActivity2.bookmarksRaw.contains(currentState.getId());

                    String bookmarksList = "";
                    if (!isBookmarked[0]) {
                        MainActivity2.bookmarksRaw = MainActivity2.bookmarksRaw.replace("|" + currentState.getId() + "|", "");
                        String currentList = prefs.getString("BOOKMARKS LIST", "");
                        // Removing drops the first "##"-separated entry that contains the id and
                        // joins the rest again.
                        String[] arr = currentList.split("##");

                        ArrayList<String> arrayList =
                                new ArrayList<String>(Arrays.asList(arr));
                        for (int i = 0; i < arrayList.size(); i++) {
                            if (arrayList.get(i).contains(currentState.getId())) {
                                arrayList.remove(i);
                                break;
                            }
                        }
                        for (int i = 0; i < arrayList.size(); i++) {
                            if (!bookmarksList.equals(""))
                                bookmarksList += "##";
                            bookmarksList += arrayList.get(i);
                        }
                        Snackbar.make(findViewById(R.id.playerRoot), R.string.deleted_from_bookmarks, 1000).show();
                    } else {
                        // Adding puts "<blog part>&&<id>&&<title>" in front of the saved list.
                        MainActivity2.bookmarksRaw += "|" + currentState.getId() + "|";
                        String saveString = "";
                        StringBuilder stringBuilder = new StringBuilder();
                        TextAppendUtils.appendBlogId(currentState, stringBuilder, "&&");
                        stringBuilder.append(currentState.getId());
                        stringBuilder.append("&&");
                        stringBuilder.append(currentState.getItemTitle());
                        saveString = stringBuilder.toString();
                        bookmarksList = prefs.getString("BOOKMARKS LIST", "");

                        if (!bookmarksList.equals("")) saveString += "##";
                        bookmarksList = saveString + bookmarksList;
                        Snackbar.make(findViewById(R.id.playerRoot), R.string.added_to_bookmarks, 1000).show();
                    }
                    prefs.edit().putString("BOOKMARKS LIST", bookmarksList).apply();

                    prefs.edit().putString("BOOKMARKS", MainActivity2.bookmarksRaw).apply();
                    if (isBookmarked[0])
                        bookmarkIV.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow)));
                    else {
                        bookmarkIV.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                        // Removing a bookmark while browsing the favourites list also removes the
                        // item from that list and closes the player.
                        if (sourceType.equals("mark")) {
                            MainActivity2.searchItems.remove(selectedIndex);
                            MainActivity2.markListAdapter.notifyDataSetChanged();
                            finish();
                        }
                    }

                }
            });
        } else v4.setVisibility(View.GONE);
    }

    /**
     * Builds the sticker sheet: a strip with one entry per pack and the stickers of the first
     * pack. Without spvEnabled only packs of type sh, lc and fr are listed, only sh and fr open,
     * and only fr stickers can be chosen; locked items show a lock.
     */
    public final void showStickers(int vt) {
        // Nothing is built unless isLatestRequest accepts vt.
        if (!isLatestRequest(vt)) return;
        PlayerActivity activity = this;

        LinearLayout ll = commentMenuDialog.findViewById(R.id.stickContainer);
        commentMenuDialog.findViewById(R.id.stickCatSW);
        // контейнер с stica
        LinearLayout catContainer = commentMenuDialog.findViewById(R.id.stickCatContainer);
        commentMenuDialog.findViewById(R.id.load).setVisibility(View.GONE);
        // With no packs, a toast appears and the sheet closes.
        if (stickerPacks.length() == 0) {
            Toast.makeText(hostActivity, R.string.no_stickers_available, Toast.LENGTH_SHORT).show();
            commentMenuDialog.dismiss();
            return;
        }
        for (int i = 0; i < stickerPacks.length(); i++) {
            try {
                JSONObject obj = stickerPacks.getJSONObject(i);
                String name = obj.getString("name"), preview = obj.getString("prev"),
                        category = obj.getString("tp");
                // закрываем паки VIP
                if (TextUtils.isEmpty(preview) || (!PlayerActivity.this.spvEnabled && !category
                        .equals("sh") && !category.equals("lc") && !category.equals("fr")))
                    continue;

                View cat_image = inflater.inflate(R.layout.sticker_cat_image_item, null);
                loadStickerSmall((ImageView) cat_image.findViewById(R.id.image), preview);
                ((TextView) cat_image.findViewById(R.id.title)).setText(name);
                cat_image.setTag(String.valueOf(i));
                catContainer.addView(cat_image);
                // Opening a pack dims all entries, highlights this one and rebuilds the sticker
                // list from its "list" array.
                if (PlayerActivity.this.spvEnabled || category.equals("sh") || category.equals("fr")) {
                    cat_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            for(int j = 0; j < catContainer.getChildCount(); j++)
                                catContainer.getChildAt(j).setAlpha(0.5f);
                            view.setAlpha(1f);
                            ll.removeAllViews();
                            try {
                                JSONObject pack = stickerPacks.getJSONObject(Integer.parseInt(view.getTag().toString()));
                                String packType = pack.getString("tp");
                                JSONArray arr = pack.getJSONArray("list");
                                for (int i = 0; i < arr.length(); i++) {
                                    String stickerName = arr.getString(i);
                                    View sticker_image = inflater.inflate(R.layout.sticker_item, null);
                                    sticker_image.setTag(stickerName);
                                    ImageView imageView = sticker_image.findViewById(R.id.image);
                                    loadStickerLarge(imageView, stickerName);ll.addView(sticker_image);
                                    if (spvEnabled || packType.equals("fr")) {
                                        sticker_image.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // The chosen sticker goes to answersSheet when
                                                // isOtherSheetShowing is true, otherwise to
                                                // commentSheet.
                                                BottomSheetDialog dialog = activity.isOtherSheetShowing() ? answersSheet : commentSheet;
                                                final ImageView sticker = dialog.findViewById(R.id.stickersIV);
                                                dialog.findViewById(R.id.commSend).setAlpha(1f);
                                                String tag = view.getTag().toString();
                                                sticker.setTag(tag);
                                                loadSticker(activity, sticker, tag);
                                                sticker.setImageTintList(null);
                                                commentMenuDialog.dismiss();
                                            }
                                        });
                                    } else sticker_image.findViewById(R.id.lock).setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e2) {
                            }
                            AlphaAnimation fadeOut = new AlphaAnimation(0.0f, 1.0f);
                            fadeOut.setDuration(1000); // Время в миллисекундах
                            ll.startAnimation(fadeOut); // Запуск анимации
                        }
                    });
                } else cat_image.findViewById(R.id.lock).setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The stickers of the first pack are shown straight away.
        try {
            View first_cat_image = catContainer.getChildAt(0);
            JSONObject first_pack = stickerPacks.getJSONObject(0);
            first_cat_image.setAlpha(1f);
            String packType = first_pack.getString("tp");
            JSONArray arr = first_pack.getJSONArray("list");
            for (int i = 0; i < arr.length(); i++) {
                String stickerName = arr.getString(i);
                View sticker_image = inflater.inflate(R.layout.sticker_item, null);
                sticker_image.setTag(stickerName);
                ImageView imageView = sticker_image.findViewById(R.id.image);
                loadStickerLarge(imageView, stickerName);ll.addView(sticker_image);
                if (spvEnabled || packType.equals("fr")) {
                    sticker_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BottomSheetDialog dialog = activity.isOtherSheetShowing() ? answersSheet : commentSheet;
                            final ImageView sticker = dialog.findViewById(R.id.stickersIV);
                            dialog.findViewById(R.id.commSend).setAlpha(1f);
                            String tag = view.getTag().toString();
                            sticker.setTag(tag);
                            loadSticker(activity, sticker, tag);
                            sticker.setImageTintList(null);
                            commentMenuDialog.dismiss();
                        }
                    });
                } else sticker_image.findViewById(R.id.lock).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Switches between portrait and landscape fullscreen. bottomAllowed true means portrait now,
     * so the landscape runnable is chosen.
     */
    public void Player_Full(final View v) {
        // Taps are ignored while playerLayout2 is not fully opaque, so a switch already under way
        // is not restarted.
        if (playerLayout2.getAlpha() < 1) return;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playerLayout2.setAlpha(0);
            }
        }, 100);
        handler.postDelayed(bottomAllowed ? new Runnable() {
            @Override
            public void run() {
                bottomAllowed = false;
                playerLayout.setVisibility(View.INVISIBLE);
                if (!spvEnabled) {
                    // Without spvEnabled the banner frame is rotated by −90° and sized from the
                    // saved portrait size so it runs along the side, and the panels get 120 px of
                    // left padding.
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ayaButtonsFrame.getLayoutParams();
                    params.width = savedWidth;
                    int height = savedHeight;
                    // true when the visible frame ends at the bottom of the real display
                    boolean reachesBottom = false;
                    try {
                        Rect rect = new Rect();
                        DisplayMetrics metrics = new DisplayMetrics();
                        hostActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                        hostActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                        if (metrics.heightPixels == rect.top + rect.height()) {
                            reachesBottom = true;
                        }
                    } catch (Exception e) {
                    }
                    if (reachesBottom) {
                        // add the navigation bar height and take away the status bar height
                        int navigationBarHeight;
                        try {
                            DisplayMetrics metrics = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(metrics);
                            int usableHeight = metrics.heightPixels;
                            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                            int realHeight = metrics.heightPixels;
                            if (realHeight > usableHeight) {
                                navigationBarHeight = realHeight - usableHeight;
                            } else {
                                navigationBarHeight = 0;
                            }
                        } catch (Exception e) {
                            navigationBarHeight = 0;
                        }
                        int statusBarHeight;
                        try {
                            int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
                            if (identifier > 0) {
                                statusBarHeight = getResources().getDimensionPixelSize(identifier);
                            } else {
                                statusBarHeight = 0;
                            }
                        } catch (Exception e) {
                            statusBarHeight = 0;
                        }
                        // Example: savedHeight 2200 with a 132 px navigation bar and a 72 px
                        // status bar gives 2260.
                        height = height + navigationBarHeight - statusBarHeight;
                    }
                    params.height = height;
                    params.bottomToBottom = 0;
                    ayaButtonsFrame.setRotation(-90);
                    overlayView3.setPadding(120, 0, 0, 0);
                    middlePanel.setPadding(120, 0, 0, 0);
                    bottomPanel.setPadding(120, 0, 0, 0);
                }
                // Requesting the orientation leads to onConfigurationChanged, which rearranges the
                // views for the new orientation.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } : new Runnable() {
            @Override
            public void run() {
                bottomAllowed = true;

                playerLayout.setVisibility(View.VISIBLE);
                if (!spvEnabled) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ayaButtonsFrame.getLayoutParams();
                    params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                    params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                    params.bottomToBottom = -1;
                    ayaButtonsFrame.setRotation(0);
                    overlayView3.setPadding(0, 0, 0, 0);
                    middlePanel.setPadding(0, 0, 0, 0);
                    bottomPanel.setPadding(0, 0, 0, 0);
                }

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }, 200);
    }

    /**
     * Opens the player settings sheet. Each control saves its pref and applies the change at once.
     */
    public void Player_Settings(final View view) {
        if (commentMenuDialog == null || !commentMenuDialog.isShowing()) {
            commentMenuDialog = new BottomSheetDialog(this);
            commentMenuDialog.setContentView(R.layout.dialog_player_settings);
            // The argument is screenHeight minus a third of it with integer division. For example,
            // 900 gives 600 and 1000 gives 667.
            commentMenuDialog.getBehavior().setPeekHeight(screenHeight - screenHeight / 3);
            commentMenuDialog.show();
            commentMenuDialog.setOnDismissListener(new NoOpDismissListener());
            Spinner rewindSP = commentMenuDialog.findViewById(R.id.rewindSP);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_settings_item,
                    getResources().getStringArray(R.array.spinner_rewind));
            adapter.setDropDownViewResource(R.layout.spinner_menu_item_center);
            rewindSP.setAdapter(adapter);
            switch (rewindSeconds) {
                case 5:
                    rewindSP.setSelection(0);
                    break;
                case 10:
                    rewindSP.setSelection(1);
                    break;
                case 15:
                    rewindSP.setSelection(2);
                    break;
                case 20:
                    rewindSP.setSelection(3);
                    break;
            }
            rewindSP.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                    // While the tag is empty, the first callback, which setting the initial
                    // selection triggers, only sets the tag to "+" and saves nothing. The other
                    // spinners work the same way.
                    if (TextUtils.isEmpty(rewindSP.getTag().toString())) {
                        rewindSP.setTag("+");
                        return;
                    }
                    // The item text is the number of seconds.
                    rewindSeconds = Integer.parseInt((String) rewindSP.getItemAtPosition(position));
                    prefs.edit().putInt("REWIND VALUE", rewindSeconds).apply();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            final Spinner autoSP = commentMenuDialog.findViewById(R.id.autoSP);
            ArrayAdapter<String> adapter2 = new ArrayAdapter<>(this, R.layout.spinner_settings_item,
                    getResources().getStringArray(R.array.spinner_auto));
            adapter2.setDropDownViewResource(R.layout.spinner_menu_item_center);
            autoSP.setAdapter(adapter2);
            switch (autoPlayMode) {
                case "off":
                    autoSP.setSelection(0);
                    break;
                case "up":
                    autoSP.setSelection(1);
                    break;
                case "down":
                    autoSP.setSelection(2);
                    break;
            }
            autoSP.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (TextUtils.isEmpty(autoSP.getTag().toString())) {
                        autoSP.setTag("+");
                        return;
                    }
                    switch (position) {
                        case 0:
                            autoPlayMode = "off";
                            break;
                        case 1:
                            autoPlayMode = "up";
                            break;
                        case 2:
                            autoPlayMode = "down";
                            break;
                    }
                    prefs.edit().putString("AUTO PLAY VALUE", autoPlayMode).apply();
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            float scale3 = prefs.getFloat("SCALE 3 VALUE", 1);
            Spinner scaleSP = commentMenuDialog.findViewById(R.id.scaleSP);
            ArrayAdapter<String> adapter3 = new ArrayAdapter<>(this, R.layout.spinner_settings_item,
                    getResources().getStringArray(R.array.spinner_scale));
            adapter3.setDropDownViewResource(R.layout.spinner_menu_item_center);
            scaleSP.setAdapter(adapter3);
            // A stored scale of 1, 1.2 or 1.5 selects item 0, 1 or 2.
            if (scale3 == 1.2f) {
                scaleSP.setSelection(1);
            }
            if (scale3 == 1.5f) {
                scaleSP.setSelection(2);
            }
            if (scale3 == 1) {
                scaleSP.setSelection(0);
            }
            scaleSP.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (TextUtils.isEmpty(scaleSP.getTag().toString())) {
                        scaleSP.setTag("+");
                        return;
                    }
                    float scale3 = 1;
                    switch (position) {
                        case 0:
                            scale3 = 1;
                            break;
                        case 1:
                            scale3 = 1.2f;
                            break;
                        case 2:
                            scale3 = 1.5f;
                            break;
                    }
                    prefs.edit().putFloat("SCALE 3 VALUE", scale3).apply();
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) playerView.getLayoutParams();
                    params.matchConstraintPercentWidth = scale3;
                    params.matchConstraintPercentHeight = scale3;
                    playerView.setLayoutParams(params);
                    // The player is hidden for a second while the layout changes, then faded back
                    // in.
                    playerView.setAlpha(0f);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playerView.setAlpha(1f);
                            fadeIn(playerView);
                        }
                    }, 1000);
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
             final SwitchCompat effectSW = commentMenuDialog.findViewById(R.id.effectsSW);
            // The effects switch is wired only when effectsAllowed is true. Otherwise toggling it
            // changes nothing and saves nothing.
            if (effectsAllowed) {
                effectSW.setChecked(effectsEnabled);
                effectSW.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        effectsEnabled = isChecked;
                        if (isChecked) {
                            showPlayerGif(PlayerActivity.this);
                            } else if (effectView != null) {
                            try {
                                playerLayout2.removeView(effectView);
                                effectView = null;
                            } catch (Exception e) { }
                            }
                        prefs.edit().putBoolean("EFFECTS", effectsEnabled).apply();
                        }
                });
                }
            final SwitchCompat repeatSW = commentMenuDialog.findViewById(R.id.repeatSW);
            repeatSW.setChecked(repeatEnabled);
            repeatSW.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    repeatEnabled = isChecked;
                    prefs.edit().putBoolean("REPEAT", repeatEnabled).apply();
                    }
            });
            // The auto-hide switch appears only in ad mode 3; otherwise its frame is hidden.
            if (adMode == 3) {
                SwitchCompat autoHideDaSW = commentMenuDialog.findViewById(R.id.autoHideDaSW);
                autoHideDaSW.setChecked(autoHideDa);
                autoHideDaSW.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        autoHideDa = isChecked;
                        prefs.edit().putBoolean(getResources().getString(R.string.pref_code_1), autoHideDa).apply();
                        }
                });
                } else {
                commentMenuDialog.findViewById(R.id.autoHideDaFrame).setVisibility(View.GONE);
                }
            final SwitchCompat otherVideoSW = commentMenuDialog.findViewById(R.id.otherVideoSW);
            otherVideoSW.setChecked(recommendationsEnabled);
            otherVideoSW.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    recommendationsEnabled = isChecked;
                    prefs.edit().putBoolean("RECCOMENDATIONS", recommendationsEnabled).apply();
                    updateRecommendations();
                    }
            });
            final SwitchCompat classicSW = commentMenuDialog.findViewById(R.id.classicSW);
            classicSW.setChecked(classicStyle);
            classicSW.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    classicStyle = isChecked;
                    prefs.edit().putBoolean("CLASSIC STYLE", classicStyle).apply();
                    }
            });
            final SwitchCompat ecoSW = commentMenuDialog.findViewById(R.id.ecoSW);
            ecoSW.setChecked(ecoTraffic);
            ecoSW.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ecoTraffic = isChecked;
                    prefs.edit().putBoolean("ECO TRAFFIC", ecoTraffic).apply();
                    }
            });
            }
    }

    public void Player_Settings_Item_Click(View view) {
        }

    /**
     * Button variant of the scale setting. The tapped view is highlighted and disabled, and the
     * scale, parsed from its tag, is saved and applied like the spinner's.
     */
    public void Player_Settings_Scale(final View view) {
        try {
            LinearLayout cnt = commentMenuDialog.findViewById(R.id.scaleCnt);
            for (int i = 0; i < cnt.getChildCount(); i++) {
                TextView tv = (TextView) cnt.getChildAt(i);
                tv.setEnabled(true);
                tv.setTextColor(getResources().getColor(R.color.color_text));
                tv.setBackgroundColor(getResources().getColor(R.color.trans));
                }
            view.setBackgroundColor(getResources().getColor(R.color.purple_700));
            view.setEnabled(false);
            ((TextView) view).setTextColor(getResources().getColor(R.color.white));
            float scale3 = Float.parseFloat(view.getTag().toString());
            prefs.edit().putFloat("SCALE 3 VALUE", scale3).apply();
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) playerView.getLayoutParams();
            params.matchConstraintPercentWidth = scale3;
            params.matchConstraintPercentHeight = scale3;
            playerView.setLayoutParams(params);
            playerView.setAlpha(0f);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playerView.setAlpha(1f);
                    fadeIn(playerView);
                }
            }, 1000);
        } catch (Exception e) {
        }
    }

    /**
     * Fades a view in over 500 ms.
     */
    public final void fadeIn(View view) {
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500);
        view.startAnimation(anim);
    }

    @Override
    public final void onDismissed() {
        }

    /**
     * Same as hideBannerAds, but the children are destroyed as BannerAdView after the hide
     * animation.
     */
    public final void removeBannerAds() {
        adCounter = 0;
        int cnt = ayaButtonsFrame.getChildCount();
        if (cnt > 0) {
            for (int i = 0; i < cnt; i++) {
                try {
                    final View child = ayaButtonsFrame.getChildAt(i);
                    final Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_bn_hide);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            try {
                                ((BannerAdView) child).destroy();
                            } catch (Exception e) {
                                }
                            try {
                                ayaButtonsFrame.removeView(child);
                            } catch (Exception e) {
                                }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                            }
                    });
                    child.startAnimation(anim);
                } catch (Exception e) {
                    }
            }
        }
    }

    /**
     * A touch down while an EditText has focus drops the focus and hides the keyboard; the event
     * is still delivered.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                v.clearFocus();
                InputMethodManager mgr = (InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE);
                mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Removes the banner views without destroying them.
     */
    public final void removeAllBanners() {
        int cnt = ayaButtonsFrame.getChildCount();
        if (cnt > 0) {
            try {
                ayaButtonsFrame.removeAllViews();
            } catch (Exception e) {
            }
        }
    }

    /**
     * True while the answers sheet is showing. Input, sticker and menu code then target the
     * answers instead of the comments.
     */
    public final boolean isOtherSheetShowing() {
        if (answersSheet != null && answersSheet.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * Starts a banner round unless an ad is showing or the end fade has begun. -1 forces a fresh
     * source pick; dab_reach walks its chain from 0, otherwise a random unit loads.
     */
    public final void checkDabAd() {
        if (adShowing || fadeStarted) return;
            adNetworkMode = -1;
        if (adConfig.isDab_reach()) {
            dabIndex = 0;
            loadDabReach();
        } else {
            showRandomAd();
        }
    }

    public final boolean isCurrentRequest(int requestId) {
        // Only an id equal to the latest static currentRequestId counts as current.
        return requestId == currentRequestId;
    }

    /**
     * Picks a source and a random unit from adIdParts or blAdSlots, then loads by marker: dam_ya
     * through loadDaBanner, mtg through loadInterstitialAd, and others as "sample". A plain dam
     * unit returns without a load.
     */
    public final void playRandomVideo() {
        try {

            if (adSourceType < 0) adSourceType = pickDabRoll();
            switch (adSourceType) {
                case 0:
                    adUnitId = adIdParts[new Random().nextInt(adIdParts.length)];
                    break;
                case 1:
                    adUnitId = blAdSlots[new Random().nextInt(blAdSlots.length)];
                    break;
            }

            if (adUnitId.contains("dam_ya")) {
                loadDaBanner("dam_ya");
                return;
            } else if (adUnitId.contains("dam")) return;
            else if (adUnitId.contains("mtg")) {
                loadInterstitialAd();
                return;
            }
            }
        catch (Exception e) {
            }
        loadDaBanner("sample");
    }

    /**
     * Starts an ad: -1 forces a new source pick. With da_reach the chain runs from index 0;
     * otherwise playRandomVideo picks a unit.
     */
    public final void playAdOrSample() {
        // activityAlive is static, so turning it off stops ads for every instance.
        if (activityAlive == false) return;
            adSourceType = -1;
        if (adConfig.isDa_reach()) {
            adRetryIndex = 0;
            loadDaReach();
        } else {
            playRandomVideo();
            }
    }

    /**
     * Goes to the profile screen. It closes the open comment sheets, tells MainActivity2 to
     * refresh and return to the player, and drops the comment caches so they load again.
     * needsReload makes onResume fetch the counters again.
     */
    public void move_to_prifile(View view) {
        if (commentsEnabled) {
            Dialog sheet = answersSheet;
            if (sheet != null && sheet.isShowing()) {
                answersSheet.dismiss();
            }
            Dialog sheet1 = commentSheet;
            if (sheet1 != null && sheet1.isShowing()) {
                commentSheet.dismiss();
            }
        }
        MainActivity2.returnTarget = "player";
        MainActivity2.needsRefresh = true;
        MainActivity2.loadingBusy = false;
        needsReload = true;
        commentsLoaded = false;
        comments = null;
        answers = null;
        commentAdapter = null;
        answersAdapter = null;
        startActivity(new Intent(this, ProfileActivity.class));
    }

    /**
     * Loads the chain unit at adRetryIndex from the dv or the bl chain as a banner of type
     * "reach".
     */
    public final void loadDaReach() {
        if (this.adSourceType < 0) {
            this.adSourceType = pickDabRoll();
        }
        int sourceType = this.adSourceType;
        if (sourceType != 0) {
            if (sourceType == 1) {
                adUnitId = adConfig.getDa_rch_arr_bl()[adRetryIndex];
            }
        } else {
            adUnitId = adConfig.getDa_rch_arr_dv()[adRetryIndex];
        }
        loadDaBanner("reach");
    }

    /**
     * Loads the banner chain unit at dabIndex; mtg units go to loadMyTargetBanner.
     */
    public final void loadDabReach() {
        if (this.adNetworkMode < 0) {
            this.adNetworkMode = pickDabRoll();
        }
        int networkMode = this.adNetworkMode;
        if (networkMode != 0) {
            if (networkMode == 1) {
                currentAdUnitId = adConfig.getDab_rch_arr_bl()[dabIndex];
            }
        } else {
            currentAdUnitId = adConfig.getDab_rch_arr_dv()[dabIndex];
        }
        if (currentAdUnitId.contains("mtg")) {
            loadMyTargetBanner();
            return;
        }
        loadBannerAd("reach");
    }

    /**
     * Same range as nextRandomId.
     */
    public final int newRandomId() {
        return new Random().nextInt(1000000);
    }

    /**
     * Back is ignored while adContainer is set. In landscape it first returns to portrait, and
     * only then closes the screen.
     */
    @Override
    public final void onBackPressed() {
        if (adContainer != null) {
            return;
        }
        if (!bottomAllowed && !adShowing) {
            Player_Full(null);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Marks the instance as gone, sets the static request ids to 0 so late replies are dropped,
     * and removes the posted runnables.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        lastPlayerAction = "DESTROY";
        activityAlive = false;
        currentRequestId = 0;
        adRequestId = 0;
        adCounter = 0;
        try {
            handler.removeCallbacks(adShowTask);
            handler.removeCallbacks(adLoadTimeoutTask);
            handler.removeCallbacks(adLoader);
            handler.removeCallbacks(hideRunnable);
            handler.removeCallbacks(qualityAction);
            handler.removeCallbacks(adFailTask);
            handler.removeCallbacks(playerListener);
            handler.removeCallbacks(adController);
            handler.removeCallbacks(helperTask);
            handler.removeCallbacks(adRequester);
            handler.removeCallbacks(autoSkipTask);
        } catch (Exception catchException) {
        }
    }

    /**
     * Records the lifecycle step for resumePlayback.
     */
    @Override
    public final void onPause() {
        super.onPause();
        lastPlayerAction = "PAUSE";
    }

    /**
     * Fetches the counters again after a profile visit, and after a stop fades the player panel
     * back in one second later.
     */
    @Override
    public final void onResume() {
        super.onResume();
        lastPlayerAction = "RESUME";
        Calendar calendar = Calendar.getInstance();
        calendar.get(Calendar.DATE);
        String monthName = getResources().getStringArray(R.array.month)[calendar.get(Calendar.MONTH)];
        calendar.get(Calendar.YEAR);
        if (needsReload) {
            needsReload = false;
            spvEnabled = MainActivity2.spvEnabled;
            fetchVideoStats();
        }
        if (pendingResume) {
            nextCheckpoint = 0;
            playerLayout.setAlpha(0.0F);
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    playerLayout.setAlpha(1.0F);
                    fadeIn(playerLayout);
                }
            }, 1000L);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        lastPlayerAction = "START";
    }

    /**
     * Records that a resume must continue playback, hides the player panel and removes the ad and
     * load-retry runnables; adShowTask stays while an ad is showing. Landscape switches back to
     * portrait.
     */
    @Override
    public final void onStop() {
        super.onStop();
        lastPlayerAction = "STOP-PA";
        pendingResume = true;
        playerLayout.setAlpha(0.0F);
        resetRuntimeState();
        try {
            if (!adShowing) {
                handler.removeCallbacks(adShowTask);
            }
            handler.removeCallbacks(adRequester);
            handler.removeCallbacks(autoSkipTask);
            handler.removeCallbacks(playbackRetryTask);
        } catch (Exception catchException) {
        }
        if (!adShowing && !bottomAllowed) {
            Player_Full(null);
        }
    }

    /**
     * Brings this screen to the front with CLEAR_TOP|SINGLE_TOP and loads an interstitial, passing
     * closeOnDismiss on.
     */
    public final void restartPlayer(boolean closeOnDismiss) {
        try {
            Intent intent = new Intent(hostActivity, hostActivity.getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            hostActivity.startActivity(intent);
            loadInterstitial(closeOnDismiss);
        } catch (Exception catchException) {
            // With an ad already pending, playback just resumes. Otherwise controls come back, and
            // the skip timer starts only at the "aya_btm" position, in portrait, with ads enabled
            // and spv off, once either watched seconds reach adDurationSeconds or adLoadCount
            // reaches minCountThreshold.
            if (adPending) {
                youTubePlayer.play();
            } else {
                showControls();
                if (adPosition.equals("aya_btm") && bottomAllowed
                        && (adShowCount >= adDurationSeconds && adsEnabled2 && !spvEnabled
                        || adLoadCount >= minCountThreshold && adsEnabled2 && !spvEnabled)) {
                    playAdOrSample();
                }
                if (idleCheckEnabled && !spvEnabled) {
                    checkDabAd();
                }
            }
        }
    }

    /**
     * Alert dialog at 90% of the screen width, e.g. 972 px on a 1080 px screen. The caller
     * receives the dialog and wires its button.
     */
    public final Dialog showAlertDialog(String title, String button1) {
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int screenWidth = point.x;
        Dialog dialog = new Dialog(hostActivity);
        dialog.setContentView(R.layout.dialog_alert_custom);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.findViewById(R.id.parent)
                .setLayoutParams(new FrameLayout.LayoutParams(screenWidth - screenWidth / 10,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ((TextView) dialog.findViewById(R.id.alertTitle)).setText(title);
        ((Button) dialog.findViewById(R.id.alertClick)).setText(button1);
        dialog.show();
        return dialog;
    }

    /**
     * Loads an interstitial for adUnitId under a new adRequestId, with hideRunnable posted 10 s
     * later. A load leads to handleAdEvent("show"), a failure to "error" with closeOnDismiss as
     * the chain flag, and a dismissal to "finish". An exception reports "error" directly.
     */
    public final void loadInterstitial(final boolean closeOnDismiss) {
        try {
            closeAfterAd = closeOnDismiss;
            final int requestId = adRequestId = nextRandomId();
            // watchdog in case the ad never answers
            handler.postDelayed(hideRunnable, 10000L);
            interstitialAd = new InterstitialAd(appContext);
            AdRequest.Builder builder;
            // dam_ya ids are parsed as in loadBannerAd: part 1 becomes the unit id and parts 2–4
            // the request parameters.
            if (adUnitId.contains("dam_ya")) {
                String[] parts = adUnitId.split("~");
                adUnitId = getResources().getString(R.string.app_name_1_z).toUpperCase().charAt(0) + "-"
                        + getResources().getString(R.string.app_name_1_z).toUpperCase().charAt(2)
                        + "-" + parts[1];
                String adfOwnerId = parts[2];
                String adfPartner = parts[3];
                String partValue = parts[4];
                HashMap<String, String> existingMap = new HashMap<>();
                existingMap.put("adf_ownerid", adfOwnerId);
                existingMap.put("adf_p1", adfPartner);
                existingMap.put("adf_p2", partValue);
                existingMap.put("adf_pt", "b");
                existingMap.put("adf_pd", "");
                existingMap.put("adf_pw", "");
                existingMap.put("adf_pv", "");
                existingMap.put("adf_prr", "");
                existingMap.put("adf_pdw", "");
                existingMap.put("adf_pdh", "");
                builder = new AdRequest.Builder().setParameters(existingMap);
            } else {
                builder = new AdRequest.Builder();
            }
            AdRequest adRequest = builder.build();
            interstitialAd.setAdUnitId(adUnitId);
            interstitialAd.setInterstitialAdEventListener(new InterstitialAdEventListener() {
                @Override
                public final void onAdClicked() {
                    if (adMode == 3 && autoHideDa) {
                        try {
                            handler.removeCallbacks(adLoadTimeoutTask);
                        } catch (Exception catchException) {
                        }
                    }
                }

                @Override
                public final void onAdFailedToLoad(AdRequestError errorCode) {
                    if (!isCurrentAdRequest(requestId)) {
                        return;
                    }
                    // activityAlive is static and onDestroy sets it to false, so callbacks arriving
                    // after the activity is gone do nothing.
                    if (!activityAlive) {
                        return;
                    }
                    if (adMode == 3 && autoHideDa) {
                        try {
                            handler.removeCallbacks(adLoadTimeoutTask);
                            handler.removeCallbacks(hideRunnable);
                        } catch (Exception catchException) {
                        }
                    }
                    handleAdEvent("error", closeOnDismiss);
                }

                @Override
                public final void onAdDismissed() {
                    new Thread(new Runnable() {
                        @Override
                        public final void run() {
                        }
                    }).start();
                    if (adMode == 3 && autoHideDa) {
                        try {
                            adShowing = false;
                            handler.removeCallbacks(adLoadTimeoutTask);
                        } catch (Exception catchException) {
                        }
                    }
                    handleAdEvent("finish", closeOnDismiss);
                }

                @Override
                public final void onAdLoaded() {
                    if (!isCurrentAdRequest(requestId)) {
                        return;
                    }
                    if (!activityAlive) {
                        return;
                    }
                    // A "timer" mark makes this load cancel its timers and not show.
                    if (pendingAdAction.equals("timer")) {
                        pendingAdAction = "";
                        handler.removeCallbacks(adLoadTimeoutTask);
                        handler.removeCallbacks(hideRunnable);
                        return;
                    }
                    pendingAdAction = "";
                    handleAdEvent("show", closeOnDismiss);
                }

                @Override
                public final void onAdShown() {
                }

                @Override
                public final void onImpression(ImpressionData data) {
                }

                @Override
                public final void onLeftApplication() {
                }

                @Override
                public final void onReturnedToApplication() {
                }
            });
            pendingAdAction = "";
            interstitialAd.loadAd(adRequest);
        } catch (Exception catchException) {
            handleAdEvent("error", closeOnDismiss);
        }
    }

    /**
     * Points currentIndex, currentState and currentVideoId at selectedIndex; it throws when that
     * index is outside states.
     */
    public final void selectCurrentVideo() {
        int videoIndex = currentIndex = selectedIndex;
        currentVideoId = (currentState = states.get(videoIndex)).getId();
    }

    /**
     * Requests a flexible banner for adUnitId under a new adRequestId. It marks an ad as pending
     * and cancels the bottom ad timers. BannerAdListener receives the id, the view and the type.
     */
    public final void loadDaBanner(String adType) {
        final int requestId = adRequestId = nextRandomId();
        adPending = true;
        handler.removeCallbacks(adRequester);
        handler.removeCallbacks(autoSkipTask);
        AdRequest.Builder builder;
        if (adType.equals("dam_ya")) {
            String[] parts = adUnitId.split("~");
            adUnitId = getResources().getString(R.string.app_name_1_z).toUpperCase().charAt(0) + "-"
                    + getResources().getString(R.string.app_name_1_z).toUpperCase().charAt(2)
                    + "-" + parts[1];
            String adfOwnerId = parts[2];
            String adfPartner = parts[3];
            String partValue = parts[4];
            HashMap<String, String> existingMap = new HashMap<>();
            existingMap.put("adf_ownerid", adfOwnerId);
            existingMap.put("adf_p1", adfPartner);
            existingMap.put("adf_p2", partValue);
            existingMap.put("adf_pt", "b");
            existingMap.put("adf_pd", "");
            existingMap.put("adf_pw", "");
            existingMap.put("adf_pv", "");
            existingMap.put("adf_prr", "");
            existingMap.put("adf_pdw", "");
            existingMap.put("adf_pdh", "");
            builder = new AdRequest.Builder().setParameters(existingMap);
        } else {
            builder = new AdRequest.Builder();
        }
        AdRequest adRequest = builder.build();
        BannerAdView bannerView = new BannerAdView(appContext);
        bannerView.setAdUnitId(adUnitId);
        float bannerHeight = adHeight * bannerScale;
        bannerView.setAdSize(AdSize.flexibleSize((int) adHeightPx, (int) bannerHeight));
        bannerView.setBannerAdEventListener(new BannerAdListener(this, requestId, bannerView, adType));
        bannerView.loadAd(adRequest);
    }

    /**
     * Chooses source 0 or 1 from dab_who. "prcN" draws without replacement from a pool of N zeros
     * and 10 − N ones, so prc3 gives exactly three 0s in every ten draws. "blg" gives 1, "rnd" 0
     * or 1, and anything else 0. N above 10 fills the pool with zeros, and a value that is not
     * numeric throws.
     */
    public final int pickDabRoll() {
        String rotationStrategy = adConfig.getDab_who();
        boolean isPercent = rotationStrategy.contains("prc");
        int selected = 1;
        if (isPercent) {
            int dvRate = Integer.valueOf(rotationStrategy.replace("prc", ""));
            ArrayList<Integer> pool = pendingIndexes;
            if (pool == null || pool.size() == 0) {
                // ten slots: the first dvRate pick source 0, the rest source 1
                pendingIndexes = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    int slot;
                    if (dvRate > 0) {
                        dvRate--;
                        slot = 0;
                    } else {
                        slot = 1;
                    }
                    pendingIndexes.add(Integer.valueOf(slot));
                }
            }
            int pick = new Random().nextInt(pendingIndexes.size());
            selected = pendingIndexes.get(pick).intValue();
            pendingIndexes.remove(pick);
        } else {
            switch (rotationStrategy) {
                case "blg":
                    break;
                case "rnd":
                    selected = new Random().nextInt(2);
                    break;
                case "dvl":
                default:
                    selected = 0;
                    break;
            }
        }
        return selected;
    }

    /**
     * Rewarded ad for a dam_ya id, parsed like the banner ids. A load shows it and a dismissal
     * finishes it.
     */
    public final void loadRewardedAd() {
        String[] parts = adUnitId.split("~");
        adUnitId = getResources().getString(R.string.app_name_1_z).toUpperCase().charAt(0) + "-"
                + getResources().getString(R.string.app_name_1_z).toUpperCase().charAt(2) + "-"
                + parts[1];
        String adfOwnerId = parts[2];
        String adfPartner = parts[3];
        String partValue = parts[4];
        HashMap<String, String> existingMap = new HashMap<>();
        existingMap.put("adf_ownerid", adfOwnerId);
        existingMap.put("adf_p1", adfPartner);
        existingMap.put("adf_p2", partValue);
        existingMap.put("adf_pt", "b");
        existingMap.put("adf_pd", "");
        existingMap.put("adf_pw", "");
        existingMap.put("adf_pv", "");
        existingMap.put("adf_prr", "");
        existingMap.put("adf_pdw", "");
        existingMap.put("adf_pdh", "");
        AdRequest adRequest = new AdRequest.Builder().setParameters(existingMap).build();
        (rewardedAd = new RewardedAd(appContext)).setAdUnitId(adUnitId);
        rewardedAd.setRewardedAdEventListener(new RewardedAdEventListener() {
            @Override
            public final void onAdClicked() {
            }

            @Override
            public final void onAdDismissed() {
                handleAdEvent("finish", false);
            }

            @Override
            public final void onAdFailedToLoad(AdRequestError adRequestError) {
                // A failure resumes playback unless an ad was pending, then clears all ad
                // counters.
                if (!adPending) {
                    resumePlayback();
                }
                adPending = false;
                adLoadCount = 0;
                adShowCount = 0;
                remainingSeconds = 0;
            }

            @Override
            public final void onAdLoaded() {
                handleAdEvent("show", false);
            }

            @Override
            public final void onAdShown() {
            }

            @Override
            public final void onImpression(ImpressionData impressionData) {
            }

            @Override
            public final void onLeftApplication() {
            }

            @Override
            public final void onReturnedToApplication() {
            }

            @Override
            public final void onRewarded(Reward reward) {
            }
        });
        rewardedAd.loadAd(adRequest);
    }

    /**
     * Binds the user sheet for currentKey, with status, colour and post from the settings objects,
     * each left empty when missing.
     */
    public final void openUserSheet(int position) {
        boolean hasAuthor = authorKeys.contains(currentKey);
        String metaValue = "";
        String authorValue;
        if (hasAuthor) {
            try {
                authorValue = authorJson.getString(currentKey);
            } catch (JSONException e) {
                authorValue = "";
            }
        } else {
            authorValue = "";
        }
        String avatarValue;
        if (avatarIds.contains(currentKey)) {
            try {
                avatarValue = responseJson.getString(currentKey);
            } catch (JSONException e) {
                avatarValue = "";
            }
        } else {
            avatarValue = "";
        }
        if (metaKeys.contains(currentKey)) {
            try {
                metaValue = commentSettings.getString(currentKey);
            } catch (JSONException e) {
            }
        }
        String blogId = currentState.getBlogId();
        // In "ib" mode the sheet uses "lgs" rather than the current blog id. A null appAbbr
        // throws here.
        String sheetBlogId = appAbbr.equals("ib") ? "lgs" : blogId;
        new UiHelper().bindAndLoad(position, source, appContext, commentMenuDialog, database, sheetBlogId, currentKey, authorValue,
                avatarValue, metaValue);
    }

    /**
     * Formats the time as "<day> <month name> <year> <H:mm>", or as the today phrase with the time
     * when the date equals MainActivity2.todayDate. Minutes are padded but hours are not, e.g.
     * 9:05. Any error gives an empty string.
     */
    public final String formatTimestamp(long timeMs) {
        String newDateFormate = "";
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMs);
            String date = calendar.get(Calendar.DAY_OF_MONTH) + " "
                    + getResources().getStringArray(R.array.month)[calendar.get(Calendar.MONTH)] + " "
                    + calendar.get(Calendar.YEAR);
            String minuteText = String.valueOf(calendar.get(Calendar.MINUTE));
            String minutes = minuteText.length() < 2 ? "0" + minuteText : minuteText;
            String time = calendar.get(Calendar.HOUR_OF_DAY) + ":" + minutes;
            newDateFormate = MainActivity2.todayDate.equals(date)
                    ? getResources().getString(R.string.today) + " "
                    + getResources().getString(R.string.at) + " " + time : date + " " + time;
        } catch (Exception e) {
        }
        return newDateFormate;
    }

    /**
     * Clears the field's focus and hides the keyboard for its window.
     */
    public final void hideKeyboard(EditText text) {
        text.clearFocus();
        ((InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(text.getWindowToken(), 0);
    }

    /**
     * Shows the controls: the step goes back to baseStep, the next tick is a checkpoint, and
     * adShown makes that checkpoint post adController. The shadow becomes visible and the controls
     * opaque.
     */
    public final void showControls() {
        currentRound = baseStep;
        nextCheckpoint = 0;
        adShown = true;
        handler.removeCallbacks(adController);
        adOverlay.setVisibility(View.VISIBLE);
        overlayView3.setAlpha(1.0F);
    }

    /**
     * Same as showControls, except that the controls' alpha is left unchanged.
     */
    public final void resetRuntimeState() {
        currentRound = baseStep;
        nextCheckpoint = 0;
        adShown = true;
        handler.removeCallbacks(adController);
        adOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * Renders the bottomBarView to a PNG and opens a share chooser with the item title and a link.
     */
    public final class ShareTask extends AsyncTask<Void, String, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PlayerActivity playerActivity = PlayerActivity.this;
            // This runs on the UI thread and captures the bottomBarView at its current size. A zero width
            // or height makes createBitmap throw.
            playerActivity.shareBitmap = Bitmap.createBitmap(playerActivity.bottomBarView.getWidth(), PlayerActivity.this.bottomBarView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(PlayerActivity.this.shareBitmap);
            PlayerActivity.this.bottomBarView.draw(canvas);
        }


        /**
         * Builds the share text: the title and a newline, then a link made from app_name_2, the
         * blog id, the generated id and an optional =tm suffix with the seek bar position. It
         * writes the bitmap as a PNG in the external cache and opens a chooser.
         */
        public Void doInBackground(Void... voidArr) {
            String timeSuffix;
            String str = PlayerActivity.sharedText;
            String genID = PlayerActivity.this.generateRandomId();
            try {
                if (((SwitchCompat) PlayerActivity.this.commentMenuDialog.findViewById(R.id.timeSW)).isChecked()) {
                    timeSuffix = "=tm" + String.valueOf(PlayerActivity.this.seekBar.getSeekBar().getProgress());
                } else {
                    timeSuffix = "";
                }
            } catch (Exception e) {
                timeSuffix = "";
            }
            StringBuilder sb = new StringBuilder();
            sb.append("https://www.");
            sb.append(PlayerActivity.this.getResources().getString(R.string.app_name_2));
            sb.append(".site/");
            sb.append(PlayerActivity.this.pendingState.getBlogId());
            sb.append("/");
            sb.append(genID);
            sb.append(timeSuffix);
            String sb2 = sb.toString();
            String text = PlayerActivity.this.pendingState.getItemTitle();
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            StringBuilder sb3 = new StringBuilder();
            if (!TextUtils.isEmpty(text)) {
                sb3.append(text);
            }
            if (!TextUtils.isEmpty(text)) {
                sb3.append("\n");
            }
            sb3.append(sb2);
            File file = new File(PlayerActivity.this.getExternalCacheDir() + "/" + PlayerActivity.this.getResources().getString(R.string.app_name) + ".png");
            Intent intent = new Intent(Intent.ACTION_SEND);
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                PlayerActivity.this.shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                intent.putExtra(Intent.EXTRA_TEXT, sb3.toString());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } catch (IOException e2) {
                PlayerActivity.this.shareBitmap = null;
            }
            PlayerActivity playerActivity = PlayerActivity.this;
            playerActivity.startActivity(Intent.createChooser(intent, playerActivity.getResources().getString(R.string.share)));
            return null;
        }


        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The bottomBarView and pendingState are cleared here, so both must be set again before
            // the next ShareTask runs.
            PlayerActivity.this.shareBitmap = null;
            PlayerActivity playerActivity = PlayerActivity.this;
            playerActivity.bottomBarView = null;
            playerActivity.pendingState = null;
            if (playerActivity.commentMenuDialog != null && PlayerActivity.this.commentMenuDialog.isShowing()) {
                PlayerActivity.this.commentMenuDialog.dismiss();
            }
        }
    }

    /**
     * Chooses the interstitial source and unit for the non-bottom ad positions and loads the ad.
     */
    public final class AdLoadTask extends AsyncTask<Void, String, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        public Void doInBackground(Void... voidArr) {
            // The ad objects and the player belong to the main thread, so the work runs there.
            PlayerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
            if (PlayerActivity.activityAlive) {
                if (PlayerActivity.this.adMode == 3 && PlayerActivity.this.autoHideDa) {
                    // The relaunch callback is cancelled only in mode 3 with autoHideDa set, before
                    // the owner is chosen.
                    PlayerActivity.this.handler.removeCallbacks(PlayerActivity.this.adShowTask);
                }
                String daType = PlayerActivity.this.adConfig.getDa_type();
                String daWho = PlayerActivity.this.adConfig.getDa_who();
                boolean contains = daWho.contains("prc");
                int i = 0;
                // Same pool scheme as pickDabRoll, but with its own adIndexes pool.
                if (contains) {
                    // Pool of 10 slots: the given percentage (in tens) goes to the developer (0), the rest to the blogger (1)
                    Integer percI = Integer.valueOf(daWho.replace("prc", ""));
                    if (PlayerActivity.this.adIndexes == null || PlayerActivity.this.adIndexes.size() == 0) {
                        PlayerActivity.this.adIndexes = new ArrayList<>();
                        for (int i2 = 0; i2 < 10; i2++) {
                            if (percI.intValue() > 0) {
                                PlayerActivity.this.adIndexes.add(0);
                                percI = Integer.valueOf(percI.intValue() - 1);
                            } else {
                                PlayerActivity.this.adIndexes.add(1);
                            }
                        }
                    }
                    Random random = new Random();
                    int nextInt = random.nextInt(PlayerActivity.this.adIndexes.size());
                    i = ((Integer) PlayerActivity.this.adIndexes.get(nextInt)).intValue();
                    PlayerActivity.this.adIndexes.remove(nextInt);
                } else {
                    // c keeps its start value unless daWho is exactly "blg" (0), "dvl" (1) or
                    // "rnd" (2). "blg" then picks source 1, "rnd" 0 or 1, and anything else 0.
                    char c = 65535;
                    int hashCode = daWho.hashCode();
                    if (hashCode != 97629) {
                        if (hashCode != 99866) {
                            if (hashCode == 113064 && daWho.equals("rnd")) {
                                c = 2;
                            }
                        } else if (daWho.equals("dvl")) {
                            c = 1;
                        }
                    } else if (daWho.equals("blg")) {
                        c = 0;
                    }
                    if (c == 0) {
                        i = 1;
                    } else if (c == 2) {
                        i = new Random().nextInt(2);
                    }
                }
                PlayerActivity.this.adSourceType = i;
                // Only da_type "int" picks a new unit; other types keep the previous adUnitId.
                if (daType.equals("int")) {
                    if (PlayerActivity.this.adSourceType == 0) {
                        PlayerActivity playerActivity = PlayerActivity.this;
                        playerActivity.adUnitId = playerActivity.adIdParts[new Random().nextInt(PlayerActivity.this.adIdParts.length)];
                    } else if (PlayerActivity.this.adSourceType == 1) {
                        PlayerActivity playerActivity2 = PlayerActivity.this;
                        playerActivity2.adUnitId = playerActivity2.blAdSlots[new Random().nextInt(PlayerActivity.this.blAdSlots.length)];
                    }
                }
                // mtg units go to loadInterstitialAd; everything else loads through the
                // interstitial below.
                if (PlayerActivity.this.adUnitId.contains("mtg")) {
                    PlayerActivity.this.loadInterstitialAd();
                } else {
                    try {
                        int userId = PlayerActivity.interstitialRequestId = PlayerActivity.nextRandomId();
                        String stateName = PlayerActivity.this.currentState.getId();
                        if (PlayerActivity.this.adMode == 3 && PlayerActivity.this.autoHideDa) {
                            try {
                                PlayerActivity.this.handler.removeCallbacks(PlayerActivity.this.adShowTask);
                            } catch (Exception e3) {
                            }
                        }
                        // qualityAction is a 10 s limit for this load. The listener receives the
                        // request id and the video id, so stale replies can be dropped.
                        PlayerActivity.this.handler.removeCallbacks(PlayerActivity.this.qualityAction);
                        PlayerActivity.this.handler.postDelayed(PlayerActivity.this.qualityAction, 10000L);
                        PlayerActivity.this.interstitialAd = new InterstitialAd(PlayerActivity.this.appContext);
                        AdRequest.Builder builder = new AdRequest.Builder();
                        if (PlayerActivity.this.adUnitId.contains("dam_ya")) {
                            String[] split = PlayerActivity.this.adUnitId.split("~");
                            PlayerActivity.this.adUnitId = PlayerActivity.this.getResources().getString(R.string.app_name_1_z).toUpperCase().charAt(0) + "-" + PlayerActivity.this.getResources().getString(R.string.app_name_1_z).toUpperCase().charAt(2) + "-" + split[1];
                            String adOwnerId = split[2];
                            String adP1 = split[3];
                            String adP2 = split[4];
                            Map<String, String> params = new HashMap<>();
                            params.put("adf_ownerid", adOwnerId);
                            params.put("adf_p1", adP1);
                            params.put("adf_p2", adP2);
                            params.put("adf_pt", "b");
                            params.put("adf_pd", "");
                            params.put("adf_pw", "");
                            params.put("adf_pv", "");
                            params.put("adf_prr", "");
                            params.put("adf_pdw", "");
                            params.put("adf_pdh", "");
                            builder = new AdRequest.Builder().setParameters(params);
                        }
                        com.yandex.mobile.ads.common.AdRequest build = builder.build();
                        PlayerActivity.this.interstitialAd.setAdUnitId(PlayerActivity.this.adUnitId);
                        PlayerActivity.this.interstitialAd.setInterstitialAdEventListener(new PlayerAdListener(userId, PlayerActivity.this, stateName));
                        PlayerActivity.this.interstitialAd.loadAd(build);
                    } catch (Exception e2) {
                        PlayerActivity.this.resetAdState();
                    }
                }
            }
                }
            });
            return null;
        }


        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        public void onProgressUpdate(String... strArr) {
        }
    }

    /**
     * True while the callback's request code is still the latest comment or user request.
     */
    public static boolean isLatestRequest(int value) {
        return value == currentRequestId;
    }

    /**
     * True while the callback belongs to the latest Yandex banner or interstitial request.
     */
    public static boolean isCurrentAdRequest(int value) {
        return value == adRequestId;
    }

    /**
     * True while the callback belongs to the interstitial that AdLoadTask requested last.
     */
    public static boolean isCurrentInterstitialRequest(int value) {
        return value == interstitialRequestId;
    }

    /**
     * Reloads the comment list after a comment was pinned or unpinned.
     */
    public static void refreshComments(PlayerActivity activity) {
        activity.loadComments(currentRequestId);
    }

    /**
     * Called before the player pauses for a pending ad: the next resume picks the video up at the
     * second it was left.
     */
    public final void saveAdState() {
        pendingResume = true;
    }

    /**
     * An interstitial is on screen and the player has paused for it: as in handleAdEvent("show"),
     * a pending ad keeps the place in the video, and the controls stay up.
     */
    public final void onAdShown() {
        if (adPending) saveAdState();
        handler.removeCallbacks(adController);
    }

    /**
     * Pauses the player; youTubePlayer must already be set by onReady.
     */
    public final void pausePlayback() {
        youTubePlayer.pause();
    }

    /**
     * A banner of the chain could not be built or loaded: the banner frame is left empty.
     */
    public static void handleAdError(PlayerActivity activity) {
        activity.removeAllBanners();
    }

    /**
     * The interstitial was closed: playback goes on as after any finished ad.
     */
    public static void onInterstitialDismissed(PlayerActivity activity) {
        activity.handleAdEvent("finish", false);
    }

    /**
     * Drops the ad timers of the video that is being left or reloaded.
     */
    public final void cancelAdTimers() {
        handler.removeCallbacks(adShowTask);
        handler.removeCallbacks(adLoadTimeoutTask);
        handler.removeCallbacks(hideRunnable);
    }

    /**
     * The video's blog has no settings in the blogger list, so the video cannot be shown.
     */
    public final void handleMissingConfig() {
        onVideoUnpublished();
    }

    /**
     * The video entry is not published (any more).
     */
    public final void onVideoUnpublished() {
        Toast.makeText(hostActivity, R.string.error_load_Video, Toast.LENGTH_SHORT).show();
        closePlayer();
    }
}
