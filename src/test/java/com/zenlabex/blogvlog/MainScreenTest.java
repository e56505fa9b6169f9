package com.zenlabex.blogvlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenlabex.blogvlog.ui.dashboard.DashboardFragment;
import com.zenlabex.blogvlog.ui.home.HomeFragment;
import com.zenlabex.blogvlog.ui.notifications.NotificationsFragment;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.PlayServices;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestBase {

    @Test
    public void aFirstStartOpensTheDrawerForAChoiceThenShowsTheChosenFeedFromNewAndList() {
        MainActivity2 main = launch();
        waitFor(() -> main.findViewById(R.id.noBlogBg) != null);
        assertEquals(null, MainActivity2.currentBlogger);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_OPEN, main.drawerLayout.getDrawerLockMode(main.navView));
        chooseBlogger(main, 0);
        assertEquals("101", MainActivity2.currentBlogger.getId());
        assertEquals(null, main.findViewById(R.id.noBlogBg));
        // new.txt first, then list.txt; the Cyrillic noise is taken out of the ids
        assertEquals("V10100xyzAB", MainActivity2.tapeItems.get(0).getId());
        assertEquals("V10103xyzAB", MainActivity2.tapeItems.get(3).getId());
        assertTrue(main.tapeRecycler.getAdapter().getItemCount() > 0);
    }

    @Test
    public void pullToRefreshReloadsTheFeed() {
        MainActivity2 main = startApp();
        List<State> before = MainActivity2.tapeItems;
        main.refreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(main.refreshLayout, "mListener")).onRefresh();
        waitFor(() -> MainActivity2.tapeItems != before && MainActivity2.tapeItems.size() >= 7);
        assertFalse(main.refreshLayout.isRefreshing());
    }

    @Test
    public void choosingABloggerInTheDrawerSwitchesTheFeedAndTheNextStartKeepsIt() {
        MainActivity2 main = startApp();
        chooseBlogger(main, 1);
        assertEquals("102", main.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getString("BLOGGER ID", ""));
        MainActivity2 next = launch();
        waitFor(() -> next.globalLoading.getParent() == null); // the settings are read
        assertEquals("102", MainActivity2.currentBlogger.getId());
        assertEquals(null, next.findViewById(R.id.noBlogBg));
    }

    @Test
    public void openingAFeedItemStartsThePlayerWithTheBlogger() {
        MainActivity2 main = startApp();
        main.tapeRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("tape", player.getStringExtra("type"));
        assertEquals(MainActivity2.currentBlogger.getName(), player.getStringExtra("value"));
    }

    @Test
    public void searchFindsAStemmedWordInTheBloggersLists() {
        MainActivity2 main = startApp();
        main.findViewById(R.id.contSearchIV).performClick();
        // each word's stem is searched: "гор" finds "горах" and "город", "туман" finds "туман"
        main.searchField.setText("горы туманы");
        main.Search_New(null);
        waitFor(() -> main.loadingView.getVisibility() == View.GONE && MainActivity2.searchItems.size() > 0);
        Set<String> ids = new HashSet<>();
        for (State found : MainActivity2.searchItems) ids.add(found.getId());
        assertEquals(new HashSet<>(Arrays.asList("V10100xyzAB", "V10102xyzAB", "V10103xyzAB")), ids);
        assertEquals("each match once", 3, MainActivity2.searchItems.size());
    }

    @Test
    public void bookmarksAreListedFromThePreferences() {
        MainActivity2 main = startApp();
        main.prefs.edit().putString("BOOKMARKS LIST", "101&&V10103xyzAB&&Озеро и туман##102&&V10200xyzAB&&Хлеб").apply();
        main.findViewById(R.id.contMarkIV).performClick();
        assertEquals(2, main.markRecycler.getAdapter().getItemCount());
        assertEquals("V10200xyzAB", MainActivity2.searchItems.get(1).getId());
    }

    @Test
    public void appSettingsStoreTheSwitchesAndShowTooltips() {
        MainActivity2 main = startApp();
        main.App_Settings(null);
        main.settingsSheet.findViewById(R.id.hwSW).performClick();
        assertFalse(main.prefs.getBoolean("HARDWARE", true));
        main.Tooltip_Show(main.settingsSheet.findViewById(R.id.hwTt));
        assertEquals(1, main.tooltipManager.shown.size());
        TextView tip = main.tooltipManager.shown.get(0);
        assertEquals(main.getString(R.string.tooltip_msg_1), tip.getText().toString());
        tip.performClick();
        assertEquals(0, main.tooltipManager.shown.size());
    }

    @Test
    public void inTheBloggerRatingDialogALikeIsCountedAndTakenBackAtTheNextOpening() {
        MainActivity2 main = SignInPushShareTest.signedInBlogger();
        xa.g_2 state = MainActivity2.baseDbFour.c("101/users_state/state/u101owner");
        TextView likes = openRating(main);
        assertEquals("0", likes.getText().toString());
        main.loadingDialog.findViewById(R.id.like).performClick();
        idle();
        assertEquals("1", likes.getText().toString());
        assertEquals(1L, state.e("likes_count").snapshot().e());
        assertEquals("+", state.e("likes/u101owner").snapshot().e());
        main.loadingDialog.dismiss();
        likes = openRating(main);
        assertEquals("1", likes.getText().toString());
        main.loadingDialog.findViewById(R.id.like).performClick();
        idle();
        assertEquals("0", likes.getText().toString());
        assertEquals(0L, state.e("likes_count").snapshot().e());
        assertEquals(null, state.e("likes/u101owner").snapshot().e());
    }

    /** Taps the rating frame (shown for blog 101, whose actions hold "rat") and waits for the dialog's counts. */
    static TextView openRating(MainActivity2 main) {
        View frame = main.findViewById(R.id.ratingFrame);
        assertEquals(View.VISIBLE, frame.getVisibility());
        frame.performClick();
        idle();
        TextView dislikes = main.loadingDialog.findViewById(R.id.disValue);
        waitFor(() -> dislikes.getTag() != null);
        return main.loadingDialog.findViewById(R.id.likeValue);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTemplateFragmentsShowTheirViewModelText() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        for (Fragment fragment : new Fragment[] {new HomeFragment(), new DashboardFragment(), new NotificationsFragment()}) {
            host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
            shadowOf(Looper.getMainLooper()).idle();
            TextView text = (TextView) ((android.view.ViewGroup) fragment.getView()).getChildAt(0);
            assertTrue(text.getText().toString().startsWith("This is "));
        }
    }

    @Test
    public void withoutANetworkTheErrorPanelShowsAndItsButtonRetries() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        TextView message = main.findViewById(R.id.errorGlobalMessage);
        assertEquals(main.getString(R.string.error_connection_msg), message.getText().toString());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        main.findViewById(R.id.errorGlobalButton).performClick();
        waitFor(() -> main.findViewById(R.id.noBlogBg) != null); // a first start's choice of blogger
    }

    @Test
    public void theSupportLinkOpensAsAViewIntent() {
        MainActivity2 main = startApp();
        main.move_to_support(null);
        assertEquals("https://zenlabex.blogvlog.test/base/bv/support.txt", shadowOf(main).getNextStartedActivity().getDataString());
    }

    static final String STORE = "https://play.google.com/store/apps/details?id=com.zenlabex.blogvlog";

    /** Runs the body with the config files the app picks from (the build's data copy) changed, or missing when to is null. */
    static void withConfig(String from, String to, Runnable body) throws Exception {
        Map<Path, byte[]> saved = new HashMap<>();
        for (int i = 1; i <= 5; i++) {
            Path file = Paths.get(System.getProperty("stubs.data", "stubs/data"), "www/base/bv/stn_15_" + i + ".json");
            saved.put(file, Files.readAllBytes(file));
            if (to == null) Files.delete(file);
            else Files.write(file, new String(saved.get(file), StandardCharsets.UTF_8).replace(from, to).getBytes(StandardCharsets.UTF_8));
        }
        try {
            body.run();
        } finally {
            for (Map.Entry<Path, byte[]> file : saved.entrySet()) Files.write(file.getKey(), file.getValue());
        }
    }

    static MainActivity2 launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return Robolectric.buildActivity(MainActivity2.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aNewerVersionShowsTheNoticeWithTheStoreLinkAndTooOldAVersionIsBlocked() throws Exception {
        withConfig("\"c_vers\": \"1.15\"", "\"c_vers\": \"1.2\"", () -> {
            MainActivity2 main = startApp(); // the feed loads under the notice
            ViewGroup notice = main.findViewById(R.id.versionNew);
            assertEquals(main.getString(R.string.new_version), ((TextView) notice.getChildAt(0)).getText().toString());
            ((ViewGroup) notice.getChildAt(1)).getChildAt(0).performClick();
            assertEquals(STORE, shadowOf(main).getNextStartedActivity().getDataString());
        });
        withConfig("\"m_vers\": \"1.0\"", "\"m_vers\": \"1.2\"", () -> {
            MainActivity2 main = launch();
            TextView button = main.findViewById(R.id.errorGlobalButton);
            waitFor(() -> main.getString(R.string.go_google_play).equals(button.getText().toString()));
            assertEquals(main.getString(R.string.unsupport_version), ((TextView) main.findViewById(R.id.errorGlobalMessage)).getText().toString());
            assertEquals(null, main.findViewById(R.id.versionNew));
            button.performClick();
            waitFor(main::isFinishing);
            assertEquals(STORE, shadowOf(main).getNextStartedActivity().getDataString());
        });
    }

    @Test
    public void withTheConfigMissingTheRetriesRunThenThePanelReportsItAndItsButtonRetries() throws Exception {
        MainActivity2[] main = new MainActivity2[1];
        withConfig("", null, () -> {
            main[0] = launch();
            long start = SystemClock.uptimeMillis();
            View panel = main[0].findViewById(R.id.errorGlobalFrame);
            for (long end = System.currentTimeMillis() + 30000; panel.getVisibility() != View.VISIBLE; ) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                SystemClock.sleep(20);
            }
            // six retries, each after the 3 s retry delay
            assertTrue(SystemClock.uptimeMillis() - start >= 6 * 3000);
            assertEquals(main[0].getString(R.string.error_start_load_msg), ((TextView) main[0].findViewById(R.id.errorGlobalMessage)).getText().toString());
            assertTrue(MainActivity2.mainDatabase.c("base/errors/start_load").snapshot().b());
        });
        main[0].findViewById(R.id.errorGlobalCheckInputVk).performClick();
        waitFor(() -> main[0].findViewById(R.id.noBlogBg) != null); // a first start's choice of blogger
    }

    /** The topics Play services holds for the app's token. */
    static Set<String> topics() {
        Task<String> token = FirebaseMessaging.getInstance().getToken();
        waitFor(token::isComplete);
        return PlayServices.topics(token.getResult());
    }

    static ImageView bell(MainActivity2 main) {
        return main.tapeRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.alarm);
    }

    @Test
    public void theFirstStartJoinsTheTopicForAll() {
        MainActivity2 main = startApp();
        waitFor(() -> main.prefs.getBoolean("NOTIFICATIONS ALL", false));
        assertEquals(Set.of("all"), topics());
    }

    @Test
    public void theFeedsBellJoinsAndLeavesEachBloggersTopicAndStaysSetAfterARedrawAndARestart() {
        MainActivity2 main = startApp();
        bell(main).performClick();
        waitFor(() -> main.prefs.getString("NOTIFICATIONS", "").equals("[101]"));
        chooseBlogger(main, 1);
        assertEquals("-", bell(main).getTag());
        bell(main).performClick();
        waitFor(() -> main.prefs.getString("NOTIFICATIONS", "").equals("[101][102]"));
        assertEquals(Set.of("all", "sub101", "sub102"), topics());
        bell(main).performClick();
        waitFor(() -> main.prefs.getString("NOTIFICATIONS", "").equals("[101]"));
        assertEquals(Set.of("all", "sub101"), topics());
        chooseBlogger(main, 0);
        assertEquals("+", bell(main).getTag());
        // the process ends and the app starts again on the stored preferences
        resetApp();
        MainActivity2 again = startApp();
        assertEquals("+", bell(again).getTag());
        assertEquals(Set.of("all", "sub101"), topics());
        // the drawer marks the blogger whose notifications are on
        again.drawerLayout.openDrawer(again.navView, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = again.navView.findViewById(R.id.drawerRec);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.alarm).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.alarm).getVisibility());
    }

    @Test
    public void backLeavesBookmarksForTheFeedThenExitsOnASecondPress() {
        MainActivity2 main = startApp();
        main.findViewById(R.id.contMarkIV).performClick();
        main.onBackPressed();
        assertEquals("tape", MainActivity2.currentMode);
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_once_again_for_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        withExitRefused(main::onBackPressed);
        assertTrue(main.isFinishing());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        MainActivity2 main = startApp();
        // the user's finger moves the list a little at a time down to its end
        for (int i = 0; i < 100 && !main.isLoadingMore && MainActivity2.tapeItems.size() < 10; i++) {
            main.tapeRecycler.scrollBy(0, 30);
        }
        // 2.txt, which list.txt names as its next page
        waitFor(() -> MainActivity2.tapeItems.size() == 10 && !main.isLoadingMore);
        assertEquals("V10109xyzAB", MainActivity2.tapeItems.get(9).getId());
    }
}
