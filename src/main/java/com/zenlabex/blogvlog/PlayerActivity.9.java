package com.zenlabex.blogvlog;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.my.target.ads.MyTargetView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import app.player.PlayerBinding;
import app.tooltip.TooltipManager;
import app.ui.CommentAdapter;
import app.ui.DismissClearListener;
import app.ui.PlayerStartRunnable;
import app.ui.PushSendCallback;
import app.ui.RestartRunnable;
import app.ui.UserStatePanel;
import app.video.VideoTracker;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

import xa.b_2;
import xa.c_2;
import xa.i_2;
import xa.q_2;

/**
 * Activity around the video player. It owns the comment, answer and user-info bottom sheets and
 * the banner frame. The static fields are shared by every instance and by the helper classes that
 * receive this activity.
 */
public class PlayerActivity extends AppCompatActivity implements TooltipManager.PlayerCallback {

    public static String lastMessage = "";
    public static int screenWidth;
    public static View pendingThumbnail;
    /**
     * Index into comments when the main sheet is in front, or into answers when the answer sheet
     * is open; see openUserPanel.
     */
    public static int commentIndex;
    /**
     * Holds the request code of the sheet opened last; every dismiss listener here resets it to 0.
     */
    public static int selectedUserId;
    public static int blockedId;
    public static int adCounter;

    public View            headerPanel;
    public ImageView       commentButton;
    public String          pendingValue;
    public TextView        titleView;
    public ConstraintLayout ayaButtonsFrame;
    public PlayerStartRunnable playerStartRunnable;
    public View            loadingView;
    public ArrayList<Comment> comments;
    public CommentAdapter  commentAdapter;
    public i_2             database;
    public RestartRunnable restartRunnable;
    public View            dividerView;
    public ImageView       avatarView;
    public TextView        nameView;
    public LayoutInflater  inflater;
    public TextView        commentCountView;
    public TextView        commentCountView2;
    public PlayerActivity  hostActivity;
    public RecyclerView    commentsList;
    public Context         appContext;
    public String          appAbbr;
    public ImageView       thumbnailView;
    public View            footerPanel;
    public String videoUrl = "";
    public float startSeconds = 0.0F;
    public String currentVideoId = "";
    public PlayerBinding playerBinding = null;
    public YouTubePlayerView youTubePlayerView = null;
    public VideoTracker videoTracker = null;
    public Handler handler = new Handler();
    public int screenHeight = 0;
    public boolean isStarted = false;
    public boolean isStopped = false;
    public boolean commentsEnabled = false;
    public String feedSource = "tape";
    public int startIndex = 0;
    public String[] titleParts = {"", ""};
    public String[] linkParts = {"", ""};
    public InterstitialAd interstitialAd = null;
    public int currentIndex2 = 0;
    public String lastSortKey = "";
    public BottomSheetDialog commentMenuDialog = null, commentSheet = null, blacklistSheet = null, bottomSheetDialog = null;
    public ArrayList<Comment> answers = null;
    public boolean firstLaunch = true;
    public State currentState = null;
    public MediaPlayer mediaPlayer = null;
    public boolean bottomAllowed = true;
    public boolean fromMainCache = false;
    public String commentsFilter = "";
    public JSONObject commentSettings = null;
    public JSONObject authorJson = null;
    public JSONObject responseJson = null;
    public String metaKeys = "";
    public String authorKeys = "";
    public String avatarIds = "";
    public String draftText = "";
    public String draftTextAlt = "";
    /**
     * Default sort mode; replaced by the main screen's filter version when settings are taken over
     * in Com_Show_DM.
     */
    public int commentSortMode = 2;
    public boolean commentsEnabled2 = false;
    public boolean commentsClosed = false;
    public boolean commentsLoaded = false;
    public String blogId = "";
    public UserComInfo cachedUserInfo = null;
    public String currentKey = "";
    public String source = "player";
    public boolean isCommentsOpen = false;
    public String selectedSticker = "";
    public boolean comLinksEnabled = false;
    public boolean panelVisible = false;
    /**
     * Alpha of both send buttons while the input is empty.
     */
    public float dimAlpha = 0.4f;

    /**
     * Opens the full input panel over the comments sheet. commentSheet must already exist, because
     * its post, status, avatar and draft are copied from it. A non-empty text replaces the copied
     * draft.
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

        // The post line is only made visible when there is text; otherwise it keeps its layout
        // visibility.
        if(!TextUtils.isEmpty(comUserPost2.getText().toString())) comUserPost.setVisibility(View.VISIBLE);
        comUserStatus.setText(comUserStatus2.getText().toString());

        final EditText   commentText;
        final AppCompatDialog commSheet;

        // The text is mirrored into the answer sheet's field when that sheet is open
        if (isOtherSheetShowing() == false) {
            // Otherwise the draft lives in the main comments sheet.
            commentText = commentSheet.findViewById(R.id.et);
            commSheet = commentSheet;
        }
        else {
            commentText = blacklistSheet.findViewById(R.id.et);
            commSheet = blacklistSheet;
        }

        // Taken from the same sheet as the mirrored field, so both send buttons dim and light up
        // together.
        final FloatingActionButton   commentSend2 = commSheet.findViewById(R.id.commSend);
        final ImageView  userAvatar    = commentMenuDialog.findViewById(R.id.userAvatar);
        final EditText   commentText2  = commentMenuDialog.findViewById(R.id.et);

        userAvatar.setImageDrawable(((ImageView) commentSheet.findViewById(R.id.userAvatar)).getDrawable());

        commentText2.requestFocus();
        final InputMethodManager imm3 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forced show; the dismiss listener below hides the keyboard again.
        imm3.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        final ImageView spv = commentMenuDialog.findViewById(R.id.userAvatarPv);
        // The tag on this view must be set, since a null tag throws on toString here.
        String res = ((ImageView) commentSheet.findViewById(R.id.userAvatarPv)).getTag().toString();

        if (!TextUtils.isEmpty(res)) {
            UserStatePanel.tintFromColor(appContext, res, spv);
        }

        // Every edit is copied back into the sheet's field, so the draft is still there after this
        // panel closes.
        commentText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {

                commentText.setText(commentText2.getText().toString());
                if (TextUtils.isEmpty(s.toString())) {
                    // Both buttons always change together, so checking one is enough to skip
                    // redundant alpha updates.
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

        // The watcher is already registered, so this first fill also runs it and sets the send
        // buttons' alpha from the start.
        String commentInputString = commentText.getText().toString();
        commentText2.setText(commentInputString);
        commentText2.setSelection(commentInputString.length());
        // Because the watcher copies back, a passed text also overwrites the sheet's draft.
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
     * Loads the video thumbnail for tubeID, downsampled to 50x50 in RGB_565. Any exception from
     * the load chain is printed and swallowed, and the image view is left as it was.
     */
    public final void loadThumbnail(ImageView imageView, String tubeID) {

        String urlStr = "https://i1.ytimg.com/vi/" + tubeID + "/sddefault.jpg";

        try {
            Glide.with(appContext)
                    .load(urlStr)
                    .b()
                    .f(R.color.black_dark_trans)
                    .g(r2.b_2.PREFER_RGB_565)
                    .override(50, 50)
                    .into(imageView);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With force, shows the current user's own panel, taking post, status and avatar from the
     * settings JSONs. Without force, uses the comment at commentIndex. Does nothing without a
     * current user or while bottom sheets are not allowed.
     */
    public static void openUserPanel(PlayerActivity activity, int requestCode, boolean force) {
        if (MainActivity2.currentUser == null) return;
        if (activity.bottomAllowed == false) return;

        boolean otherSheet = activity.isOtherSheetShowing();
        Comment dm      = null;
        String status   ="", spv = "", post = "";
        if (force) {
            String key = MainActivity2.currentUser.getId();
            // The key lines start as "|" and contains is a plain substring test. A key missing
            // from the JSON leaves the value empty.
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
            // commentIndex must be in range for the list of the sheet that is in front.
            dm = (otherSheet == false) ? activity.comments.get(commentIndex) : activity.answers.get(commentIndex);
            activity.currentKey = dm.getUser();
            status = dm.getStatus();
            spv = dm.getSpv();
            post = dm.getPost();
        }

        // currentKey was already set above, so it is cleared when no new panel is opened.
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
        new UserStatePanel().bindAndLoad(requestCode, activity.source, activity.appContext, activity.commentMenuDialog, activity.database, activity.currentState.getBlogId(), activity.currentKey, status, spv, post);
    }

    /**
     * Destroys and removes every banner child. Children that are not BannerAdView fail the cast,
     * are skipped by the catch and are removed by the final removeAllViews.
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
     * Each listed sticker string has its own raw sound; any other string plays the default sound.
     * MediaPlayer.create returns null when the sound can't be prepared, and the exception from
     * start is swallowed so a sticker never fails the caller.
     */
    public static void playSticker(PlayerActivity activity, String str) {
        try {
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
     * All push fields pass unchanged to PushSendCallback.
     */
    public static void sendUserPush(PlayerActivity activity, String pushTitle, String pushText, String pushTarget,
            String pushTag, String pushLink, String pushType, String pushExtra) {
        MainActivity2.database.c("base/keys")
                .e("svs_key_user")
                .a(new PushSendCallback(activity, pushTitle, pushText, pushTarget, pushTag, pushLink, pushType, pushExtra));
    }

    /**
     * The sticker URL is built from string resources. The image is sized to half the static screen
     * width, e.g. 1080 gives 540x540, so screenWidth must be set before this is called.
     */
    public static void loadSticker(PlayerActivity activity, ImageView imageView, String name) {
        String baseUrl = "http://" + activity.getResources().getString(R.string.app_company_lower)
                + "." + activity.getResources().getString(R.string.bgt_1) + "."
                + activity.getResources().getString(R.string.bgt_2) + "/base/"
                + activity.getResources().getString(R.string.app_abrv) + "/_stkrs/";
        int size = screenWidth / 2;
        Glide.with(activity.appContext)
                .load(baseUrl + name)
                .override(size, size)
                .b()
                .into(imageView);
    }

    /**
     * Fades to half alpha over 100 ms and back once, which takes 200 ms in all.
     */
    public static void blinkView(PlayerActivity playerActivity, final ImageView v) {
        Animation anim = new AlphaAnimation(1.0f, 0.5f);
        anim.setDuration(100);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(1);
        v.startAnimation(anim);
    }

    public static boolean matchesAdCounter(int value) { return value == adCounter; }

    public static boolean matchesBlockedId(int value) { return value == blockedId; }

    /**
     * Returns a value in 0..999999.
     */
    public static int nextRandomId() {
        return new Random().nextInt(1000000);
    }

    /**
     * Clears all per-blog comment state before the request, so settings from a previous blog are
     * never used while the listener runs. The key lines are reset to the "|" delimiter.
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
        cachedUserInfo = null;
        // This local shadows the field. The field keeps the real blog id, and only the request
        // path is remapped for "ib".
        String blogId       = currentState.getBlogId();
        if (appAbbr.equals("ib")) blogId = "lgs";

        database.c("base/" + blogId + "/settings/comments/")
        .a(new CommentSettingsListener(requestId, this, blogId, loader));
    }

    public void Aya_Main_Bn_Dialog_Destroy(View view) {

        if (bottomSheetDialog != null) {
            if (bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
            }
        }
    }

    /**
     * Exceptions from the player view are swallowed so finish always runs.
     */
    public final void closePlayer() {
        YouTubePlayerView playerView = youTubePlayerView;
        if (playerView != null) {
            try {
                playerView.f();
            } catch (Exception e) { }
        }
        finish();
    }

    public void Blogger_User_Info_ACTIONS(View view) {

        if (MainActivity2.currentUser == null) return;
        if (bottomAllowed == false) return;

        pendingThumbnail = thumbnailView;
        // Callbacks drop their result unless matchesDefaultStyle accepts this code.
        final int requestCode = randomRequestId();
        selectedUserId  = requestCode;

        commentMenuDialog = new BottomSheetDialog(hostActivity);
        commentMenuDialog.setContentView(R.layout.dialog_user_info_bottom);
        commentMenuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                currentKey          = "";
                selectedUserId      = 0;
            }
        });
        commentMenuDialog.show();
        String blogId       = currentState.getBlogId();
        if (appAbbr.equals("ib")) blogId = "lgs";
        database.c("base/bloggers_ids")
            .e(blogId)
                .a(new q_2() {
                    @Override
                    public void b(b_2 snapshot) {

                        if (snapshot.b()) {
                            if (!matchesDefaultStyle(requestCode)) return;
                            currentKey = snapshot.e().toString();
                            // Settings not loaded yet are requested first with the "blg" loader;
                            // otherwise the comment is submitted straight away.
                            if (!commentsLoaded) requestPlayerData(requestCode, "blg");
                            else { submitComment(requestCode); }
                        }
                    }

                    @Override
                    public void a(c_2 error) {

                        if (!matchesDefaultStyle(requestCode)) return;
                    }
                });
    }

    /**
     * Negative values show as 0. From 1000 up, integer division truncates: 999 gives "999", 1999
     * gives "1K", 25400 gives "25K".
     */
    public final void setCommentCountText(int val) {
        if (val < 0) val = 0;
        String value = (val >= 1000)
                ? String.valueOf((val / 1000) + "K")
                : String.valueOf(val);
        commentCountView2.setText(value);
    }

    public void Com_Answer_Cancel_DM(View view) {
        if (blacklistSheet != null) {
            if (blacklistSheet.isShowing()) {
                blacklistSheet.dismiss();
            }
        }
    }

    /**
     * Closes the input panel first, then sends with a null view.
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

    public void Com_Show_DM(View view) {

        // Stops a second comments sheet from opening; the dismiss listener clears the flag.
        if (commentsEnabled) return;
        if (panelVisible == true) return;
        commentsEnabled = true;

        final int requestCode = randomRequestId();
        selectedUserId = requestCode;
        // The sheet takes four fifths of the screen height, e.g. 2000 gives 1600.
        int parentHeight = screenHeight; int peek = parentHeight - (parentHeight / 5);

        commentSheet = new BottomSheetDialog(this);
        commentSheet.setContentView(R.layout.dialog_com);

        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = commentSheet.getBehavior();
        bottomSheetBehavior.F(peek);
        commentSheet.show();
        commentSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                selectedSticker = "";
                commentsEnabled = false;
                selectedUserId = 0;
            }
        });

        View bottomSheet = commentSheet.findViewById(R.id.parent);
        // The content is sized to the same height as the peek.
        bottomSheet.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, peek, Gravity.CENTER));

        commentsList = commentSheet.findViewById(R.id.rec);

        // The existing list is kept only for the same state id; otherwise the list starts empty.
        if (!(lastSortKey.equals(currentState.getId())) || comments == null) {
            comments = new ArrayList<>();
        }

        commentAdapter = new CommentAdapter(appContext, comments);
        commentsList.setAdapter(commentAdapter);
        // A different blog invalidates the loaded comment settings.
        if (!(blogId.equals(currentState.getBlogId()))) { commentsLoaded = false; }

        String loader;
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
                    comLinksEnabled = MainActivity2.userComInfo.isComLinks();
                    blogId = currentState.getBlogId();
                }
                showCommentPanel();
                // Comments for this video are already held, so the list is only refreshed, not
                // reloaded.
                if (lastSortKey.equals(currentVideoId) && comments != null) {
                    commentAdapter.notifyDataSetChanged();
                    updateCommentCount2();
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
            // Cached user info for the same blog skips the settings request.
            if (cachedUserInfo != null && cachedUserInfo.getBlogId().equals(currentState.getBlogId())) {
                loadComments(requestCode);
                return;
            }
            loader = "csl";
        }
        requestPlayerData(requestCode, loader);
    }

    /**
     * Animates each banner out and then destroys and removes it. A forward loop is fine here
     * because views leave only in onAnimationEnd, after the loop has finished. adCounter is reset
     * at once, before the views are gone.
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
                            // Children that are not MyTargetView fail the cast here but are still
                            // removed by the next try.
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
}
