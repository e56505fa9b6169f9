package com.zenlabex.blogvlog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.l_2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.yandex.mobile.ads.banner.AdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.rewarded.RewardedAd;

import playback.PlaybackSettings;

import app.ui.BannerLoader;
import app.ui.FadeOutRunnable;
import app.ui.PlayerRefreshRunnable;
import app.ui.PlayerStopRunnable;
import app.ui.PlayerVideoRunnable;
import app.ui.RelaunchRunnable;
import app.ui.RemoveOverlayTask;
import app.ui.SettingsLoader;
import app.ui.TextAppendUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import database.DataSnapshot;
import database.DataStore;
import database.DatabaseError;
import database.DatabaseReference;
import database.ValueEventListener;

import tooltips.Tooltip;
import tooltips.TooltipManager;

import youtube.PlayerState;
import youtube.YouTubePlayer;

public class PlayerActivity extends AppCompatActivity implements TooltipManager.PlayerCallback {

    public static String sharedValue = "";
    public static int screenWidth;
    public static int selectedIndex;
    public static int commentRequestId;
    public static int adCounter;
    public static boolean adsEnabled3 = true;
    public View rootView;
    public ImageView adOverlay;
    public String textValue;
    public TextView titleView;
    public PlayerVideoRunnable adController;
    public PlayerListener playerListener;
    public View bottomPanel;
    public View extraPanel;
    public RelaunchRunnable relaunchRunnable;
    public RemoveOverlayTask removeOverlayTask;
    public FadeOutRunnable fadeOutRunnable;
    public PlayerRefreshRunnable refreshRunnable;
    public DataStore database;
    public DataStore fallbackDatabaseRef;
    public DataStore activeDatabaseRef;
    public TextView looksValueView;
    public EditText commentEdit;
    public EditText blacklistEdit;
    public View likeBarView;
    public TooltipManager tooltipManager;
    public ImageView likeIcon;
    public ImageView dislikeIcon;
    public PlayerStopRunnable hideRunnable2;
    public ImageView commentIcon;
    public TextView likeValueView;
    public LayoutInflater inflater;
    public TextView commentValueView;
    public TextView commentValueView2;
    public PlaybackSettings playbackSettings;
    public Context appContext;
    public ArrayList<Integer> indexList;
    public String appAbbr;
    public ImageView extraIcon;
    public View overlayView3;
    public ConstraintLayout playerLayout2;
    /**
     * Compared inside database callbacks to drop answers for a video that is no longer shown.
     */
    public String currentVideoId = "";
    public YouTubePlayer youTubePlayer = null;
    public YouTubePlayerView playerView = null;
    public Handler h = new Handler();
    public int loadCounter = 0;
    public boolean ready = false;
    public boolean likesLoaded = false;
    public int listOffset = 0;
    public String[] adUnitIds = {"", ""};
    public String[] bannerUnitIdsA = {"", ""};
    public String[] bannerUnitIdsB = {"", ""};
    public boolean adsEnabled2 = true;
    public boolean adPending = false;
    public boolean adLoaded = false;
    public int bannerAdType = 2;
    public InterstitialAd interstitialAd = null;
    public RewardedAd rewardedAd = null;
    public int adLoadCount = 0;
    public int adShowCount = 0;
    public boolean adShown = false;
    public BottomSheetDialog commentCustom2 = null;
    public BottomSheetDialog commentSheet = null;
    public BottomSheetDialog blacklistSheet = null;
    public ArrayList<Comment> answers = null;
    public String currentAdUnitId = "";
    public float bannerScale = 0.1f;
    public State currentState = null;
    public int currentIndex = 0;
    public int dislikesMode = 0;
    public MediaPlayer mediaPlayer = null;
    public boolean mediaPlaying = false;
    public FrameLayout frameContainer = null;
    public RecyclerView commentsList = null;
    public String commentsFilter = "";
    public JSONObject commentSettings = null;
    public JSONObject authorJson = null;
    public String metaKeys = "";
    public String authorKeys = "";
    public String draftText = "";
    public String draftTextAlt = "";
    public ArrayList<String> commentIds = null;
    public int commentSortMode = 2;
    public boolean commentsEnabled2 = false;
    public boolean commentsClosed = false;
    public String blogId = "";
    public int adNetworkMode = 0;
    public boolean fromMainActivity = false;
    public boolean isCommentsOpen = false;
    public JSONArray stickerPacks = null;
    public String selectedSticker = "";
    public PlayerState playerState = PlayerState.UNSTARTED;
    public boolean adShowing = false;
    public float adHeight = 0.0f;
    public float adHeightPx = 0.0f;
    public boolean replayPending = false;
    public boolean isReloading = false;
    public int currentRound = 1;
    public int baseStep = 1;
    public int nextCheckpoint = 0;
    public boolean isOwnVideo = false;
    public boolean pendingResume = false;
    /**
     * Alpha of the send button while there is nothing to send.
     */
    public float dimmedAlpha = .2f;
    public boolean ecoTraffic = true;

    /**
     * Reads the looks, likes, dislikes and comments counters for the current video. Without a
     * signed-in user the counters are blanked. Nothing is read unless currentIndex is 2.
     */
    public final void fetchVideoStats() {
        if (MainActivity2.currentUser == null) {
            likeValueView.setText("");
            commentValueView.setText("");
            commentValueView2.setText("");
            return;
        }
        if (currentIndex != 2) {
            return;
        }

        likesLoaded = false;
        // Only the likes_count answer sets likesLoaded. If it has not arrived within 4 seconds,
        // all three icons are re-enabled and every counter shows 0.
        Runnable timeout = () -> {
            if (!likesLoaded) {
                likeIcon.setEnabled(true);
                dislikeIcon.setEnabled(true);
                commentIcon.setEnabled(true);
                setLikeCount(0);
                setCommentCount(0);
                setCommentsTotal(0);
            }
        };
        h.postDelayed(timeout, 4000);

        // Any app abbreviation other than "ib" reads from fallbackDatabaseRef. For "ib", whatever
        // activeDatabaseRef already holds is kept.
        if (!appAbbr.equals("ib")) {
            activeDatabaseRef = fallbackDatabaseRef;
        }

        // The timeout is already posted, so it still fires after this early return.
        if (activeDatabaseRef == null) {
            return;
        }

        StringBuilder path = new StringBuilder();
        path.append("base/");
        TextAppendUtils.appendBlogId(currentState, path, "/video_state/");
        // The path starts with "base/" and ends with "/video_state/" followed by the video id.
        String basePath = path.append(currentState.getId()).toString();
        DatabaseReference videoStateRef = activeDatabaseRef.getReference(basePath);

        // Icons stay disabled until their answer arrives. Tag "-" marks "not voted" and is
        // switched to "+" when the user's own vote exists.
        likeIcon.setEnabled(false);
        likeValueView.setText(" ");
        likeValueView.setTag("0");
        likeIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
        likeIcon.setTag("-");
        dislikeIcon.setEnabled(false);
        commentValueView.setText(" ");
        commentValueView.setTag("0");
        dislikeIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
        dislikeIcon.setTag("-");
        commentIcon.setEnabled(false);
        commentValueView2.setText(" ");
        likeBarView.setAlpha(0f);
        looksValueView.setText("");

        // Answers that arrive after another video was opened are ignored.
        final String expectedId = currentVideoId;

        if (MainActivity2.currentUser == null) {
            likeIcon.setEnabled(true);
            dislikeIcon.setEnabled(true);
            commentIcon.setEnabled(true);
            return;
        }

        // Every opening of the video counts as one more look.
        videoStateRef.child("looks").addListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {}

            @Override
            public void onDataChange(DataSnapshot data) {
                // Each answer compares the id captured at request time with the current one, so
                // counts for a video the user has already left are dropped.
                if (!expectedId.equals(currentVideoId)) {
                    return;
                }
                long count = 0;
                // A missing or unparsable value counts as 0, so the first look writes 1.
                try { count = data.exists() ? Long.parseLong(String.valueOf(data.getValue())) : 0L; } catch (Exception e) {}
                count = count + 1;
                try {
                    videoStateRef.child("looks").setValue(count);
                    // Thousands are shown by integer division: 999 shows "999", 1000 and 1999 both
                    // show "1K".
                    looksValueView.setText(count >= 0 ? (count >= 1000 ? String.valueOf(count / 1000) + "K" : String.valueOf(count)) : "0");
                    // The like bar becomes visible only to the video's owner or to a user whose
                    // blog id matches the video's blog.
                    if (isOwnVideo || currentState.getBlogId().equals(MainActivity2.currentUser.getMyBlogId())) {
                        likeBarView.setAlpha(1f);
                    }
                } catch (Exception e) {}
            }
        });

        videoStateRef.child("likes_count").addListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
                setLikeCount(0);
            }

            @Override
            public void onDataChange(DataSnapshot data) {
                if (!expectedId.equals(currentVideoId)) {
                    return;
                }
                likesLoaded = true;
                int count = 0;
                try { count = data.exists() ? Integer.parseInt(String.valueOf(data.getValue())) : 0; } catch (Exception e) {}
                setLikeCount(count);
            }
        });

        videoStateRef.child("likes").child(MainActivity2.currentUser.getId()).addListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
                likeIcon.setEnabled(true);
            }

            @Override
            public void onDataChange(DataSnapshot data) {
                if (!expectedId.equals(currentVideoId)) {
                    return;
                }
                likeIcon.setEnabled(true);
                if (data.exists()) {
                    likeIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
                    likeIcon.setTag("+");
                }
            }
        });

        // Dislike counts and the user's own dislike are read only in mode 2.
        if (dislikesMode == 2) {
            videoStateRef.child("dislikes_count").addListener(new ValueEventListener() {
                @Override
                public void onCancelled(DatabaseError error) {
                    setCommentCount(0);
                }

                @Override
                public void onDataChange(DataSnapshot data) {
                    int count = 0;
                    try { count = data.exists() ? Integer.parseInt(String.valueOf(data.getValue())) : 0; } catch (Exception e) {}
                    setCommentCount(count);
                }
            });

            videoStateRef.child("dislikes").child(MainActivity2.currentUser.getId()).addListener(new ValueEventListener() {
                @Override
                public void onCancelled(DatabaseError error) {
                    dislikeIcon.setEnabled(true);
                }

                @Override
                public void onDataChange(DataSnapshot data) {
                    dislikeIcon.setEnabled(true);
                    if (data.exists()) {
                        dislikeIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                        dislikeIcon.setTag("+");
                    }
                }
            });
        }

        videoStateRef.child("comments_count").addListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
                commentIcon.setEnabled(true);
                setCommentsTotal(0);
            }

            @Override
            public void onDataChange(DataSnapshot data) {
                if (!expectedId.equals(currentVideoId)) {
                    return;
                }
                commentIcon.setEnabled(true);
                int count = 0;
                try { count = data.exists() ? Integer.parseInt(String.valueOf(data.getValue())) : 0; } catch (Exception e) {}
                setCommentsTotal(count);
            }
        });
    }

    public final void showSnackbar(String message) {
        Snackbar bar = Snackbar.j(playerLayout2, message, Snackbar.LENGTH_LONG);
        ColorStateList bgColor = ColorStateList.valueOf(getResources().getColor(R.color.black_trans));
        bar.c.setBackgroundTintList(bgColor);
        // The first child of the snackbar view is cast to SnackbarContentLayout to reach its
        // message text.
        TextView text = ((SnackbarContentLayout) bar.c.getChildAt(0)).getMessageView();
        text.setTextColor(Color.WHITE);
        bar.l();
    }

    /**
     * "csl" and "blg" open comments directly. "cslbm" first clears all comment state and then
     * loads the comment settings. Any other source does nothing.
     */
    public final void selectCommentSource(int commentsEnabled, String source) {
        switch (source) {
            case "csl":
                openComments(commentsEnabled, "");
                break;
            case "blg":
                openComments(commentsEnabled, "blg");
                break;
            case "cslbm":
                blogId = currentState.getBlogId();
                draftText = "";
                draftTextAlt = "";
                // Key lists restart as a single "|" rather than as an empty string.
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
                // For "ib", settings are always read from blog "lgs", whatever blog the video
                // belongs to.
                if (appAbbr.equals("ib")) {
                    targetBlogId = "lgs";
                }
                database.getReference("base/" + targetBlogId + "/settings/comments/")
                        .addListener(new SettingsLoader(commentsEnabled, this, targetBlogId));
                break;
        }
    }

    public final void loadStickerLarge(ImageView imageView, String name) {
        // The URL is built from string resources and ends in "/_stkrs/" followed by the sticker
        // name.
        String baseUrl = "http://" + getResources().getString(R.string.app_company_lower) + "." + getResources().getString(R.string.bgt_1) + "." + getResources().getString(R.string.bgt_2) + "/base/" + getResources().getString(R.string.app_abrv) + "/_stkrs/";
        j3.a_2 glideUrl = com.bumptech.glide.b_2.d(appContext).m(baseUrl + name);
        // A fifth of the screen width, e.g. 1080 px gives a 216 px square.
        int size = screenWidth / 5;
        ((l_2) ((l_2) glideUrl.l(size, size)).b()).A(imageView);
    }

    public final void loadStickerSmall(ImageView imageView, String name) {
        String baseUrl = "http://" + getResources().getString(R.string.app_company_lower) + "." + getResources().getString(R.string.bgt_1) + "." + getResources().getString(R.string.bgt_2) + "/base/" + getResources().getString(R.string.app_abrv) + "/_stkrs/";
        j3.a_2 glideUrl = com.bumptech.glide.b_2.d(appContext).m(baseUrl + name);
        // A tenth of the screen width, e.g. 1080 px gives a 108 px square.
        int size = screenWidth / 10;
        ((l_2) ((l_2) glideUrl.l(size, size)).b()).A(imageView);
    }

    /**
     * Does nothing until the player exists. The ad reset and load preparation run 100 ms after
     * loadVideo has been issued, not before it.
     */
    public void Player_Reload_Current_Video(View view) {
        if (youTubePlayer != null) {
            h.postDelayed(() -> {
                resetAdState2();
                prepareVideoLoad();
            }, 100);
            if (currentState != null) {
                isReloading = true;
                // hideRunnable2 runs 12 seconds after the reload starts.
                h.postDelayed(hideRunnable2, 12000);
                youTubePlayer.loadVideo(currentState.getId(), playbackSettings.startSeconds);
                if (playerState == PlayerState.PAUSED) {
                    bottomPanel.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A second tap while the sticker sheet is open is ignored.
     */
    public void Stickers_Show_New2(View view) {
        if (commentCustom2 != null && commentCustom2.isShowing()) {
            return;
        }

        try {
            // The keyboard is hidden in whichever comment sheet is currently in front.
            hideKeyboard(isOtherSheetShowing() ? blacklistEdit : commentEdit);
        } catch (Exception e) {}

        // Each opening gets a fresh random id, stored in commentRequestId and passed to both the
        // display and the loader.
        int requestId = randomRequestId();
        commentRequestId = requestId;
        commentCustom2 = new BottomSheetDialog(this);
        commentCustom2.setContentView(R.layout.sticker_frame);
        commentCustom2.show();
        commentCustom2.setOnDismissListener(new ResetOnDismiss());
        commentCustom2.findViewById(R.id.stickNull).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppCompatDialog dialog;
                if (isOtherSheetShowing()) {
                    dialog = blacklistSheet;
                } else {
                    dialog = commentSheet;
                }
                ImageView imageView = dialog.findViewById(R.id.stickersIV);
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_smiles));
                imageView.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_text_extra)));
                // Clearing the sticker restores the smile icon and empty tags. Send is dimmed only
                // when the text field is also empty.
                imageView.setTag("");
                selectedSticker = "";
                EditText editText = dialog.findViewById(R.id.et);
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    dialog.findViewById(R.id.commSend).setAlpha(dimmedAlpha);
                }
                commentCustom2.dismiss();
            }
        });

        // Sticker packs are fetched on a background thread only until stickerPacks is set.
        if (stickerPacks != null) {
            showStickers(requestId);
        } else {
            new Thread(new LoadStationsTask(this, requestId)).start();
        }
    }

    public void Tooltip_Show(View view) {
        int viewId = view.getId();
        String source;
        ConstraintLayout parent;
        switch (viewId) {
            // Only hwTt has a resource message. Every other view shows the fixed fallback text.
            case R.id.hwTt:
                source = getResources().getString(R.string.tooltip_msg_1);
                break;
            default:
                source = "Tip message";
                break;
        }
        tooltipManager.clear();
        // The tooltip is attached to the sticker sheet, so commentCustom2 must already exist.
        parent = commentCustom2.findViewById(R.id.parent);
        Tooltip.TooltipBuilder builder = new Tooltip.TooltipBuilder(this, view, parent, source);
        builder.position = 1;
        builder.backgroundColor = getResources().getColor(R.color.purple_200);
        tooltipManager.show(new Tooltip(builder));
    }

    /**
     * Taps are ignored while an ad is showing or while the player view is fully transparent.
     */
    public void clickPlayButton(View view) {
        if (adShowing) {
            return;
        }
        if (playerView.getAlpha() == 0.0f) {
            return;
        }
        if (playerState == PlayerState.PLAYING) {
            // First tap while playing raises the overlay and stops the ad controller. A tap once
            // the overlay is fully opaque pauses playback and shows the bottom panel.
            if (overlayView3.getAlpha() != 1.0f) {
                currentRound = baseStep;
                nextCheckpoint = 0;
                adShown = true;
                h.removeCallbacks(adController);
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
        } else if (playerState == PlayerState.PAUSED) {
            try { bottomPanel.setVisibility(View.GONE); } catch (Exception e) {}
            // After a pending resume with ecoTraffic off, the video is reloaded from startSeconds
            // rather than resumed in place.
            if (pendingResume) {
                pendingResume = false;
                if (!ecoTraffic) {
                    prepareVideoLoad();
                    h.postDelayed(hideRunnable2, 12000);
                    youTubePlayer.loadVideo(currentState.getId(), playbackSettings.startSeconds);
                    return;
                }
            }
            youTubePlayer.play();
        }
    }

    public final void loadBannerAd(String adNet) {
        if (!adsEnabled3) {
            return;
        }
        AdSize size;
        // A new tag in 0..999999 per request is stored in the static adCounter and handed to the
        // listener together with this view.
        int tag = adCounter = new Random().nextInt(1000000);
        AdRequest adRequest;
        if (adNet.equals("dam_ya")) {
            // The stored id is split into the unit number and the request parameters.
            String[] parts = currentAdUnitId.split("~");
            // Needs at least five "~"-separated parts, or the indexing below throws. Part 0 is not
            // used. For "a~123~o~p~g", the unit id ends in "-123" and owner, p1 and p2 become "o",
            // "p" and "g".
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
        // Type 3 is sticky, type 2 flexible, and any other value falls back to the fixed 320x50
        // size.
        if (bannerAdType == 3) {
            size = AdSize.stickySize((int) adHeightPx);
        } else if (bannerAdType == 2) {
            // With adHeight 500 and bannerScale 0.1 the flexible height is 50. Both values are
            // truncated to int.
            float flexHeight = adHeight * bannerScale;
            size = AdSize.flexibleSize((int) adHeightPx, (int) flexHeight);
        } else {
            size = AdSize.BANNER_320x50;
        }
        adView.setAdSize(size);
        adView.setBannerAdEventListener(new BannerAdListener2(this, tag, adView, adNet));
        adView.loadAd(adRequest);
    }

    public final void showRandomAd() {
        if (!adsEnabled3) {
            return;
        }
        try {
            // A negative mode is re-rolled through pickDabRoll before each pick.
            if (adNetworkMode < 0) {
                adNetworkMode = pickDabRoll();
            }
            int mode = adNetworkMode;
            switch (mode) {
                // Modes other than 0 and 1 keep the previously chosen currentAdUnitId.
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
            // Checked before the plain "dam" test because every id containing "dam_ya" also
            // contains "dam"; reversing the two checks would send those ids to BannerLoader
            // instead.
            if (currentAdUnitId.contains("dam")) {
                h.postDelayed(new BannerLoader(this), 100);
                return;
            }
            if (currentAdUnitId.contains("mtg")) {
                loadMtgBanner();
                return;
            }
        } catch (Exception e) {
            h.postDelayed(() -> PlayerActivity.handleAdError(PlayerActivity.this), 100);
            return;
        }
        // Ids that match none of the checks above are loaded as "sample".
        loadBannerAd("sample");
    }

    public final void updateCommentCount() {
        blacklistSheet.findViewById(R.id.comPB).setVisibility(View.GONE);
        TextView countView = blacklistSheet.findViewById(R.id.comCounter);
        String text = "";
        // An empty list shows no counter rather than "(0)". answers must not be null here.
        if (answers.size() > 0) {
            text = "(" + String.valueOf(answers.size()) + ")";
        }
        countView.setText(text);
    }
}
