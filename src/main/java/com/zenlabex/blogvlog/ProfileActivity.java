/*
 * Drives the profile screen. With no signed-in user it shows a sign-in form; otherwise it shows
 * the profile header, a bottom navigation and a menu of blog sections: news, comments, admins,
 * blacklist and videos. onCreate reads two remote config values, then buildProfileView inflates
 * the matching layout and starts a ProfileLoader thread. Menu taps go through Profile_Menu_Item,
 * which resets list state and loads one section. Many async replies are dropped by checking
 * currentSection or by comparing a captured token with the static requestToken. Google sign-in
 * returns through onActivityResult to Task_On_Complete_2, which stores the user and rebuilds the
 * view.
 */
package com.zenlabex.blogvlog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.RequestBuilder;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.internal.zzx;
import com.google.firebase.messaging.FirebaseMessaging;



import app.ui.AddAdminClickListener;
import app.ui.BlockConfirmListener;
import app.ui.CoinToggleListener;
import app.ui.DeleteAdminClickListener;
import app.ui.DeleteCommentClickListener;
import app.ui.DialogDismissClickListener;
import app.ui.EditCommentClickListener;
import app.ui.FilterDialogLoader;
import app.ui.FtpCommentTask;
import app.ui.HideProgressTask;
import app.ui.LogoutCallback;
import app.ui.ProfCommentAdapter;
import app.ui.ProfCommentLoader;
import app.ui.ProfileActionListener;
import app.ui.ProfileDismissListener;
import app.ui.ProfileFailureRunnable;
import app.ui.ProfileLoadCallback;
import app.ui.ProfileLoader;
import app.ui.ProfileVideoAdapter;
import app.ui.StatsLoader;
import app.ui.TextSizeResetListener;
import app.ui.UiHelper;
import app.ui.VideoAdapter;

import com.google.android.gms.common.api.ApiException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;


import org.json.JSONObject;

import ru.evtatia.sdk.kassa.payments.Checkout;

import com.bumptech.glide.load.DecodeFormat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;


public class ProfileActivity extends AppCompatActivity {
    /**
     * Row view most recently tapped in showAdminMenu or showBlockedUserMenu. It is set before the
     * signed-in check, so even a tap that opens nothing replaces it. showBlockedUserMenu reads the
     * avatar, author and post views from this field rather than from its own parameter, which
     * holds the same view.
     */
    public static View lastTappedView;
    /**
     * Tag of the tapped row's post view, expected as "<id>&&<time>". Both menus split it on "&&"
     * and parse the second part as a millisecond timestamp, so a tag without "&&" or with a
     * non-numeric time throws.
     */
    public static String lastPostTag = "";
    /**
     * Index into commentItems read by showBlockConfirm and showAddAdminConfirm. It must point at
     * an existing item when either dialog is opened, or get throws.
     */
    public static int selectedPosition;
    public static State profileState;
    /**
     * publishVideo and submitFtpRequest set it to a fresh value from nextRequestToken; onDestroy
     * and the add-video sheet's dismiss handler reset it to 0. Callbacks keep the token they
     * started with and pass it to isCurrentRequest, so once the field changes their results are
     * ignored.
     */
    public static int requestToken; // текущий номер запроса - защита от подмены
    public static int pendingCount;
    /** Тег отметки "нравится" последнего нажатого комментария **/
    public static String selectedComId = "";

    /**
     * Single slot for the current centered dialog, used by comment settings, statistics and status
     * messages. showStatusDialog refuses to open a new one while the field is non-null and sets it
     * back to null when its own dialog is dismissed.
     */
    public Dialog messageDialog;
    public FrameLayout contentFrame;
    /**
     * Private "SETTINGS" preferences. This class reads or writes the keys "USER NITIFICATIONS",
     * "SHOW COIN IN MAIN", "USER STATUS", "USER AVATAR" and "USER NAME". The notification key is
     * spelled the same in every use, so a rename must change all of them together or the stored
     * choice is no longer found.
     */
    public SharedPreferences prefs;
    public LayoutInflater inflater;
    /**
     * Same object as this, assigned in onCreate. It serves as the Context for toasts and for
     * dialogs built by showAlertDialog, including calls from anonymous listeners.
     */
    public ProfileActivity selfRef;
    public Context appContext;
    public View loadingView;
    /**
     * Created in onCreate with this activity; auth_click posts the delayed loading indicator
     * through its postDelayed.
     */
    public ProfileMenuHandler menuHandler;
    /**
     * Footer progress view, shown by the comment scroll listener when it requests another page.
     */
    public View loadMoreView;
    public VideoAdapter videoAdapter;
    /**
     * Blog id the signed-in user is linked to; it is cleared before and after Google sign-in.
     * resolveSelectedBlogger matches it against MainActivity2.currentBlogger and bloggerList and
     * clears it when nothing matches.
     */
    public String selectedBloggerId = "";
    public RecyclerView listView = null;
    /**
     * Comment paging state. fullComments holds the (video id, comment key) pairs fetched for the
     * active filter, with the last one read at index 0. commentOffset is the next index that
     * loadCommentPage will request. commentItems backs commentListAdapter. Profile_Menu_Item sets
     * them to null, and each spinner selection recreates them empty with the offset at 0.
     */
    public int commentOffset = 0;
    public ArrayList<ProfComItemFull> fullComments = null;
    public ArrayList<ProfComItem> commentItems = null;
    public ProfCommentAdapter commentListAdapter = null;
    /**
     * Kept so the previous listener can be removed before a new one is added on the next filter
     * change. Without the removal, each change would leave another listener on listView, and one
     * scroll could request several pages.
     */
    private RecyclerView.OnScrollListener commentScrollListener = null;
    /**
     * Name of the section on screen: "news", "comments", "admins", "blacklist", "videos", or empty
     * before the first menu tap. Async callbacks and static helpers compare against it to drop
     * results after the user has moved to another section.
     */
    public String currentSection = "";
    /**
     * Active comment filter, stored as the spinner position. The scroll listener and the
     * first-page load map 0 to "norm", 1 to "filter" and 2 to "black"; reloadComments maps any
     * other value to "black".
     */
    public int commentFilter = 0;
    /**
     * Current bottom sheet. The row menus replace it, publishVideo points it at the add-video
     * sheet, and that sheet's dismiss handler sets it to null.
     */
    public BottomSheetDialog bottomSheet = null;
    /**
     * Set when the scroll listener starts another page, so further scroll events do not start a
     * second page while the first is in flight.
     */
    public boolean loadingMore = false;
    public EditText searchInput = null;
    /**
     * Assigned only when the signed-in layout is built; the sign-in branch leaves it as it was.
     */
    public BottomNavigationView bottomNav = null;
    /** Инструменты блоггера, видны при найденном блоге **/
    public View blogView = null;
    /** Номер запроса, с которым запущена загрузка текущего раздела **/
    public int activeRequest = 0;
    /** Поле ввода должности администратора **/
    public EditText adminEditField = null;

    public String authMethods = ""; // список доступных типов авторизации
    public String supportUrl = ""; // адрес страницы поддержки

    /** База данных текущего блога **/
    public xa.i_2 dataStore = null;
    /** Экземпляр блоггера **/
    public Blogger_NP selectedBlogger = null;
    public int tapCount = 0;
    public int pageCount = 0;
    /**
     * End of the current restriction in epoch milliseconds. The "spv" status dialog subtracts the
     * current time from it to show what remains. buildProfileView clears it to 0 before starting
     * the loader.
     */
    public long blockEndMillis = 0L;
    /** Продолжительность видео в секундах **/
    public int durationSeconds = 0;
    /** Хранит текущий экземпляр объекта добавляемого видео **/
    public VideoAdd pendingVideo = null;
    /** Удалённые настройки **/
    public JSONObject remoteSettings = null;
    public ArrayList<ProfBlogVideo> blogVideos = null;

    /**
     * Listener objects created once per activity instance and reused; bottomNavListener is
     * attached again on every signed-in rebuild.
     */
    public BottomNavListener bottomNavListener = new BottomNavListener(this);

    public ProfileAltLongClickListener altLongClickListener = new ProfileAltLongClickListener(this);

    public ProfileLongClickListener longClickListener = new ProfileLongClickListener(this);

    /**
     * Fields that buildProfileView reads at once (inflater, contentFrame, loadingView,
     * loadMoreView, menuHandler) are set before it is called. The two remote config reads fill
     * authMethods and supportUrl; if either read throws, finish() is called.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // создание активити профиля
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile);
        // The action bar is tinted with R.color.main and given an up arrow, which
        // onOptionsItemSelected turns into finish().
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.main)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        prefs = getSharedPreferences("SETTINGS", MODE_PRIVATE);
        inflater = getLayoutInflater();
        selfRef = this;
        appContext = getApplicationContext();
        menuHandler = new ProfileMenuHandler(this);
        loadingView = findViewById(R.id.loading);
        contentFrame = findViewById(R.id.profileFrame);
        loadMoreView = findViewById(R.id.loadContentPb);
        // параметры доступных способов авторизации
        try {
            authMethods = MainActivity2.remoteConfig.getString("auth");
        } catch (Exception ex) {
            finish();
        }
        try {
            supportUrl = MainActivity2.remoteConfig.getString("support");
        } catch (Exception ex) {
            finish();
        }
        buildProfileView();
    }

    /**
     * Clearing requestToken makes callbacks still waiting on this screen's requests fail
     * isCurrentRequest. When MainActivity2.returnTarget is "player", it is cleared and
     * PlayerActivity.needsReload is set to true.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        requestToken = 0;
        if (MainActivity2.returnTarget.equals("player")) {
            MainActivity2.returnTarget = "";
            PlayerActivity.needsReload = true;
        }
    }

    /**
     * The home item is the up arrow enabled in onCreate. It closes the activity and reports the
     * event as handled; any other item goes to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Rebuilds the whole content frame from scratch; onCreate, reloadAll and the sign-in
     * completion call it. It first marks the profile as open in MainActivity2 and clears
     * openedBlogger. It then inflates the signed-in layout or the sign-in layout, depending on
     * MainActivity2.currentUser. Any exception during the build finishes the activity.
     */
    public final void buildProfileView() {
        try {
            MainActivity2.profileOpened = true;
            MainActivity2.mainActive = false;
            MainActivity2.openedBlogger = null;
            contentFrame.removeAllViews();
            View view;
            if (MainActivity2.currentUser != null) {
                // пользователь авторизован
                view = inflater.inflate(R.layout.prof_user_total_large, null);
                // Signed-in branch: the header, settings spinner and section navigation come from
                // prof_user_total_large.
                bottomNav = view.findViewById(R.id.nav_view);
                blogView = view.findViewById(R.id.profileMenu);
                TextView nameTV = view.findViewById(R.id.profileName);
                TextView emailTV = view.findViewById(R.id.profileEmail);
                ImageView profileImage = view.findViewById(R.id.profileImage);

                nameTV.setText(MainActivity2.currentUser.getName());
                emailTV.setText(MainActivity2.firebaseUser.q());
                String avatar = MainActivity2.currentUser.getAvatar();
                // The avatar is loaded centre-cropped with R.drawable.logo200 as the error image.
                // RGB_565 decoding uses two bytes per pixel instead of four, at the cost of
                // transparency.
                RequestBuilder glide = Glide.with(appContext).load(avatar).centerCrop();
                glide = (RequestBuilder) ((RequestBuilder) glide.error(R.drawable.logo200)).format(DecodeFormat.PREFER_RGB_565);
                glide.into(profileImage);

                // состояние уведомлений
                ImageView profileNtf = view.findViewById(R.id.profileNtf);
                Drawable ntfDrawable;
                // The notification icon reflects the stored choice. A missing key counts as
                // enabled, matching the default used in Prof_User_Ntf and in the sign-in handler.
                if (prefs.getBoolean("USER NITIFICATIONS", true)) {
                    ntfDrawable = getResources().getDrawable(R.drawable.ic_alarm_true);
                } else {
                    ntfDrawable = getResources().getDrawable(R.drawable.ic_alarm_false);
                }
                profileNtf.setImageDrawable(ntfDrawable);

                Spinner bUserSettingsSP = view.findViewById(R.id.profSettingsSPN);
                ArrayAdapter<String> settingsAdapter = new ArrayAdapter<String>(this,
                        R.layout.spinner_menu_item, getResources().getStringArray(R.array.prof_settings_menu));
                settingsAdapter.setDropDownViewResource(R.layout.spinner_menu_item);
                bUserSettingsSP.setAdapter(settingsAdapter);
                // Spinner positions 1 to 4 open the rules page, the policy page, the support URL
                // in a browser and the logout confirmation. Position 0 falls to default and does
                // nothing, which also absorbs the selection the spinner reports once its adapter
                // is set. Cases 1, 2 and 4 reset the selection to 0 so the same item can be picked
                // again; case 3 returns without resetting.
                bUserSettingsSP.setOnItemSelectedListener(
                        new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                                Intent intent;
                                switch (selectedItemPosition) {
                                    case 1:
                                        intent = new Intent(ProfileActivity.this, PolicyActivity.class);
                                        intent.putExtra("msg", "rules");
                                        startActivity(intent);
                                        break;
                                    case 2:
                                        intent = new Intent(ProfileActivity.this, PolicyActivity.class);
                                        intent.putExtra("msg", "policy");
                                        startActivity(intent);
                                        break;
                                    case 3:
                                        if (!TextUtils.isEmpty(supportUrl)) {
                                            intent = new Intent();
                                            intent.setAction(Intent.ACTION_VIEW);
                                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                            intent.setData(Uri.parse(supportUrl));
                                            startActivity(intent);
                                        }
                                        return;
                                    case 4:
                                        // The logout confirmation names the current user; its yes
                                        // button gets a DialogDismissClickListener built with this
                                        // activity and the dialog.
                                        Dialog dialog = showAlertDialog(getResources().getString(R.string.logout_sure) + " " +
                                                MainActivity2.currentUser.getName() + "?", getResources().getString(R.string.yes));
                                        ((Button) dialog.findViewById(R.id.alertClick)).setOnClickListener(new DialogDismissClickListener(ProfileActivity.this, dialog));
                                        break;
                                    default:
                                        return;
                                }
                                parent.setSelection(0);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        }
                );

                // учетная запись не подтверждена
                if (!((zzx) MainActivity2.firebaseUser).d.j) {
                    // When the flag read through the zzx cast is false, only a text built from the
                    // name (if any), R.string.no_verif_msg and firebaseUser.q() is shown.
                    // MainActivity2.currentUser and firebaseUser are set to null. The method
                    // returns before the loading view is hidden and before ProfileLoader starts.
                    view.findViewById(R.id.contentFrame2).setVisibility(View.GONE);
                    TextView verifNoTV = view.findViewById(R.id.verifNo);
                    String name = nameTV.getText().toString();
                    String voidAccountText = "";
                    if (!TextUtils.isEmpty(name)) {
                        voidAccountText += name + "\n";
                    }
                    voidAccountText += getResources().getString(R.string.no_verif_msg);
                    voidAccountText += "\n" + MainActivity2.firebaseUser.q();
                    verifNoTV.setText(voidAccountText);
                    view.findViewById(R.id.verifNo).setVisibility(View.VISIBLE);
                    MainActivity2.currentUser = null;
                    MainActivity2.firebaseUser = null;
                    contentFrame.addView(view);
                    return;
                }
            } else {
                // пользователь не авторизован, форма авторизации
                view = inflater.inflate(R.layout.prof_user_null, null);
                // Sign-in form. The Google button stays hidden unless the remote "auth" value
                // contains "google".
                if (!TextUtils.isEmpty(authMethods)) {
                    try {
                        if (authMethods.contains("google")) {
                            view.findViewById(R.id.profileSignInGoogle).setVisibility(View.VISIBLE);
                        }
                        authMethods.contains("ml");
                    } catch (Exception ex) {
                    }
                }
                String tagText = getResources().getString(R.string.policy_msg);
                // Start and end character offsets of the two clickable links inside
                // R.string.policy_msg, with the end exclusive. The default pair covers 12 and 14
                // characters (46-34, 65-51); the Russian pair covers 23 and 28 (63-40, 94-66).
                // They must match each locale's resource text. An end beyond the string length
                // makes setSpan throw, and the outer catch turns that into finish().
                int tagWordStart1 = 34;
                int tagWordEnd1 = 46;
                int tagWordStart2 = 51;
                int tagWordEnd2 = 65;
                // позиции ссылок в русском тексте
                if (Locale.getDefault().getLanguage().toLowerCase().equals("ru")) {
                    tagWordStart1 = 40;
                    tagWordEnd1 = 63;
                    tagWordStart2 = 66;
                    tagWordEnd2 = 94;
                }

                TextView policyTV = view.findViewById(R.id.policy);
                SpannableString tagsSpanText = new SpannableString(tagText);

                // Both spans open PolicyActivity: the first with msg "rules", the second with msg
                // "policy". These are the same targets as spinner positions 1 and 2.
                ClickableSpan btnSpan1 = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(ProfileActivity.this, PolicyActivity.class);
                        intent.putExtra("msg", "rules");
                        startActivity(intent);
                    }
                };
                ClickableSpan btnSpan2 = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(ProfileActivity.this, PolicyActivity.class);
                        intent.putExtra("msg", "policy");
                        startActivity(intent);
                    }
                };
                tagsSpanText.setSpan(btnSpan1, tagWordStart1, tagWordEnd1, 33);
                tagsSpanText.setSpan(btnSpan2, tagWordStart2, tagWordEnd2, 33);
                policyTV.setText(tagsSpanText);
                // Without LinkMovementMethod the TextView does not pass touches to the
                // ClickableSpan objects, so the links would not react.
                policyTV.setMovementMethod(LinkMovementMethod.getInstance());

                // Если адрес поддержки доступен, показать кнопку
                if (!TextUtils.isEmpty(supportUrl)) {
                    // The support button appears only when onCreate got a non-empty support URL;
                    // it opens that URL with a browsable VIEW intent.
                    View supportBtnFrame = view.findViewById(R.id.support);
                    supportBtnFrame.setVisibility(View.VISIBLE);
                    supportBtnFrame.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setData(Uri.parse(supportUrl));
                            startActivity(intent);
                        }
                    });
                }
            }
            // The loading view is hidden only after the chosen layout is attached.
            contentFrame.addView(view);
            loadingView.setVisibility(View.GONE);
            // The listener is attached before setSelectedItemId because selecting the item invokes
            // it; that first call opens the news tab.
            if (MainActivity2.currentUser != null) {
                bottomNav.setOnNavigationItemSelectedListener(bottomNavListener);
                bottomNav.setSelectedItemId(R.id.navigation_news);
            }
            // Запуск загрузчика данных
            blockEndMillis = 0L;
            // The restriction end is cleared and ProfileLoader starts on a background thread with
            // argument 1 in both branches, so it runs on the sign-in form as well.
            new Thread(new ProfileLoader(this, 1)).start();
        } catch (Exception ex) {
            finish();
        }
    }

    /**
     * Starts a Glide load into view with no transition, centre crop and RGB_565 decoding. It
     * returns false only when building or starting the request throws; a download that fails later
     * still leaves the result true.
     */
    public final boolean loadAvatar(ImageView view, String url) {
        try {
            RequestBuilder glide = Glide.with(appContext).load(url).transition(GenericTransitionOptions.withNoTransition()).centerCrop();
            glide = (RequestBuilder) glide.format(DecodeFormat.PREFER_RGB_565);
            glide.into(view);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Lists the user's news feed in profContainer, returning at once when no user is signed in. It
     * clears the container, shows the progress bar, hides the empty view and sends the query on
     * the "news" child of base/users/<user id>. Rendering happens in the b callback below.
     */
    public final void loadNews() {
        if (MainActivity2.currentUser == null) {
            return;
        }
        final LinearLayout bUserPostsC = contentFrame.findViewById(R.id.profContainer);
        bUserPostsC.removeAllViews();
        final View progressBar = contentFrame.findViewById(R.id.pb);
        progressBar.setVisibility(View.VISIBLE);
        final View emptyList = contentFrame.findViewById(R.id.listEmpty);
        emptyList.setVisibility(View.GONE);

        xa.m_2 query = MainActivity2.baseDbTwo.c("base/users/" + MainActivity2.currentUser.getId()).e("news")
                .d().c(40);
        query.a(new xa.q_2() {
            @Override
            public void b(xa.b_2 snapshot) {
                // The reply is dropped if the user signed out or switched section while the query
                // ran, so rows never land in another section's container.
                if (MainActivity2.currentUser == null) {
                    return;
                }
                if (!currentSection.equals("news")) {
                    return;
                }

                // Each child is wrapped into its own xa.b_2, and its "type" decides the row:
                // "message" and "answer" get a layout, and any other type adds nothing. Rows are
                // inserted at index 0, so the last child read is shown first. Exceptions inside
                // the switch are caught per child, so one malformed entry is skipped while the
                // loop goes on.
                String type = "";
                xa.a_2 children = snapshot.c();
                while (children.c.hasNext()) {
                    kb.m_2 childEntry = (kb.m_2) children.c.next();
                    xa.b_2 newsSnapshot = new xa.b_2(children.d.b.e(childEntry.a.c), kb.i_2.h(childEntry.b));
                    type = newsSnapshot.a("type").e().toString();
                    try {
                        switch (type) {
                            case "message":
                                String body = newsSnapshot.a("body").e().toString();
                                String time = newsSnapshot.a("time").e().toString();
                                String message = newsSnapshot.a("message").e().toString();

                                View view = inflater.inflate(R.layout.user_news_message_item, null);
                                TextView bodyTV = view.findViewById(R.id.body);
                                TextView messageTV = view.findViewById(R.id.message);
                                TextView timeTV = view.findViewById(R.id.time);

                                messageTV.setText(message);
                                bodyTV.setText(body);
                                // "time" is parsed as epoch milliseconds for formatDate; a
                                // non-numeric value throws and the row is skipped. The image view
                                // is shown and filled only when the b check on the "image" child
                                // passes.
                                timeTV.setText(formatDate(Long.parseLong(time)));
                                // есть ли картинка с новостью
                                if (newsSnapshot.a("image").b()) {
                                    ImageView imageIV = view.findViewById(R.id.image);
                                    imageIV.setVisibility(View.VISIBLE);
                                    loadAvatar(imageIV, newsSnapshot.a("image").e().toString());
                                }
                                bUserPostsC.addView(view, 0);
                                break;
                            case "answer":
                                String body2 = newsSnapshot.a("body").e().toString();
                                String time2 = newsSnapshot.a("time").e().toString();
                                String video = newsSnapshot.a("video").e().toString();
                                String author = newsSnapshot.a("author").e().toString();
                                String blogId = newsSnapshot.a("blog_id").e().toString();
                                String sticker = "";
                                // "stick" and "link" are read only when the f check passes for
                                // them; entries without those keys leave both empty.
                                if (newsSnapshot.f("stick")) {
                                    sticker = newsSnapshot.a("stick").e().toString();
                                }
                                String link = "";
                                if (newsSnapshot.f("link")) {
                                    link = newsSnapshot.a("link").e().toString();
                                }
                                View ansView = inflater.inflate(R.layout.user_news_ans_item, null);
                                TextView timeAns = ansView.findViewById(R.id.time);
                                timeAns.setText(formatDate(Long.parseLong(time2)));
                                TextView message2TV = ansView.findViewById(R.id.message);
                                // The title joins the author with
                                // R.string.responded_to_your_comment; the body view is shown only
                                // for non-empty text.
                                String message2 = author + " " + getResources().getString(R.string.responded_to_your_comment);
                                message2TV.setText(message2);

                                TextView body2TV = ansView.findViewById(R.id.body);
                                if (!TextUtils.isEmpty(body2)) {
                                    body2TV.setText(body2);
                                    body2TV.setVisibility(View.VISIBLE);
                                }

                                if (!TextUtils.isEmpty(link)) {
                                    TextView linkTV = ansView.findViewById(R.id.link);
                                    linkTV.setText(link);
                                    linkTV.setTag(link);
                                    // The link text is also stored as the view tag, which
                                    // UiHelper.openLinkFromTag receives together with the view on
                                    // tap.
                                    linkTV.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            UiHelper.openLinkFromTag(appContext, v);
                                        }
                                    });
                                    linkTV.setVisibility(View.VISIBLE);
                                }
                                if (!TextUtils.isEmpty(sticker)) {
                                    ImageView stickerIV = ansView.findViewById(R.id.sticker);
                                    // The sticker image URL is built from four string resources
                                    // and the sticker name; the resources decide the host and
                                    // path.
                                    String stickerUri = "http://" + getResources().getString(R.string.app_company_lower)
                                            + "." + getResources().getString(R.string.bgt_1)
                                            + "." + getResources().getString(R.string.bgt_2) + "/base/"
                                            + getResources().getString(R.string.app_abrv) + "/_stkrs/" + sticker;
                                    Glide.with(appContext)
                                            .load(stickerUri)
                                            .transition(GenericTransitionOptions.withNoTransition())
                                            .centerCrop()
                                            .into(stickerIV);

                                    stickerIV.setVisibility(View.VISIBLE);
                                    // прячем тег стикера
                                    if (body2.contains("#sticker")) {
                                        body2 = body2.replace("#sticker", "");
                                    }
                                    // The "#sticker" marker was stripped from the local copy only
                                    // to test whether any other text remains. When only whitespace
                                    // is left, the body view is hidden.
                                    if (TextUtils.isEmpty(body2.trim())) {
                                        body2TV.setVisibility(View.GONE);
                                    }
                                }

                                // Final copies are captured by the click listener, which opens
                                // PlayerActivity for that blog and video through openVideoPlayer.
                                final String blogIdF = blogId;
                                final String videoF = video;
                                ImageView video_ans_image = ansView.findViewById(R.id.image);
                                loadVideoThumb(video_ans_image, videoF);
                                video_ans_image.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        openVideoPlayer(blogIdF, videoF);
                                    }
                                });
                                bUserPostsC.addView(ansView, 0);
                                break;
                        }
                    } catch (Exception ex) {
                    }
                }
                // After the loop the progress bar is hidden, and the empty view is shown when no
                // row was added.
                progressBar.setVisibility(View.GONE);
                if (bUserPostsC.getChildCount() == 0) {
                    emptyList.setVisibility(View.VISIBLE);
                }
            }

            // On a failed query the same rule applies: hide progress, and show the empty view if
            // the container has no rows.
            @Override
            public void a(xa.c_2 error) {
                progressBar.setVisibility(View.GONE);
                if (bUserPostsC.getChildCount() == 0) {
                    emptyList.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
    Загружает очередную порцию (до 20) комментариев выбранного раздела
     */
    public static void loadCommentPage(ProfileActivity context, String section) {
        // Requests up to 20 comments, starting at commentOffset, for section "filter", "norm" or
        // "black". These read from comments_filter, comments or comments_black under the blog id
        // and the comment's video id. commentOffset advances before each request, so a later call
        // continues after these even while replies are pending. With 45 entries, calls cover
        // indices 0-19, 20-39 and 40-44, and a fourth call requests nothing. ProfCommentLoader
        // receives the section, both ids and index i.
        int loaded = 0;
        for (int i = context.commentOffset; i < context.fullComments.size(); i++) {
            if (loaded >= 20) {
                break;
            }
            loaded++;
            context.commentOffset++;
            ProfComItemFull itemData = context.fullComments.get(i);
            String videoId = itemData.getVidID();
            String commentId = itemData.getComID();

            xa.g_2 refSPV = null;

            switch (section) {
                case "filter":
                    refSPV = context.dataStore.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/comments_filter/" + videoId);
                    break;
                case "norm":
                    refSPV = context.dataStore.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/comments/" + videoId);
                    break;
                case "black":
                    refSPV = context.dataStore.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/comments_black/" + videoId);
                    break;
            }
            refSPV.e(commentId).a(new ProfCommentLoader(context, section, commentId, videoId, i));
        }
        // HideProgressTask is posted to the main looper 1000 ms later, whether or not any request
        // was sent.
        new Handler(Looper.getMainLooper()).postDelayed(new HideProgressTask(context), 1000L);
    }

    /**
    Диалог подтверждения удаления комментария
     */
    public static void showDeleteCommentConfirm(ProfileActivity context) {
        // Shows a yes/no dialog with R.string.alert_com_delete; the yes button gets a
        // DeleteCommentClickListener holding this activity and the dialog.
        Dialog dialog = context.showAlertDialog(context.getResources().getString(R.string.alert_com_delete),
                context.getResources().getString(R.string.yes));
        Button btn = dialog.findViewById(R.id.alertClick);
        btn.setOnClickListener(new DeleteCommentClickListener(context, dialog));
    }

    /**
    Нижнее меню для администратора блога
     */
    public static void showAdminMenu(final ProfileActivity context, View view) {
        // Blink feedback: alpha drops from 1 to 0.5 over 100 ms and plays back once in reverse,
        // 200 ms in all.
        AlphaAnimation animation = new AlphaAnimation(1, 0.5f);
        animation.setDuration(100);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(1);
        view.startAnimation(animation);

        View tappedView = view;
        // The tapped row is recorded before the signed-in check, so a signed-out tap still
        // replaces lastTappedView but opens no sheet.
        lastTappedView = tappedView;

        // отображаем только если есть учетная запись
        if (MainActivity2.currentUser == null) {
            return;
        }
        // Peek height is the screen height minus a fifth of it. On a 2000 px screen, 2000 / 5 =
        // 400, so the sheet peeks at 1600 px.
        int screenHeight = MainActivity2.screenHeight;
        int itemHeight = screenHeight / 5;
        int height = screenHeight - itemHeight;

        context.bottomSheet = new BottomSheetDialog(context);
        context.bottomSheet.setContentView(R.layout.dialog_menu_prof_user);
        context.bottomSheet.getBehavior().setPeekHeight(height);

        context.bottomSheet.show();

        ImageView tappedAvatarIV = tappedView.findViewById(R.id.image);
        ImageView avatarIV = context.bottomSheet.findViewById(R.id.image);
        // The sheet copies the row's avatar URL from the image view's tag, plus the author and
        // post text; a row whose image tag is null throws here.
        String avatar = tappedAvatarIV.getTag().toString();
        context.loadAvatar(avatarIV, avatar);

        TextView tappedAuthorTV = tappedView.findViewById(R.id.author);
        final String author = tappedAuthorTV.getText().toString();
        TextView authorTV = context.bottomSheet.findViewById(R.id.author);
        authorTV.setText(author);

        TextView tappedPostTV = tappedView.findViewById(R.id.post);
        String post = tappedPostTV.getText().toString();
        TextView postTV = context.bottomSheet.findViewById(R.id.post);
        postTV.setText(post);

        // The post tag is split into the adding user's id and a millisecond time. The info label
        // shows the current user's name when that id is theirs and the literal "Admin" otherwise,
        // followed by the formatted time, joined with fixed escaped labels.
        lastPostTag = tappedPostTV.getTag().toString();

        String[] parts = lastPostTag.split("&&");
        String id = parts[0];
        String timeAdmin = parts[1];
        String admin = "Admin";
        if (id.equals(MainActivity2.currentUser.getId())) {
            admin = MainActivity2.currentUser.getName();
        }
        String timeFormated = context.formatDate(Long.parseLong(timeAdmin));

        String adminAddInfo = "\u0414\u043e\u0431\u0430\u0432\u0438\u043b: " + admin + "\n\u0414\u0430\u0442\u0430: " + timeFormated
                + "\n\u0421\u0440\u043e\u043a: \u043d\u0430\u0432\u0441\u0435\u0433\u0434\u0430";
        TextView info = context.bottomSheet.findViewById(R.id.info);
        info.setText(adminAddInfo);
        info.setVisibility(View.VISIBLE);

        // Tapping the post text in the sheet hands both the sheet's and the row's post views to
        // EditCommentClickListener.
        postTV.setOnClickListener(new EditCommentClickListener(context, postTV, tappedPostTV));

        context.bottomSheet.findViewById(R.id.userInfo).setVisibility(View.VISIBLE);

        ViewGroup container2 = (LinearLayout) context.bottomSheet.findViewById(R.id.container2);

        // Each key in aList gets a title, an icon and a click listener. Here the list holds only
        // "deladmin", which becomes the remove-admin item with a DeleteAdminClickListener that
        // receives the key and the author name.
        ArrayList<String> aList = new ArrayList<String>();
        aList.add("deladmin");

        for (int i = 0; i < aList.size(); i++) {
            String item = aList.get(i);
            String title = "";
            Drawable drawable = null;
            switch (item) {
                case "deladmin":
                    title = context.getResources().getString(R.string.del_admin2);
                    drawable = context.getResources().getDrawable(R.drawable.ic_admin_100);
                    break;
            }
            View itemView = context.inflater.inflate(R.layout.dialog_menu_comment_item_v2, null);
            TextView itemTitleTV = itemView.findViewById(R.id.title);
            itemTitleTV.setText(title);
            ImageView itemIcon = itemView.findViewById(R.id.icon);
            itemIcon.setImageDrawable(drawable);
            DeleteAdminClickListener clickListener = new DeleteAdminClickListener(context, item, author);

            itemView.setOnClickListener(clickListener);
            container2.addView(itemView);
        }

        // The row's author text grows to 22 sp while the sheet is open; a TextSizeResetListener
        // holding that view becomes the sheet's dismiss listener.
        tappedAuthorTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        TextSizeResetListener tsr2 = new TextSizeResetListener(tappedAuthorTV);
        context.bottomSheet.setOnDismissListener(tsr2);
    }

    /**
    Нижнее меню для заблокированного пользователя
     */
    public static void showBlockedUserMenu(final ProfileActivity context, View view) {
        // Same blink as in the admin menu: 100 ms to half alpha and back.
        AlphaAnimation animation = new AlphaAnimation(1, 0.5f);
        animation.setDuration(100);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(1);
        view.startAnimation(animation);

        View tappedView = view;
        lastTappedView = tappedView;

        // отображаем только если есть учетная запись
        if (MainActivity2.currentUser == null) {
            return;
        }
        // Same peek height as the admin sheet: the screen height less one fifth.
        int screenHeight = MainActivity2.screenHeight;
        int itemHeight = screenHeight / 5;
        int height = screenHeight - itemHeight;

        context.bottomSheet = new BottomSheetDialog(context);
        context.bottomSheet.setContentView(R.layout.dialog_menu_prof_user);
        context.bottomSheet.getBehavior().setPeekHeight(height);

        context.bottomSheet.show();

        // The sheet's root layout is passed to ProfileActionListener along with the item key,
        // author name and user id.
        LinearLayout parent = context.bottomSheet.findViewById(R.id.parent);

        ImageView tappedAvatarIV = lastTappedView.findViewById(R.id.image);

        ImageView avatarIV = context.bottomSheet.findViewById(R.id.image);
        String avatarStr = tappedAvatarIV.getTag().toString();
        context.loadAvatar(avatarIV, avatarStr);

        // The row's author view supplies the name as its text and the blocked user's id as its
        // tag; the id becomes an empty string when the tag is null.
        TextView tappedAuthorTV = lastTappedView.findViewById(R.id.author);
        final String author = tappedAuthorTV.getText().toString();
        TextView authorTV = context.bottomSheet.findViewById(R.id.author);
        authorTV.setText(author);

        // идентификатор пользователя
        final String id = tappedAuthorTV.getTag() == null ? "" : tappedAuthorTV.getTag().toString();

        TextView tappedPostTV = lastTappedView.findViewById(R.id.post);

        // As in the admin menu, the post tag must hold "<id>&&<millis>". The info label shows the
        // current user's name or "Admin", then the formatted time.
        lastPostTag = tappedPostTV.getTag().toString();

        String[] parts = lastPostTag.split("&&");
        String who = parts[0];
        String timeAdmin = parts[1];
        String admin = "Admin";
        if (who.equals(MainActivity2.currentUser.getId())) {
            admin = MainActivity2.currentUser.getName();
        }
        String timeFormated = context.formatDate(Long.parseLong(timeAdmin));

        String adminAddInfo = "\u0414\u043e\u0431\u0430\u0432\u0438\u043b: " + admin + "\n\u0414\u0430\u0442\u0430: " + timeFormated
                + "\n\u0421\u0440\u043e\u043a: \u043d\u0430\u0432\u0441\u0435\u0433\u0434\u0430";
        TextView info = context.bottomSheet.findViewById(R.id.info);
        info.setText(adminAddInfo);
        info.setVisibility(View.VISIBLE);

        context.bottomSheet.findViewById(R.id.userInfo).setVisibility(View.VISIBLE);

        ViewGroup container2 = (LinearLayout) context.bottomSheet.findViewById(R.id.container2);

        ArrayList<String> aList = new ArrayList<String>();
        // Only the "unblock" key is added. The switch also maps "moreInfo" to a title and the
        // platform info icon, but no such item is created here.
        aList.add("unblock");

        for (int i = 0; i < aList.size(); i++) {
            String item = aList.get(i);
            String title = "";
            Drawable drawable = null;
            switch (item) {
                case "moreInfo":
                    drawable = context.getResources().getDrawable(android.R.drawable.ic_menu_info_details);
                    title = "More info";
                    break;
                case "unblock":
                    title = context.getResources().getString(R.string.unlock);
                    drawable = context.getResources().getDrawable(R.drawable.ic_block);
                    break;
            }
            View itemView = context.inflater.inflate(R.layout.dialog_menu_comment_item_v2, null);

            TextView itemTitleTV = itemView.findViewById(R.id.title);
            itemTitleTV.setText(title);

            ImageView itemIcon = itemView.findViewById(R.id.icon);
            itemIcon.setImageDrawable(drawable);

            ProfileActionListener clickListener = new ProfileActionListener(context, item, author, id, parent);

            itemView.setOnClickListener(clickListener);
            container2.addView(itemView);
        }

        // The row's author text is enlarged to 22 sp, and a TextSizeResetListener holding it is
        // attached as the dismiss listener, as in the admin menu.
        tappedAuthorTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        TextSizeResetListener tsr = new TextSizeResetListener(tappedAuthorTV);
        context.bottomSheet.setOnDismissListener(tsr);
    }

    /**
    Публикация видео: проверка данных блоггера и отправка запроса
     */
    public final void publishVideo(final BottomSheetDialog sheet) {
        // A fresh token is stored in requestToken and kept in token. The reply for
        // base/bloggers/<user id> is acted on only while the sheet is still showing and
        // requestToken still equals token.
        final int token = requestToken = nextRequestToken();

        xa.m_2 query = MainActivity2.mainDatabase.c("base/bloggers/" + MainActivity2.currentUser.getId());
        query.a(new xa.q_2() {
            @Override
            public void b(xa.b_2 snapshot) {
                String keyRaw = "";
                Dialog dialog = sheet;
                if (dialog == null || !dialog.isShowing()) {
                    return;
                }
                if (!isCurrentRequest(token)) {
                    return;
                }

                bottomSheet = sheet;
                boolean sendNtf = ((CheckBox) bottomSheet.findViewById(R.id.sendNtfCHB)).isChecked();
                String blogId = "";
                String login = "";
                String pswd = "";
                boolean credentialsRead = false;
                // blog_id and the bgt_ftp login and pswd must all be readable; any exception
                // leaves credentialsRead false and schedules the failure runnable.
                try {
                    blogId = snapshot.a("blog_id").e().toString();
                    login = snapshot.a("bgt_ftp").a("login").e().toString();
                    pswd = snapshot.a("bgt_ftp").a("pswd").e().toString();
                    credentialsRead = true;
                } catch (Exception ex) {
                }
                if (!credentialsRead) {
                    scheduleFailureRunnable(ProfileActivity.this);
                    return;
                }

                // Publishing goes on only when all three values are non-empty and blog_id equals
                // the user's own blog id; otherwise the failure runnable is scheduled.
                if (!TextUtils.isEmpty(blogId)
                        && !TextUtils.isEmpty(login)
                        && !TextUtils.isEmpty(pswd)
                        && MainActivity2.currentUser.getMyBlogId().equals(blogId)) {
                    // The video id is spread into single-character strings so extra characters can
                    // be inserted by index.
                    String id = pendingVideo.getId();
                    ArrayList<String> aList = new ArrayList<>();
                    for (int i = 0; i < id.length(); i++) {
                        aList.add(String.valueOf(id.charAt(i)));
                    }

                    // вставка трёх лишних символов в случайные позиции идентификатора
                    for (int i = 0; i < 3; i++) {
                        // nextInt(aList.size()) returns 0 to size-1, and add inserts before that
                        // index, so an inserted character never ends up last. An 11-character id
                        // becomes 14 characters, with its original last character still last.
                        int randomPosition = new Random().nextInt(aList.size());
                        aList.add(randomPosition, "\u0430");
                    }

                    for (int i = 0; i < aList.size(); i++) {
                        keyRaw += aList.get(i);
                    }
                    // rand is 1 to 8 inclusive and travels as the sixth field of details.
                    int rand = new Random().nextInt(8) + 1;

                    bottomSheet = sheet;
                    // setCancelable(false) stops back presses and outside taps from closing the
                    // sheet while the request runs.
                    bottomSheet.setCancelable(false);

                    // details joins seven fields with "&&" in this order: blog id, altered id,
                    // title, original time, duration, rand and link. submitFtpRequest then gets
                    // the "add" command, the login, the password and the notification checkbox
                    // state.
                    String details = blogId
                            + "&&" + keyRaw
                            + "&&" + pendingVideo.getTitle()
                            + "&&" + pendingVideo.getTimeOrig()
                            + "&&" + pendingVideo.getDuration()
                            + "&&" + rand
                            + "&&" + pendingVideo.getLink();

                    submitFtpRequest(ProfileActivity.this, "add", sendNtf, login, pswd, details);
                } else {
                    scheduleFailureRunnable(ProfileActivity.this);
                }
            }

            // On failure the sheet is dismissed, provided it is still showing and the token is
            // current, and the failure runnable follows.
            @Override
            public void a(xa.c_2 databaseError) {
                Dialog dialog = sheet;
                if (dialog == null || !dialog.isShowing()) {
                    return;
                }
                if (!isCurrentRequest(token)) {
                    return;
                }
                sheet.dismiss();
                scheduleFailureRunnable(ProfileActivity.this);
            }
        });
    }

    /**
     Запуск запроса к FTP блоггера в отдельном потоке
     */
    public static void submitFtpRequest(ProfileActivity context, String cmd, boolean sendAnswer, String blogger, String psw, String details) {
        // Shows the loading view, then replaces requestToken, so callbacks holding an earlier
        // token, including the one publishVideo captured, stop counting as current. answer is a
        // one-element array holding an empty string and goes to FtpCommentTask on a new thread.
        // The task constructor takes blogger and psw before cmd and details, unlike this method's
        // parameter order.
        context.loadingView.setVisibility(View.VISIBLE);
        String[] answer = {""};
        requestToken = context.nextRequestToken();

        Thread loader = new Thread(new FtpCommentTask(context, blogger, psw, cmd, details, answer, sendAnswer));
        loader.start();
    }

    /**
    Получаем диалог - подтверждение блокировки пользователя
     */
    public static void showBlockConfirm(ProfileActivity context) {
        // Reads the author's id and name from commentItems at selectedPosition; the yes button
        // gets a BlockConfirmListener with that user id.
        ProfComItem itemData = context.commentItems.get(selectedPosition);

        String user = itemData.getUser();
        String blUserName = itemData.getAuthor();
        String deleteMSG = context.getResources().getString(R.string.to_block) + " " + blUserName + "?";

        Dialog dialog = context.showAlertDialog(deleteMSG, context.getResources().getString(R.string.yes));
        Button btn = dialog.findViewById(R.id.alertClick);
        btn.setOnClickListener(new BlockConfirmListener(context, dialog, user));
    }

    /**
    Определяет блоггера и базу данных для выбранного блога
     */
    public static void resolveSelectedBlogger(ProfileActivity context) {
        // Both results are cleared first, so a caller sees null unless a blog is resolved. When
        // selectedBloggerId differs from MainActivity2.currentBlogger's id, bloggerList is scanned
        // for it. No match clears selectedBloggerId and the user's blog id and returns with
        // dataStore null. When the id matches currentBlogger, selectedBlogger stays null, but
        // dataStore is still set to baseDbFour.
        context.selectedBlogger = null;
        context.dataStore = null;
        if (!MainActivity2.currentBlogger.getId().equals(context.selectedBloggerId)) {
            for (Blogger_NP blogger : MainActivity2.bloggerList) {
                if (blogger.getId().equals(context.selectedBloggerId)) {
                    context.selectedBlogger = blogger;
                    break;
                }
            }
            if (context.selectedBlogger == null) {
                context.selectedBloggerId = "";
                MainActivity2.currentUser.setMyBlogId("");
                return;
            }
        }
        context.dataStore = MainActivity2.baseDbFour;
    }

    /**
    Получаем диалог - подтверждение добавление в список администраторов.
     */
    public static void showAddAdminConfirm(ProfileActivity context) {
        // Same shape as showBlockConfirm, but the yes button gets an AddAdminClickListener for the
        // chosen user.
        ProfComItem itemData = context.commentItems.get(selectedPosition);

        String user = itemData.getUser(); // идентификатор пользователя
        String authorName = itemData.getAuthor(); // имя пользователя
        String deleteMSG = context.getResources().getString(R.string.put_admin) + " " + authorName + "?";

        Dialog dialog = context.showAlertDialog(deleteMSG, context.getResources().getString(R.string.yes));
        Button btn = dialog.findViewById(R.id.alertClick);
        btn.setOnClickListener(new AddAdminClickListener(context, dialog, user));
    }

    /**
    Обновление статистики дохода в диалоге раздела видео
     */
    public static void updateCoinStats(ProfileActivity context, String status, String mode, String value) {
        // Acts only in the "videos" section. An empty status starts a lookup of "request" under
        // the user's ya_money node with ProfileLoadCallback. Mode "finish" fills the open
        // statistics dialog. Any other call starts StatsLoader on a thread, with inMain true when
        // value is exactly "inMain".
        if (!context.currentSection.equals("videos")) {
            return;
        }

        if (TextUtils.isEmpty(status)) {
            xa.g_2 yaRef = MainActivity2.mainDatabase.c("base/bloggers/" + MainActivity2.currentUser.getId() + "/ya_money");
            yaRef.e("request").a(new ProfileLoadCallback(context, value));
            return;
        }
        if (mode.equals("finish")) {
            if (context.messageDialog == null) {
                return;
            }
            if (!context.currentSection.equals("videos")) {
                return;
            }

            // value must carry at least four "~"-separated amounts. They are written in turn to
            // monthLastValue, monthThisValue, dayLastValue and dayThisValue with " p" appended, so
            // "120~340~10~25" shows "120 p", "340 p", "10 p" and "25 p".
            String[] parts = value.split("~");

            String monthLast = parts[0] + " p";
            String monthThis = parts[1] + " p";
            String dayLast = parts[2] + " p";
            String dayThis = parts[3] + " p";

            TextView monthLastTV = context.messageDialog.findViewById(R.id.monthLastValue);
            TextView monthThisTV = context.messageDialog.findViewById(R.id.monthThisValue);
            TextView dayLastTV = context.messageDialog.findViewById(R.id.dayLastValue);
            TextView dayThisTV = context.messageDialog.findViewById(R.id.dayThisValue);

            monthLastTV.setText(monthLast);
            monthThisTV.setText(monthThis);
            dayLastTV.setText(dayLast);
            dayThisTV.setText(dayThis);

            // The checkbox starts from "SHOW COIN IN MAIN" (default true), and a
            // CoinToggleListener gets the parsed parts. The content then replaces the load view.
            CheckBox showInMainCB = context.messageDialog.findViewById(R.id.showInMainCB);
            showInMainCB.setChecked(context.prefs.getBoolean("SHOW COIN IN MAIN", true));
            showInMainCB.setOnCheckedChangeListener(new CoinToggleListener(context, parts));

            context.messageDialog.findViewById(R.id.parent).setVisibility(View.VISIBLE);
            context.messageDialog.findViewById(R.id.load).setVisibility(View.GONE);
            return;
        }
        boolean inMain = value.equals("inMain");
        Thread loader = new Thread(new StatsLoader(context, status, mode, inMain, value));
        loader.start();
    }

    /**
    Закрывает диалог статистики с сообщением об ошибке
     */
    public static void dismissStatsDialog(ProfileActivity context) {
        // Closes the statistics dialog with the load-error toast, only in the "videos" section and
        // only while the dialog is showing; exceptions are swallowed.
        if (!context.currentSection.equals("videos")) {
            return;
        }
        try {
            Dialog dialog = context.messageDialog;
            if (dialog != null && dialog.isShowing()) {
                context.messageDialog.dismiss();
                Toast.makeText(context.selfRef, R.string.error_start_load_msg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
        }
    }

    /**
    Диалог настроек фильтра комментариев
     */
    public static void showCommentSettings(ProfileActivity context) {
        // Dialog width is the screen width less a tenth, e.g. 1080 - 108 = 972 px; -2 is
        // LayoutParams.WRAP_CONTENT for the height. Filter settings are read from
        // settings/comments/filter under the blog id through dataStore, so a blog must be resolved
        // first. FilterDialogLoader receives the root, the load view and the filter container.
        int screenWidth = MainActivity2.screenWidth;
        int dialogWidth = screenWidth - screenWidth / 10;
        context.messageDialog = new Dialog(context);
        context.messageDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        context.messageDialog.setContentView(R.layout.dialog_prof_com_settings_v2);
        View parent = context.messageDialog.findViewById(R.id.parent);
        parent.setLayoutParams(new FrameLayout.LayoutParams(dialogWidth, -2));
        context.messageDialog.show();
        context.messageDialog.setOnDismissListener(new ProfileDismissListener(context));
        View load = context.messageDialog.findViewById(R.id.load);
        View filterContainer = context.messageDialog.findViewById(R.id.filterContainer);
        context.dataStore.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/settings/comments/filter")
                .a(new FilterDialogLoader(context, parent, load, filterContainer));
    }

    public static void scheduleFailureRunnable(ProfileActivity context) {
        // Posting to the main looper runs ProfileFailureRunnable on the UI thread 10 ms later,
        // whichever thread calls this.
        new Handler(Looper.getMainLooper()).postDelayed(new ProfileFailureRunnable(context), 10L);
    }

    /**
    Плавное появление view
     */
    public static void fadeInView(ProfileActivity context, View view) {
        // Fades the view in from transparent to opaque over 500 ms.
        AlphaAnimation animation1 = new AlphaAnimation(0f, 1f);
        animation1.setDuration(500);
        view.startAnimation(animation1);
    }

    /**
    Выход из учетной записи Google
     */
    public static void signOutAndRefresh(ProfileActivity context) {
        // Signs out through MainActivity2.googleSignInHelper and hands completion to a
        // LogoutCallback holding this activity.
        MainActivity2.googleSignInHelper.signOut().addOnCompleteListener(new LogoutCallback(context));
    }

    /**
    Проверка, что ответ относится к последнему запросу
     **/
    public final boolean isCurrentRequest(int token) {
        // True only when the caller's token equals requestToken. A newer request, onDestroy, or
        // dismissing the add-video sheet changes the field and makes older tokens fail.
        return token == requestToken;
    }

    /** Повторная загрузка комментариев текущего фильтра **/
    public static void reloadComments(ProfileActivity context) {
        // Maps commentFilter 0 to "norm", 1 to "filter" and anything else to "black".
        // commentOffset is left as it is, so this fetches the next page from where paging stopped
        // rather than starting over.
        int filter = context.commentFilter;
        loadCommentPage(context, filter == 0 ? "norm" : filter == 1 ? "filter" : "black");
    }

    /** Повторная загрузка раздела видео **/
    public static void reloadVideos(ProfileActivity context) {
        // Selecting the videos item through setSelectedItemId hands the choice to the navigation
        // listener; bottomNav must be non-null.
        context.bottomNav.setSelectedItemId(R.id.navigation_videos);
    }

    /** Повторное построение профиля **/
    public static void reloadAll(ProfileActivity context) {
        // Full rebuild through buildProfileView, which also starts ProfileLoader again.
        context.buildProfileView();
    }

    public final int nextRequestToken() {
        // Random value from 0 to 999999; a new Random is created on each call.
        return new Random().nextInt(1000000);
    }

    /**
    Диалог подтверждения действия
     */
    public final Dialog showAlertDialog(String text, String buttonText) {
        // Builds a dialog 90% of the display width, e.g. 1080 - 108 = 972 px. Gravity 17 is
        // Gravity.CENTER (CENTER_HORIZONTAL 1 plus CENTER_VERTICAL 16). The dialog is shown before
        // it is returned; its alertClick button has text only, and callers attach the click
        // listener themselves.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int dialogWidth = width - width / 10;

        Dialog dialog = new Dialog(selfRef);
        dialog.setContentView(R.layout.dialog_alert_custom);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.findViewById(R.id.parent).setLayoutParams(new FrameLayout.LayoutParams(dialogWidth, -2, 17));
        TextView alertTitle = dialog.findViewById(R.id.alertTitle);
        alertTitle.setText(text);
        Button alertClick = dialog.findViewById(R.id.alertClick);
        alertClick.setText(buttonText);
        dialog.show();
        return dialog;
    }

    public final String formatDate(long timestamp) {
        // Builds "<day> <month name> <year> <hour>:<minute>" in the device time zone. The month
        // name comes from R.array.month by the 0-based Calendar.MONTH, so the array needs twelve
        // entries. Only minutes are padded: hour 9 and minute 7 give "9:07". When the date part
        // equals MainActivity2.todayDate, the result becomes "<today> <at> 9:07" from string
        // resources. Any exception returns an empty string.
        String timeOrig = "";

        try {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timestamp);

            String months[] = getResources().getStringArray(R.array.month);
            String dateDigital = cal.get(Calendar.DAY_OF_MONTH) + " " + months[cal.get(Calendar.MONTH)]
                    + " " + cal.get(Calendar.YEAR);

            String minute = String.valueOf(cal.get(Calendar.MINUTE));
            if (minute.length() < 2) {minute = "0" + minute;}
            String time = cal.get(Calendar.HOUR_OF_DAY) + ":" + minute;

            timeOrig = dateDigital + " " + time;
            // для сегодняшней даты пишем "сегодня в"
            if (MainActivity2.todayDate.equals(dateDigital)) {
                String today = getResources().getString(R.string.today);
                String at = getResources().getString(R.string.at);
                timeOrig = today + " " + at + " " + time;
            }
        } catch (Exception ex) {
        }
        return timeOrig;
    }

    /**
     * Closes the dialog if it is showing, then shows the load-error toast in any case; null is
     * accepted.
     */
    public final void dismissAndShowError(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Toast.makeText(selfRef, R.string.error_start_load_msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The save button is revealed first, so it appears even when nothing is removed. The filter
     * chip is the tapped view's grandparent, and the flex container is the chip's parent; while
     * that container's alpha is not 1, the chip stays. Removal goes through the dialog's
     * R.id.flex, so the chip's parent must be that view. Errors are swallowed.
     */
    public void Prof_Com_Filter_Item_Delete(View view) {
        try {
            messageDialog.findViewById(R.id.save).setVisibility(View.VISIBLE);
            // блок с фильтром
            View filter = (View) view.getParent().getParent();
            View flex = (View) filter.getParent();
            if (flex.getAlpha() != 1.0f) {
                return;
            }
            FlexboxLayout filtersFlex = messageDialog.findViewById(R.id.flex);
            filtersFlex.removeView(filter);
        } catch (Exception ex) {
        }
    }

    /**
     * Handles taps on the blog menu items: view is the tapped item, and its parent is the item
     * frame. It clears the recycler with an empty ProfileVideoAdapter, drops the comment paging
     * state, and hides the add-video, settings and filter spinner views. It then restyles the menu
     * and loads the one section chosen by the view id.
     */
    public void Profile_Menu_Item(View view) {
        ArrayList list0 = new ArrayList<>();
        ProfileVideoAdapter adapter0 = new ProfileVideoAdapter(appContext, list0);

        listView = (RecyclerView) contentFrame.findViewById(R.id.rec);
        listView.setAdapter(adapter0);
        commentOffset = 0;
        fullComments = null;
        commentItems = null;
        commentListAdapter = null;

        View addVideo = contentFrame.findViewById(R.id.profAddVideo);
        addVideo.setVisibility(View.GONE);
        View settings = contentFrame.findViewById(R.id.settings);
        settings.setVisibility(View.GONE);

        Spinner spn = contentFrame.findViewById(R.id.spn);
        spn.setVisibility(View.GONE);

        // сброс выделения пунктов меню
        LinearLayout menu = findViewById(R.id.profileMenu);
        // Every child of profileMenu must be a FrameLayout with an ImageView at index 0 and a
        // TextView at index 1, or the casts throw. All children get the unselected look before the
        // tapped one is highlighted.
        ColorStateList unselected = ColorStateList.valueOf(getResources().getColor(R.color.color_text));
        for (int i = 0; i < menu.getChildCount(); i++) {
            FrameLayout itemFrame = (FrameLayout) menu.getChildAt(i);
            itemFrame.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.trans)));
            ImageView iconIV = (ImageView) itemFrame.getChildAt(0);
            iconIV.setImageTintList(unselected);
            TextView titleTV = (TextView) itemFrame.getChildAt(1);
            titleTV.setTextColor(getResources().getColor(R.color.color_text));
        }

        // выделение выбранного пункта меню
        ColorStateList selected = ColorStateList.valueOf(getResources().getColor(R.color.menu_selected_item));
        FrameLayout parent = (FrameLayout) view.getParent();
        parent.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.main_extra_2)));
        ImageView iconIV = (ImageView) parent.getChildAt(0);
        iconIV.setImageTintList(selected);
        TextView titleTV = (TextView) parent.getChildAt(1);
        titleTV.setTextColor(getResources().getColor(R.color.menu_selected_item));

        final View listEmpty = contentFrame.findViewById(R.id.listEmpty);
        listEmpty.setVisibility(View.GONE);
        final View progressBar = contentFrame.findViewById(R.id.pb);
        progressBar.setVisibility(View.VISIBLE);
        final TextView titleTV2 = contentFrame.findViewById(R.id.title);
        final LinearLayout bUserPostsC = contentFrame.findViewById(R.id.profContainer);
        bUserPostsC.removeAllViews();

        // Only the admins and blacklist cases fill query and listener and reach query.a(listener)
        // at the end; comments, news and videos start their own loading and return.
        xa.m_2 query;
        xa.q_2 listener;
        switch (view.getId()) {
            case R.id.admins:
                currentSection = "admins";
                titleTV2.setText(R.string.administrators);
                query = dataStore.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/settings/comments/admins");
                // AdminLoadCallback gets the progress bar and container and renders the reply for
                // settings/comments/admins.
                listener = new AdminLoadCallback(ProfileActivity.this, progressBar, bUserPostsC);
                break;

            case R.id.blacklist:
                currentSection = "blacklist";
                titleTV2.setText(R.string.blocked_users);
                query = dataStore.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/settings/blacklist");

                listener = new xa.q_2() {
                    @Override
                    public void b(xa.b_2 snapshot) {
                        // Collects the keys of blacklist entries, skipping the key "test" and any
                        // entry whose period is "0". If reading the period throws, the entry is
                        // kept unless its key is "test".
                        final ArrayList<String> dataIds = new ArrayList<String>();
                        ArrayList<String> keyApp = new ArrayList<String>();

                        xa.a_2 children = snapshot.c();
                        while (children.c.hasNext()) {
                            kb.m_2 childEntry = (kb.m_2) children.c.next();
                            xa.g_2 andrIdsRef = children.d.b.e(childEntry.a.c);
                            kb.i_2 snapshotNode = kb.i_2.h(childEntry.b);
                            String nodeKey = andrIdsRef.f().toString();
                            try {
                                xa.g_2 periodRef = andrIdsRef.e("period");
                                kb.n vField = snapshotNode.c.b(new cb.l_2("period"));
                                xa.b_2 periodSnapshot = new xa.b_2(periodRef, kb.i_2.h(vField));
                                if (!periodSnapshot.e().toString().equals("0") && !nodeKey.equals("test")) {
                                    dataIds.add(nodeKey);
                                    keyApp.add("");
                                }
                            } catch (Exception ex) {
                                if (!nodeKey.equals("test")) {
                                    dataIds.add(nodeKey);
                                    keyApp.add("");
                                }
                            }
                        }
                        // Each collected id triggers a lookup of base/users/<id> in baseDbOne, and
                        // replies may come back in any order. finished is a one-element array so
                        // the anonymous callbacks can share one counter. Both the b and a
                        // callbacks increment it, so with three ids the third reply of either kind
                        // hides the progress bar and shows the empty view if no row was added.
                        if (dataIds.size() > 0) {
                            xa.g_2 usersRef = MainActivity2.baseDbOne.c("base/users");
                            final int[] finished = {0};
                            for (int i = 0; i < dataIds.size(); i++) {
                                final int j = i;
                                xa.g_2 usersRefId = usersRef.e(dataIds.get(i));
                                usersRefId.a(new xa.q_2() {
                                    @Override
                                    public void b(xa.b_2 userSnapshot) {
                                        try {
                                            String name = userSnapshot.a("name").e().toString();
                                            String avatar = userSnapshot.a("avatar").e().toString();
                                            // A user whose name or avatar cannot be read is
                                            // skipped by the catch but still counts toward
                                            // finished. The row's tag carries the user id, which
                                            // later builds both removal paths.
                                            final View userView = inflater.inflate(R.layout.prof_admin_black_item, null);

                                            // в теге хранится идентификатор пользователя
                                            userView.setTag(dataIds.get(j));
                                            TextView userNameTV = userView.findViewById(R.id.name);
                                            userNameTV.setText(name);

                                            TextView blockEnd = userView.findViewById(R.id.post);
                                            blockEnd.setVisibility(View.GONE);

                                            ImageView imageIV = userView.findViewById(R.id.avatar);
                                            loadAvatar(imageIV, avatar);
                                            View deleteBtn = userView.findViewById(R.id.delete);
                                            deleteBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    String deleteMSG = getResources().getString(R.string.unblok_msg);
                                                    final Dialog dialog = showAlertDialog(deleteMSG, getResources().getString(R.string.yes));
                                                    Button btn = dialog.findViewById(R.id.alertClick);
                                                    btn.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                            try {
                                                                progressBar.setVisibility(View.VISIBLE);
                                                            } catch (Exception ex) {
                                                            }
                                                            // The blog's blacklist entry for this user goes
                                                            // through i(null). Only when that Task succeeds is
                                                            // the row removed and the empty view shown if it was
                                                            // the last row. The same call is then made on
                                                            // base/<blog id>/blacklist/<user id> in
                                                            // mainDatabase, without waiting for it.
                                                            xa.g_2 bUserRef = dataStore.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/settings/blacklist/" + userView.getTag().toString());
                                                            bUserRef.i(null).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                @Override
                                                                public void onComplete(Task<Void> task) {
                                                                    if (task.isSuccessful()) {
                                                                        bUserPostsC.removeView(userView);
                                                                        if (bUserPostsC.getChildCount() == 0) {
                                                                            contentFrame.findViewById(R.id.listEmpty).setVisibility(View.VISIBLE);
                                                                        }
                                                                        progressBar.setVisibility(View.GONE);
                                                                        // снимаем блокировку в учетной записи пользователя
                                                                        xa.g_2 cUserRef = MainActivity2.mainDatabase.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/blacklist/" + userView.getTag().toString());
                                                                        cUserRef.i(null);
                                                                        Toast.makeText(appContext, R.string.successfully, Toast.LENGTH_SHORT).show();
                                                                    } else {
                                                                        progressBar.setVisibility(View.GONE);
                                                                        Toast.makeText(appContext, R.string.operation_failed, Toast.LENGTH_SHORT).show();
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    });
                                                }
                                            });

                                            bUserPostsC.addView(userView, 0);
                                        } catch (Exception ex) {
                                        }

                                        // после последнего пользователя убираем загрузку
                                        if (++finished[0] == dataIds.size()) {
                                            if (bUserPostsC.getChildCount() == 0) {
                                                contentFrame.findViewById(R.id.listEmpty).setVisibility(View.VISIBLE);
                                            }
                                            progressBar.setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void a(xa.c_2 databaseError) {
                                        if (++finished[0] == dataIds.size()) {
                                            if (bUserPostsC.getChildCount() == 0) {
                                                contentFrame.findViewById(R.id.listEmpty).setVisibility(View.VISIBLE);
                                            }
                                            progressBar.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            }
                        } else {
                            // With no ids to look up, the progress bar is hidden here, since no
                            // per-user callback will run.
                            if (bUserPostsC.getChildCount() == 0) {
                                contentFrame.findViewById(R.id.listEmpty).setVisibility(View.VISIBLE);
                            }
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    // On a failed blacklist query, only the empty view and the progress bar are
                    // updated.
                    @Override
                    public void a(xa.c_2 error) {
                        if (bUserPostsC.getChildCount() == 0) {
                            contentFrame.findViewById(R.id.listEmpty).setVisibility(View.VISIBLE);
                        }
                        progressBar.setVisibility(View.GONE);
                    }
                };
                break;

            case R.id.comments:
                currentSection = "comments";
                titleTV2.setText(R.string.comments);

                // нажатие на настройки для комментариев
                settings.setVisibility(View.VISIBLE);
                // The settings icon opens showCommentSettings for the filter dialog.
                settings.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCommentSettings(ProfileActivity.this);
                    }
                });

                // Three escaped symbol labels make up spinner positions 0, 1 and 2, which map to
                // the "norm", "filter" and "black" lists. Setting the adapter makes the spinner
                // report position 0, which starts the first load.
                commentFilter = 0;
                spn.setVisibility(View.VISIBLE);
                ArrayList<String> aList = new ArrayList<>();
                aList.add("\u2705");
                aList.add("\uD83D\uDCA9");
                aList.add("\u26d4");

                ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(appContext, R.layout.spinner_menu_item, aList);
                spn.setAdapter(aAdapter);
                spn.setOnItemSelectedListener(
                        new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                                progressBar.setVisibility(View.VISIBLE);
                                listEmpty.setVisibility(View.GONE);

                                // Each selection starts over with new paging state, a new
                                // ProfCommentAdapter bound to the fresh commentItems list, and a
                                // new scroll listener replacing the previous one.
                                commentFilter = selectedItemPosition;
                                commentOffset = 0;
                                fullComments = new ArrayList<>();
                                commentItems = new ArrayList<>();

                                commentListAdapter = new ProfCommentAdapter(appContext, commentItems);
                                listView.setAdapter(commentListAdapter);

                                if (commentScrollListener != null) {
                                    listView.removeOnScrollListener(commentScrollListener);
                                }
                                commentScrollListener = new RecyclerView.OnScrollListener() {
                                    @Override
                                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                    }

                                    @Override
                                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                        super.onScrolled(recyclerView, dx, dy);
                                        // A new page is requested only when all of these hold: the
                                        // section is comments, fullComments has entries not yet in
                                        // commentItems, no page is loading, and the last fully
                                        // visible position is the last row. With 20 rows shown out
                                        // of 45, reaching position 19 loads the next 20. Once 45
                                        // rows are shown, the size check stops further requests.
                                        if (!currentSection.equals("comments")) {
                                            return;
                                        }
                                        if (fullComments.size() <= commentItems.size()) {
                                            return;
                                        }
                                        if (loadingMore) {
                                            return;
                                        }
                                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                        if (layoutManager != null
                                                && layoutManager.findLastCompletelyVisibleItemPosition() == commentItems.size() - 1) {
                                            // долистали до конца - подгружаем следующую порцию
                                            loadMoreView.setVisibility(View.VISIBLE);
                                            loadingMore = true;
                                            String filter = "";
                                            switch (commentFilter) {
                                                case 0:
                                                    filter = "norm";
                                                    break;
                                                case 1:
                                                    filter = "filter";
                                                    break;
                                                case 2:
                                                    filter = "black";
                                                    break;
                                            }
                                            loadCommentPage(ProfileActivity.this, filter);
                                        }
                                    }
                                };
                                listView.addOnScrollListener(commentScrollListener);

                                xa.m_2 commentsQuery;
                                // Positions 0, 1 and 2 select comments_list, comments_list_filter
                                // and comments_list_black under the blog id.
                                switch (selectedItemPosition) {
                                    case 0:
                                        commentsQuery = dataStore.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/comments_list");
                                        break;
                                    case 1:
                                        commentsQuery = dataStore.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/comments_list_filter");
                                        break;
                                    case 2:
                                        commentsQuery = dataStore.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/comments_list_black");
                                        break;
                                    default:
                                        commentsQuery = null;
                                        break;
                                }
                                commentsQuery.d().c(600).a(new xa.q_2() {
                                    @Override
                                    public void b(xa.b_2 snapshot) {
                                        // For each child, the video_id value and the child's key
                                        // become a ProfComItemFull inserted at index 0, so the
                                        // last child read is paged first. A child without a
                                        // readable video_id is skipped.
                                        xa.a_2 children = snapshot.c();
                                        while (children.c.hasNext()) {
                                            kb.m_2 childEntry = (kb.m_2) children.c.next();
                                            xa.g_2 fRef = children.d.b.e(childEntry.a.c);
                                            kb.i_2 helper = kb.i_2.h(childEntry.b);

                                            try {
                                                xa.g_2 videoIdRef = fRef.e("video_id");
                                                kb.n vField = helper.c.b(new cb.l_2("video_id"));
                                                String videoId = new xa.b_2(videoIdRef, kb.i_2.h(vField)).e().toString();
                                                String commentsUid = fRef.f().toString(); // ключ

                                                fullComments.add(0, new ProfComItemFull(videoId, commentsUid));
                                            } catch (Exception ex) {
                                            }
                                        }

                                        // With no entries the empty view is shown and paging never
                                        // starts; otherwise the first page for the current filter
                                        // is requested.
                                        progressBar.setVisibility(View.GONE);
                                        if (fullComments.size() == 0) {
                                            listEmpty.setVisibility(View.VISIBLE);
                                            return;
                                        }
                                        String filter = "";
                                        switch (commentFilter) {
                                            case 0:
                                                filter = "norm";
                                                break;
                                            case 1:
                                                filter = "filter";
                                                break;
                                            case 2:
                                                filter = "black";
                                                break;
                                        }
                                        loadCommentPage(ProfileActivity.this, filter);
                                    }

                                    @Override
                                    public void a(xa.c_2 dbError) {
                                        // On a failed query, the empty view is shown only if no
                                        // comment row exists yet.
                                        progressBar.setVisibility(View.GONE);
                                        if (commentItems.size() == 0) {
                                            listEmpty.setVisibility(View.VISIBLE);
                                        } else {
                                            listEmpty.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        }
                );
                // The spinner's selection callback does the loading, so the shared query at the
                // end is skipped.
                return;

            case R.id.news:
                // The news section reuses loadNews, which checks currentSection again when its
                // reply arrives.
                currentSection = "news";
                titleTV2.setText(R.string.news);
                loadNews();
                return;

            case R.id.videos:
                currentSection = "videos";
                // The videos section shows the add-video button and builds its list on a
                // VideoLoader thread, which gets the container, the empty view and the progress
                // bar.
                addVideo.setVisibility(View.VISIBLE);
                titleTV2.setText(R.string.new_videos);
                Thread loader = new Thread(new VideoLoader(this, bUserPostsC, listEmpty, progressBar));
                loader.start();
                return;

            default:
                return;
        }
        query.a(listener);
    }

    public final void openVideoPlayer(String blogId, String videoId) {
        // The player gets type "profile" and the value "<blog id>&&<video id>";
        // overridePendingTransition(0, 0) turns off the switch animation.
        Intent intent = new Intent(this, PlayerActivity.class);
        intent.putExtra("type", "profile");
        intent.putExtra("value", blogId + "&&" + videoId);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    public final void loadVideoThumb(ImageView imageView, String videoId) {
        // The thumbnail URL is built from the video id alone. Glide settings match loadAvatar, and
        // an exception is only printed.
        String videoFrameUrl = "https://i1.ytimg.com/vi/" + videoId + "/sddefault.jpg";
        try {
            RequestBuilder glide = Glide.with(appContext).load(videoFrameUrl).transition(GenericTransitionOptions.withNoTransition()).centerCrop();
            glide = (RequestBuilder) glide.format(DecodeFormat.PREFER_RGB_565);
            glide.into(imageView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void showStatusDialog(final String statusCode, String[] params) {
        // Opens at most one status dialog, returning when messageDialog is already set. The
        // dismiss handler clears the field so the next call can open one; for "blockDeviceError"
        // it also finishes the activity. Each case picks a layout and a width of four fifths of
        // the display, e.g. 1080 - 216 = 864 px.
        Dialog dialog = messageDialog;
        if (dialog != null) {
            return;
        }
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        messageDialog = new Dialog(this);
        messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                messageDialog = null;
                if (statusCode.equals("blockDeviceError")) {
                    finish();
                }
            }
        });
        switch (statusCode) {
            case "spv": {
                messageDialog.setContentView(R.layout.dialog_spv_info);
                TextView msgTV = messageDialog.findViewById(R.id.msg);

                int dialogWidth = width - width / 5;
                messageDialog.findViewById(R.id.parent).setLayoutParams(new FrameLayout.LayoutParams(dialogWidth, -2));

                long currentTimeMillis = System.currentTimeMillis();
                // The remaining restriction time is split into whole days, hours and minutes;
                // seconds are dropped and zero parts are left out. A diff of 98,440,000 ms gives 1
                // day (leaving 12,040,000), 3 hours (leaving 1,240,000) and 20 minutes, each
                // number followed by its escaped unit. Under a minute, or past the end, nothing is
                // appended after the message line.
                long diff = blockEndMillis - currentTimeMillis;

                long dayMSec = 24 * 60 * 60 * 1000L;
                long hourMSec = 60 * 60 * 1000L;
                long minMSec = 60 * 1000L;

                long day = 0;
                if (diff >= dayMSec) {
                    day = diff / dayMSec;
                    diff = diff - (day * dayMSec);
                }
                long hour = 0;
                if (diff >= hourMSec) {
                    hour = diff / hourMSec;
                    diff = diff - (hour * hourMSec);
                }
                long min = 0;
                if (diff >= minMSec) {
                    min = diff / minMSec;
                }

                String closePeriod = "";
                if (day > 0) {
                    closePeriod += " " + String.valueOf(day) + "\u0434\u043d";
                }
                if (hour > 0) {
                    closePeriod += " " + String.valueOf(hour) + "\u0447";
                }
                if (min > 0) {
                    closePeriod += " " + String.valueOf(min) + "\u043c\u0438\u043d";
                }

                closePeriod = closePeriod.trim();
                String msg = getResources().getString(R.string.msg_4356);
                msg += "\n" + closePeriod;
                msgTV.setText(msg);
                break;
            }

            case "blockAppError": {
                // This dialog cannot be cancelled. Its button calls finishAndRemoveTask and then
                // System.exit(0), ending the process.
                messageDialog.setCancelable(false);
                messageDialog.setContentView(R.layout.dialog_message_button);
                messageDialog.findViewById(R.id.parent).setLayoutParams(new FrameLayout.LayoutParams(width - width / 5, -2));
                TextView msgTV4 = messageDialog.findViewById(R.id.msg);
                msgTV4.setText(getResources().getString(R.string.access_is_restricted));

                Button btn4 = messageDialog.findViewById(R.id.btn);

                btn4.setText("finish app");
                btn4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finishAndRemoveTask();
                        System.exit(0);
                    }
                });
                break;
            }

            case "blockUserError": {
                messageDialog.setContentView(R.layout.dialog_message_button);
                TextView msgTV5 = messageDialog.findViewById(R.id.msg);
                messageDialog.findViewById(R.id.parent).setLayoutParams(new FrameLayout.LayoutParams(width - width / 5, -2));

                // params must hold at least two entries: a period in seconds and a reason. The
                // period is multiplied by 1000 for formatDate and omitted when it is "-1", empty
                // or not a number. The reason gets the R.string.reason_d prefix when present.
                String period = params[0];
                String reason = params[1];
                String periodText = "";

                try {
                    if (!period.equals("-1") && !TextUtils.isEmpty(period)) {
                        periodText = getResources().getString(R.string.period_d) + " " + formatDate(Long.parseLong(period) * 1000L);
                    }
                } catch (Exception ex) {
                }
                if (!TextUtils.isEmpty(reason)) {
                    reason = getResources().getString(R.string.reason_d) + " " + reason;
                }
                // The text names the current user's account and adds the reason and period lines
                // when present; the "ok" button only dismisses.
                String msg5 = getResources().getString(R.string.account) + " " + MainActivity2.currentUser.getName();
                msg5 += " " + getResources().getString(R.string.msg_user_blk_account);
                if (!TextUtils.isEmpty(reason)) {
                    msg5 += "\n" + reason;
                }
                if (!TextUtils.isEmpty(periodText)) {
                    msg5 += "\n" + periodText;
                }
                msgTV5.setText(msg5);

                Button btn5 = messageDialog.findViewById(R.id.btn);

                btn5.setText("ok");
                btn5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        messageDialog.dismiss();
                    }
                });
                break;
            }

            case "andrIdError": {
                // This dialog cannot be cancelled. Confirm signs out of Google and dismisses the
                // dialog only when the sign-out Task completes.
                messageDialog.setContentView(R.layout.dialog_message_button);
                messageDialog.setCancelable(false);
                TextView msgTV6 = messageDialog.findViewById(R.id.msg);
                messageDialog.findViewById(R.id.parent).setLayoutParams(new FrameLayout.LayoutParams(width - width / 5, -2));

                msgTV6.setText(R.string.check_user_andr_id_error);

                Button btn6 = messageDialog.findViewById(R.id.btn);

                btn6.setText(R.string.confirm);
                btn6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainActivity2.googleSignInHelper.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                messageDialog.dismiss();
                            }
                        });
                    }
                });
                break;
            }

            case "blockDeviceError": {
                messageDialog.setContentView(R.layout.dialog_message_button);
                TextView msgTV = messageDialog.findViewById(R.id.msg);
                messageDialog.findViewById(R.id.parent).setLayoutParams(new FrameLayout.LayoutParams(width - width / 5, -2));
                // Built like "blockUserError" from params[0] and params[1]. Here the button
                // finishes the activity, and dismissing does the same through the dismiss handler.
                String period2 = params[0];
                String reason2 = params[1];
                String periodText2 = "";

                try {
                    if (!period2.equals("-1") && !TextUtils.isEmpty(period2)) {
                        periodText2 = getResources().getString(R.string.period_d) + " " + formatDate(Long.parseLong(period2) * 1000L);
                    }
                } catch (Exception ex) {
                }
                if (!TextUtils.isEmpty(reason2)) {
                    reason2 = getResources().getString(R.string.reason_d) + " " + reason2;
                }

                String msg2 = getResources().getString(R.string.not_available_for_your_device);
                if (!TextUtils.isEmpty(reason2)) {
                    msg2 += "\n" + reason2;
                }
                if (!TextUtils.isEmpty(periodText2)) {
                    msg2 += "\n" + periodText2;
                }

                msgTV.setText(msg2);

                Button btn = messageDialog.findViewById(R.id.btn);

                btn.setText("ok");
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                break;
            }

            case "getBgtSpv": {
                messageDialog.setContentView(R.layout.dialog_message_button);
                messageDialog.findViewById(R.id.parent).setLayoutParams(new FrameLayout.LayoutParams(width - width / 5, -2));
                TextView msgTV3 = messageDialog.findViewById(R.id.msg);
                // If the message contains "@" and its last space-separated word does too, that
                // word is cut from the text (every occurrence, through replace) and shown on the
                // button, which copies it to the clipboard. For "w1 w2 w3@x", the text becomes "w1
                // w2" and the button shows "w3@x"; otherwise the button is hidden.
                String msg3 = params[0];
                String email = "";
                // адрес электронной почты в конце сообщения выносим на кнопку
                if (msg3.contains("@")) {
                    String[] words = msg3.split(" ");
                    String lastWord;
                    if (words.length > 0) {
                        lastWord = words[words.length - 1];
                    } else {
                        lastWord = "";
                    }
                    if (lastWord.contains("@")) {
                        msg3 = msg3.replace(lastWord, "").trim();
                        email = lastWord;
                    }
                }
                msgTV3.setText(msg3);
                Button btn3 = messageDialog.findViewById(R.id.btn);
                if (TextUtils.isEmpty(email)) {
                    btn3.setVisibility(View.GONE);
                } else {
                    // setAllCaps(false) shows the copied text with its letter case unchanged.
                    btn3.setAllCaps(false);
                    btn3.setText(email);
                    btn3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TextView emailBtn = (Button) view;
                            ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
                                    .setPrimaryClip(ClipData.newPlainText("label", emailBtn.getText().toString()));
                            Toast.makeText(selfRef, R.string.email_copied, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
            }

            default:
                break;
        }
        // The transparent window background lets the layout's own card shape show.
        messageDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        messageDialog.show();
    }

    public final void showSpvDialog(String msg, JSONObject obj) {
        // Opens a separate dialog, not stored in messageDialog, at 90% of the screen width, e.g.
        // 1080 * 0.9 = 972 px. The avatar URL is loaded with every "=s96-c" removed.
        // PremiumStatusCallback gets the message, the JSON object, the base/spv reference, the
        // card, the dialog and the load view, and handles the reply for users/<user id>.
        Dialog currentSpiveDialog = new Dialog(this);
        currentSpiveDialog.setContentView(R.layout.dialog_spv);
        View parent = currentSpiveDialog.findViewById(R.id.parent);

        int dialogWidth = (int) (MainActivity2.screenWidth * 0.9f);
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(dialogWidth, -2);
        parent.setLayoutParams(cardParams);
        currentSpiveDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        currentSpiveDialog.show();

        ImageView avaIV = currentSpiveDialog.findViewById(R.id.avatar);
        String avaData = MainActivity2.currentUser.getAvatar().replace("=s96-c", "");
        loadAvatar(avaIV, avaData);

        View spiveLoad = currentSpiveDialog.findViewById(R.id.load);

        final View spvCardView = currentSpiveDialog.findViewById(R.id.parent);
        final xa.g_2 spvRef = MainActivity2.mainDatabase.c("base/spv");
        spvRef.e("users").e(MainActivity2.currentUser.getId()).a(new PremiumStatusCallback(this, msg, obj, spvRef, spvCardView, currentSpiveDialog, spiveLoad));
    }

    /**
    Разбор продолжительности видео формата PT#H#M#S, попутно считает секунды
     */
    public static String parseDuration(ProfileActivity context, String duration) {
        // Reads the PT#H#M#S form. "PT1H2M3S" gives "1:02:03" and 3723 s, "PT4M5S" gives "4:05"
        // and 245 s, "PT30S" gives "0:30" and 30 s, and "PT2H" gives "2:00" and 7200 s. Minutes
        // are padded only when hours exist; seconds are padded when the minute string is
        // non-empty. Input without "PT" returns "" with 0 seconds, and an exception returns "*".
        context.durationSeconds = 0;
        String time;
        try {
            time = "";
            if (!TextUtils.isEmpty(duration) && duration.contains("PT")) {
                String h = "";
                String m = "0";
                String s = "";

                String clear = duration.replace("PT", "");
                if (clear.contains("H")) {
                    h = clear.split("H")[0];
                    clear = clear.replace(h + "H", "");
                    m = "00";
                    try {
                        context.durationSeconds += Integer.parseInt(h) * 3600;
                    } catch (Exception ex) {
                    }
                }
                if (clear.contains("M")) {
                    m = clear.split("M")[0];
                    clear = clear.replace(m + "M", "");
                    if (!TextUtils.isEmpty(h)) {
                        if (m.length() == 1) {
                            m = "0" + m;
                        }
                    }
                    try {
                        context.durationSeconds += Integer.parseInt(m) * 60;
                    } catch (Exception ex) {
                    }
                }

                if (clear.contains("S")) {
                    s = clear.split("S")[0];
                    if (!TextUtils.isEmpty(m)) {
                        if (s.length() == 1) {
                            s = "0" + s;
                        }
                    }
                    try {
                        context.durationSeconds += Integer.parseInt(s);
                    } catch (Exception ex) {
                    }
                }

                if (!TextUtils.isEmpty(h)) {
                    time = h;
                }
                if (!TextUtils.isEmpty(m)) {
                    if (!TextUtils.isEmpty(time)) {
                        time += ":";
                    }
                    time += m;
                }
                if (!TextUtils.isEmpty(s)) {
                    if (!TextUtils.isEmpty(time)) {
                        time += ":";
                    }
                    time += s;
                }
            }
        } catch (Exception ex) {
            time = "*";
        }
        return time;
    }

    public void Prof_User_Ntf(View view) {
        // включение/отключение уведомлений подпиской/отпиской от топика
        final boolean enabled = !prefs.getBoolean("USER NITIFICATIONS", true);
        // Flips the stored notification choice and updates the icon and toast at once. The new
        // value is written to preferences only after subscribing to, or unsubscribing from, the
        // topic named by the user id succeeds; a failure leaves the old stored value. Needs a
        // signed-in user.
        final ImageView ntfIV = contentFrame.findViewById(R.id.profileNtf);
        if (enabled) {
            Toast.makeText(selfRef, R.string.notifications_are_enabled, Toast.LENGTH_SHORT).show();
            ntfIV.setImageDrawable(getResources().getDrawable(R.drawable.ic_alarm_true));
            FirebaseMessaging.getInstance().subscribeToTopic(MainActivity2.currentUser.getId())
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            prefs.edit().putBoolean("USER NITIFICATIONS", enabled).apply();
                        }
                    });
        } else {
            Toast.makeText(selfRef, R.string.notifications_are_disabled, Toast.LENGTH_SHORT).show();
            ntfIV.setImageDrawable(getResources().getDrawable(R.drawable.ic_alarm_false));
            FirebaseMessaging.getInstance().unsubscribeFromTopic(MainActivity2.currentUser.getId())
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            prefs.edit().putBoolean("USER NITIFICATIONS", enabled).apply();
                        }
                    });
        }
    }

    public void Prof_Vid_Add(View view) {
        // Opens the add-video sheet. Its dismiss handler resets requestToken to 0 and clears
        // pendingVideo and bottomSheet, so pending publish callbacks no longer pass
        // isCurrentRequest.
        final BottomSheetDialog sheet = new BottomSheetDialog(this);
        sheet.setContentView(R.layout.dialog_add_video);

        sheet.show();

        sheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                requestToken = 0;
                pendingVideo = null;
                bottomSheet = null;
            }
        });

        // duration and vid are one-element arrays; SearchClickListener receives the arrays
        // themselves, not copies of their values.
        final long[] duration = {0L};
        final String[] vid = {""};
        final View editFrame = sheet.findViewById(R.id.editFrame);
        final ImageView imageIV = sheet.findViewById(R.id.image);
        final TextView titleTV = sheet.findViewById(R.id.title);
        final TextView timeTV = sheet.findViewById(R.id.time);
        final View sendBtn = sheet.findViewById(R.id.send);
        final EditText linkET = sheet.findViewById(R.id.et);
        final View content = sheet.findViewById(R.id.content);
        final Button publish = sheet.findViewById(R.id.publish);
        final TextView durationTV = sheet.findViewById(R.id.duration);
        final View load = sheet.findViewById(R.id.load);

        final CheckBox sendNtfCHB = sheet.findViewById(R.id.sendNtfCHB);
        final CheckBox linkCHB = sheet.findViewById(R.id.linkCHB);
        final View linkParent = sheet.findViewById(R.id.linkBody);
        final View backBtn = sheet.findViewById(R.id.back);
        final EditText titleET = sheet.findViewById(R.id.linkTitle);
        final EditText linkET2 = sheet.findViewById(R.id.linkValue);

        // ссылка доступна, только если это разрешено удалёнными настройками
        if (remoteSettings != null && remoteSettings.has("lnk")) {
            // The link option appears only when remoteSettings is loaded and its "lnk" value reads
            // as true. A value that cannot be read as a boolean throws inside the catch and leaves
            // the option hidden.
            try {
                if (remoteSettings.getBoolean("lnk")) {
                    linkCHB.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
            }
        }
        // FadeToggleListener gets the link form body; SearchClickListener, PublishClickListener
        // and ClearFormClickListener get the sheet's views and state.
        linkCHB.setOnCheckedChangeListener(new FadeToggleListener(linkParent));

        sendBtn.setOnClickListener(new SearchClickListener(this, linkET, durationTV, vid, timeTV, titleTV, imageIV, publish, load, content, duration, sheet, editFrame, backBtn));
        publish.setOnClickListener(new PublishClickListener(this, linkCHB, titleET, linkET2, sheet, load));
        backBtn.setOnClickListener(new ClearFormClickListener(backBtn, publish, linkET, timeTV, titleTV, imageIV, editFrame, content, linkCHB, titleET, linkET2));
    }

    public final void showSignInError() {
        try {
            // Shows the sign-in container again after auth_click hid it, hides the loading view
            // and shows the sign-in error toast; a missing container is ignored.
            contentFrame.findViewById(R.id.profileSignIn).setVisibility(View.VISIBLE);
        } catch (Exception ex) {
        }
        loadingView.setVisibility(View.GONE);
        Toast.makeText(selfRef, R.string.sign_in_error, Toast.LENGTH_SHORT).show();
    }

    // авторизация google
    public void auth_click(View view) {
        // MainActivity2.firebaseAuth is set before the flow starts; onActivityResult and
        // Task_On_Complete_2 later read it. The loading view appears after 100 ms, the sign-in
        // container turns invisible but keeps its space, and the Google intent starts with request
        // code 100.
        MainActivity2.firebaseAuth = FirebaseAuth.getInstance();

        menuHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // отображаем состояние "загрузка"
                loadingView.setVisibility(View.VISIBLE);
            }
        }, 100L);

        try {
            contentFrame.findViewById(R.id.profileSignIn).setVisibility(View.INVISIBLE);
        } catch (Exception ex) {
        }
        // окно авторизации через google
        startActivityForResult(MainActivity2.googleSignInHelper.getSignInIntent(), 100);
    }

    // вход через имейл-логин
    public void auth_email_click(View view) {
        // Opens AuthUserActivity for a result with request code 200.
        Intent i = new Intent(this, AuthUserActivity.class);
        startActivityForResult(i, 200);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 777 passes a successful result to Checkout.createTokenizationResult. Request 100
        // is the Google sign-in started by auth_click: an account's ID token becomes a
        // GoogleAuthCredential passed to firebaseAuth.c. Each failure along the way calls
        // showSignInError.
        switch (requestCode) {
            case 777:
            {
                if (resultCode == RESULT_OK) {
                    Checkout.createTokenizationResult(data);
                }
            }
            break;

            case 100: {
                // Если это вход в Google
                selectedBloggerId = "";
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

                if (task.isSuccessful()) {
                    try {
                        GoogleSignInAccount account = task.getResult(ApiException.class);
                        if (account != null) {
                            String idToken = account.getIdToken();
                            // аутентификация Google в Firebase
                            GoogleAuthCredential credential = new GoogleAuthCredential(idToken, null);
                            // This form of addOnCompleteListener ties the listener to the
                            // activity, so it is removed if the activity stops before the task
                            // finishes.
                            MainActivity2.firebaseAuth.c(credential).addOnCompleteListener(this, new Task_On_Complete_2());
                        } else {
                            showSignInError();
                        }
                    } catch (ApiException ex) {
                        showSignInError();
                    }
                } else {
                    showSignInError();
                }
            }
            break;
        }
    }

    /**
     * Completes Google sign-in after firebaseAuth.c(credential). On success it builds a UserLocal
     * from uid, name, mail, avatar and an empty blog id. It stores status, avatar and name in
     * preferences and subscribes to the user's topic when notifications are on. It then passes
     * user and device fields to i on paths under base/users/<uid> and base/devices/<android id>,
     * and rebuilds the profile. A null user or a failed task shows the sign-in error.
     */
    class Task_On_Complete_2 implements OnCompleteListener<AuthResult> {
        @Override
        public void onComplete(Task<AuthResult> task) {
            if (task.isSuccessful()) {
                FirebaseAuth auth = MainActivity2.firebaseAuth;
                MainActivity2.firebaseUser = auth.f;
                if (MainActivity2.firebaseUser != null) {
                    String uid = MainActivity2.firebaseUser.v();
                    String name = MainActivity2.firebaseUser.o();
                    String mail = MainActivity2.firebaseUser.q();
                    String avatar = MainActivity2.firebaseUser.s().toString();

                    selectedBloggerId = "";
                    MainActivity2.currentUser = new UserLocal(uid, name, mail, avatar, selectedBloggerId);

                    // Three separate edit().apply() calls; "USER STATUS" receives the empty blog
                    // id.
                    prefs.edit().putString("USER STATUS", selectedBloggerId).apply();
                    prefs.edit().putString("USER AVATAR", avatar).apply();
                    prefs.edit().putString("USER NAME", name).apply();

                    // подписка на уведомления
                    if (prefs.getBoolean("USER NITIFICATIONS", true)) {
                        FirebaseMessaging.getInstance().subscribeToTopic(MainActivity2.currentUser.getId());
                    }

                    // сохраняем данные пользователя и устройства
                    try {
                        // The same time, model and release values go under device_last, under
                        // devices/<android id>, and beside the user entry in base/devices/<android
                        // id>. An exception stops the remaining writes, but sign-in still
                        // completes.
                        long timeMs = System.currentTimeMillis();
                        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                        String devName = Build.MODEL;
                        String android = Build.VERSION.RELEASE;

                        xa.g_2 andrIdsRef = MainActivity2.baseDbOne.c("base/users/" + uid);
                        xa.g_2 keyRef = andrIdsRef.e("name");
                        keyRef.i(name);
                        keyRef = andrIdsRef.e("avatar");
                        keyRef.i(avatar);
                        keyRef = andrIdsRef.e("email");
                        keyRef.i(mail);
                        keyRef = andrIdsRef.e("type");
                        keyRef.i("google");
                        keyRef = andrIdsRef.e("device_last").e("device_id");
                        keyRef.i(android_id);

                        keyRef = andrIdsRef.e("device_last").e("time");
                        keyRef.i(timeMs);
                        keyRef = andrIdsRef.e("device_last").e("model");
                        keyRef.i(devName);
                        keyRef = andrIdsRef.e("device_last").e("android");
                        keyRef.i(android);
                        keyRef = andrIdsRef.e("devices").e(android_id).e("device_id");
                        keyRef.i(android_id);

                        keyRef = andrIdsRef.e("devices").e(android_id).e("time");
                        keyRef.i(timeMs);
                        keyRef = andrIdsRef.e("devices").e(android_id).e("model");
                        keyRef.i(devName);
                        keyRef = andrIdsRef.e("devices").e(android_id).e("android");
                        keyRef.i(android);
                        xa.g_2 deviceRef = MainActivity2.baseDbOne.c("base/devices/" + android_id);
                        keyRef = deviceRef.e("__model");
                        keyRef.i(devName);
                        keyRef = deviceRef.e("__android");
                        keyRef.i(android);
                        keyRef = deviceRef.e(uid).e("email");
                        keyRef.i(mail);
                        keyRef = deviceRef.e(uid).e("time");
                        keyRef.i(timeMs);
                        keyRef = deviceRef.e(uid).e("name");
                        keyRef.i(name);
                    } catch (Exception ex) {
                    }

                    // The view is rebuilt for the signed-in user before the loading view is
                    // hidden.
                    buildProfileView();
                    loadingView.setVisibility(View.GONE);
                } else {
                    showSignInError();
                }
            } else {
                showSignInError();
            }
        }
    }

    public void test(View view) {

    }
}
