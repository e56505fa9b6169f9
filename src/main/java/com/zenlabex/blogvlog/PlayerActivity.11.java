package com.zenlabex.blogvlog;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.yandex.mobile.ads.banner.BannerAdView;
import java.util.ArrayList;
import java.util.Random;
import tooltip.TooltipManager;
import app.ui.FadeOutRunnable;

public class PlayerActivity
        extends AppCompatActivity
        implements TooltipManager.PlayerCallback {

    public ConstraintLayout playerLayout, playerLayout2, ayaButtonsFrame;
    public ImageView thumbnailView, dislikeButton;
    public View middlePanel, bottomPanel, overlayView2, overlayView3, effectView = null;
    public TextView likeCountView, commentCountView2, countdownView;
    public FadeOutRunnable adController;
    // video player
    public String currentTag = "", lastTitle = "", adUnitId;
    public float duration = 0, durationThreshold = 0;
    public int rewindSeconds = 15;
    public YouTubePlayerView playerView = null;
    /**
     * The no-argument Handler is bound to the looper of the thread creating the activity, so every
     * posted runnable runs on that thread.
     */
    public Handler handler = new Handler();
    public int sheetHeight = 0;
    public boolean playerFlag = false;
    // preferences
    public SharedPreferences prefs;

    // video
    public String autoPlayMode = "down";
    public boolean repeatEnabled = false;
    public PlayerActivity hostActivity;
    // ads
    public boolean fadeStarted = false;
    /**
     * Each ad source holds two slots, and one is picked at random in playRandomVideo.
     */
    public String[] adIdParts = {"", ""};
    public String[] blAdSlots = {"", ""};
    public int adMode = 2;
    public BottomSheetDialog commentMenuDialog = null;
    public BottomSheetDialog blacklistSheet = null;
    public int currentIndex = 0;
    public boolean commentsLocked = false;
    public boolean effectsEnabled = true;
    public boolean bottomAllowed = true;
    public boolean recommendationsEnabled = true;
    public Blogger_NP adConfig = null;
    public boolean commentsEnabled2 = false;
    public String blogId = "";
    public int adRetryIndex = 0;
    public int adSourceType = 0;
    public int adNetworkMode = 0;
    public boolean fromMainActivity = false;
    public int savedWidth = 0;
    public int savedHeight = 0;

    public boolean adShowing = false, autoHideDa = true, ecoTraffic = true, finishAfterAd = false;

    public Context appContext;


    public LayoutInflater inflater;
    public ArrayList<Integer> adIndexes;
    /**
     * These statics are shared by all instances and outlive any single activity.
     */
    public static boolean adsEnabled3 = true, classicStyle = true;
    public static int adCounter = 0, commentRequestId = 0;

    public void Player_Full(final View v) {
        // A tap is ignored while playerLayout2 is faded, i.e. between the 100 ms fade and the next
        // restore, so a second tap cannot queue the opposite switch.
        if (playerLayout2.getAlpha() < 1) return;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playerLayout2.setAlpha(0);
            }
        }, 100);
        // The runnable is picked when this is posted, not when it runs, so bottomAllowed decides
        // the direction at tap time. Both branches flip it, so each tap toggles between landscape
        // and portrait.
        handler.postDelayed(bottomAllowed ? new Runnable() {
            @Override
            public void run() {
                bottomAllowed = false;
                playerLayout.setVisibility(View.INVISIBLE);
                if (!fromMainActivity) {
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
                        // The frame reaches the bottom only when its bottom edge equals the real
                        // display height. If hostActivity is null or any call throws,
                        // reachesBottom stays false and the saved height is used unchanged.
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
                            // The navigation bar height is the real display height minus the
                            // usable height. For example, 2400 - 2256 gives 144. A zero or
                            // negative difference counts as no bar.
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
                            // The identifier is 0 when the platform has no such dimension, so the
                            // status bar then counts as 0.
                            int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
                            if (identifier > 0) {
                                statusBarHeight = getResources().getDimensionPixelSize(identifier);
                            } else {
                                statusBarHeight = 0;
                            }
                        } catch (Exception e) {
                            statusBarHeight = 0;
                        }
                        // For example, savedHeight 1080 with a 144 px navigation bar and a 72 px
                        // status bar gives 1080 + 144 - 72 = 1152.
                        height = height + navigationBarHeight - statusBarHeight;
                    }
                    params.height = height;
                    params.l = 0;
                    // The frame is turned -90 degrees for landscape. The 120 px left padding on
                    // the panels below is undone by the portrait branch.
                    ayaButtonsFrame.setRotation(-90);
                    overlayView3.setPadding(120, 0, 0, 0);
                    middlePanel.setPadding(120, 0, 0, 0);
                    bottomPanel.setPadding(120, 0, 0, 0);
                }
                // 0 is SCREEN_ORIENTATION_LANDSCAPE. The portrait branch passes 1,
                // SCREEN_ORIENTATION_PORTRAIT.
                setRequestedOrientation(0);
            }
        } : new Runnable() {
            @Override
            public void run() {
                bottomAllowed = true;

                playerLayout.setVisibility(View.VISIBLE);
                if (!fromMainActivity) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ayaButtonsFrame.getLayoutParams();
                    params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                    params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                    params.l = -1;
                    ayaButtonsFrame.setRotation(0);
                    overlayView3.setPadding(0, 0, 0, 0);
                    middlePanel.setPadding(0, 0, 0, 0);
                    bottomPanel.setPadding(0, 0, 0, 0);
                }

                setRequestedOrientation(1);
            }
        }, 200);
    }

    public void Player_Settings(final View view) {
        // A new sheet is built only when none is showing, so repeated taps while it is open do
        // nothing.
        if (commentMenuDialog == null || !commentMenuDialog.isShowing()) {
            commentMenuDialog = new BottomSheetDialog(this);
            commentMenuDialog.setContentView(R.layout.dialog_player_settings);
            // The argument is sheetHeight minus a third of it with integer division. For example,
            // 900 gives 600 and 1000 gives 667.
            commentMenuDialog.getBehavior().F(sheetHeight - sheetHeight / 3);
            commentMenuDialog.show();
            commentMenuDialog.setOnDismissListener(new NoOpDismissListener());
            Spinner rewindSP = commentMenuDialog.findViewById(R.id.rewindSP);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_settings_item,
                    getResources().getStringArray(R.array.spinner_rewind));
            adapter.setDropDownViewResource(R.layout.spinner_menu_item_center);
            rewindSP.setAdapter(adapter);
            // A saved value other than 5, 10, 15 or 20 leaves the spinner on its default item.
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
                    // The first callback only restores the saved selection, so it is swallowed by
                    // checking for an empty tag and then marking the tag. This needs a non-null
                    // tag on the spinner, and the same pattern is used for the other two spinners.
                    if (TextUtils.isEmpty(rewindSP.getTag().toString())) {
                        rewindSP.setTag("+");
                        return;
                    }
                    // Every entry of spinner_rewind must parse as a plain integer. Otherwise this
                    // throws inside the listener.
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
            // Exact float comparison works because only the same literals 1, 1.2f and 1.5f are
            // ever stored under this key. Any other value leaves the default item.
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
                    params.R = scale3;
                    params.S = scale3;
                    // The player stays invisible for 1000 ms after the scale change and then fades
                    // in over 500 ms.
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
            // The effects switch is wired only when commentsLocked is true. Otherwise toggling it
            // changes nothing and saves nothing.
            if (commentsLocked) {
                effectSW.setChecked(effectsEnabled);
                effectSW.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        effectsEnabled = isChecked;
                        if (isChecked) {
                            showEffects(PlayerActivity.this);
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
            // The auto-hide option exists only for adMode 3. For every other mode its whole frame
            // is hidden.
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
                    // Keep this key spelled as it is, since a different key would not find values
                    // already saved.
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

    public void Player_Settings_Scale(final View view) {
        try {
            // Each child of scaleCnt is reset first, and then the tapped item is highlighted and
            // disabled so it cannot be chosen twice. Any failure, such as no open sheet or a tag
            // that is not a float, is swallowed and nothing is saved.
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
            // The tapped view's tag carries the scale as text, for example "1.2".
            float scale3 = Float.parseFloat(view.getTag().toString());
            prefs.edit().putFloat("SCALE 3 VALUE", scale3).apply();
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) playerView.getLayoutParams();
            params.R = scale3;
            params.S = scale3;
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

    public final void fadeIn(View view) {
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500);
        view.startAnimation(anim);
    }

    @Override
    public final void onPlayerCallback() {
        }

    public final void removeBannerAds() {
        adCounter = 0;
        int cnt = ayaButtonsFrame.getChildCount();
        if (cnt > 0) {
            // Children are removed only when their hide animation ends, so the indexes used by
            // getChildAt stay valid through the loop.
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
                            // A child that is not a BannerAdView fails the cast here, but the next
                            // block still removes it.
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch-down while an EditText has focus drops the focus and hides the keyboard. The
        // event is still dispatched normally afterwards.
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

    public final void removeAllBanners() {
        int cnt = ayaButtonsFrame.getChildCount();
        if (cnt > 0) {
            try {
                // Unlike removeBannerAds, this removes children at once with no animation.
                ayaButtonsFrame.removeAllViews();
            } catch (Exception e) {
            }
        }
    }

    public final boolean isOtherSheetShowing() {
        if (blacklistSheet != null && blacklistSheet.isShowing()) {
            return true;
        }
        return false;
    }

    public final void checkDabAd() {
        // Nothing starts while an ad is showing or a fade has begun. adConfig must be set before
        // this is called.
        if (adShowing || fadeStarted) return;
            adNetworkMode = -1;
        // dabIndex restarts at 0 before each reach load.
        if (adConfig.isDab_reach()) {
            dabIndex = 0;
            loadDabReachUrl();
        } else {
            showRandomAd();
        }
    }

    public int dabIndex = 0;

    public final boolean isCurrentRequest(int requestId) {
        // Only an id equal to the latest static commentRequestId counts as current.
        return requestId == commentRequestId;
    }

    public final void playRandomVideo() {
        try {

            // A negative adSourceType asks pickDabRoll for a source. playAdOrSample sets it to -1
            // before each call.
            if (adSourceType < 0) adSourceType = pickDabRoll();
            // Sources other than 0 and 1 keep the previous adUnitId.
            switch (adSourceType) {
                case 0:
                    adUnitId = adIdParts[new Random().nextInt(adIdParts.length)];
                    break;
                case 1:
                    adUnitId = blAdSlots[new Random().nextInt(blAdSlots.length)];
                    break;
            }

            // "dam_ya" must be tested before "dam" because it also contains "dam". A plain "dam"
            // id loads nothing.
            if (adUnitId.contains("dam_ya")) {
                loadBannerAd2("dam_ya");
                return;
            } else if (adUnitId.contains("dam")) return;
            else if (adUnitId.contains("mtg")) {
                loadInterstitialAd();
                return;
            }
            }
        catch (Exception e) {
            }
        // This is reached when no known marker matches or anything above throws, for example when
        // adUnitId is null.
        loadBannerAd2("sample");
    }

    public final void playAdOrSample() {
        // adsEnabled3 is static, so turning it off stops ads for every instance.
        if (adsEnabled3 == false) return;
            adSourceType = -1;
        if (adConfig.isDa_reach()) {
            // adRetryIndex restarts at 0 before each reach load.
            adRetryIndex = 0;
            loadDayReachUrl();
        } else {
            playRandomVideo();
            }
    }
}
