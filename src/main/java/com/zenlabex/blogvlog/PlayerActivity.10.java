package com.zenlabex.blogvlog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.my.target.ads.InterstitialAd;
import com.yandex.mobile.ads.rewarded.RewardedAd;

import player.PlayerState;
import player.YouTubePlayer;
import app.ui.EmptyRunnable;
import app.ui.FadeOutRunnable;
import app.ui.LandscapeAdapter;
import app.ui.NoOpDismissListener;
import app.ui.PendingRequest;
import app.ui.PlayerRefreshRunnable;
import app.ui.PlayerStartRunnable;
import app.ui.PlayerStopRunnable;
import app.ui.RelaunchRunnable;
import app.ui.RemoveOverlayTask;
import app.ui.ReportSubmitListener;
import app.ui.RestartRunnable;
import app.ui.TextAppendUtils;
import app.ui.UserStatePanel;
import app.ui.ViewEnableOnCheck;
import tooltip.TooltipManager;
import prefs.PrefsHelper;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerActivity extends AppCompatActivity implements TooltipManager.PlayerCallback {

    public static String lastError = "";
    public static boolean adsEnabled3 = true;
    public static int selectedIndex, adRequestId;
    public boolean adsEnabled = false, adPending = false, adShown = false;
    public int screenHeight = 0, adDurationSeconds = 30;
    public long adDelayMillis = 10000;
    public RewardedAd rewardedAd = null;
    public Bitmap thumbnail = null;
    public ArrayList<Integer> pendingIndexes;
    public TextView commentCountView, commentCountView2, countdownView, likeCountView;
    public BottomSheetDialog commentMenuDialog = null, commentSheet = null, blacklistSheet = null;
    public View bottomPanel;
    public Context appContext;
    public SharedPreferences prefs;
    public State currentState = null;
    public String adUnitId, lastTitle = "", sourceType = "tape", currentVideoId = "";
    public Handler handler = new Handler();
    public EmptyRunnable helperTask;
    public PlayerStopRunnable adRequester;
    public PlayerStartRunnable qualityAction;
    public FadeOutRunnable adController;
    public RestartRunnable adLoadTimeoutTask;
    public RelaunchRunnable adShowTask;
    public PlayerActivity hostActivity;
    public int adLoadCount = 0, adShowCount = 0, currentIndex = 0, remainingSeconds = 0, adNetworkMode = 0;

    public boolean fromMainActivity = false;
    public String[] adIdParts = new String[]{"", ""};
    public PlayerRefreshRunnable adLoader;
    public LayoutInflater inflater;
    public JSONArray stickerPacks = null;

    public YouTubePlayer youTubePlayer = null;
    public ImageView thumbnailView, adOverlay, likeButton;
    public PlayerState playerState = PlayerState.UNSTARTED;
    public ConstraintLayout playerLayout;
    public boolean adShowing = false;
    public RemoveOverlayTask adFailTask;
    public int adMode = 2;
    public boolean autoHideDa = true;
    public boolean finishAfterAd = false;
    public int displayMode = 2;

    /**
     * Negative counts become 0. The tag keeps the exact count, while the text is cut by integer
     * division: 1999 shows "1K" and 999 shows "999".
     */
    public final void setCommentCount(int count) {
        if (count < 0) count = 0;
        commentCountView.setTag(String.valueOf(count));
        String text = count >= 1000 ? (count / 1000) + "K" : String.valueOf(count);
        commentCountView.setText(text);
    }
    public final void loadInterstitialAd() {
        try {
            // Инициализация и загрузка
            adUnitId = adUnitId.replace("mtg","");
            // The request id is kept both in the static field and in this local, so every listener
            // below drops callbacks that belong to an earlier load.
            int mode = adRequestId = nextAdRequestId();
            String requestedId = currentState.getId();
            InterstitialAd interstitialAd = new InterstitialAd(Integer.parseInt(adUnitId), this);
            interstitialAd.setListener(new InterstitialAd.InterstitialAdListener() {
                @Override
                public void onClick(InterstitialAd ad) {
                    if(adMode == 3){
                        if(autoHideDa)
                            try {
                                handler.removeCallbacks(adLoadTimeoutTask);
                            } catch (Exception e) {
                            }
                    }
                }

                @Override
                public void onDisplay(InterstitialAd ad) {
                    if(adMode == 3){
                        if(autoHideDa)
                            try {
                                // The show task runs adDelayMillis later (10000 ms by default);
                                // resetAdState cancels it under the same adMode 3 and autoHideDa
                                // condition.
                                handler.postDelayed(adShowTask, adDelayMillis);
                            } catch (Exception e) {
                            }
                    }
                    adShowing = true;
                    // The player is paused only while playing or buffering, and the overlay stays
                    // up over the video while the ad shows.
                    if (playerState == PlayerState.PLAYING || playerState == PlayerState.BUFFERING)
                        youTubePlayer.pause();
                    onAdShown();
                    adOverlay.setVisibility(View.VISIBLE);
                    adShown = true;

                }

                @Override
                public void onLoad(InterstitialAd ad) {
                    if (!adsEnabled3) return;
                    if(!isCurrentAdRequest(mode)) return;
                    // The state id is captured when the load starts; if a different video is
                    // current by the time the network answers, the result is ignored.
                    if(requestedId != currentState.getId()) return;
                    handler.removeCallbacks(qualityAction);
                    if(adMode == 3){
                        if(autoHideDa)
                            try {
                                // Нужно перезапустить активити
                                Intent intent = new Intent(hostActivity, hostActivity.getClass());
                                // CLEAR_TOP with SINGLE_TOP brings the existing instance of the
                                // host activity to the front instead of stacking a new one.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                hostActivity.startActivity(intent);
                            } catch (Exception e) {
                            }
                    }
                    interstitialAd.show();
                }

                @Override
                public void onNoAd(String reason, InterstitialAd ad) {
                    if (!adsEnabled3) return;
                    if(!isCurrentAdRequest(mode)) return;
                    if(requestedId != currentState.getId()) return;
                    adShowing = false;
                    handler.removeCallbacks(qualityAction);
                    // With no ad, resetAdState runs, which resumes playback.
                    resetAdState();
                }

                @Override
                public void onVideoCompleted(InterstitialAd ad) {

                }

                @Override
                public void onDismiss(InterstitialAd ad) {

                    // Dismissal has no request or state check, unlike load and no-ad.
                    onInterstitialDismissed(PlayerActivity.this);
                }
            });
            // Загрузка рекламы
            interstitialAd.load();
        } catch (Exception e) {
        }
    }
    /**
     * Same rules as setCommentCount: exact count in the tag, thousands shown as whole "K".
     */
    public final void setLikeCount(int count) {
        if (count < 0) count = 0;
        likeCountView.setTag(String.valueOf(count));
        String text = count >= 1000 ? (count / 1000) + "K" : String.valueOf(count);
        likeCountView.setText(text);
    }
    public boolean recommendationsEnabled = true;
    public ArrayList<PendingRequest> recommendItems = null;
    public LandscapeAdapter recommendAdapter = null;
    public Blogger_NP adConfig = null;

    public final void updateRecommendations() {

        // For "share" and "profile" sources the list is left as is and only the off notice is
        // shown.
        if (!sourceType.equals("share") && !sourceType.equals("profile")) {
            TextView titleView = (TextView) bottomPanel.findViewById(R.id.rekTitle);
            // The title text is restored from the view's tag; the early return keeps the off
            // notice hidden.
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
            // The list is emptied through a new adapter only when items were loaded before.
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
    public final void resetAdState() {
        if (adMode == 3) {
            if (autoHideDa)
                try {
                    handler.removeCallbacks(adShowTask);
                } catch (Exception e) {
                }
        }
        adPending = false;
        // With the default 30-second duration this leaves 15 seconds.
        remainingSeconds = adDurationSeconds - 15;
        resumePlayback();
    }
    public String commentsPageToken = "";
    public FrameLayout adContainer = null;
    public RecyclerView commentsList = null;
    public JSONObject videoResponse = null;
    public String avatarIds = "", fetchedComments = "";

    /**
     * videoResponse is set to an empty object before the loader thread starts, so a repeat call,
     * even while loading is still running, takes the selectCommentSource path and starts no second
     * thread.
     */
    public final void requestPlayerData(int index, String source) {
        if (videoResponse != null) {
            selectCommentSource(index, source);
            return;
        }
        videoResponse = new JSONObject();
        avatarIds = "|";
        fetchedComments = "";
        (new Thread(new LoadSpvSettings(index, this, source))).start();
    }

    public void Link_Click(View view) {
        UserStatePanel.openLinkFromTag(appContext, view);
    }

    public void Menu_Video(View vIn) {
        // Only PLAYING pauses here, unlike the ad display, which also pauses while buffering.
        if (playerState == PlayerState.PLAYING) {
            youTubePlayer.pause();
            adShown = true;
            adOverlay.setVisibility(View.VISIBLE);
        }
        int sheetH = screenHeight;
        // The peek height is the screen height minus a fifth, for example 2000 gives 1600.
        int peekH = sheetH - sheetH / 5;
        commentMenuDialog = new BottomSheetDialog(this);
        commentMenuDialog.setContentView(R.layout.dialog_menu_video);
        commentMenuDialog.getBehavior().F(peekH);
        commentMenuDialog.show();
        commentMenuDialog.setOnDismissListener(new NoOpDismissListener2());
        View v1 = commentMenuDialog.findViewById(R.id.shareFrame);
        View v2 = commentMenuDialog.findViewById(R.id.reportFrame);
        commentMenuDialog.findViewById(R.id.notInterestingFrame);
        View v4 = commentMenuDialog.findViewById(R.id.bookmarkFrame);
        // Each menu item is shown only if its key ("rpt", "share", "mark") appears anywhere in the
        // actions string.
        String actions = adConfig.getActions();
        if (actions.contains("rpt")) {
            v2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentMenuDialog.dismiss();
                    int dialogHeight = screenHeight;
                    int peek = dialogHeight - dialogHeight / 5;
                    commentMenuDialog = new BottomSheetDialog(PlayerActivity.this);
                    commentMenuDialog.setContentView(R.layout.dialog_report_video);
                    commentMenuDialog.getBehavior().F(peek);
                    commentMenuDialog.show();
                    commentMenuDialog.setOnDismissListener(new NoOpDismissListener());
                    RadioGroup rg = (RadioGroup) commentMenuDialog.findViewById(R.id.radioGroup);
                    EditText et = (EditText) commentMenuDialog.findViewById(R.id.et);
                    View send = commentMenuDialog.findViewById(R.id.send);
                    send.setOnClickListener(new ReportSubmitListener(PlayerActivity.this, rg, et));
                    String[] items = getResources().getStringArray(R.array.report_array);

                    // каждый пункт массива причин жалобы выводим в RadioButton

                    for (int i = 0; i < items.length; i++) {
                        RadioButton rb = new RadioButton(PlayerActivity.this);
                        rb.setText(items[i]);
                        // The button id equals the reason's index in report_array, so the checked
                        // id maps straight back to that reason.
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
                shareVideo(PlayerActivity.this);
            }
        });
        if (!actions.contains("share")) v1.setVisibility(View.GONE);
        if (!actions.contains("mark")) v4.setVisibility(View.GONE);
        // The bookmark item works only when adsEnabled is true; otherwise it is hidden, whatever
        // the actions string says.
        if (adsEnabled) {
            ImageView bookmarkIV = (ImageView) v4.findViewById(R.id.bookmark);

            // A one-element array lets the click listener below change the value, since captured
            // locals must be effectively final.
            final boolean[] isBookmarked = {false};
            if (MainActivity2.bookmarksRaw.contains(currentState.getId()))
                bookmarkIV.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow)));

            v4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // True means the id was not stored yet, so this click adds it; false means
                    // this click removes it.
                    isBookmarked[0] = !MainActivity2.bookmarksRaw.contains(currentState.getId());

                    String bookmarksList = "";
                    if (!isBookmarked[0]) {
                        // bookmarksRaw stores each id wrapped as "|id|", which is what both the
                        // contains checks and this replace work on.
                        MainActivity2.bookmarksRaw = MainActivity2.bookmarksRaw.replace("|" + currentState.getId() + "|", "");
                        String currentList = prefs.getString("BOOKMARKS LIST", "");
                        // The list holds entries separated by "##", each with fields joined by
                        // "&&"; splitting an empty list gives one empty entry, which joins back to
                        // "".
                        String[] arr = currentList.split("##");

                        ArrayList<String> arrayList =
                                new ArrayList<String>(Arrays.asList(arr));
                        // Only the first entry whose text contains the id is removed, then the
                        // rest is joined again, so "a##b##c" without b becomes "a##c".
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
                        Snackbar.make(findViewById(R.id.playerRoot), R.string.deleted_from_bookmarks, 1000).l();
                    } else {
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
                        // New bookmarks are put at the front, so the stored list runs newest
                        // first.
                        bookmarksList = saveString + bookmarksList;
                        Snackbar.make(findViewById(R.id.playerRoot), R.string.added_to_bookmarks, 1000).l();
                    }
                    PrefsHelper.saveString(prefs, "BOOKMARKS LIST", bookmarksList);

                    // Both forms are saved on every toggle: the full list and the "|id|" index
                    // used for lookups.
                    prefs.edit().putString("BOOKMARKS", MainActivity2.bookmarksRaw).apply();
                    if (isBookmarked[0])
                        bookmarkIV.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow)));
                    else {
                        bookmarkIV.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                        // When the player was opened from the bookmark list, unbookmarking also
                        // removes that row at selectedIndex and closes the player.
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
    public final void showStickers(int vt) {
        // Nothing is built unless matchesDefaultStyle accepts vt.
        if (!matchesDefaultStyle(vt)) return;
        PlayerActivity activity = this;

        LinearLayout ll = commentMenuDialog.findViewById(R.id.stickContainer);
        commentMenuDialog.findViewById(R.id.stickCatSW);
        // контейнер с stica
        LinearLayout catContainer = commentMenuDialog.findViewById(R.id.stickCatContainer);
        commentMenuDialog.findViewById(R.id.load).setVisibility(View.GONE);
        // With no packs the menu closes at once, so the lookups of pack 0 below never run on an
        // empty array.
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
                if (TextUtils.isEmpty(preview) || (!PlayerActivity.this.fromMainActivity && !category
                        .equals("sh") && !category.equals("lc") && !category.equals("fr")))
                    continue;

                View cat_image = inflater.inflate(R.layout.sticker_cat_image_item, null);
                loadStickerSmall((ImageView) cat_image.findViewById(R.id.image), preview);
                ((TextView) cat_image.findViewById(R.id.title)).setText(name);
                // The tag keeps the pack's index in stickerPacks, because skipped packs make the
                // child position in catContainer differ from the pack index.
                cat_image.setTag(String.valueOf(i));
                catContainer.addView(cat_image);
                // "lc" packs are listed but get no click listener, only the lock icon.
                if (PlayerActivity.this.fromMainActivity || category.equals("sh") || category.equals("fr")) {
                    cat_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Every category is dimmed to half alpha first, so only the tapped one
                            // stays fully opaque.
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
                                    ImageView imageView = (ImageView) sticker_image.findViewById(R.id.image);
                                    loadStickerLarge(imageView, stickerName);ll.addView(sticker_image);
                                    // Stickers can be picked only when opened from MainActivity or
                                    // from an "fr" pack; all others show the lock.
                                    if (fromMainActivity || packType.equals("fr")) {
                                        sticker_image.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // The chosen sticker goes to blacklistSheet when
                                                // isOtherSheetShowing is true, otherwise to
                                                // commentSheet.
                                                BottomSheetDialog dialog = activity.isOtherSheetShowing() ? blacklistSheet : commentSheet;
                                                final ImageView sticker = (ImageView) dialog.findViewById(R.id.stickersIV);
                                                dialog.findViewById(R.id.commSend).setAlpha(1f);
                                                String tag = view.getTag().toString();
                                                sticker.setTag(tag);
                                                applySticker(activity, sticker, tag);
                                                sticker.setImageTintList(null);
                                                commentMenuDialog.dismiss();
                                            }
                                        });
                                    } else sticker_image.findViewById(R.id.lock).setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e2) {
                            }
                            // The sticker list goes from transparent to opaque over 1000 ms.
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
        // The first pack's stickers are shown without a click. If no category was added,
        // getChildAt(0) returns null and the exception is caught, leaving the list empty.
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
                ImageView imageView = (ImageView) sticker_image.findViewById(R.id.image);
                loadStickerLarge(imageView, stickerName);ll.addView(sticker_image);
                if (fromMainActivity || packType.equals("fr")) {
                    sticker_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BottomSheetDialog dialog = activity.isOtherSheetShowing() ? blacklistSheet : commentSheet;
                            final ImageView sticker = (ImageView) dialog.findViewById(R.id.stickersIV);
                            dialog.findViewById(R.id.commSend).setAlpha(1f);
                            String tag = view.getTag().toString();
                            sticker.setTag(tag);
                            applySticker(activity, sticker, tag);
                            sticker.setImageTintList(null);
                            commentMenuDialog.dismiss();
                        }
                    });
                } else sticker_image.findViewById(R.id.lock).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

}
