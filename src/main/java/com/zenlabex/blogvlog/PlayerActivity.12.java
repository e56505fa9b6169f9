package com.zenlabex.blogvlog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.ui.CommentAdapter;
import app.ui.CommentAdapter2;
import app.ui.EmptyRunnable;
import app.ui.FadeOutRunnable;
import app.ui.PlayerRefreshRunnable;
import app.ui.PlayerRefreshTask;
import app.ui.PlayerResetTask2;
import app.ui.PlayerStartRunnable;
import app.ui.PlayerStopRunnable;
import app.ui.PlayerVideoRunnable;
import app.ui.RelaunchRunnable;
import app.ui.RemoveOverlayTask;
import app.ui.RestartRunnable;
import app.ui.UserSheet;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views.YouTubePlayerSeekBar;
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
import data.DataStore;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import org.json.JSONException;
import org.json.JSONObject;
import player.VideoPlayer;
import tooltip.TooltipManager;

public class PlayerActivity extends AppCompatActivity implements TooltipManager.PlayerCallback {
    public static String logTag = "";
    public static int selectedIndex;
    public static boolean needsReload;
    public static int commentRequestId;
    public static int adRequestId;
    public static int adCounter;
    public static boolean adsEnabled3 = true;
    public ImageView controlsIcon;
    public String adUnitId;
    public TextView titleView;
    public FadeOutRunnable adController;
    public EmptyRunnable helperTask;
    public PlayerUpdateTask playerListener;
    public RestartRunnable adLoadTimeoutTask;
    public RelaunchRunnable adShowTask;
    public ArrayList<Comment> commentList;
    public RemoveOverlayTask adFailTask;
    public CommentAdapter commentAdapter;
    public PlayerRefreshRunnable adLoader;
    public PlayerStopRunnable adRequester;
    public PlayerRefreshTask autoSkipTask;
    public PlayerResetTask2 hideRunnable;
    public DataStore database;
    public PlayerStartRunnable qualityAction;
    public View dislikeFrame;
    public PlayerVideoRunnable hideRunnable2;
    public TextView commentCountView;
    public PlayerActivity hostActivity;
    public Context appContext;
    public ArrayList<Integer> indexList;
    public String openMode;
    public ConstraintLayout rootLayout;
    public ArrayList<Integer> pendingIndexes;
    public ImageView thumbView;
    public View overlayView;
    public ConstraintLayout playerLayout;
    public String currentKey = "";
    public float playbackProgress = 0.0F;
    public float duration = 0.0F;
    public int rewindSeconds = 15;
    public String currentVideoId = "";
    public YouTubePlayerSeekBar seekBar = null;
    public VideoPlayer youTubePlayer = null;
    public Handler handler = new Handler();
    public int retryCount = 0;
    public boolean commentsEnabled = false;
    public int currentIndex = 0;
    public String[] adKeys = {"", ""};
    public String[] pubKeys = {"", ""};
    public String[] bannerAdKeys = {"", ""};
    public String[] mrecAdKeys = {"", ""};
    public int adDurationSeconds = 30;
    public int minCountThreshold = 0;
    public boolean adsEnabled2 = true;
    public boolean bannerActive = false;
    public boolean adPending = false;
    public int adMode = 2;
    public InterstitialAd interstitialAd = null;
    public RewardedAd rewardedAd = null;
    public int viewCount = 0;
    public int watchedSeconds = 0;
    public int remainingSeconds = 0;
    public boolean controlsShown = false;
    public BottomSheetDialog menuSheet = null;
    public BottomSheetDialog commentSheet = null;
    public BottomSheetDialog blacklistSheet = null;
    public ArrayList<Comment> answers = null;
    public CommentAdapter2 answersAdapter = null;
    public String dabAdUnitId = "";
    public float bannerScale = 0.1F;
    public boolean idleCheckEnabled = false;
    public State currentState = null;
    public State previousState = null;
    public int stateIndex = 0;
    public FrameLayout adContainer = null;
    public boolean isPortrait = true;
    public ArrayList<State> states = new ArrayList<>();
    public Blogger_NP adConfig = null;
    public JSONObject authorJson = null;
    public JSONObject avatarJson = null;
    public JSONObject metaJson = null;
    public String authorKeys = "";
    public String avatarIds = "";
    public String metaKeys = "";
    public boolean commentsLoaded = false;
    public String commentText = "";
    public String userKey = "";
    public String pendingAdAction = "";
    public int adRetryIndex = 0;
    public int adSourceType = 0;
    public int dabIndex = 0;
    public int adNetworkMode = 0;
    public boolean spvEnabled = false;
    public String source = "player";
    public boolean adShowing = false;
    public String adPosition = "";
    public float layoutHeight = 0.0F;
    public float layoutWidth = 0.0F;
    public boolean closeAfterAd = false;
    public int currentRound = 1;
    public int baseStep = 1;
    public int scrollPercentage = 0;
    public String lastPlayerAction = "";
    public boolean pendingResume = false;
    public boolean autoHideDa = true;
    public boolean isQualityOpen = false;

    /**
     * Open sheets are dismissed only when comments are enabled. Comment state is dropped so it is
     * rebuilt after returning, and needsReload makes onResume reload stats.
     */
    public void move_to_prifile(View view) {
        if (commentsEnabled) {
            Dialog sheet = blacklistSheet;
            if (sheet != null && sheet.isShowing()) {
                blacklistSheet.dismiss();
            }
            Dialog sheet1 = commentSheet;
            if (sheet1 != null && sheet1.isShowing()) {
                commentSheet.dismiss();
            }
        }
        MainActivity2.profileSource = "player";
        MainActivity2.needsRefresh = true;
        MainActivity2.loadingBusy = false;
        needsReload = true;
        commentsLoaded = false;
        commentList = null;
        answers = null;
        commentAdapter = null;
        answersAdapter = null;
        startActivity(new Intent(this, ProfileActivity.class));
    }

    /**
     * A negative adSourceType means not chosen yet. The first call fixes it through pickDabRoll,
     * and later calls reuse it. Values other than 0 or 1 leave adUnitId unchanged. adRetryIndex
     * must be within the chosen array.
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
     * Follows the same selection rule as loadDaReach, using adNetworkMode and dabIndex. Unit ids
     * containing "mtg" go to loadMtgAd instead of the banner path.
     */
    public final void loadDabReach() {
        if (this.adNetworkMode < 0) {
            this.adNetworkMode = pickDabRoll();
        }
        int networkMode = this.adNetworkMode;
        if (networkMode != 0) {
            if (networkMode == 1) {
                dabAdUnitId = adConfig.getDab_rch_arr_bl()[dabIndex];
            }
        } else {
            dabAdUnitId = adConfig.getDab_rch_arr_dv()[dabIndex];
        }
        if (dabAdUnitId.contains("mtg")) {
            loadMtgAd();
            return;
        }
        loadDabBanner("reach");
    }

    /**
     * Returns a value from 0 to 999999.
     */
    public final int newRandomId() {
        return new Random().nextInt(1000000);
    }

    @Override
    public final void onBackPressed() {
        // Back is swallowed entirely while an ad container is attached.
        if (adContainer != null) {
            return;
        }
        // In landscape with no ad on screen, back goes to Player_Full instead of leaving the
        // activity.
        if (!isPortrait && !adShowing) {
            Player_Full(null);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Static request ids and counters are reset here because they outlive this instance. Scheduled
     * callbacks are removed so none run against a destroyed activity.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        lastPlayerAction = "DESTROY";
        adsEnabled3 = false;
        commentRequestId = 0;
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

    @Override
    public final void onPause() {
        super.onPause();
        lastPlayerAction = "PAUSE";
        boolean rstAllSftBtmSpd = MainActivity2.resetAllSoftBottomSpeed;
    }

    @Override
    public final void onResume() {
        super.onResume();
        lastPlayerAction = "RESUME";
        Calendar calendar = Calendar.getInstance();
        calendar.get(Calendar.DATE);
        String monthName = getResources().getStringArray(R.array.month)[calendar.get(Calendar.MONTH)];
        calendar.get(Calendar.YEAR);
        // needsReload is static and is set before leaving for the profile screen. It triggers one
        // stats reload on return and is then cleared.
        if (needsReload) {
            needsReload = false;
            spvEnabled = MainActivity2.spvEnabled;
            loadVideoStats();
        }
        // onStop set pendingResume and hid the player. It is shown again with a fade-in after one
        // second.
        if (pendingResume) {
            scrollPercentage = 0;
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
     * The player is hidden here so onResume can fade it back in.
     */
    @Override
    public final void onStop() {
        super.onStop();
        lastPlayerAction = "STOP-PA";
        pendingResume = true;
        playerLayout.setAlpha(0.0F);
        resetRuntimeState();
        try {
            // If an ad is on screen its show task is left scheduled, so the ad flow can finish
            // after the activity comes back.
            if (!adShowing) {
                handler.removeCallbacks(adShowTask);
            }
            handler.removeCallbacks(adRequester);
            handler.removeCallbacks(autoSkipTask);
            handler.removeCallbacks(hideRunnable2);
        } catch (Exception catchException) {
        }
        if (!adShowing && !isPortrait) {
            Player_Full(null);
        }
    }

    /**
     * Brings the existing host activity to the front instead of stacking a new one (CLEAR_TOP with
     * SINGLE_TOP), then starts the interstitial. Any exception, including a null hostActivity,
     * falls back to resuming the player directly.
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
            // and spv off, once either watched seconds reach adDurationSeconds or viewCount
            // reaches minCountThreshold.
            if (adPending) {
                youTubePlayer.play();
            } else {
                showControls();
                if (adPosition.equals("aya_btm") && isPortrait
                        && (watchedSeconds >= adDurationSeconds && adsEnabled2 && !spvEnabled
                        || viewCount >= minCountThreshold && adsEnabled2 && !spvEnabled)) {
                    skipTimer();
                }
                if (idleCheckEnabled && !spvEnabled) {
                    checkIdleState();
                }
            }
        }
    }

    /**
     * The dialog is 90% of the screen width, using integer division. For example, 1080 - 1080 / 10
     * = 972 px.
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

    public final void loadInterstitial(final boolean closeOnDismiss) {
        try {
            closeAfterAd = closeOnDismiss;
            // adRequestId is static and overwritten by every new load. Listeners check their
            // captured id through isCurrentRequest, so a late answer from an older request is
            // ignored.
            final int requestId = adRequestId = nextRequestId();
            // watchdog in case the ad never answers
            handler.postDelayed(hideRunnable, 10000L);
            interstitialAd = new InterstitialAd(appContext);
            AdRequest.Builder builder;
            // A "dam_ya" unit id is a tilde-separated string that needs at least five parts. Part
            // 1 becomes the real unit id, prefixed with the first and third characters of
            // app_name_1_z, uppercased and joined by dashes. Parts 2 to 4 become the adf_ownerid,
            // adf_p1 and adf_p2 parameters. Fewer parts throw, and the outer catch reports
            // "error".
            if (adUnitId.contains("dam_ya")) {
                String[] parts = adUnitId.split("~");
                // adUnitId is replaced in place, so a later call on the same field no longer sees
                // the tilde form.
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
                    if (!isCurrentRequest(requestId)) {
                        return;
                    }
                    // adsEnabled3 is static and onDestroy sets it to false, so callbacks arriving
                    // after the activity is gone do nothing.
                    if (!adsEnabled3) {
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
                    // adShowing is only cleared here in mode 3 with autoHideDa. In other modes it
                    // stays as it was.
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
                    if (!isCurrentRequest(requestId)) {
                        return;
                    }
                    if (!adsEnabled3) {
                        return;
                    }
                    // When pendingAdAction is "timer", the loaded ad is kept but not shown here.
                    // Only the timeout and watchdog callbacks are cancelled.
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
            // Cleared before loading so a stale action from an earlier request cannot suppress the
            // show of this one.
            pendingAdAction = "";
            interstitialAd.loadAd(adRequest);
        } catch (Exception catchException) {
            handleAdEvent("error", closeOnDismiss);
        }
    }

    /**
     * selectedIndex is static and must be a valid index into states, otherwise get throws.
     */
    public final void selectCurrentVideo() {
        int videoIndex = currentIndex = selectedIndex;
        currentVideoId = (currentState = states.get(videoIndex)).getId();
    }

    /**
     * adType only controls the tilde parsing branch. Callers from loadDaReach pass "reach", which
     * takes the plain request branch.
     */
    public final void loadDaBanner(String adType) {
        final int requestId = adRequestId = nextRequestId();
        adPending = true;
        // Pending request and auto-skip callbacks are cancelled so they cannot fire while this
        // banner is loading.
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
        // The banner height is a fraction of the layout height and is truncated by the int cast.
        // For example, 1920 * 0.1 = 192, giving flexibleSize(1080, 192) on a 1080-wide layout.
        float bannerHeight = layoutHeight * bannerScale;
        bannerView.setAdSize(AdSize.flexibleSize((int) layoutWidth, (int) bannerHeight));
        bannerView.setBannerAdEventListener(new BannerAdListener(this, requestId, bannerView, adType));
        bannerView.loadAd(adRequest);
    }

    /**
     * Returns 0 or 1, the index of the unit-id array family to use (0 picks the "dv" arrays, 1 the
     * "bl" arrays). "prcN" draws without replacement from a ten-slot pool holding N zeros and 10-N
     * ones, refilled once it is empty. For example, "prc7" gives seven picks of 0 and three of 1
     * over any ten calls. N above 10 gives all zeros. A non-numeric N throws
     * NumberFormatException.
     */
    public final int pickDabRoll() {
        String rotationStrategy = adConfig.getDab_who();
        boolean isPercent = rotationStrategy.contains("prc");
        int selected = 1;
        if (isPercent) {
            int dvRate = Integer.valueOf(rotationStrategy.replace("prc", ""));
            ArrayList<Integer> pool = pendingIndexes;
            // The pool persists in pendingIndexes between calls. A change to the "prc" rate only
            // takes effect after the current pool is used up.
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
            // "blg" keeps the initial 1, "rnd" is a coin flip, and "dvl" or any unknown value
            // falls to 0.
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
     * Unlike loadInterstitial, this always expects the tilde-separated form and has no try. A unit
     * id with fewer than five parts throws to the caller.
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
                if (!adPending) {
                    PlayerActivity.handleRewardedFailure(PlayerActivity.this);
                }
                adPending = false;
                viewCount = 0;
                watchedSeconds = 0;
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

    public final void openUserSheet(int position) {
        // The key strings are checked with substring contains, so a key can pass here yet be
        // missing from the JSON. Each lookup that fails falls back to an empty string.
        boolean hasAuthor = authorKeys.contains(userKey);
        String metaValue = "";
        String authorValue;
        if (hasAuthor) {
            try {
                authorValue = authorJson.getString(userKey);
            } catch (JSONException e) {
                authorValue = "";
            }
        } else {
            authorValue = "";
        }
        String avatarValue;
        if (avatarIds.contains(userKey)) {
            try {
                avatarValue = avatarJson.getString(userKey);
            } catch (JSONException e) {
                avatarValue = "";
            }
        } else {
            avatarValue = "";
        }
        if (metaKeys.contains(userKey)) {
            try {
                metaValue = metaJson.getString(userKey);
            } catch (JSONException e) {
            }
        }
        String blogId = currentState.getBlogId();
        // In "ib" mode the sheet uses "lgs" rather than the current blog id. A null openMode
        // throws here.
        String sheetBlogId = openMode.equals("ib") ? "lgs" : blogId;
        new UserSheet().show(position, source, appContext, menuSheet, database, sheetBlogId, userKey, avatarValue,
                metaValue, authorValue);
    }

    /**
     * Minutes are zero-padded and hours are not, so hour 9, minute 7 gives "9:07". R.array.month
     * needs twelve entries indexed by Calendar.MONTH. A date equal to MainActivity2.todayDate is
     * shown with the "today at" strings. Any exception returns an empty string.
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
     * Focus is cleared before the window token is used to hide the soft keyboard.
     */
    public final void hideKeyboard(EditText text) {
        text.clearFocus();
        ((InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(text.getWindowToken(), 0);
    }

    /**
     * A pending adController run is removed so it cannot act on controls that were just shown.
     */
    public final void showControls() {
        currentRound = baseStep;
        scrollPercentage = 0;
        controlsShown = true;
        handler.removeCallbacks(adController);
        controlsIcon.setVisibility(View.VISIBLE);
        overlayView.setAlpha(1.0F);
    }

    /**
     * Same reset as showControls, but the overlay alpha is left as it is.
     */
    public final void resetRuntimeState() {
        currentRound = baseStep;
        scrollPercentage = 0;
        controlsShown = true;
        handler.removeCallbacks(adController);
        controlsIcon.setVisibility(View.VISIBLE);
    }
}
