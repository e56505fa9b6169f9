/*
 * Drives the main screen: a feed of the chosen blog's items, bookmarks, search, a profile view, a
 * blog drawer and sign-in. onStart calls loadContent once, and because onCreate switches the
 * source to "bgt" the first load goes to ConfigLoader; the "vk" source runs ServerCheckTask, which
 * ends in onAuthResolved. Feed pages are fetched by loadNextPage on a worker thread and reach the
 * list through uiHandler messages, chiefly 9326. Much state is static and shared with helper
 * classes, so setupBaseDatabases must run after a blog is chosen and before the feed or the blog
 * dialog reads the database handles.
 */
package com.zenlabex.blogvlog;

import android.accounts.Account;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.internal.zzx;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;
import com.yandex.mobile.ads.common.MobileAds;

import app.ui.PlayerStateHolder;
import app.ui.ProfileStateHolder;
import app.ui.AdSdkHolder3;
import app.ui.AdSdkHolder4;
import app.ui.StateAdapter;
import app.ui.NetworkConfig;
import app.ui.ParcelWriter;
import app.ui.KeyAgreementFactory;
import app.ui.Curve25519Field;
import app.ui.BloggerListAdapter;
import app.ui.DrawerCloseTask;
import app.ui.SpvLoadTask;
import app.ui.UserStatusListener;
import app.ui.PolicyDialogRunnable;
import app.ui.ConfigLoader;
import app.ui.NextPageLoader;
import app.ui.VersionCheckTask;
import app.ui.SidFetcher;
import app.ui.MainDismissListener;
import app.ui.VideoStatsListener;
import app.ui.VideoListAdapter;
import app.ui.PolicyDialogTask;
import app.ui.PlaylistAdapter;
import app.ui.ShareDialogRunnable;
import app.ui.BaseActivity;
import app.ui.AdInitListener;
import app.ui.UiHelper;

import tooltip.Tooltip;
import tooltip.TooltipManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import org.json.JSONException;
import org.json.JSONObject;

import xa.q_2;

public class MainActivity2 extends AppCompatActivity implements TooltipManager.PlayerCallback
{
    /**
     * Filled in onCreate from the display size. App_Settings derives the settings sheet's peek
     * height from it.
     */
    public static int screenHeight;
    public static boolean loadingBusy;
    /**
     * Holds one of "tape", "mark", "search" or "profile". It decides what Content_Select_New2
     * tears down, where onBackPressed goes, whether SearchTask shows its results, what extras the
     * player intent gets, and whether a request-300 result touches the bookmarks.
     */
    public static String currentMode = "tape";
    public static int pendingTaps;
    public static String currentBloggerId = "";
    /**
     * Position of the blog highlighted in the drawer list. The drawer-open listener recomputes it
     * from currentBlogger, and handler message 64328 reads it to pick the new blog from
     * bloggerList.
     */
    public static int selectedBloggerPos;
    /**
     * Adapter shared by the bookmark list and the search results. Content_Select_New2 drops it
     * when leaving "mark", and request-300 results notify it after a bookmark is removed.
     */
    public static VideoListAdapter markListAdapter;
    public static FirebaseAuth firebaseAuth;
    public static FirebaseUser firebaseUser;
    public static xa.i_2 baseDbFour;
    public static xa.i_2 baseDbOne;
    public static xa.i_2 baseDbTwo;
    public static xa.i_2 baseDbFive;
    public static GoogleSignInClient googleSignInHelper;
    public static View lastClickedView;
    public static JSONObject remoteConfig;
    /**
     * A null value means no blog has been chosen yet. In that case onAuthResolved locks the drawer
     * open, and message 64328 unlocks it when a blog is picked.
     */
    public static Blogger_NP currentBlogger;
    public static Blogger_NP defaultBlogger;
    public static ArrayList<Blogger_NP> bloggerList;
    public static boolean profileEnabled = true;
    public static String bookmarksRaw = "";
    public static long lastBackPressTime;
    public static int screenWidth;
    /**
     * Backs tapeAdapter. loadTapeFeed replaces it with a fresh list, loadNextPage appends to it on
     * the UI thread, and message 9326 may move its trailing items into pendingItems.
     */
    public static ArrayList<State> tapeItems = new ArrayList<>();
    /**
     * Holds the bookmarks in "mark" mode or the search results in "search" mode. On entering
     * search it is pointed at tapeItems itself, so both names refer to the same list until
     * SearchTask replaces it.
     */
    public static ArrayList<State> searchItems = new ArrayList<>();
    public static UserLocal currentUser = null;
    /**
     * Built lazily from the resource-assembled URL, either in showErrorState or in
     * setupBaseDatabases, and returned by getBaseDatabase("0").
     */
    public static xa.i_2 mainDatabase = null;
    public static int pageStep = 1;
    /**
     * Today's date as "day month-name year", refreshed in onCreate and onResume. formatDate
     * compares its own output with this value to decide whether to print the "today" wording.
     */
    public static String todayDate = "0";
    /**
     * Built in onCreate from the stored intent prefs when the type is "new" or "share".
     * onAuthResolved posts the share dialog only when the policy has been accepted and the type is
     * "share".
     */
    public static State pendingShareState = null;
    public static ArrayList<String> searchTerms = null;
    public static boolean needsRefresh = false;
    public static String monthNumber = "";
    public static UserComInfo userComInfo = null;
    public static boolean bloggerNeedsReset = false;
    /**
     * False means the drawer header and blog list are rebuilt on the next open. Drawer_Update_2
     * and onCreate clear it, and the drawer-open listener and message 64328 set it.
     */
    public static boolean drawerLoaded = false;
    public static boolean spvEnabled = false;
    public static boolean historyLoaded = false;
    public static boolean pendingFlag = false;
    public static String notificationsPref = "";
    public static boolean loadingEnabled = false;
    public static String returnTarget = "";
    public static boolean profileOpened = false;
    public static boolean mainActive = true;
    public static Blogger_NP openedBlogger = null;
    public static String bloggerId = "";
    public static int bloggerPosition;

    public View topMenuView;
    public RecyclerView tapeRecycler;
    public RecyclerView markRecycler;
    public ImageView avatarView;
    public ArrayList<String> pendingTags;
    public String[] menuItems;
    public PlaylistAdapter tapeAdapter;
    public ArrayList<State> pendingItems;
    public View searchFrame;
    public EditText searchField;
    public View moveTopButton;
    public View loadMoreBar;
    public LinearLayoutManager tapeLayoutManager;
    public ImageView tapeIndicator;
    public SwipeRefreshLayout refreshLayout;
    public DrawerLayout drawerLayout;
    public SharedPreferences prefs;
    public NavigationView navView;
    public LayoutInflater inflater;
    public TextView dateIndicator;
    public MainActivity2 activityRef;
    public Runnable hideDateRunnable;
    public Context appContext;
    public View globalLoading;
    public View loadingView;
    public TooltipManager tooltipManager;
    public View loadingAltView;
    public View errorView;
    public View emptyView;
    public ConstraintLayout rootLayout;
    public boolean multiVisible = false;
    public String appVersion = "1.18";
    public boolean yandexEnabled = false;
    public String[] stationFiles = { "stn_15_1.json", "stn_15_2.json", "stn_15_3.json", "stn_15_4.json", "stn_15_5.json" };
    public String anonId = "";
    public boolean defaultToBgt = true;
    /**
     * Counts automatic start-up retries in showErrorState. loadNextPage also resets it and
     * increments it on each page attempt.
     */
    public int retryCount = 0;
    /**
     * After this many "errorStartLoad" retries the cache is wiped once; the next failure shows the
     * error screen and resets the count.
     */
    public int maxRetries = 6;
    /**
     * Wait before a "bgt" start-up retry, and the sleep between failed attempts in loadNextPage.
     */
    public long retryDelay = 3000L;
    /**
     * Replaced in onCreate by the handler that dispatches this screen's messages. States and
     * adapters built later capture the replacement, which is why onCreate assigns it before
     * building pendingShareState.
     */
    public Handler uiHandler = new Handler();
    public int attempts = 2;
    public int refreshLimit = 2;
    public long timeoutMs = 10000L;
    public String currentSource = "vk";
    public String tapeSource = "vk";
    public String searchSource = "vk";
    public boolean hideNavPanel = true;
    public boolean topButtonShown = false;
    public int maxItems = 10;
    public String userStatus = "";
    public Dialog loadingDialog = null;
    public BottomSheetDialog settingsSheet = null;
    public String monthText = "";
    /**
     * Paging cursor for the feed. An empty value means there are no further pages, so the scroll
     * listener stops asking. Any other value names the next page file, read as cursor + ".txt" on
     * the "bgt" source.
     */
    public String nextPageUrl = "";
    /**
     * Set by loadNextPage and cleared by message 9326 or by the failure path. It keeps the scroll
     * listener from starting overlapping page loads.
     */
    public boolean isLoadingMore = false;
    public String savedLoginVersion = "0";
    public int dislikesMode = 0;
    public int likesMode = 0;
    public String intentType = "";
    public boolean hasPendingIntent = false;
    public String signInProviders = "";
    public String extraTitle = "";
    public String extraMessage = "";
    public String dialogMessage = "";
    /**
     * Set by message 777 while the player is starting, so a second tap does not launch it twice.
     * onStop and onResume clear it and re-enable lastClickedView.
     */
    public boolean isPlayerOpening = false;
    public boolean hasStarted = false;
    public boolean autoCache = false;
    public int configMode = 0;
    public long configModeValue = 0L;
    public ArrayList<String> bloggerEntries;
    public String[] bloggerAvatarUrls;

    /**
     * Called when the blog info lookup fails. The toast appears only if the info dialog is still
     * showing, and it appears even when dismissing the dialog throws, because that exception is
     * swallowed.
     */
    public static void onUserInfoLoadFailed(MainActivity2 activity) {
        Dialog dialog = activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            try {
                activity.loadingDialog.dismiss();
            } catch (Exception e) {
            }
            Toast.makeText(activity.activityRef, R.string.error_start_load_msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs after a "vk" ContentLoadTask. On the "bgt" source it points the cursor at "list", so
     * the next fetch reads list.txt. With fewer than 15 items it fetches another page to fill the
     * screen; otherwise it just refreshes the list and the empty view.
     */
    public static void onTapeRefreshed(MainActivity2 activity) {
        activity.retryCount = 0;
        if (activity.searchSource.equals("bgt")) {
            activity.nextPageUrl = "list";
        }
        if (tapeItems.size() < 15) {
            activity.loadNextPage();
        } else {
            PlaylistAdapter adapter = activity.tapeAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            activity.updateEmptyViews();
        }
    }

    /**
     * Finishes start-up once the source check passes. It removes the global loading overlay,
     * builds the Google sign-in client used later by auth_click and auth_logout, rebuilds
     * currentUser from the signed-in account, and resets the drawer. It then shows the policy
     * dialog or a pending share, and finally loads the feed if a blog is set, or locks the drawer
     * open so one must be chosen.
     */
    public static void onAuthResolved(MainActivity2 activity) {
        if (activity.multiVisible) {
            activity.findViewById(R.id.contMulti).setVisibility(View.VISIBLE);
        }
        activity.rootLayout.removeView(activity.globalLoading);
        activity.loadingView.setVisibility(View.GONE);

        // Sign-in options: default sign-in with ID token for the web client and e-mail
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.default_web_client_id)).requestEmail().build();
        googleSignInHelper = GoogleSignIn.getClient(activity, options);

        firebaseAuth = FirebaseAuth.getInstance();
        firebaseUser = firebaseAuth.f;
        if (firebaseUser != null) {
            firebaseUser.k();
            String signInUserId = firebaseUser.v();
            String name = firebaseUser.o();
            // An empty account name falls back to the name stored at the last sign-in.
            String displayName = TextUtils.isEmpty(name) ? activity.prefs.getString("USER NAME", "") : name;
            String email = firebaseUser.q();
            activity.prefs.getString("USER AVATAR", "null");
            // Stays "app" when reading the account photo throws; the stored "USER AVATAR" value
            // read just above is not used.
            String avatar = "app";
            try {
                avatar = firebaseUser.s().toString();
            } catch (Exception e) {
            }
            activity.userStatus = activity.prefs.getString("USER STATUS", "");
            currentUser = new UserLocal(signInUserId, displayName, email, avatar, activity.userStatus);
        } else {
            currentUser = null;
            activity.userStatus = "";
        }
        activity.Drawer_Update_2();
        if (currentBlogger == null) {
            activity.emptyView.setVisibility(View.GONE);
            activity.Blogger_Check_Show_3(null);
        }
        // Until "POLICY ACCEPT" is stored the policy dialog takes precedence and a pending share
        // waits. Both are posted 100 ms later so they open after the current layout pass.
        if (!activity.prefs.getBoolean("POLICY ACCEPT", false)) {
            new Handler(Looper.getMainLooper()).postDelayed(new PolicyDialogTask(activity), 100L);
        } else if (pendingShareState != null && activity.intentType.equals("share")) {
            activity.uiHandler.postDelayed(new ShareDialogRunnable(activity), 100L);
        }
        activity.retryCount = 0;
        if (currentBlogger != null) {
            // setupBaseDatabases must run before loadTapeFeed, because the feed and the dialogs
            // reached from it read the database handles it sets.
            activity.setupBaseDatabases();
            activity.loadTapeFeed();
        } else {
            // Mode 2 is DrawerLayout's locked-open mode. Message 64328 sets mode 0 (unlocked) and
            // removes the inflated no_blog_bg view once a blog is picked.
            activity.drawerLayout.setDrawerLockMode(2);
            activity.drawerLayout.openDrawer(Gravity.START);
            try {
                activity.inflater.inflate(R.layout.no_blog_bg, activity.rootLayout, true);
            } catch (Exception e) {
            }
        }
    }

    /** Goes on with the start once the "srv" config allows it, as ServerCheckTask does for "vk". */
    public final void continueStart() {
        onAuthResolved(this);
    }

    private static RequestQueue requestQueue;

    /** The one Volley queue that the loaders share, made on first use. */
    public static synchronized RequestQueue requestQueue(Context context) {
        // The method is synchronized, so loader threads calling it at the same time still create
        // only one queue. Passing the application context keeps the queue from holding on to this
        // activity.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * True only while the blog info dialog is showing and dialogMessage is non-empty.
     */
    public static boolean hasUserInfoDialogMessage(MainActivity2 activity) {
        Dialog dialog = activity.loadingDialog;
        return dialog != null && dialog.isShowing() && !TextUtils.isEmpty(activity.dialogMessage);
    }

    /**
     * Stores today's date as "dd-MM-yyyy" under "VERSION VERIFICATION", then opens this package's
     * store page.
     */
    public void Version_New_Click(View view)
    {
        final String todayCurrent1 = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        prefs.edit().putString("VERSION VERIFICATION", todayCurrent1).apply();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activityRef.getPackageName())));
    }

    /**
     * Removes the inflated version_new banner and stores today's date the same way as
     * Version_New_Click.
     */
    public void Version_New_Cancel(View view) {
        rootLayout.removeView(findViewById(R.id.versionNew));
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        prefs.edit().putString("VERSION VERIFICATION", today).apply();
    }

    /**
     * Maps an error type to the global error frame. "previewFeik" and "versionNew" only inflate a
     * layout. "errorStartLoad" retries quietly before showing anything. The other types fill in
     * the icon tint, message and button, with the button's action depending on the type.
     * errorString is used only for the start-up error report.
     */
    public final void showErrorState(String errorType1, String errorString) {
        String errorTtp1 = "";
        int errorColor = 0;

        switch(errorType1) {
            case "errorEnable":
                globalLoading.setVisibility(View.VISIBLE);
                errorTtp1 = getResources().getString(R.string.error_enable);
                errorColor = getResources().getColor(R.color.blue);
                break;
            case "previewFeik":
                inflater.inflate(R.layout.preview_mod, rootLayout, true);
                break;
            case "errorPlayer":
                globalLoading.setVisibility(View.VISIBLE);
                errorTtp1 = getResources().getString(R.string.error_load_player);
                errorColor = getResources().getColor(R.color.orange);
                break;
            case "versionNew":
                inflater.inflate(R.layout.version_new, rootLayout, true);
                break;
            case "versionBlock":
                errorTtp1 = getResources().getString(R.string.unsupport_version);
                errorColor = getResources().getColor(R.color.white);
                break;
            case "errorStartLoad":
                // Retries are counted per failure. With maxRetries 6, failures 1 to 6 each
                // schedule another loadContent, and on the sixth the cache directory is wiped
                // first. The seventh failure finds retryCount equal to 6, resets it to 0 and shows
                // the red error.
                if (retryCount < maxRetries) {
                    long delay;
                    retryCount++;
                    if (retryCount == maxRetries) {
                        try {
                            UiHelper.deleteRecursive(appContext.getCacheDir());
                        } catch (Exception e) {
                        }
                    }
                    // A "vk" retry waits 1000 ms, a "bgt" retry waits retryDelay (3000 ms by
                    // default), and any other source retries at once.
                    if (currentSource.equals("vk")) {
                        delay = 1000L;
                    } else if (currentSource.equals("bgt")) {
                        delay = retryDelay;
                    } else {
                        delay = 0L;
                    }
                    // The early return skips the error UI, so the user sees only the loading
                    // overlay while a retry is pending.
                    new Handler(Looper.getMainLooper()).postDelayed(this::loadContent, delay);
                    return;
                } else {
                    retryCount = 0;
                    globalLoading.setVisibility(View.VISIBLE);
                    errorTtp1 = getResources().getString(R.string.error_start_load_msg);
                    errorColor = getResources().getColor(R.color.red);
                }
                break;
            case "internet":
                errorTtp1 = getResources().getString(R.string.error_connection_msg);
                errorColor = getResources().getColor(R.color.yellow);
                break;
        }

        if (!errorType1.equals("previewFeik") && !errorType1.equals("versionNew")) {
            // A player error restarts the app through SplashActivity with a cleared task and
            // finishes this activity. The error frame below is still filled in before the activity
            // goes away.
            if (errorType1.equals("errorPlayer")) {
                Intent splashIntent = new Intent(this, SplashActivity.class);
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(splashIntent);
                finish();
            }

            globalLoading.findViewById(R.id.loadingGlobalPB).setVisibility(View.GONE);
            globalLoading.findViewById(R.id.errorGlobalFrame).setVisibility(View.VISIBLE);

            ImageView errorIcon = globalLoading.findViewById(R.id.errorGlobalIcon);
            errorIcon.setImageTintList(ColorStateList.valueOf(errorColor));

            TextView errorMessage = globalLoading.findViewById(R.id.errorGlobalMessage);
            errorMessage.setText(errorTtp1);

            TextView tryAgainButton = globalLoading.findViewById(R.id.errorGlobalButton);

            if (errorType1.equals("versionBlock")) {
                tryAgainButton.setText(R.string.go_google_play);
            } else if (errorType1.equals("errorStartLoad")) {
                tryAgainButton.setVisibility(View.GONE);

                // Instead of a retry button the start error offers a choice. Tapping it shows the
                // spinner, and after 1 s switches currentSource to "bgt" and reloads. It also
                // restores the retry button for later errors.
                View checkInputFrame = globalLoading.findViewById(R.id.errorGlobalCheckInputFrame);
                checkInputFrame.setVisibility(View.VISIBLE);

                checkInputFrame.findViewById(R.id.errorGlobalCheckInputVk).setOnClickListener(v -> {
                    retryCount = 0;
                    globalLoading.findViewById(R.id.loadingGlobalPB).setVisibility(View.VISIBLE);
                    globalLoading.findViewById(R.id.errorGlobalFrame).setVisibility(View.INVISIBLE);

                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        tryAgainButton.setVisibility(View.VISIBLE);
                        checkInputFrame.setVisibility(View.GONE);

                        currentSource = "bgt";
                        loadContent();
                    }, 1000);
                });

                // Reports the start error to the main database, building that handle first if
                // needed. Any failure while reporting is ignored so the error screen still
                // appears.
                try {
                    if (mainDatabase == null) {
                        String strBase = "https://" + getResources().getString(R.string.bz_1) + "-" + getResources().getString(R.string.bz_2) + "-" +
                                getResources().getString(R.string.bz_3) + "-" + getResources().getString(R.string.bz_4) + getResources().getString(R.string.bz_5);
                        mainDatabase = xa.i_2.b(FirebaseApp.getInstance(), strBase);
                    }
                    UiHelper.reportStartError(appContext, mainDatabase, errorString);
                } catch (Exception e) {
                }
            } else {
                tryAgainButton.setText(R.string.try_again);
            }

            // The reload runs 1 s after the spinner is shown. "versionBlock" opens the store page
            // and removes the task instead, and "errorPlayer" does nothing here because the
            // activity is already finishing.
            tryAgainButton.setOnClickListener(v -> {
                globalLoading.findViewById(R.id.loadingGlobalPB).setVisibility(View.VISIBLE);
                globalLoading.findViewById(R.id.errorGlobalFrame).setVisibility(View.INVISIBLE);

                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (errorType1.equals("versionBlock")) {
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activityRef.getPackageName()));
                        startActivity(marketIntent);
                        finishAndRemoveTask();
                    } else if (!errorType1.equals("errorPlayer")) {
                        loadContent();
                    }
                }, 1000);
            });
        }
    }

    /**
     * Resets all four bottom tabs to the inactive colours, then highlights the container that owns
     * the clicked icon. Each tab FrameLayout must hold its icon at child 0 and its label at child
     * 1. Search shows tapeRecycler, because search results are displayed in the feed list.
     */
    public final void selectTab(View clickedView) {
        int activeColor;
        ArrayList<FrameLayout> tabList = new ArrayList<>();
        tabList.add(findViewById(R.id.contTape));
        tabList.add(findViewById(R.id.contMark));
        tabList.add(findViewById(R.id.contSearch));
        tabList.add(findViewById(R.id.contProfile));

        int inactiveColor = getResources().getColor(R.color.color_text);
        ColorStateList inactiveTint = ColorStateList.valueOf(inactiveColor);
        for (FrameLayout tab : tabList) {
            ImageView icon = (ImageView) tab.getChildAt(0);
            TextView label = (TextView) tab.getChildAt(1);
            tab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.trans)));
            icon.setImageTintList(inactiveTint);
            label.setTextColor(getResources().getColor(R.color.color_text));
        }

        FrameLayout selectedTab = null;
        switch (clickedView.getId()) {
            case R.id.contMarkIV:
                selectedTab = findViewById(R.id.contMark);
                markRecycler.setVisibility(View.VISIBLE);
                tapeRecycler.setVisibility(View.GONE);
                break;
            case R.id.contProfileIV:
                selectedTab = findViewById(R.id.contProfile);
                markRecycler.setVisibility(View.GONE);
                tapeRecycler.setVisibility(View.GONE);
                break;
            case R.id.contSearchIV:
                selectedTab = findViewById(R.id.contSearch);
                markRecycler.setVisibility(View.GONE);
                tapeRecycler.setVisibility(View.VISIBLE);
                break;
            case R.id.contTapeIV:
                selectedTab = findViewById(R.id.contTape);
                tapeRecycler.setVisibility(View.VISIBLE);
                markRecycler.setVisibility(View.GONE);
                break;
        }

        if (selectedTab != null) {
            activeColor = getResources().getColor(R.color.menu_selected_item);
            selectedTab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.main_extra_2)));
            TextView selectedLabel = (TextView) selectedTab.getChildAt(1);
            selectedLabel.setTextColor(getResources().getColor(R.color.menu_selected_item));
            ImageView selectedIcon = (ImageView) selectedTab.getChildAt(0);
            selectedIcon.setImageTintList(ColorStateList.valueOf(activeColor));
        }
    }

    /**
     * Handles a bottom-tab tap. It first tears down the state of the mode being left, then enters
     * the new one. While profileEnabled is true, the profile icon opens ProfileActivity directly
     * and currentMode does not change; needsRefresh makes onResume rebuild the drawer on return.
     */
    public void Content_Select_New2(View source) {
        if (profileEnabled && source.getId() == R.id.contProfileIV) {
            loadingBusy = false;
            needsRefresh = true;
            startActivity(new Intent(this, ProfileActivity.class));
        } else {
            emptyView.setVisibility(View.GONE);
            if (currentMode.equals("search")) {
                searchField.setText("");
                searchField.clearFocus();
                searchFrame.setVisibility(View.GONE);
            } else if (currentMode.equals("mark")) {
                // Leaving bookmarks drops the bookmark adapter and list and gives markRecycler an
                // empty adapter.
                if (markListAdapter != null) {
                    markListAdapter = null;
                    searchItems = null;
                    ArrayList<State> items = new ArrayList<>();
                    StateAdapter adapter = new StateAdapter(appContext, items);
                    markRecycler.setAdapter(adapter);
                }
            } else if (currentMode.equals("tape")) {
                tapeIndicator.setVisibility(View.GONE);
            }

            switch (source.getId()) {
                case R.id.contMarkIV:
                    currentMode = "mark";
                    selectTab(source);
                    loadingView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    loadBookmarks();
                    break;
                case R.id.contProfileIV:
                    if (profileEnabled) {
                        needsRefresh = true;
                        Intent intent = new Intent(this, ProfileActivity.class);
                        startActivity(intent);
                    } else {
                        currentMode = "profile";
                        selectTab(source);
                    }
                    break;
                case R.id.contSearchIV:
                    // Only the first tap enters search. The search list starts as the feed itself,
                    // and the field gets focus and the soft keyboard.
                    if (!currentMode.equals("search")) {
                        currentMode = "search";
                        selectTab(source);
                        searchFrame.setVisibility(View.VISIBLE);

                        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
                        animation.setDuration(500L);
                        searchFrame.startAnimation(animation);

                        searchItems = tapeItems;
                        searchField.requestFocus();
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
                        inputMethodManager.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);
                    }
                    break;
                case R.id.contTapeIV:
                    tapeIndicator.setVisibility(View.VISIBLE);
                    // A second tap on the feed tab either scrolls to the top or reloads. When the
                    // list is far down (7 or more items) it jumps to position 6 first, so the
                    // smooth scroll covers only a short distance.
                    if (currentMode.equals("tape")) {
                        if (tapeRecycler.canScrollVertically(-1)) {
                            // Scroll up
                            if (tapeItems.size() >= 7) {
                                tapeRecycler.scrollToPosition(6);
                                uiHandler.postDelayed(new Runnable() {
                                    @Override
                                    public final void run() {
                                        tapeRecycler.smoothScrollToPosition(0);
                                    }
                                }, 100L);
                            } else {
                                tapeRecycler.smoothScrollToPosition(0);
                            }
                        } else {
                            loadingView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            loadTapeFeed();
                        }
                    } else {
                        currentMode = "tape";
                        selectTab(source);
                        if (tapeAdapter != null) {
                            tapeRecycler.setAdapter(tapeAdapter);
                        }
                        if (tapeItems.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Requires a non-null currentBlogger, because getId is called on it directly. It clears the
     * search terms, loads the header avatar with no disk cache, and switches both the feed and the
     * search source to "bgt". The rating frame is shown only when the blog's actions contain
     * "rat".
     */
    public final void bindCurrentBlogger() {
        searchTerms = null;
        loadingBusy = false;
        currentBloggerId = currentBlogger.getId();
        ImageView headerImg = findViewById(R.id.contMulti);
        String url = currentBlogger.getAvatar();
        try {
            (((((Glide.with(appContext).load(url).centerCrop())
                    .error(R.drawable.ic_no_photo)).format(DecodeFormat.PREFER_RGB_565)).diskCacheStrategy(DiskCacheStrategy.NONE)).dontAnimate())
                    .into(headerImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tapeSource = "bgt";
        searchSource = "bgt";
        if (currentBlogger.getActions().contains("rat")) {
            findViewById(R.id.ratingFrame).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ratingFrame).setVisibility(View.GONE);
        }
    }

    /**
     * Each known source checks connectivity first and shows the "internet" error when offline.
     * "vk" runs ServerCheckTask, "bgt" starts ConfigLoader on a thread after hiding errorView, and
     * "srv" starts VersionCheckTask. An unknown source does nothing.
     */
    public final void loadContent() {
        NetworkInfo info;
        switch (currentSource) {
            case "vk":
                currentSource = "vk";
                info = ((ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (info != null && info.isConnectedOrConnecting()) {
                    new ServerCheckTask().execute();
                } else {
                    showErrorState("internet", "");
                }
                break;
            case "bgt":
                currentSource = "bgt";
                info = ((ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (info != null && info.isConnectedOrConnecting()) {
                    if (errorView.getVisibility() == View.VISIBLE) {
                        errorView.setVisibility(View.GONE);
                    }
                    new Thread(new ConfigLoader(this)).start();
                } else {
                    showErrorState("internet", "");
                }
                break;
            case "srv":
                currentSource = "srv";
                info = ((ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (info != null && info.isConnectedOrConnecting()) {
                    new Thread(new VersionCheckTask(this)).start();
                } else {
                    showErrorState("internet", "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds currentUser from the signed-in account, then redraws the profile. The first time
     * this runs under a new appVersion, it subscribes to a messaging topic named after the user
     * id, turns notifications on, and stores "LOGIN VERSION", so the subscription is not repeated
     * on later launches of that version.
     */
    public final void loadCurrentUser() {
        firebaseAuth = FirebaseAuth.getInstance();
        firebaseUser = firebaseAuth.f;
        if (firebaseUser != null) {
            firebaseUser.k();
            String signInUserId = firebaseUser.v();
            String name = firebaseUser.o();
            String displayName = TextUtils.isEmpty(name) ? prefs.getString("USER NAME", "") : name;
            String email = firebaseUser.q();
            prefs.getString("USER AVATAR", "null");
            String avatar = "app";
            try {
                avatar = firebaseUser.s().toString();
            } catch (Exception e) {
            }
            userStatus = prefs.getString("USER STATUS", "");
            currentUser = new UserLocal(signInUserId, displayName, email, avatar, userStatus);
            if (!savedLoginVersion.equals(appVersion)) {
                FirebaseMessaging.getInstance().subscribeToTopic(currentUser.getId());
                prefs.edit().putBoolean("USER NITIFICATIONS", true).apply();
                prefs.edit().putString("LOGIN VERSION", appVersion).apply();
            }
        } else {
            currentUser = null;
            userStatus = "";
        }
        showProfileView();
    }

    /**
     * Builds the profile panel for the current state. For a signed-in user it loads the avatar
     * into the tab icon, the name and the notification icon, and adds a settings spinner.
     * Otherwise it builds the signed-out view with the sign-in buttons named in signInProviders
     * and a policy text whose two ranges are clickable.
     */
    public final void showProfileView() {
        if (currentUser != null) {
            loadAvatar(avatarView, currentUser.getAvatar());
            View inflate = inflater.inflate(R.layout.prof_user_total, null);
            TextView textView = inflate.findViewById(R.id.profileName);
            ImageView imageView = inflate.findViewById(R.id.profileImage);
            textView.setText(currentUser.getName());
            (((Glide.with(appContext).load(currentUser.getAvatar()).centerCrop())
                    .error(R.drawable.logo200)).format(DecodeFormat.PREFER_RGB_565)).into(imageView);
            ImageView notifIcon = inflate.findViewById(R.id.profileNtf);
            if (prefs.getBoolean("USER NITIFICATIONS", true)) {
                notifIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_alarm_true));
            } else {
                notifIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_alarm_false));
            }
            Spinner spinner = inflate.findViewById(R.id.profSettingsSPN);
            String[] settingsMenuItems = getResources().getStringArray(R.array.prof_settings_menu);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_menu_item, settingsMenuItems);
            adapter.setDropDownViewResource(R.layout.spinner_menu_item);
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j2) {
                    // Item 0 is the resting entry. Items 1 to 3 open the rules, open the policy or
                    // log out, and then the spinner is set back to 0 so the same item can be
                    // chosen again.
                    if (i == 1) {
                        openRules(MainActivity2.this);
                    } else if (i == 2) {
                        openPolicy(MainActivity2.this);
                    } else if (i == 3) {
                        auth_logout(null);
                    } else {
                        return;
                    }
                    adapterView.setSelection(0);
                }

                @Override
                public final void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            // When the flag read from the user object is false, the panel shows the not-verified
            // message with the account e-mail and hides the content frame. It then clears
            // currentUser and firebaseUser, so the rest of the screen treats the session as signed
            // out.
            if (!((zzx) firebaseUser).d.j) {
                inflate.findViewById(R.id.contentFrame2).setVisibility(View.GONE);
                TextView verifText = inflate.findViewById(R.id.verifNo);
                String txt = textView.getText().toString();
                String prefix = !TextUtils.isEmpty(txt) ? txt + "\n" : txt;
                verifText.setText(prefix + getResources().getString(R.string.no_verif_msg) + "\n" + firebaseUser.q());
                inflate.findViewById(R.id.verifNo).setVisibility(View.VISIBLE);
                currentUser = null;
                firebaseUser = null;
                return;
            }
            // A non-empty stored status marks the user as a blogger and shows the profile menu.
            if (!userStatus.equals("")) {
                inflate.findViewById(R.id.profileMenu).setVisibility(View.VISIBLE);
                TextView statusText = inflate.findViewById(R.id.profileStatus);
                statusText.setText(R.string.blogger);
                statusText.setTextColor(getResources().getColor(R.color.purple_500));
            }
        } else {
            avatarView.setImageDrawable(null);
            View inflate2 = inflater.inflate(R.layout.prof_user_null, null);
            if (!TextUtils.isEmpty(signInProviders)) {
                try {
                    if (signInProviders.contains("google")) {
                        inflate2.findViewById(R.id.profileSignInGoogle).setVisibility(View.VISIBLE);
                    }
                    if (signInProviders.contains("email")) {
                        inflate2.findViewById(R.id.profileSignInEmail).setVisibility(View.VISIBLE);
                    }
                } catch (Exception e3) {
                }
            }
            String policyText = getResources().getString(R.string.policy_msg);
            int rulesStart;
            int rulesEnd;
            int privacyStart;
            int privacyEnd;
            String country = Locale.getDefault().getLanguage();
            // The clickable ranges are fixed character offsets into policy_msg and must match that
            // text in each language. For "ru" they are 40 to 63 and 66 to 94, otherwise 34 to 46
            // and 51 to 65. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
            if (country.toLowerCase().equals("ru")) {
                rulesStart = 40;
                rulesEnd = 63;
                privacyStart = 66;
                privacyEnd = 94;
            } else {
                rulesStart = 34;
                rulesEnd = 46;
                privacyStart = 51;
                privacyEnd = 65;
            }
            TextView policyTextView = inflate2.findViewById(R.id.policy);
            SpannableString spannableString = new SpannableString(policyText);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public final void onClick(View view) {
                    openRules(MainActivity2.this);
                }
            }, rulesStart, rulesEnd, 33);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public final void onClick(View view) {
                    openPolicy(MainActivity2.this);
                }
            }, privacyStart, privacyEnd, 33);
            policyTextView.setText(spannableString);
            policyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Returns false only when setting up the Glide request throws. Load failures that happen later
     * are not reported here.
     */
    public final boolean loadAvatar(ImageView imageView, String url) {
        try {
            ((Glide.with(appContext).load(url).transition(GenericTransitionOptions.withNoTransition()).centerCrop())
                    .format(DecodeFormat.PREFER_RGB_565)).into(imageView);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Splits the blog's bases string on "-". Parts 4 and 5 name the apps behind baseDbFour and
     * baseDbFive, while baseDbOne and baseDbTwo are fixed to apps "1" and "2". For "a-b-c-d-3-5"
     * the handles come from getBaseDatabase("3") and getBaseDatabase("5"). A string with fewer
     * than six parts throws out of this method.
     */
    public final void setupBaseDatabases() {
        String rawBases = currentBlogger.getBases_fb();

        String[] baseKeys = rawBases.split("-");

        String baseKey0 = baseKeys[1];
        String databaseUrl = "https://" + getResources().getString(R.string.bz_1) + "-" +
                getResources().getString(R.string.bz_2) + "-" + getResources().getString(R.string.bz_3) + "-" +
                getResources().getString(R.string.bz_4) + getResources().getString(R.string.bz_5);
        mainDatabase = xa.i_2.b(FirebaseApp.getInstance(), databaseUrl);

        String baseKey1 = baseKeys[2];
        baseDbOne = getBaseDatabase("1");
        String baseKey2 = baseKeys[3];
        baseDbTwo = getBaseDatabase("2");
        baseDbFour = getBaseDatabase(baseKeys[4]);
        baseDbFive = getBaseDatabase(baseKeys[5]);

        try {
            String tagMode = baseKeys[7];
            if (!tagMode.equals("0") && !tagMode.equals("1") && !tagMode.equals("2") && !tagMode.equals("3")) {
                tagMode.equals("4");
            }
        } catch (Exception e) {
        }

        // A pending "profile" launch opens the profile tab once, and is then cleared so a later
        // blog switch does not repeat it.
        if (intentType.equals("profile")) {
            intentType = "";
            Content_Select_New2(findViewById(R.id.contProfileIV));
        }
        loadingBusy = false;
    }

    /**
     * Maps a key to a database handle. "0" returns mainDatabase, and any unknown key returns null.
     * Keys "1" to "8" each initialise a named FirebaseApp once, from resource array bp_N holding
     * the API key, app id, project id and database URL in that order, with every escaped character
     * removed. The app is then cached in a static holder. The holder check keeps initializeApp
     * from being called twice with one name, which Firebase rejects. An empty API key or app id
     * makes Preconditions throw.
     */
    public final xa.i_2 getBaseDatabase(String dbKey) {
        FirebaseApp firebaseApp;
        switch (dbKey) {
            case "0":
                return mainDatabase;
            case "1":
                if (PlayerStateHolder.sharedState == null) {
                    String[] appFirebaseData = getResources().getStringArray(R.array.bp_1);
                    String apiKey = appFirebaseData[0].replaceAll("\u0430", "");
                    Preconditions.checkNotEmpty(apiKey, "ApiKey must be set.");
                    String appId = appFirebaseData[1].replaceAll("\u0430", "");
                    Preconditions.checkNotEmpty(appId, "ApplicationId must be set.");
                    String projectId = appFirebaseData[2].replaceAll("\u0430", "");
                    String databaseUrl = appFirebaseData[3].replaceAll("\u0430", "");
                    FirebaseApp.initializeApp(this, new FirebaseOptions.Builder().setApplicationId(appId).setApiKey(apiKey).setDatabaseUrl(databaseUrl).setProjectId(projectId).build(), "1");
                    PlayerStateHolder.sharedState = FirebaseApp.getInstance("1");
                }
                firebaseApp = PlayerStateHolder.sharedState;
                break;
            case "2":
                if (ProfileStateHolder.instance == null) {
                    String[] appFirebaseData = getResources().getStringArray(R.array.bp_2);
                    String apiKey = appFirebaseData[0].replaceAll("\u0430", "");
                    Preconditions.checkNotEmpty(apiKey, "ApiKey must be set.");
                    String appId = appFirebaseData[1].replaceAll("\u0430", "");
                    Preconditions.checkNotEmpty(appId, "ApplicationId must be set.");
                    String projectId = appFirebaseData[2].replaceAll("\u0430", "");
                    String databaseUrl = appFirebaseData[3].replaceAll("\u0430", "");
                    FirebaseApp.initializeApp(this, new FirebaseOptions.Builder().setApplicationId(appId).setApiKey(apiKey).setDatabaseUrl(databaseUrl).setProjectId(projectId).build(), "2");
                    ProfileStateHolder.instance = FirebaseApp.getInstance("2");
                }
                firebaseApp = ProfileStateHolder.instance;
                break;
            case "3":
                if (AdSdkHolder3.instance == null) {
                    String[] appFirebaseData = getResources().getStringArray(R.array.bp_3);
                    String apiKey = appFirebaseData[0].replaceAll("\u0430", "");
                    Preconditions.checkNotEmpty(apiKey, "ApiKey must be set.");
                    String appId = appFirebaseData[1].replaceAll("\u0430", "");
                    Preconditions.checkNotEmpty(appId, "ApplicationId must be set.");
                    String projectId = appFirebaseData[2].replaceAll("\u0430", "");
                    String databaseUrl = appFirebaseData[3].replaceAll("\u0430", "");
                    FirebaseApp.initializeApp(this, new FirebaseOptions.Builder().setApplicationId(appId).setApiKey(apiKey).setDatabaseUrl(databaseUrl).setProjectId(projectId).build(), "3");
                    AdSdkHolder3.instance = FirebaseApp.getInstance("3");
                }
                firebaseApp = AdSdkHolder3.instance;
                break;
            case "4":
                if (AdSdkHolder4.instance == null) {
                    String[] appFirebaseData = getResources().getStringArray(R.array.bp_4);
                    String apiKey = appFirebaseData[0].replaceAll("\u0430", "");
                    Preconditions.checkNotEmpty(apiKey, "ApiKey must be set.");
                    String appId = appFirebaseData[1].replaceAll("\u0430", "");
                    Preconditions.checkNotEmpty(appId, "ApplicationId must be set.");
                    String projectId = appFirebaseData[2].replaceAll("\u0430", "");
                    String databaseUrl = appFirebaseData[3].replaceAll("\u0430", "");
                    FirebaseApp.initializeApp(this, new FirebaseOptions.Builder().setApplicationId(appId).setApiKey(apiKey).setDatabaseUrl(databaseUrl).setProjectId(projectId).build(), "4");
                    AdSdkHolder4.instance = FirebaseApp.getInstance("4");
                }
                firebaseApp = AdSdkHolder4.instance;
                break;
            case "5":
                if (NetworkConfig.serviceClient == null) {
                    String[] appFirebaseData = getResources().getStringArray(R.array.bp_5);
                    String apiKey = appFirebaseData[0].replaceAll("\u0430", "");
                    Preconditions.checkNotEmpty(apiKey, "ApiKey must be set.");
                    String appId = appFirebaseData[1].replaceAll("\u0430", "");
                    Preconditions.checkNotEmpty(appId, "ApplicationId must be set.");
                    String projectId = appFirebaseData[2].replaceAll("\u0430", "");
                    String databaseUrl = appFirebaseData[3].replaceAll("\u0430", "");
                    FirebaseApp.initializeApp(this, new FirebaseOptions.Builder().setApplicationId(appId).setApiKey(apiKey).setDatabaseUrl(databaseUrl).setProjectId(projectId).build(), "5");
                    NetworkConfig.serviceClient = FirebaseApp.getInstance("5");
                }
                firebaseApp = NetworkConfig.serviceClient;
                break;
            case "6":
                if (ParcelWriter.engine == null) {
                    String[] appFirebaseData = getResources().getStringArray(R.array.bp_6);
                    String apiKey = appFirebaseData[0].replaceAll("\u0430", "");
                    Preconditions.checkNotEmpty(apiKey, "ApiKey must be set.");
                    String appId = appFirebaseData[1].replaceAll("\u0430", "");
                    Preconditions.checkNotEmpty(appId, "ApplicationId must be set.");
                    String projectId = appFirebaseData[2].replaceAll("\u0430", "");
                    String databaseUrl = appFirebaseData[3].replaceAll("\u0430", "");
                    FirebaseApp.initializeApp(this, new FirebaseOptions.Builder().setApplicationId(appId).setApiKey(apiKey).setDatabaseUrl(databaseUrl).setProjectId(projectId).build(), "6");
                    ParcelWriter.engine = FirebaseApp.getInstance("6");
                }
                firebaseApp = ParcelWriter.engine;
                break;
            case "7":
                if (KeyAgreementFactory.sharedEngineCache == null) {
                    String[] appFirebaseData = getResources().getStringArray(R.array.bp_7);
                    String apiKey = appFirebaseData[0].replaceAll("\u0430", "");
                    Preconditions.checkNotEmpty(apiKey, "ApiKey must be set.");
                    String appId = appFirebaseData[1].replaceAll("\u0430", "");
                    Preconditions.checkNotEmpty(appId, "ApplicationId must be set.");
                    String projectId = appFirebaseData[2].replaceAll("\u0430", "");
                    String databaseUrl = appFirebaseData[3].replaceAll("\u0430", "");
                    FirebaseApp.initializeApp(this, new FirebaseOptions.Builder().setApplicationId(appId).setApiKey(apiKey).setDatabaseUrl(databaseUrl).setProjectId(projectId).build(), "7");
                    KeyAgreementFactory.sharedEngineCache = FirebaseApp.getInstance("7");
                }
                firebaseApp = KeyAgreementFactory.sharedEngineCache;
                break;
            case "8":
                if (Curve25519Field.cachedSerializer == null) {
                    String[] appFirebaseData = getResources().getStringArray(R.array.bp_8);
                    String apiKey = appFirebaseData[0].replaceAll("\u0430", "");
                    Preconditions.checkNotEmpty(apiKey, "ApiKey must be set.");
                    String appId = appFirebaseData[1].replaceAll("\u0430", "");
                    Preconditions.checkNotEmpty(appId, "ApplicationId must be set.");
                    String projectId = appFirebaseData[2].replaceAll("\u0430", "");
                    String databaseUrl = appFirebaseData[3].replaceAll("\u0430", "");
                    FirebaseApp.initializeApp(this, new FirebaseOptions.Builder().setApplicationId(appId).setApiKey(apiKey).setDatabaseUrl(databaseUrl).setProjectId(projectId).build(), "8");
                    Curve25519Field.cachedSerializer = FirebaseApp.getInstance("8");
                }
                firebaseApp = Curve25519Field.cachedSerializer;
                break;
            default:
                return null;
        }
        return xa.i_2.a(firebaseApp);
    }

    /**
     * Must be called while settingsSheet is showing, because the tooltip is anchored in that
     * sheet's parent layout. Any open tooltip is dismissed first, so only one shows at a time.
     */
    public void Tooltip_Show(View view) {
        int id = view.getId();
        String message;
        if (id == R.id.autoCacheTt) {
            message = getResources().getString(R.string.tooltip_msg_2);
        } else if (id == R.id.hwTt) {
            message = getResources().getString(R.string.tooltip_msg_1);
        } else {
            message = "Tip message";
        }
        tooltipManager.dismissAll();
        ConstraintLayout parent = settingsSheet.findViewById(R.id.parent);
        Tooltip.Builder builder = new Tooltip.Builder(this, view, parent, message);
        builder.position = 1;
        builder.backgroundColor = getResources().getColor(R.color.purple_200);
        tooltipManager.show(new Tooltip(builder));
    }

    /**
     * Google sign-in needs the policy to be accepted first; otherwise the policy dialog opens
     * instead. Request code 100 is matched in onActivityResult. The loading view appears 100 ms
     * later, and the request-100 handling there hides it again.
     */
    public void auth_click(View v) {
        if (prefs.getBoolean("POLICY ACCEPT", false)) {
            firebaseAuth = FirebaseAuth.getInstance();
            uiHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    loadingView.setVisibility(View.VISIBLE);
                }
            }, 100L);
            startActivityForResult(googleSignInHelper.getSignInIntent(), 100);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new PolicyDialogRunnable(this), 100L);
        }
    }

    /**
     * Request code 200 returns the e-mail form's result, which onActivityResult reads through the
     * "oper", "name", "id", "email" and "password" extras.
     */
    public void auth_email_click(View v) {
        startActivityForResult(new Intent(this, AuthUserActivity.class), 200);
    }

    /**
     * Asks for confirmation before signing out. Once the Google sign-out completes, it drops the
     * user-id topic (ignoring errors such as a null user), signs out of Firebase, clears the
     * in-memory user and the stored name, avatar and status, and redraws the profile panel.
     */
    public void auth_logout(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activityRef);
        builder.setMessage("\u0412\u044b \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0442\u0435\u043b\u044c\u043d\u043e \u0445\u043e\u0442\u0438\u0442\u0435 \u0432\u044b\u0439\u0442\u0438?");
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                googleSignInHelper.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public final void onComplete(Task<Void> task) {
                        try {
                            FirebaseMessaging.getInstance().unsubscribeFromTopic(currentUser.getId());
                        } catch (Exception e) {
                        }
                        firebaseAuth.d();
                        firebaseUser = null;
                        currentUser = null;
                        userStatus = "";
                        searchTerms = null;
                        loadingBusy = false;
                        prefs.edit().putString("USER STATUS", "").apply();
                        prefs.edit().putString("USER AVATAR", "null").apply();
                        prefs.edit().putString("USER NAME", "").apply();
                        showProfileView();
                        loadingView.setVisibility(View.GONE);
                    }
                });
            }
        };
        builder.setPositiveButton("\u0412\u044b\u0439\u0442\u0438", onClickListener);
        builder.create().show();
    }

    /**
     * Clamps negative counts to 0 and stores the exact count as the view's tag. It shows whole
     * thousands or millions, truncated: 999 gives "999", 1500 gives "1K", and 2345678 gives "2M".
     */
    public static void setCountText(MainActivity2 activity, int i, TextView textView) {
        String countText;
        if (i < 0) {
            i = 0;
        }
        try {
            textView.setTag(String.valueOf(i));
            if (i >= 1000000) {
                countText = (i / 1000000) + "M";
            } else if (i < 1000) {
                countText = String.valueOf(i);
            } else {
                countText = (i / 1000) + "K";
            }
            textView.setText(countText);
        } catch (Exception e) {
        }
    }

    /**
     * Fades the view to half opacity over 100 ms and back once, because the reverse repeat with a
     * count of 1 plays the animation twice.
     */
    public static void blinkView(MainActivity2 activity, View view) {
        Animation animation = new AlphaAnimation(1.0f, 0.5f);
        animation.setDuration(100L);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(1);
        view.startAnimation(animation);
    }

    /**
     * Animates the bar from its current progress to the dislike share over 500 ms. With max 1000,
     * 30 likes and 10 dislikes, percent is 10*100/40 = 25 and target is 1000/100*25 = 250. Green
     * fills the background whenever likes exist, and the progress is tinted red when there are
     * dislikes. When both counts are zero, the bar is greyed and set to 0 without animating.
     */
    public static void animateRatingBar(MainActivity2 activity, ProgressBar bar, int likes, int dislikes) {
        try {
            int max = bar.getMax();
            int progress = bar.getProgress();
            if (likes == 0 && dislikes == 0) {
                bar.setProgressTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.black_trans)));
                bar.setProgressBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.black_trans)));
                bar.setProgress(0);
                bar.setVisibility(View.VISIBLE);
            } else {
                int total = dislikes + likes;
                int percent = total > 0 ? dislikes * 100 / total : 0;
                int target = max / 100 * percent;
                if (likes == 0) {
                    bar.setProgressTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red)));
                } else {
                    if (dislikes != 0) {
                        bar.setProgressTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red)));
                    }
                    bar.setProgressBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.green)));
                }
                bar.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofInt(bar, "progress", progress, target);
                animator.setDuration(500L);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens PolicyActivity with "msg" set to "rules"; openPolicy below passes "policy" instead.
     */
    public static void openRules(MainActivity2 activity) {
        Intent intent = new Intent(activity, PolicyActivity.class);
        intent.putExtra("msg", "rules");
        activity.startActivity(intent);
    }

    public static void openPolicy(MainActivity2 activity) {
        Intent intent = new Intent(activity, PolicyActivity.class);
        intent.putExtra("msg", "policy");
        activity.startActivity(intent);
    }

    /**
     * Static entry points that let helper runnables reach this activity's error screen and retry
     * settings.
     */
    public static void reportError(MainActivity2 activity, String errorType, String errorString) {
        activity.showErrorState(errorType, errorString);
    }

    public static int getAttempts(MainActivity2 activity) {
        return activity.attempts;
    }

    public static void setAttempts(MainActivity2 activity, int value) {
        activity.attempts = value;
    }

    public static long getTimeoutMs(MainActivity2 activity) {
        return activity.timeoutMs;
    }

    public static void setTimeoutMs(MainActivity2 activity, long value) {
        activity.timeoutMs = value;
    }

    public static int getRefreshLimit(MainActivity2 activity) {
        return activity.refreshLimit;
    }

    public static void setRefreshLimit(MainActivity2 activity, int value) {
        activity.refreshLimit = value;
    }

    public void Blogger_Check_Show_3(View view) {
    }

    public void Rat_Period_Selection(View view) {
        // ratingFrame (shown for blogs whose actions contain "rat") opens the blogger rating dialog.
        uiHandler.sendEmptyMessage(9459);
    }

    /**
     * Resets the drawer so its next opening rebuilds the header and blog list, and refreshes the
     * tab avatar. When "SPV VALUE", first start or "LOCK APP" is set, it starts SpvLoadTask on a
     * thread. "FIRST START" is cleared so that reason fires only once, and spvEnabled is reset
     * before the task runs.
     */
    public final void Drawer_Update_2() {
        searchTerms = null;
        loadingBusy = false;
        if (currentUser != null) {
            loadAvatar(avatarView, currentUser.getAvatar());
        } else {
            avatarView.setImageDrawable(null);
        }
        navView.findViewById(R.id.drawerLoad).setVisibility(View.VISIBLE);
        ((FrameLayout)navView.findViewById(R.id.drawerHeader)).removeAllViews();
        drawerLoaded = false;
        boolean isFirstStart = prefs.getBoolean("FIRST START", true);
        boolean isLocked = prefs.getBoolean("LOCK APP", false);
        spvEnabled = prefs.getBoolean("SPV VALUE", false);
        if (spvEnabled || isFirstStart || isLocked) {
            if (isFirstStart) {
                prefs.edit().putBoolean("FIRST START", false).apply();
            }
            spvEnabled = false;
            new Thread(new SpvLoadTask(this, 1)).start();
        }
    }

    public void Drawer_Start_Open(View view) {
        drawerLayout.openDrawer(Gravity.START);
    }

    /**
     * A touch-down while any EditText has focus clears that focus and hides the keyboard. The
     * event is still passed on, so touching the field itself focuses it again.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            if (currentFocus instanceof EditText) {
                currentFocus.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * An empty query hides the keyboard and goes back to the feed tab; any text starts a
     * SearchTask.
     */
    public void Search_New(View view) {
        if (TextUtils.isEmpty(searchField.getText())) {
            hideKeyboard(searchField);
            Content_Select_New2(findViewById(R.id.contTapeIV));
        } else {
            new SearchTask().execute();
        }
    }

    /**
     * Opens a dialog at 90% of the screen width. The hide-navigation checkbox writes "HIDE
     * NAVIGATION PANEL" as soon as it is toggled.
     */
    public void Settings_Show(View view) {
        Dialog dialog = new Dialog(this, R.style.DialogTotal);
        dialog.setContentView(R.layout.dialog_settings);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                boolean hidden = hideNavPanel;
            }
        });
        dialog.show();
        dialog.findViewById(R.id.parent)
                .setLayoutParams(new FrameLayout.LayoutParams(screenWidth - screenWidth / 10, -1, Gravity.CENTER));
        CompoundButton hideNavCheck = (CheckBox) dialog.findViewById(R.id.hideNavPanelCHB);
        hideNavCheck.setChecked(prefs.getBoolean("HIDE NAVIGATION PANEL", true));
        hideNavCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            hideNavPanel = isChecked;
            prefs.edit().putBoolean("HIDE NAVIGATION PANEL", hideNavPanel).apply();
        });
    }

    public final void hideKeyboard(EditText et) {
        et.clearFocus();
        InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * Rebuilds the bookmark list from "BOOKMARKS LIST". Entries are separated by "##" and fields
     * by "&&" in the order blog id, video id, title, then optional date, duration and params.
     * "b1&&v9&&Title" becomes a State with empty date, duration and params. An entry with fewer
     * than three fields throws and is skipped.
     */
    public final void loadBookmarks() {
        searchItems = new ArrayList<>();
        String bookmarksList = prefs.getString("BOOKMARKS LIST", "").trim();
        if (TextUtils.isEmpty(bookmarksList)) {
            emptyView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            return;
        }
        String[] bookmarks = bookmarksList.split("##");
        for (int i = 0; i < bookmarks.length; i++) {
            try {
                String[] bookmarkParts = bookmarks[i].split("&&");
                String blogId = bookmarkParts[0];
                String videoId = bookmarkParts[1];
                String itemTitle = bookmarkParts[2];
                String itemDate = bookmarkParts.length > 3 ? bookmarkParts[3] : "";
                String duration = bookmarkParts.length > 4 ? bookmarkParts[4] : "";
                String params = bookmarkParts.length > 5 ? bookmarkParts[5] : "";
                searchItems.add(new State(uiHandler, blogId, videoId, itemTitle, itemDate, duration, "~", params, 0));
            } catch (Exception e) {
            }
        }
        markListAdapter = new VideoListAdapter(appContext, searchItems);
        markRecycler.setAdapter(markListAdapter);
        if (searchItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Resets the feed: pending items, the cursor, the list and its adapter. It needs
     * currentBlogger to be set. bindCurrentBlogger sets tapeSource, so the branch below reads the
     * value it leaves. "bgt" hands the first page to NextPageLoader, "vk" runs ContentLoadTask,
     * and any other source loads nothing.
     */
    public final void loadTapeFeed() {
        bloggerNeedsReset = false;
        pendingItems = null;
        loadingView.setVisibility(View.VISIBLE);
        bindCurrentBlogger();
        emptyView.setVisibility(View.GONE);
        nextPageUrl = "";
        tapeItems = new ArrayList<>();
        tapeAdapter = new PlaylistAdapter(appContext, tapeItems);
        tapeRecycler.setAdapter(tapeAdapter);
        if (!tapeSource.equals("vk")) {
            if (tapeSource.equals("bgt")) {
                new Thread(new NextPageLoader(this)).start();
            }
            return;
        }
        new ContentLoadTask().execute();
    }

    /**
     * If the drawer is open while no blog is chosen, the list items fade in one after another, 200
     * ms apart, and the profile is not opened. With a blog set, the drawer closes and the profile
     * tab is opened 200 ms later.
     */
    public void move_to_prifile(View view) {
        View drawerView = drawerLayout.findViewById(R.id.drawerStart);
        if (drawerView != null ? drawerLayout.isDrawerOpen(drawerView) : false) {
            if (currentBlogger == null) {
                RecyclerView recyclerView = drawerLayout.findViewById(R.id.drawerRec);
                int startOffset = 0;
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View childAt = recyclerView.getChildAt(i);
                    AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
                    animation.setDuration(200L);
                    animation.setStartOffset(startOffset);
                    childAt.startAnimation(animation);
                    startOffset += 200;
                }
                return;
            }
            drawerLayout.closeDrawers();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    Content_Select_New2(findViewById(R.id.contProfileIV));
                }
            }, 200L);
            return;
        }
        Content_Select_New2(findViewById(R.id.contProfileIV));
    }

    /**
     * Opens the "support" URL from the remote config in a browser. An empty value does nothing,
     * and a failure to start the activity shows a toast.
     */
    public void move_to_support(View view) {
        View drawerView = drawerLayout.findViewById(R.id.drawerStart);
        if ((drawerView != null ? drawerLayout.isDrawerOpen(drawerView) : false) && currentBlogger != null) {
            drawerLayout.closeDrawers();
        }
        String supportUrl = "";
        try {
            supportUrl = remoteConfig.getString("support");
        } catch (JSONException e) {
        }
        if (!TextUtils.isEmpty(supportUrl)) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(supportUrl));
                startActivity(intent);
            } catch (Exception e2) {
                Toast.makeText(activityRef, R.string.link_open_error, Toast.LENGTH_SHORT)
                     .show();
            }
        }
    }

    /**
     * Types containing "error", and "versionBlock", go to showErrorState. "checkUserButtons" is
     * ignored, "versionNew" inflates the update banner, and "previewFeik" reveals previewMod and
     * starts SidFetcher on a thread. Any other type is ignored.
     */
    public final void handleErrorType(String errType)
    {
        if (!errType.contains("error"))
        {
            if (errType.equals("checkUserButtons"))
                return;
            if (!errType.equals("versionBlock"))
            {
                if (errType.equals("versionNew"))
                {
                    inflater.inflate(R.layout.version_new, rootLayout, true);
                    return;
                }
                if (errType.equals("previewFeik"))
                {
                    findViewById(R.id.previewMod).setVisibility(View.VISIBLE);
                    new Thread(new SidFetcher(this)).start();
                }
                return;
            }
        }
        showErrorState(errType, "");
    }

    /**
     * Opens the settings sheet unless one is already showing. The peek height is two thirds of the
     * screen height, so 1920 gives 1280. Each switch writes its pref as soon as it is toggled.
     */
    public void App_Settings(View view) {
        Dialog dialog = settingsSheet;
        if (dialog == null || !dialog.isShowing()) {
            settingsSheet = new BottomSheetDialog(this);
            settingsSheet.setContentView(R.layout.dialog_app_settings);
            BottomSheetBehavior<FrameLayout> behavior = settingsSheet.getBehavior();
            int height = screenHeight;
            behavior.setPeekHeight((height - height / 3));
            settingsSheet.show();
            settingsSheet.setOnDismissListener(new DismissListenerFirst());

            boolean hwEnabled = prefs.getBoolean("HARDWARE", true);
            SwitchCompat hwSwitch = settingsSheet.findViewById(R.id.hwSW);
            hwSwitch.setChecked(hwEnabled);
            hwSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                prefs.edit().putBoolean("HARDWARE", isChecked).apply();
            });

            SwitchCompat cacheSwitch = settingsSheet.findViewById(R.id.autoCacheSW);
            cacheSwitch.setChecked(autoCache);
            cacheSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                autoCache = isChecked;
                prefs.edit().putBoolean("AUTO CACHE", autoCache).apply();
            });

            settingsSheet.findViewById(R.id.defSettings).setOnClickListener(v -> {
                String msg = getResources().getString(R.string.def_settings_msg_v);
                String okText = getResources().getString(R.string.yes);
                Dialog alertDialog = showAlertDialog(msg, okText);
                ((Button) alertDialog.findViewById(R.id.alertClick)).setOnClickListener(v2 -> {
                    alertDialog.dismiss();
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.remove("HARDWARE");
                    editor.remove("AUTO CACHE");
                    editor.remove("REWIND VALUE");
                    editor.remove("AUTO PLAY VALUE");
                    editor.remove("SCALE 3 VALUE");
                    editor.remove("EFFECTS");
                    editor.remove("REPEAT");
                    editor.remove(getResources().getString(R.string.pref_code_1));
                    editor.remove("RECCOMENDATIONS");
                    editor.remove("CLASSIC STYLE");
                    editor.remove("ECO TRAFFIC");
                    editor.apply();
                    // When the sheet is open, setting the cache switch to false fires its
                    // listener, which also clears autoCache and writes the pref. When the sheet is
                    // closed, the field is cleared directly instead.
                    if (settingsSheet != null && settingsSheet.isShowing()) {
                        try {
                            hwSwitch.setChecked(true);
                            cacheSwitch.setChecked(false);
                        } catch (Exception ignored) {
                        }
                    } else {
                        autoCache = false;
                    }
                    Toast.makeText(this, R.string.successfully, Toast.LENGTH_SHORT).show();
                });
            });

            settingsSheet.findViewById(R.id.deleteCache).setOnClickListener(v -> {
                String msg = getResources().getString(R.string.delete_cache_v);
                String okText = getResources().getString(R.string.yes);
                Dialog alertDialog = showAlertDialog(msg, okText);
                ((Button) alertDialog.findViewById(R.id.alertClick)).setOnClickListener(v2 -> {
                    alertDialog.dismiss();
                    try {
                        UiHelper.deleteRecursive(appContext.getCacheDir());
                    } catch (Exception ignored) {
                    }
                    Toast.makeText(this, R.string.successfully, Toast.LENGTH_SHORT).show();
                });
            });

            settingsSheet.findViewById(R.id.deleteAppData).setOnClickListener(v -> {
                String msg = getResources().getString(R.string.delete_app_data_v);
                String okText = getResources().getString(R.string.yes);
                Dialog alertDialog = showAlertDialog(msg, okText);
                ((Button) alertDialog.findViewById(R.id.alertClick)).setOnClickListener(v2 -> {
                    alertDialog.dismiss();
                    try {
                        String packageName = getApplicationContext().getPackageName();
                        // Runs the package manager's clear command for this package, which wipes
                        // all of the app's stored data.
                        Runtime.getRuntime().exec("pm clear " + packageName);
                    } catch (Exception ignored) {
                    }
                });
            });
        }
    }

    public void Test_Click(View view) {
    }

    /**
     * Appends the next feed page. It first returns the items that message 9326 held back, then
     * tries the fetch up to 4 times on a worker thread, sleeping retryDelay after each failed
     * attempt. On success it posts the items and the new cursor to the UI thread and sends 9326.
     * On failure it restores the old cursor and offers a snackbar to repeat the load.
     */
    public final void loadNextPage()
    {
        retryCount = 0;
        isLoadingMore = true;
        if (pendingItems != null && pendingItems.size() > 0) {
            for (int i = 0; i < pendingItems.size(); i++) {
                State item = pendingItems.get(i);
                tapeItems.add(item);
            }
            pendingItems = null;
        }
        new Thread(new Runnable() {
            @Override
            public final void run() {
                String prevPageUrl = nextPageUrl;
                String pageCursor = "";
                final ArrayList<State> loadedItems = new ArrayList<>();
                boolean success = false;

                for (int localRetryCount = 0; localRetryCount < 4; localRetryCount++) {
                    retryCount++;

                    if (searchSource.equals("vk")) {
                        pageCursor = "";
                        Document doc1 = null;
                        boolean foundItems = false;

                        try {
                            // The host is built from two characters of a resource string, and the
                            // previous cursor is the path.
                            char c1 = getResources().getString(R.string.app_name_1_z).charAt(7);
                            char c2 = getResources().getString(R.string.app_name_1_z).charAt(10);
                            getResources().getString(R.string.srv_type_1);
                            Connection request = Jsoup.connect("https://" + c1 + c2 + ".com/" + prevPageUrl);
                            request.header("User-Agent", "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");

                            request.header("Referer", "http://www.google.com");

                            request.timeout(5000);
                            doc1 = request.get();
                        } catch (Exception ignored) {
                        }

                        if (doc1 != null) {
                            Element contentDoc = doc1.selectFirst("div.bp_content");
                            if (contentDoc != null) {
                                String text = contentDoc.text();
                                // The text of the page's first div.bp_content is split on "@" into
                                // records. A record containing "nextPage" ends parsing, with the
                                // cursor taken from its second "&&" field. Records with three or
                                // more fields become items.
                                String[] lines = text.split("@");
                                String[] parts;
                                State newItem;

                                for (int i = 0; i < lines.length; i++) {
                                    if (lines[i].contains("nextPage")) {
                                        parts = lines[i].split("&&");
                                        pageCursor = parts[1];
                                        foundItems = true;
                                        break;
                                    }

                                    parts = lines[i].split("&&");
                                    if (parts.length >= 3) {
                                        String id = parts[0].trim();
                                        String avatarUrl = parts[2].trim();
                                        String blogTitle = parts[1].trim();

                                        // Missing trailing fields get defaults. For
                                        // "id&&title&&img&&d", the size falls back to the date
                                        // "d", the duration to 0 and the body to "~".
                                        String itemDate = parts.length >= 4 ? parts[3].trim() : " ";
                                        String estimatedSize = parts.length >= 5 ? parts[4].trim() : itemDate;
                                        int duration = parts.length >= 6 ? Integer.parseInt(parts[5].trim()) : 0;
                                        String bodyText = parts.length >= 7 ? parts[6].trim() : "~";

                                        newItem = new State(uiHandler, id, blogTitle, avatarUrl, itemDate, estimatedSize, bodyText, " ", duration);
                                        loadedItems.add(newItem);
                                        foundItems = true;
                                    }
                                }
                            }
                        }

                        // An attempt counts as a success only when it produced at least one item
                        // or a cursor, so an empty or missing page is retried.
                        if (foundItems) {
                            success = true;
                            break;
                        }
                    } else if (searchSource.equals("bgt")) {
                        pageCursor = "";
                        boolean loaded = false;

                        try {
                            String lowerCompany = getResources().getString(R.string.app_company_lower);
                            String tld = getResources().getString(R.string.bgt_1);
                            String domain = getResources().getString(R.string.bgt_2);
                            String appAbbr = getResources().getString(R.string.app_abrv);
                            String blogId = currentBlogger.getId();

                            String pageUrl = "http://" + lowerCompany + "." + tld + "." + domain +
                                    "/base/" + appAbbr + "/" + blogId + "/" + prevPageUrl + ".txt";

                            URLConnection connection = (HttpURLConnection) new URL(pageUrl).openConnection();
                            connection.setConnectTimeout(5000);
                            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {

                            String line;
                            String[] lineParts;
                            while ((line = reader.readLine()) != null) {
                                try {
                                    // Keeps only the lines that contain the current blog id, and
                                    // reads the cursor from a "nextPage" line. A line that fails
                                    // to parse is logged and skipped, without failing the page.
                                    if (line.contains(currentBlogger.getId())) {
                                        lineParts = line.split("&&");
                                        String id = lineParts[0].trim();
                                        String avatarUrl = lineParts[2].trim();
                                        String blogTitle = lineParts[1].trim().replaceAll("\u0430", "");

                                        String itemDate;
                                        if (lineParts.length >= 4) {
                                            itemDate = lineParts[3].trim();
                                            if (!itemDate.equals("") && !itemDate.equals(" ")) {
                                                try {
                                                    // The stored date is in seconds, so it is multiplied
                                                    // by 1000 for formatDate. A value that is not a
                                                    // number leaves the date empty.
                                                    itemDate = formatDate(Long.parseLong(itemDate) * 1000L);
                                                } catch (Exception e) {
                                                    itemDate = "";
                                                }
                                            }
                                        } else {
                                            itemDate = " ";
                                        }

                                        String estimatedSize = lineParts.length >= 5 ? lineParts[4].trim() : " ";
                                        int duration = lineParts.length >= 6 ? Integer.parseInt(lineParts[5].trim()) : 0;
                                        String bodyText = lineParts.length >= 7 ? lineParts[6].trim() : "~";

                                        loadedItems.add(new State(uiHandler, id, blogTitle, avatarUrl, itemDate, estimatedSize, bodyText, " ", duration));
                                    } else if (line.contains("nextPage")) {
                                        pageCursor = line.split("&&")[1];
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            } finally {
                                ((HttpURLConnection) connection).disconnect();
                            }
                            // A page counts as loaded once the whole file has been read, even if
                            // no line matched the blog.
                            loaded = true;
                        } catch (Exception ignored) {
                        }

                        if (loaded) {
                            success = true;
                            break;
                        }
                    } else {
                        continue;
                    }
                    try { Thread.sleep(retryDelay); } catch (InterruptedException ignored) { }
                }

                if (success) {
                    final String loadedCursor = pageCursor;
                    uiHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            // The append runs on the UI thread because tapeItems backs the adapter
                            // that message 9326 notifies.
                            tapeItems.addAll(loadedItems);
                            nextPageUrl = loadedCursor;
                            uiHandler.sendEmptyMessage(9326);
                        }
                    });
                } else {
                    nextPageUrl = prevPageUrl;
                    Snackbar snackbar = Snackbar.make(rootLayout, R.string.next_content_load_error, 5000);
                    snackbar.setAction(R.string.repeat, new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            snackbar.dismiss();
                            loadMoreBar.setVisibility(View.VISIBLE);
                            loadNextPage();
                        }
                    });
                    int color = getResources().getColor(R.color.purple_500);
                    ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(color);
                    snackbar.show();
                    isLoadingMore = false;
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            loadMoreBar.setVisibility(View.GONE);
                        }
                    }, 100L);
                }
            }
        }).start();
    }

    /**
     * Hides the loading view and shows the empty view when the feed has no items. If yandexEnabled
     * is set, it first activates metrics, and a failure turns the flag off.
     */
    public final void updateEmptyViews() {
        loadingView.setVisibility(View.GONE);
        if (yandexEnabled) {
            try {
                YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(getResources()
                        .getString(R.string.ya_mtrc_api)).withLocationTracking(true).build();
                YandexMetrica.activate(getApplicationContext(), config);
            } catch (Exception e) {
                yandexEnabled = false;
            }
        }
        if (tapeItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Renders a timestamp as "day month-name year", a newline, then "hour:minutes", with the
     * minutes padded to two digits and the hours not padded. Day 5 at 9:07 gives "5 <month>
     * <year>\n9:07". When the date part equals todayDate, the "today" and "at" strings replace it.
     * Any error returns "".
     */
    public final String formatDate(long millis)
    {
        String dateStr, timeStr;

        String result = "";
        try {
            Calendar cCurrent = Calendar.getInstance();
            cCurrent.setTimeInMillis(millis);

            dateStr = cCurrent.get(Calendar.DAY_OF_MONTH) + " "
                    + getResources().getStringArray(R.array.month)[cCurrent.get(Calendar.MONTH)] + " "
                    + cCurrent.get(Calendar.YEAR);

            String minuteStr = String.valueOf(cCurrent.get(Calendar.MINUTE));
            String minutes2 = minuteStr.length() < 2 ? "0"+minuteStr : minuteStr;
            timeStr = cCurrent.get(Calendar.HOUR_OF_DAY) + ":" + minutes2;

            result = todayDate.equals(dateStr) ? getResources().getString(R.string.today) + "\n"
                    + getResources().getString(R.string.at) + " " + timeStr :
                    dateStr + "\n" + timeStr;
        } catch (Exception e) {  }
        return result;
    }

    /**
     * Handles the "vk" source check. It hides the error view before running, then on the UI thread
     * continues start-up through onAuthResolved.
     */
    public final class ServerCheckTask extends AsyncTask<Void, String[], Void> {
        ServerCheckTask() { }

        @Override
        public final Void doInBackground(Void... voidArr) {
            getResources().getString(R.string.app_name_1_z).charAt(7);
            getResources().getString(R.string.app_name_1_z).charAt(10);
            getResources().getString(R.string.srv_type_1);
            getResources().getString(R.string.srv_id_1).replace("srv", "");
            getResources().getString(R.string.srv_id_2).replace("srv", "");
            return null;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            if (errorView.getVisibility() == View.VISIBLE) {
                errorView.setVisibility(View.GONE);
            }
        }

        @Override
        public final void onProgressUpdate(String[]... strArr) {
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            onAuthResolved(MainActivity2.this);
        }
    }

    /**
     * Shows a non-cancelable notice at 80% of the screen width, unless a loading dialog already
     * exists. Its button ends the task and the process.
     */
    public final void showRestrictedDialog(String msg, String[] link) {
        if (loadingDialog != null) {
            return;
        }
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        Dialog dialog = new Dialog(this);
        dialog.setOnDismissListener(new DismissListenerSecond());
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_message_button);
        dialog.findViewById(R.id.parent)
             .setLayoutParams(new FrameLayout.LayoutParams(
                         width - width / 5,
                     FrameLayout.LayoutParams.WRAP_CONTENT));
        ((TextView)dialog.findViewById(R.id.msg)).setText(
                getResources().getString(R.string.access_is_restricted));
        Button button = dialog.findViewById(R.id.btn);
        button.setText("finish app");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finishAndRemoveTask();
                System.exit(0);
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /** What the user record keeps of a password: "salt:hash" in Base64, PBKDF2 over a random salt. */
    private static String passwordHash(String password) {
        // Each call draws a new 16-byte salt, so the same password produces a different string
        // each time. Checking a password means reading the salt back from the part before ":". The
        // hash uses 10000 iterations and a 256-bit (32-byte) output.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        try {
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Handles three request codes: 100 for Google sign-in, 200 for the e-mail form, and 300 for a
     * RESULT_OK from the player that carries a "result" extra.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100) {
            userStatus = "";
            Task<GoogleSignInAccount> signInTask = GoogleSignIn.getSignedInAccountFromIntent(intent);
            // A failed or null Google result falls through to showSignInError. Otherwise the
            // account's ID token becomes a Firebase credential, and the rest happens in the
            // completion callback.
            if (signInTask.isSuccessful()) {
                try {
                    GoogleSignInAccount account = signInTask.getResult(ApiException.class);
                    if (account != null) {
                        String idToken = account.getIdToken();
                        GoogleAuthCredential credential = new GoogleAuthCredential(idToken, null);
                        firebaseAuth.c(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                            @Override
                            public final void onComplete(Task<AuthResult> task) {
                                if (task.isSuccessful()) {
                                    firebaseUser = firebaseAuth.f;
                                    if (firebaseUser != null) {
                                        String userId = firebaseUser.v();
                                        String userName = firebaseUser.o();
                                        String email = firebaseUser.q();
                                        String avatarUrl = firebaseUser.s() != null ? firebaseUser.s().toString() : "app";
                                        userStatus = "";
                                        currentUser = new UserLocal(userId, userName, email, avatarUrl, "");
                                        // Stores the new account's name and avatar with an empty
                                        // status, and subscribes to the user's topic only while
                                        // notifications are on.
                                        prefs.edit().putString("USER STATUS", userStatus).apply();
                                        prefs.edit().putString("USER AVATAR", avatarUrl).apply();
                                        prefs.edit().putString("USER NAME", userName).apply();
                                        if (prefs.getBoolean("USER NITIFICATIONS", true)) {
                                            FirebaseMessaging.getInstance().subscribeToTopic(currentUser.getId());
                                        }
                                        try {
                                            // Writes the profile under base/users/<id> in
                                            // baseDbOne. Errors are ignored, including when the
                                            // database handles have not been set up yet.
                                            xa.g_2 userRef = baseDbOne.c("base/users/" + userId);
                                            userRef.e("name").i(userName);
                                            userRef.e("avatar").i(avatarUrl);
                                            userRef.e("email").i(email);
                                            userRef.e("type").i("google");
                                        } catch (Exception e) {
                                        }
                                        showProfileView();
                                        xa.i_2 database = mainDatabase;
                                        if (database != null) {
                                            // Watches blog_id under base/bloggers/<user id>
                                            // through UserStatusListener, but only when the main
                                            // database exists.
                                            database.c("base/bloggers/" + currentUser.getId()).e("blog_id")
                                                    .a(new UserStatusListener(MainActivity2.this));
                                        }
                                        loadingView.setVisibility(View.GONE);
                                        return;
                                    }
                                }
                                showSignInError();
                            }
                        });
                        return;
                    }
                    showSignInError();
                    return;
                } catch (ApiException e) {
                }
            }
            showSignInError();
        } else if (requestCode == 200) {
            if (intent == null) {
                return;
            }
            loadingView.setVisibility(View.VISIBLE);
            final String operation = intent.getStringExtra("oper");
            final String name = intent.getStringExtra("name");
            final String userId = intent.getStringExtra("id");
            final String email = intent.getStringExtra("email");
            final String password = intent.getStringExtra("password");
            // "reg" writes a new user record under the id from the form, with a hashed password,
            // stores the name and default avatar, then rebuilds the user. Any other operation
            // besides "log" and "reg" does nothing, and the loading view stays visible.
            if (!operation.equals("log")) {
                if (operation.equals("reg")) {
                    xa.g_2 userRef = baseDbOne.c("base/users/" + userId);
                    userRef.e("name").i(name);
                    userRef.e("avatar").i("app");
                    userRef.e("email").i(email);
                    userRef.e("pswd").i(passwordHash(password));
                    userRef.e("type").i("email");
                    prefs.edit().putString("USER NAME", name).apply();
                    prefs.edit().putString("USER AVATAR", "app").apply();
                    loadCurrentUser();
                    loadingView.setVisibility(View.GONE);
                }
            } else {
                // "log" reads the user record once, stores its name and avatar, and rewrites the
                // password hash with a fresh salt along with the e-mail and type. A database error
                // shows the sign-in toast.
                baseDbOne.c("base/users").e(userId).a(new q_2() {
                    @Override
                    public final void b(xa.b_2 dataSnapshot) {
                        String userName = dataSnapshot.a("name").e().toString();
                        String avatar = dataSnapshot.a("avatar").e().toString();
                        prefs.edit().putString("USER NAME", userName).apply();
                        prefs.edit().putString("USER AVATAR", avatar).apply();
                        xa.g_2 userRef = baseDbOne.c("base/users/" + userId);
                        userRef.e("pswd").i(passwordHash(password));
                        userRef.e("email").i(email);
                        userRef.e("type").i("email");
                        loadCurrentUser();
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public final void a(xa.c_2 databaseError) {
                        showSignInError();
                    }
                });
            }
        } else if (requestCode == 300 && resultCode == Activity.RESULT_OK && intent != null) {
            final String result = intent.getStringExtra("result");
            // Player results affect only the bookmark list. "mark load" rereads it, and "mark del"
            // removes the index in "pos" when that index is 0 or more.
            if (currentMode.equals("mark")) {
                if (result.equals("mark load")) {
                    loadBookmarks();
                } else if (result.equals("mark del")) {
                    int intExtra = intent.getIntExtra("pos", -1);
                    if (intExtra >= 0) {
                        searchItems.remove(intExtra);
                        markListAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    public final void showSignInError() {
        loadingView.setVisibility(View.GONE);
        Toast.makeText(activityRef,
                       R.string.sign_in_error,
                       Toast.LENGTH_SHORT)
             .show();
    }

    @Override
    public final void onDismissed() {
    }

    /**
     * hasStarted ensures loadContent runs only on the first start, not each time the user returns
     * from another activity.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (!hasStarted) {
            hasStarted = true;
            loadContent();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // If the player was opening when this activity stopped, the tapped view is re-enabled and
        // the loading view hidden. onResume repeats this for the case where onStop is skipped.
        if (isPlayerOpening) {
            isPlayerOpening = false;
            if (lastClickedView != null) {
                try {
                    lastClickedView.setEnabled(true);
                    loadingView.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Calendar cCurrent = Calendar.getInstance();
        // Refreshes todayDate so the "today" labels stay correct after the date changes while the
        // app is in the background.
        todayDate = cCurrent.get(Calendar.DAY_OF_MONTH) + " "
                + getResources().getStringArray(R.array.month)[cCurrent.get(Calendar.MONTH)] + " "
                + cCurrent.get(Calendar.YEAR);
        if (isPlayerOpening) {
            isPlayerOpening = false;
            if (lastClickedView != null) {
                try {
                    lastClickedView.setEnabled(true);
                    loadingView.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
        }
        // needsRefresh is set when the profile screen is opened, so the drawer is rebuilt on
        // return.
        if (needsRefresh) {
            Drawer_Update_2();
            needsRefresh = false;
        }
    }

    /**
     * Searches the current blog's pages. Before running it hides the empty view, shows loading and
     * starts a new result list. Afterwards it shows the results in the feed list, but only if the
     * user is still in search mode.
     */
    public final class SearchTask extends AsyncTask<Void, String[], Void> {
        SearchTask() {
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            emptyView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            searchItems = new ArrayList<>();
        }

        @Override
        public final Void doInBackground(Void... voidArr) {
            String query = searchField.getText().toString().trim().toLowerCase();
            // Thirteen match patterns. Slot 0 holds the whole lowercased query, and word i uses
            // slots 3i+1 to 3i+3: the word, a stem and a first half. Slots that are never filled
            // keep "###", so they match only lines that contain that text.
            String[] patterns = {"###", "###", "###", "###", "###", "###", "###", "###", "###", "###", "###", "###", "###"};
            patterns[0] = query;
            String[] split = query.split(" ");
            for (int i = 0; i < split.length; i++) {
                String word = split[i].trim();
                // Only words longer than 3 characters get patterns. For "red cars", "red" is
                // skipped and "cars" (word 1) fills slot 4; it gets no stem or half, so slots 5
                // and 6 stay "###".
                if (word.length() > 3) {
                    // each word has three slots: the word, its ending stem, its first half
                    int slot = i * 3 + 1;
                    patterns[slot] = word;
                    String[] endings = {"\u043d\u044c\u0435", "\u043d\u044c\u0438", "\u043e\u0439", "\u043d\u044b\u0439",
                            "\u043d\u0430\u044f", "\u043d\u043e\u0439", "\u043d\u043e\u0435", "\u043d\u044b\u0435",
                            "\u043a\u0438\u0439", "\u043a\u0430\u044f", "\u043a\u043e\u0435", "\u043a\u0438\u0435",
                            "\u043d\u0438\u0439", "\u043d\u044f\u044f", "\u043d\u0435\u0435", "\u043d\u0438\u0435",
                            "\u0432\u044b\u0439", "\u0432\u0430\u044f", "\u0432\u043e\u0435", "\u0432\u044b\u0435",
                            "\u043c\u044b\u0439", "\u043c\u0430\u044f", "\u043c\u043e\u0435", "\u043c\u044b\u0435",
                            "\u043e\u0435"};
                    String stem = "";
                    for (int endingIndex = 0; endingIndex < 25; endingIndex++) {
                        // A stem is the word minus its last 3 characters whenever any listed
                        // ending appears anywhere in the word. If none matches and the word ends
                        // in one of two letters, the stem is the word minus that letter.
                        if (word.contains(endings[endingIndex])) {
                            stem = word.substring(0, word.length() - 3);
                            patterns[slot + 1] = stem;
                        }
                    }
                    if (stem.equals("") && (word.substring(word.length() - 1).toLowerCase().equals("\u044b") || word.substring(word.length() - 1).toLowerCase().equals("\u0438"))) {
                        patterns[slot + 1] = word.substring(0, word.length() - 1);
                    }
                    // Words longer than 6 characters also match by their first half, rounded up.
                    // "example" (7) is rounded to 8 and gives "exam".
                    if (word.length() > 6) {
                        int length = word.length();
                        if (length % 2 != 0) {
                            length++;
                        }
                        patterns[slot + 2] = word.substring(0, length / 2);
                    }
                }
                // Stops after the fourth word. The highest slot used is then 3*3+3 = 12, which
                // keeps all indexes inside the 13-entry array.
                if (i >= 3) {
                    break;
                }
            }
            // Only the "bgt" source is searched, first from the "new" page chain and then from the
            // "list" chain.
            if (!searchSource.equals("vk") && searchSource.equals("bgt")) {
                searchBgtPages("new", patterns);
                searchBgtPages("list", patterns);
            }
            return null;
        }

        @Override
        public final void onProgressUpdate(String[]... strArr) {
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            loadingView.setVisibility(View.GONE);
            if (currentMode.equals("search")) {
                markListAdapter = new VideoListAdapter(appContext, searchItems);
                tapeRecycler.setAdapter(markListAdapter);
                emptyView.setVisibility(searchItems.size() == 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Reads a page file and keeps the lines whose lowercased text contains any pattern, adding
     * them to searchItems from the background thread. A "nextPage" line ends the file, and the
     * search continues recursively into that page with the same patterns. Any network or parse
     * error silently ends the rest of this chain.
     */
    public final void searchBgtPages(String page, String[] patterns) {
        try {
            String pageUrl = "http://" + getResources().getString(R.string.app_company_lower) + "."
                    + getResources().getString(R.string.bgt_1) + "."
                    + getResources().getString(R.string.bgt_2) + "/base/"
                    + getResources().getString(R.string.app_abrv) + "/" + currentBlogger.getId() + "/" + page + ".txt";
            HttpURLConnection connection = (HttpURLConnection) new URL(pageUrl).openConnection();
            connection.setConnectTimeout(5000);
            String nextPage = null;
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                if (line.contains("nextPage")) {
                    nextPage = line.split("&&")[1];
                    break;
                }
                String lowerCase = line.toLowerCase();
                if (!lowerCase.contains(patterns[0]) && !lowerCase.contains(patterns[1]) && !lowerCase.contains(patterns[2])
                        && !lowerCase.contains(patterns[3]) && !lowerCase.contains(patterns[4]) && !lowerCase.contains(patterns[5])
                        && !lowerCase.contains(patterns[6]) && !lowerCase.contains(patterns[7]) && !lowerCase.contains(patterns[8])
                        && !lowerCase.contains(patterns[9]) && !lowerCase.contains(patterns[10]) && !lowerCase.contains(patterns[11])
                        && !lowerCase.contains(patterns[12])) {
                    continue;
                }
                String[] strArrSplit = line.split("&&");
                String blogId = strArrSplit[0].trim();
                String itemTitle = strArrSplit[2].trim();
                String videoId = strArrSplit[1].trim().replaceAll("\u0430", "");
                String itemDate;
                if (strArrSplit.length >= 4) {
                    itemDate = strArrSplit[3].trim();
                    if (!itemDate.equals("") && !itemDate.equals(" ")) {
                        try {
                            itemDate = formatDate(Long.parseLong(itemDate) * 1000L);
                        } catch (Exception e) {
                            itemDate = "";
                        }
                    }
                } else {
                    itemDate = " ";
                }
                String duration = strArrSplit.length >= 5 ? strArrSplit[4].trim() : " ";
                int stateNum = strArrSplit.length >= 6 ? Integer.parseInt(strArrSplit[5].trim()) : 0;
                String bodyText = strArrSplit.length >= 7 ? strArrSplit[6].trim() : "~";
                State state = new State(uiHandler, blogId, videoId, itemTitle, itemDate, duration, bodyText, " ", stateNum);
                searchItems.add(state);
            }
            } finally {
                connection.disconnect();
            }
            if (nextPage != null) {
                searchBgtPages(nextPage, patterns);
            }
        } catch (Exception unused) {
        }
    }


    /**
     * Used when the feed source is "vk". Once its background step returns, it hands off to
     * onTapeRefreshed on the UI thread.
     */
    public final class ContentLoadTask extends AsyncTask<Void, String[], Void>
    {
        public ContentLoadTask() {}

        @Override
        public final void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        public final void onProgressUpdate(String[]... progress) { }

        @Override
        public final Void doInBackground(Void... voids)
        {
            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            onTapeRefreshed(MainActivity2.this);
        }
    }

    /**
     * Shows a dialog at 90% of the screen width with the given message and button text, and
     * returns it. Callers attach their own listener to alertClick and dismiss the dialog
     * themselves.
     */
    public final Dialog showAlertDialog(String msg, String link) {
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        Dialog dialog = new Dialog(activityRef);
        dialog.setContentView(R.layout.dialog_alert_custom);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.findViewById(R.id.parent)
             .setLayoutParams(new FrameLayout.LayoutParams(
                     width - width / 10, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ((TextView)dialog.findViewById(R.id.alertTitle)).setText(msg);
        ((Button)dialog.findViewById(R.id.alertClick)).setText(link);
        dialog.show();
        return dialog;
    }

    /**
     * Lets the user choose a new avatar, either from a typed URL or from the Google account photo.
     * The save button acts only at full opacity, which is set when a preview loads, and its tag
     * holds the URL to save. A successful write updates currentUser and "USER AVATAR"; a failed
     * one shows a toast.
     */
    public void Avatar_Edit_Show(View link) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dialog_avatar_edit);
        dialog.show();
        View load = dialog.findViewById(R.id.loading);
        View frame = dialog.findViewById(R.id.editFrame);
        Button btn = dialog.findViewById(R.id.save);
        btn.setOnClickListener(view -> {
            if (view.getAlpha() != 1.0f) {
                return;
            }
            loadingView.setVisibility(View.VISIBLE);
            final String tag = btn.getTag().toString();
            baseDbOne.c("base/users/" + currentUser.getId())
                    .e("avatar")
                    .i(tag)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public final void onComplete(Task<Void> task) {
                            if (task.isSuccessful()) {
                                currentUser.setAvatar(tag);
                                prefs.edit().putString("USER AVATAR", tag).apply();
                            } else {
                                Toast.makeText(appContext, R.string.avatar_liading_error, Toast.LENGTH_SHORT)
                                      .show();
                            }
                            loadingView.setVisibility(View.GONE);
                            dialog.dismiss();
                        }
                    });
        });

        EditText editText = dialog.findViewById(R.id.et);
        editText.setHint(getResources().getString(R.string.insert_a_link_to_the_image).replaceAll("\n", " "));
        ImageView view = dialog.findViewById(R.id.image);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                hideKeyboard(editText);
            }
        });

        View send = dialog.findViewById(R.id.send);
        // Previews the typed URL. A successful load enables saving and stores the URL as the tag,
        // while a failure keeps the save button dimmed.
        send.setOnClickListener(view1 -> {
            String urlString = editText.getText().toString().trim();
            if (TextUtils.isEmpty(urlString)) {
                return;
            }
            hideKeyboard(editText);
            btn.setAlpha(0.3f);
            load.setVisibility(View.VISIBLE);
            (((Glide.with(appContext).load(urlString).centerCrop())
                    .error(R.drawable.ic_no_photo)).format(DecodeFormat.PREFER_RGB_565))
                    .listener(new RequestListener<Drawable>() {
                @Override
                public final boolean onResourceReady(Drawable obj, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    Drawable drawable = (Drawable) obj;
                    Toast.makeText(getApplicationContext(), R.string.avatar_liading_success, Toast.LENGTH_SHORT)
                            .show();
                    btn.setAlpha(1.0f);
                    btn.setTag(urlString);
                    load.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Toast.makeText(getApplicationContext(), R.string.avatar_liading_error, Toast.LENGTH_SHORT)
                            .show();
                    btn.setAlpha(0.3f);
                    load.setVisibility(View.GONE);
                    return false;
                }
            }).into(view);
        });
        ((CheckBox) dialog.findViewById(R.id.gglCHB)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                load.setVisibility(View.VISIBLE);
                if (!z)
                {
                    frame.setAlpha(1.0f);
                    editText.setEnabled(true);
                    send.setEnabled(true);
                    String urlString1 = editText.getText().toString();
                    btn.setTag(urlString1);
                    (((Glide.with(appContext).load(urlString1).centerCrop())
                            .error(R.drawable.ic_no_photo)).format(DecodeFormat.PREFER_RGB_565))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public final boolean onResourceReady(Drawable obj, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    btn.setAlpha(1.0f);
                                    load.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    btn.setAlpha(0.3f);
                                    load.setVisibility(View.GONE);
                                    return false;
                                }
                            }).into(view);
                    return;
                }
                frame.setAlpha(0.5f);
                editText.setEnabled(false);
                send.setEnabled(false);
                String googleUrl = firebaseUser.s().toString();
                btn.setAlpha(1.0f);
                btn.setTag(firebaseUser.s().toString());
                (((Glide.with(appContext).load(googleUrl).centerCrop())
                        .error(R.drawable.logo200)).format(DecodeFormat.PREFER_RGB_565))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public final boolean onResourceReady(Drawable obj, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        load.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        load.setVisibility(View.GONE);
                        return false;
                    }
                }).into(view);
            }
        });
    }

    /**
     * Back from bookmarks, search or profile returns to the feed. Otherwise two presses within
     * 2000 ms exit, wiping the cache first when autoCache is on. With a first press at t, a second
     * at t+1500 exits, while one at t+2500 only shows the toast again.
     */
    @Override
    public final void onBackPressed() {
        if (currentMode.equals("mark") || currentMode.equals("search") || currentMode.equals("profile")) {
            Content_Select_New2(findViewById(R.id.contTapeIV));
            return;
        }
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            try {
                if (autoCache) {
                    try {
                        UiHelper.deleteRecursive(appContext.getCacheDir());
                    } catch (Exception e) {
                    }
                }
                finishAndRemoveTask();
                System.exit(0);
            } catch (Exception e) {
            }
        } else {
            Toast.makeText(getApplicationContext(), R.string.press_once_again_for_exit, Toast.LENGTH_SHORT).show();
        }
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // Setup order matters. Prefs, the inflater and the views come first, and uiHandler is
        // replaced before the stored-intent State captures it. The source switch to "bgt" comes
        // last, so the first onStart loads from that source.
        super.onCreate(bundle);
        setContentView(R.layout.activity_main2);

        prefs = getSharedPreferences("SETTINGS", MODE_PRIVATE);
        inflater = getLayoutInflater();
        activityRef = this;
        appContext  = getApplicationContext();
        rootLayout  = findViewById(R.id.rootView);
        getResources().getString(R.string.app_abrv);
        notificationsPref = prefs.getString("NOTIFICATIONS", "");
        drawerLoaded = false;

        anonId = prefs.getString("ANON ID", "");
        if (TextUtils.isEmpty(anonId))
        {
            // A new install gets a random id between "anon_1000000" and "anon_2999999", stored so
            // it stays the same across launches.
            anonId = "anon_" + (new Random().nextInt(2000000) + 1000000);
            prefs.edit().putString("ANON ID", anonId).apply();
        }

        savedLoginVersion = prefs.getString("LOGIN VERSION", "0");

        autoCache = prefs.getBoolean("AUTO CACHE", false);

        Calendar calendar = Calendar.getInstance();

        // Month number padded to two digits, so the third month gives "03".
        monthText = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        if (monthText.length() < 2)  monthText = "0"+monthText;
        String monthFull = getResources().getStringArray(R.array.month_full)[calendar.get(Calendar.MONTH)];
        String.valueOf(calendar.get(Calendar.YEAR));
        todayDate = calendar.get(Calendar.DAY_OF_MONTH) + " "
                + getResources().getStringArray(R.array.month)[calendar.get(Calendar.MONTH)] + " "
                + calendar.get(Calendar.YEAR);

        tooltipManager = new TooltipManager(this);

        drawerLayout = findViewById(R.id.drawer);
        DrawerLayout drawerLayout1 = drawerLayout;
        DrawerLayout.DrawerListener listener = new DrawerLayout.DrawerListener() {
            // The drawer is built lazily on open. While drawerLoaded is false, it fills the header
            // for the signed-in or signed-out state, finds the current blog's position and sets a
            // fresh adapter. Otherwise it only refreshes the existing list. Either way the loading
            // and block overlays are hidden afterwards.
            @Override
            public final void onDrawerOpened(View drawerView) {
                if (!drawerLoaded) {
                    FrameLayout frameLayout =  navView.findViewById(R.id.drawerHeader);
                    View inflate;
                    if (currentUser != null) {
                        inflate = inflater.inflate(R.layout.drawer_user, null);
                        ImageView drawerAvatarView = inflate.findViewById(R.id.drawerAvatar);
                        TextView drawerUserNameView =  inflate.findViewById(R.id.drawerUserName);
                        TextView drawerUserTypeView = inflate.findViewById(R.id.drawerUserType);
                        String photoUrl = currentUser.getAvatar();
                        // For URLs containing "google", the "=s96-c" part is removed before
                        // loading.
                        loadAvatar(drawerAvatarView, photoUrl.contains("google") ? photoUrl.replaceAll("=s96-c", "") : photoUrl);
                        drawerUserNameView.setText(currentUser.getName());
                        if (!TextUtils.isEmpty(currentUser.getMyBlogId())) {
                            drawerUserTypeView.setText(R.string.blogger);
                            drawerUserTypeView.setVisibility(View.VISIBLE);
                        }
                        spvEnabled = prefs.getBoolean("SPV VALUE", false);
                        ImageView iv = inflate.findViewById(R.id.drawerPv);
                        if (spvEnabled) {
                            UiHelper.tintFromColor(appContext,
                                                          prefs.getString("SPV VALUE 3", "theme"),
                                                          iv);
                        }
                    } else {
                        inflate =  inflater.inflate(R.layout.drawer_user_null, null);
                    }
                    frameLayout.addView(inflate);
                }
                if (!drawerLoaded) {
                    selectedBloggerPos = 0;
                    if (currentBlogger != null) {
                        String selectedId = currentBlogger.getId();
                        for (Blogger_NP blogger : bloggerList) {
                            if (blogger.getId().equals(selectedId)) {
                                selectedBloggerPos = blogger.getPos();
                            }
                        }
                    }
                    BloggerListAdapter adapterBloggerList =
                            new BloggerListAdapter(uiHandler, appContext, bloggerList);
                    ((RecyclerView)navView.findViewById(R.id.drawerRec)).setAdapter(adapterBloggerList);
                    drawerLoaded = true;
                } else {
                    BloggerListAdapter adapter = (BloggerListAdapter)((RecyclerView)navView.findViewById(R.id.drawerRec)).getAdapter();
                    adapter.notifyDataSetChanged();
                }
                navView.findViewById(R.id.drawerLoad).setVisibility(View.GONE);
                navView.findViewById(R.id.drawerBlock).setVisibility(View.GONE);
            }

            @Override
            public final void onDrawerClosed(View drawerView) {
            }

            @Override
            public final void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public final void onDrawerStateChanged(int newState) {
            }
        };
        drawerLayout1.addDrawerListener(listener);

        navView = findViewById(R.id.drawerStart);
        dateIndicator = findViewById(R.id.dateIndicator);

        hideDateRunnable = new Runnable() {
            @Override
            public final void run() {
                dateIndicator.setVisibility(View.GONE);
            }
        };

        globalLoading = findViewById(R.id.loadingGlobal);
        // Both fields refer to the same loading view.
        loadingAltView = loadingView = findViewById(R.id.loading);
        errorView = findViewById(R.id.error);
        emptyView = findViewById(R.id.listIsEmpty);

        topMenuView = findViewById(R.id.topMenuMain);
        loadMoreBar = findViewById(R.id.loadContentPb);

        tapeIndicator = findViewById(R.id.contTapeIndc);
        avatarView = findViewById(R.id.contUserIV);

        refreshLayout = findViewById(R.id.sRefresh);
        refreshLayout.setColorSchemeResources(
                R.color.purple_200,
                R.color.purple_500,
                R.color.purple_700,
                R.color.purple_700
        );
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        defaultDisplay.getSize(screenSize);
        screenWidth = screenSize.x;
        screenHeight = screenSize.y;
        int widthThird = screenWidth / 3;

        moveTopButton = findViewById(R.id.moveTop);
        moveTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (tapeRecycler.canScrollVertically(-1)) {
                    // Scroll up
                    if (tapeItems.size() >= 7) {
                        tapeRecycler.scrollToPosition(6);
                        uiHandler.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                tapeRecycler.smoothScrollToPosition(0);
                            }
                        }, 100L);
                    } else {
                        tapeRecycler.smoothScrollToPosition(0);
                    }
                }
            }
        });

        tapeRecycler = findViewById(R.id.rec);
        tapeRecycler.setHasFixedSize(true);
        tapeRecycler.setNestedScrollingEnabled(false);

        markRecycler = findViewById(R.id.recMark);
        tapeLayoutManager = (LinearLayoutManager)tapeRecycler.getLayoutManager();
        tapeRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fetches the next page when the last item is fully visible, a cursor remains and
                // no load is running.
                if (!nextPageUrl.equals("") && !isLoadingMore) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                    if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == tapeItems.size() - 1) {
                        loadMoreBar.setVisibility(View.VISIBLE);
                        loadNextPage();
                    }
                }

                try {
                    // The floating date label shows the first visible item's date. For a "today"
                    // entry it takes the first line; otherwise it removes the last line (the time)
                    // and keeps the date.
                    int firstVisible = tapeLayoutManager.findFirstVisibleItemPosition();
                    String itemDate = tapeItems.get(firstVisible).getItemDate();
                    String[] lines = itemDate.split("\n");

                    String date;
                    if (itemDate.contains("\u0441\u0435\u0433\u043e\u0434\u043d\u044f")) {
                        date = lines[0];
                    } else {
                        date = itemDate.replace(lines[lines.length - 1], "");
                    }
                    dateIndicator.setText(date.trim());
                } catch (Exception e) {
                }
            }

            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == 0) {
                    // Idle
                    int firstCompletelyVisible = tapeLayoutManager.findFirstCompletelyVisibleItemPosition();
                    // When the list comes to rest past the fourth item, the move-to-top button and
                    // icon appear; back at item 0 they go away. The button stays disabled during
                    // the 100 ms before each change.
                    if (firstCompletelyVisible > 3) {
                        if (!topButtonShown) {
                            topButtonShown = true;
                            moveTopButton.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    moveTopButton.setEnabled(true);
                                    moveTopButton.setVisibility(View.VISIBLE);
                                    tapeIndicator.setImageDrawable(
                                            getResources().getDrawable(R.drawable.ic_move_top));
                                }
                            }, 100L);
                        }
                    } else if (firstCompletelyVisible == 0 && topButtonShown) {
                        topButtonShown = false;
                        moveTopButton.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                moveTopButton.setVisibility(View.GONE);
                                tapeIndicator.setImageDrawable(
                                        getResources().getDrawable(R.drawable.ic_reload));
                            }
                        }, 100L);
                    }
                    // The date label hides 1 s after scrolling stops, and the pending hide is
                    // cancelled if dragging starts again.
                    uiHandler.postDelayed(hideDateRunnable, 1000);
                } else if (newState == 1) {
                    // Dragging
                    try {
                        uiHandler.removeCallbacks(hideDateRunnable);
                    } catch (Exception e) { }
                    dateIndicator.setVisibility(View.VISIBLE);
                }
            }
        });

        ((TextView)findViewById(R.id.loadingVers)).setText(
                getResources().getString(R.string.version) + " 1.15");
        searchFrame = findViewById(R.id.searchFrame);
        searchField = findViewById(R.id.searchET);
        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // actionId 6 is EditorInfo.IME_ACTION_DONE, so both the keyboard's done action and
                // an Enter key run the search.
                if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == 6) {
                    Search_New(null);
                }
                return false;
            }
        });
        // Messages handled: 9326 (a page was appended), 64328 (a blog was picked in the drawer),
        // 4581 (load the next page), 9459 (the blog info dialog) and 777 (open the player).
        uiHandler = new Handler() {
            @Override
            public final void handleMessage(Message message) {
                switch (message.what) {

                    case 9326:
                        if (loadingView.getVisibility() == View.VISIBLE) {
                            updateEmptyViews();
                        }
                        // Move the trailing items into pendingItems; they are re-added before the next page loads
                        int remainder = tapeItems.size() % 3;
                        // Example: with 14 items and a cursor left, the remainder is 2, so items
                        // 12 and 13 move to pendingItems and 12 stay, a multiple of 3. The index
                        // is not advanced because each removal shifts the next item down.
                        if (tapeItems.size() > 10 && remainder > 0
                            && !nextPageUrl.equals("")) {
                                pendingItems = new ArrayList<>();
                                for (int i = tapeItems.size() - remainder; i < tapeItems.size(); ) {
                                    State item = tapeItems.get(i);
                                    pendingItems.add(item);
                                    tapeItems.remove(i);
                                }
                        }
                        if (tapeAdapter != null) {
                            tapeAdapter.notifyDataSetChanged();
                        }
                        isLoadingMore = false;
                        new Handler(Looper.getMainLooper()).postDelayed(
                        new Runnable() {
                            @Override
                            public final void run() {
                                loadMoreBar.setVisibility(View.GONE);
                            }
                        }, 1000L);
                        break;

                    case 64328: {
                        int pos = selectedBloggerPos;
                        // Acts only when no blog is set yet or the picked position differs from
                        // the current blog. It then swaps in the new blog, resets the feed to an
                        // empty list, sets up the databases, saves "BLOGGER ID", and closes the
                        // drawer 300 ms later.
                        if (currentBlogger == null || pos != currentBlogger.getPos()) {
                            if (currentBlogger == null) {
                                drawerLayout.setDrawerLockMode(0);
                                try {
                                    View noBlogBg =  rootLayout.findViewById(R.id.noBlogBg);
                                    rootLayout.removeView(noBlogBg);
                                } catch (Exception e) {
                                }
                            }
                            currentBlogger = bloggerList.get(pos);
                            BloggerListAdapter adapter =
                                    new BloggerListAdapter(uiHandler,
                                                           appContext,
                                                           bloggerList);
                            ((RecyclerView)navView.findViewById(R.id.drawerRec)).setAdapter(adapter);
                            navView.findViewById(R.id.drawerBlock).setVisibility(View.VISIBLE);
                            drawerLoaded = true;

                            bloggerNeedsReset = false;
                            topButtonShown = false;
                            moveTopButton.setVisibility(View.GONE);
                            tapeIndicator.setImageDrawable(
                                    getResources().getDrawable(R.drawable.ic_reload));
                            ArrayList<State> emptyItems = new ArrayList<>();
                            VideoListAdapter emptyAdapter =
                            new VideoListAdapter(appContext,
                                                 emptyItems);
                            tapeRecycler.setAdapter(emptyAdapter);
                            setupBaseDatabases();
                            bindCurrentBlogger();
                            prefs.edit().putString("BLOGGER ID", currentBlogger.getId()).apply();
                            if (!currentMode.equals("tape")) {
                                Content_Select_New2(findViewById(R.id.contTapeIV));
                            }
                            new Handler(Looper.getMainLooper()).postDelayed(new DrawerCloseTask(MainActivity2.this), 300L);
                        }
                        break;
                    }

                    case 4581:
                        loadNextPage();
                        break;

                    case 9459: {
                        loadingDialog = new Dialog(MainActivity2.this);
                        loadingDialog.setContentView(R.layout.dialog_user_info);
                        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        loadingDialog.setOnDismissListener(new MainDismissListener(MainActivity2.this));
                        View load = loadingDialog.findViewById(R.id.load);
                        View avFrame = loadingDialog.findViewById(R.id.avatarFrame);
                        ProgressBar pb = loadingDialog.findViewById(R.id.progress);
                        ProgressBar pbCircle = loadingDialog.findViewById(R.id.progressCircle);
                        ImageView avatar = loadingDialog.findViewById(R.id.avatar);
                        TextView tvName = loadingDialog.findViewById(R.id.name);
                        View paramsFrame = loadingDialog.findViewById(R.id.paramsFrame);
                        ImageView like = loadingDialog.findViewById(R.id.like);
                        TextView tvLike = loadingDialog.findViewById(R.id.likeValue);
                        ImageView dis = loadingDialog.findViewById(R.id.dis);
                        TextView tvDis = loadingDialog.findViewById(R.id.disValue);
                        TextView status = loadingDialog.findViewById(R.id.status);
                        TextView tvPost = loadingDialog.findViewById(R.id.post);
                        loadingDialog.findViewById(R.id.blockFrame);
                        loadingDialog.findViewById(R.id.likeFrame);
                        loadingDialog.findViewById(R.id.disFrame);
                        // The avatar frame is square, at two thirds of the screen width.
                        int avatarSize = screenWidth - screenWidth / 3;
                        avFrame.setLayoutParams(new ConstraintLayout.LayoutParams(
                                avatarSize, avatarSize));
                        baseDbFour.c("base/bloggers_ids").e(currentBlogger.getId())
                            .a(new VideoStatsListener(MainActivity2.this,
                                                      avatar,
                                                      tvName,
                                                      tvLike,
                                                      like,
                                                      tvDis,
                                                      pbCircle,
                                                      dis,
                                                      paramsFrame,
                                                      load
                            ));
                        loadingDialog.show();
                        break;
                    }

                    case 777:
                        // isPlayerOpening blocks a second launch until onStop or onResume clears
                        // it. Search with text passes the query, empty search falls back to the
                        // feed type with the blog name, the feed passes the blog name, and other
                        // modes pass "". The activity switch runs without animation.
                        if (isPlayerOpening) {
                            return;
                        }
                        isPlayerOpening = true;
                        loadingView.setVisibility(View.VISIBLE);
                        Intent intent =
                                new Intent(MainActivity2.this, PlayerActivity.class);
                        intent.putExtra("type", currentMode);
                        if (currentMode.equals("search")) {
                            String string;
                            if (!TextUtils.isEmpty(
                                    searchField.getText().toString().trim())) {
                                string = searchField.getText().toString().trim();
                            } else {
                                intent.putExtra("type", "tape");
                                string = currentBlogger.getName();
                            }
                            intent.putExtra("value", string);
                        } else if (!currentMode.equals("tape")) {
                            intent.putExtra("value", "");
                        } else {
                            intent.putExtra("value", currentBlogger.getName());
                        }
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        break;

                    case 66666:
                        break;
                }
            }
        };

        getWindow().setNavigationBarColor(getResources().getColor(R.color.main));

        prefs.getString("LIKES", "");
        prefs.getString("DISLIKES", "");
        bookmarksRaw = prefs.getString("BOOKMARKS", "");
        MobileAds.initialize(new BaseActivity(appContext).context, new AdInitListener());

        // Subscribes to the "all" topic. The flag is stored only on success, so a failed
        // subscription is retried on the next launch.
        if (!prefs.getBoolean("NOTIFICATIONS ALL", false)) {
            FirebaseMessaging.getInstance().subscribeToTopic("all").addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public final void onSuccess(Void result) {
                    prefs.edit().putBoolean("NOTIFICATIONS ALL", true).apply();
                }
            });
        }

        // Stored launch data is removed as soon as it is read, so it acts only once.
        intentType = prefs.getString("INTENT TYPE", "");
        if (!TextUtils.isEmpty(intentType)) {
            String intentBlogger = prefs.getString("INTENT BLOG", "");
            String intentVideo = prefs.getString("INTENT VIDEO", "");
            String intentTitle = prefs.getString("INTENT TITLE", "");
            SharedPreferences.Editor edit = prefs.edit();
            edit.remove("INTENT TYPE");
            edit.remove("INTENT BLOG");
            edit.remove("INTENT VIDEO");
            edit.remove("INTENT TITLE");
            edit.apply();
            if (intentType.equals("new") || intentType.equals("share")) {
                pendingShareState = new State(uiHandler,
                                              intentBlogger,
                                              intentVideo,
                                              intentTitle,
                                              null,
                                              null,
                                              "~",
                                              null,
                                              0);
            } else {
                intentType.equals("profile");
            }
        }
        // With defaultToBgt true (the default), the first loadContent uses the "bgt" source
        // instead of "vk".
        if (defaultToBgt) {
            currentSource = "bgt";
        }
    }
}
