/*
 * Tests the player screen end to end under Robolectric with its full lifecycle, after startApp and
 * with the blog 101 owner signed in. Each test first calls open(), which seeds the share start
 * second and the rewind setting, then fires the network callbacks. It then finds the
 * WebViewYouTubePlayer in the player view and pushes ready and PLAYING through the library's
 * JavaScript bridge, and waits until a loadVideo call reaches the WebView. Tests then act by
 * clicks, bridge callbacks, handler messages and lifecycle steps. They check the WebView's last
 * loaded URL, the preferences, database nodes, the static ad counters and the pushes recorded by
 * HostServer. The main looper is idled for fixed spans so that posted work runs between steps.
 */
package com.zenlabex.blogvlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.my.target.ads.MyTargetView;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.MobileAds;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import standin.HostServer;

/**
 * The player screen's jobs, opened with the intent and the state the main screen hands it once the
 * app has started on the shipped settings (blog 101 of the seeded database, its owner signed in). The YouTube web player can't load here, so the tests
 * send its callbacks through the library's own JavaScript bridge, and read what the screen asks the
 * web player to do from the WebView.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest extends AppTestBase {
    /**
     * Kept so tests can drive lifecycle steps after open(): pause, stop, restart and resume, and
     * configuration changes.
     */
    private ActivityController<PlayerActivity> controller;
    private PlayerActivity player;
    /**
     * Replaced on every open(); lastCall() reads the last URL this view loaded.
     */
    private WebViewYouTubePlayer web;
    /**
     * The object the library registered as its JavaScript interface; calling its send methods
     * plays the role of the web page's callbacks.
     */
    private YouTubePlayerBridge bridge;

    @Before
    public void signInTheBlogger() throws Exception {
        startApp();
        // The ad counters and fill flags are static, so they are reset after startApp and before
        // any player opens. By default no ad fills.
        MobileAds.loads = 0;
        MobileAds.fill = false;
        MyTargetView.fill = false;
        // Set again for each test because one test turns classic style off, and the field is
        // static.
        PlayerActivity.classicStyle = true;
        // The user id is the one the database paths check, such as likes/u101owner and
        // reports/V10100xyzAB:u101owner.
        MainActivity2.currentUser = new UserLocal("u101owner", "Anna", "anna@example.test", "", "101");
    }

    /** Blog 101's settings from the host: da_var turns interstitials on, one every da_count videos. */
    private static Blogger_NP blogger(String daVar, String daCount) {
        // A one-element array holding an empty string, reused for every list argument the tests
        // leave unset.
        String[] none = {""};
        return new Blogger_NP("101", 0, true, "Blogger", "", "", daVar, false, none, none, "dvl", "int", daCount,
                "30", new String[] {"R-M-101"}, none, "0.1", "false", false, none, none, "dvl", "15", none, none,
                "auto,like,dis,com,share,menu,mark,rpt", "");
    }

    /** Starts the player as the main screen does and lets its web player get ready. */
    private void open(String type, String value) {
        // The intent carries "type" and "value". Here that is "share" with "blog&&video", or
        // "tape" with the blog name.
        open(new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("type", type).putExtra("value", value));
    }

    private void open(Intent intent) {
        Context context = RuntimeEnvironment.getApplication();
        // The 42 s start shows up as 42.0 in the first loadVideo of a shared video, and the rewind
        // of 10 turns 30 s into a seek to 20.
        context.getSharedPreferences("SETTINGS", 0).edit().putFloat("_share_start_time", 42f)
                .putInt("REWIND VALUE", 10).apply();
        // setup() runs create, start, resume and visible, so the player builds its views as on a
        // device.
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        player = controller.get();
        // the device reports its network, and the player view loads its web player
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        // Each network callback the player registered is given the active network, so the player
        // sees a connection and loads its web player.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks())
            callback.onAvailable(cm.getActiveNetwork());
        idle();
        // The web player sits somewhere inside playerView, so find() searches the view tree for
        // it.
        web = find(player.playerView);
        bridge = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
        // The callbacks go in the order the page would send them: API ready, player ready, then
        // PLAYING. The looper is idled after each one so the player's posted reaction runs before
        // the next.
        bridge.sendYouTubeIFrameAPIReady();
        idle();
        bridge.sendReady();
        idle();
        bridge.sendStateChange("PLAYING");
        idle();
        // an ad before the video is chosen and requested on a background task (AdLoadTask); the video starts once that ad is done
        waitFor(() -> lastCall().contains("loadVideo"));
    }

    private void openFeed() {
        // The static feed list holds two videos of blog 101 in order. Autoplay and the
        // other-videos panel move from the first to the second.
        MainActivity2.tapeItems = new ArrayList<>(Arrays.asList(
                new State(null, "101", "V10100xyzAB", "Dawn", "", "3:00", "~", "", 0),
                new State(null, "101", "V10101xyzAB", "Train", "", "4:07", "~", "", 0)));
        // Cleared so that no pending taps left by another test reach this player.
        MainActivity2.pendingTaps = 0;
        open("tape", "Blogger");
    }

    private void openShared() {
        // The shared value is the blog id and video id joined by "&&".
        open("share", "101&&V10100xyzAB");
    }

    @Test
    public void aSharedVideoPlaysFromTheSharedSecondAndTapsPauseAndResumeIt() {
        openShared();
        // The 42.0 is the share start second that open() saved.
        assertTrue(lastCall(), lastCall().contains("loadVideo('V10100xyzAB'") && lastCall().contains("42.0"));
        // The first tap while the video is PLAYING asks the web player to pause.
        player.clickPlayButton(null);
        idle();
        assertTrue(lastCall(), lastCall().contains("pauseVideo"));

        // The bridge reports PAUSED so the screen knows the state; without it the next tap would
        // pause again instead of playing.
        bridge.sendStateChange("PAUSED");
        idle();
        player.clickPlayButton(null);
        idle();
        assertTrue(lastCall(), lastCall().contains("playVideo"));
    }

    @Test
    public void aDoubleTapRewindsByTheRewindSetting() {
        openShared();
        bridge.sendVideoCurrentTime("30");
        idle();
        // With the position at 30 s and the 10 s rewind from open(), the message leads to
        // seekTo(20.0).
        player.handler.sendEmptyMessage(4568);
        idle();
        assertTrue(lastCall(), lastCall().contains("seekTo(20.0"));
    }

    @Test
    public void likeAndDislikeAreCountedInTheVideosState() {
        openShared();
        // Like data loads in the background, so the test polls until the player flags it loaded.
        // The seeded video has 3 likes and 16 looks.
        waitFor(() -> player.likesLoaded);
        xa.g_2 state = MainActivity2.baseDbFive.c("base/101/video_state/V10100xyzAB");
        assertEquals("3", player.likeCountView.getText().toString());
        assertEquals(16L, state.e("looks").snapshot().e());

        player.findViewById(R.id.likeFrame).performClick();
        idle();
        assertEquals("4", player.likeCountView.getText().toString());
        // A like is stored as "+" under likes/<user id>, and likes_count goes from 3 to 4.
        assertEquals("+", state.e("likes/u101owner").snapshot().e());
        assertEquals(4L, state.e("likes_count").snapshot().e());
        player.findViewById(R.id.likeFrame).performClick(); // a second tap takes the like back
        idle();
        // The second tap removes the user's entry, so the node reads null and the count drops back
        // to 3.
        assertEquals(null, state.e("likes/u101owner").snapshot().e());
        assertEquals(3L, state.e("likes_count").snapshot().e());

        player.findViewById(R.id.dislikeFrame).performClick();
        idle();
        // A dislike is stored the same way, under dislikes and dislikes_count.
        assertEquals("+", state.e("dislikes/u101owner").snapshot().e());
        assertEquals(1L, state.e("dislikes_count").snapshot().e());
    }

    @Test
    public void theCommentsListShowsTheVideosCommentsAndTakesANewOne() {
        openShared();
        openComments();
        player.Com_Input_Show_Click(null);
        idle();
        player.commentInput.setText("Great view");
        player.Com_Input_Send_Total(null);
        // The seeded list has 2 comments; the new one makes 3 and is put at index 0, which is
        // where its key is read from.
        waitFor(() -> player.comments.size() == 3);
        String key = player.comments.get(0).getId();
        assertEquals("Great view", MainActivity2.baseDbFour.c("base/101/comments/V10100xyzAB/" + key + "/body").snapshot().e());
    }

    @Test
    public void aStickerFromAFreePackIsSentAsAComment() {
        openShared();
        openComments();
        player.commentSheet.findViewById(R.id.stickersIV).performClick();
        ViewGroup stickers = player.commentMenuDialog.findViewById(R.id.stickContainer);
        // The free pack's stickers load in the background, so the test waits for all three. It
        // then picks the second, which is stored as "p1_2.png" in the comment's stick field.
        waitFor(() -> stickers.getChildCount() == 3);
        stickers.getChildAt(1).performClick();
        idle();
        player.commentSheet.findViewById(R.id.commSend).performClick();
        waitFor(() -> player.comments.size() == 3);
        String key = player.comments.get(0).getId();
        assertEquals("p1_2.png", MainActivity2.baseDbFour.c("base/101/comments/V10100xyzAB/" + key + "/stick").snapshot().e());
    }

    @Test
    public void aBannedUserCantComment() {
        // This user id is set up as banned, so the comments sheet offers no input.
        MainActivity2.currentUser = new UserLocal("spammer1", "Spam", "spam@example.test", "", "");
        openShared();
        openComments();
        // the input gives way to a notice
        View panel = ((ViewGroup) player.commentSheet.findViewById(R.id.bottomPanel)).getChildAt(0);
        assertEquals(player.getString(R.string.comments_unavailable), ((TextView) panel).getText().toString());
    }

    @Test
    public void theVideoMenuBookmarksAndReports() {
        openShared();
        player.findViewById(R.id.menuVideoIV).performClick();
        player.commentMenuDialog.findViewById(R.id.bookmarkFrame).performClick();
        // BOOKMARKS keeps pipe-wrapped video ids like LIKES does, while each BOOKMARKS LIST entry
        // starts with blog&&video&&.
        assertEquals("|V10100xyzAB|", player.prefs.getString("BOOKMARKS", ""));
        assertTrue(player.prefs.getString("BOOKMARKS LIST", "").startsWith("101&&V10100xyzAB&&"));

        player.commentMenuDialog.findViewById(R.id.reportFrame).performClick();
        RadioGroup reasons = player.commentMenuDialog.findViewById(R.id.radioGroup);
        View send = player.commentMenuDialog.findViewById(R.id.send);
        assertFalse(send.isEnabled()); // until a reason is chosen
        // The reason radio used here has id 0; checking it enables send.
        reasons.check(0);
        assertTrue(send.isEnabled());
        send.performClick();
        idle();
        // Reports are keyed by video id and user id joined by ":" under base/reports in
        // mainDatabase.
        assertEquals("101", MainActivity2.mainDatabase.c("base/reports/V10100xyzAB:u101owner/blog_id").snapshot().e());
    }

    @Test
    public void atTheEndAutoplayGoesOnToTheNextVideoOfTheFeed() {
        openFeed();
        assertTrue(lastCall(), lastCall().contains("loadVideo('V10100xyzAB'"));
        // ENDED from the bridge makes autoplay load the next item of the feed list.
        bridge.sendStateChange("ENDED");
        idle();
        assertTrue(lastCall(), lastCall().contains("loadVideo('V10101xyzAB'"));
    }

    @Test
    public void theOtherVideosPanelPlaysTheChosenOne() {
        openFeed();
        // Pauses first; commentsList then shows the other videos of the feed.
        player.clickPlayButton(null);
        idle();
        RecyclerView list = player.commentsList;
        // A RecyclerView creates its view holders only after it is measured and laid out, so
        // without this findViewHolderForAdapterPosition would find no row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.prev).performClick();
        idle();
        assertTrue(lastCall(), lastCall().contains("loadVideo('V10101xyzAB'"));
    }

    @Test
    public void aSharedLinkCarriesTheVideoAndItsSecondBackToTheSplashScreen() {
        openShared();
        // Duration 180 and position 95 give a valid second for the time switch to put into the
        // link.
        bridge.sendVideoDuration("180");
        bridge.sendVideoCurrentTime("95");
        idle();
        player.findViewById(R.id.shareFrame).performClick();
        ((SwitchCompat) player.commentMenuDialog.findViewById(R.id.imageSW)).setChecked(false);
        ((SwitchCompat) player.commentMenuDialog.findViewById(R.id.timeSW)).setChecked(true);
        player.commentMenuDialog.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        // The chooser wraps the real send intent in EXTRA_INTENT, and the link is that intent's
        // text.
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);

        // Opening the link in the splash screen saves its parts in SETTINGS. Its second, 95,
        // replaces the 42 that open() had seeded.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        SharedPreferences prefs = player.getSharedPreferences("SETTINGS", 0);
        assertEquals("share", prefs.getString("INTENT TYPE", ""));
        assertEquals("101", prefs.getString("INTENT BLOG", ""));
        assertEquals("V10100xyzAB", prefs.getString("INTENT VIDEO", ""));
        assertEquals(95f, prefs.getFloat("_share_start_time", 0f), 0f);
    }

    @Test
    public void aFeedVideoSharedAsTextCarriesItsTitleAndItsLink() {
        openFeed();
        player.findViewById(R.id.shareFrame).performClick();
        ((SwitchCompat) player.commentMenuDialog.findViewById(R.id.imageSW)).setChecked(false);
        player.commentMenuDialog.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // A text share is the video's title, a newline, and then the blog's link.
        assertTrue(text, text.startsWith("Dawn\nhttps://www.") && text.contains(".site/101/"));
    }

    @Test
    public void theVideoIsSharedAsAnImageWithItsLink() {
        openShared();
        player.findViewById(R.id.shareFrame).performClick();
        View card = player.bottomBarView;
        // The bottom bar is measured and laid out so it has a size for the share image to be drawn
        // from.
        card.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, 640, 360);
        player.commentMenuDialog.findViewById(R.id.share).performClick();
        // The chooser starts only once the image file is written, so the test polls for it rather
        // than idling once.
        waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
        Intent send = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(".site/101/"));
        // The stream Uri points to a file that is not empty.
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
    }

    @Test
    public void likingACommentSendsItsWriterAPush() {
        openShared();
        openComments();
        // The index of viewer1's comment, and the push count taken before the tap, so the new push
        // is the one at index sent.
        int vera = veras();
        int sent = HostServer.pushes().size();
        player.commentsRecycler.findViewHolderForAdapterPosition(vera).itemView.findViewById(R.id.like).performClick();
        waitFor(() -> HostServer.pushes().size() > sent);
        // The push to the comment's writer names the person who liked it, the signed-in owner.
        assertTrue(HostServer.pushes().get(sent), HostServer.pushes().get(sent).contains("Anna"));
        assertEquals("+", MainActivity2.baseDbFour.c("base/101/comments/V10100xyzAB/c1/likes/u101owner").snapshot().e());
    }

    @Test
    public void theCommentMenuPinsAComment() {
        openShared();
        openComments();
        onVerasComment(R.string.to_fix);
        // Pinning sets the comment's fix field to the string "true".
        assertEquals("true", MainActivity2.baseDbFour.c("base/101/comments/V10100xyzAB/c1/fix").snapshot().e());
    }

    @Test
    public void aPinnedCommentGoesFirstAndTheListHoldsEachCommentOnce() {
        openShared();
        openComments();
        onVerasComment(R.string.to_fix);
        waitFor(() -> player.fixedCommentId.equals("c1"));
        // The pinned comment moves to index 0 and the list still has 2 entries, so pinning does
        // not add a second copy.
        assertEquals(2, player.comments.size());
        assertEquals("c1", player.comments.get(0).getId());
    }

    @Test
    public void anAnswerIsStoredUnderTheCommentAndItsWriterGetsAPush() {
        openShared();
        openComments();
        onVerasComment(R.string.to_answer);
        // answerInput is set only once the answer sheet has opened.
        waitFor(() -> player.answerInput != null);
        int sent = HostServer.pushes().size();
        player.answerInput.setText("Thank you");
        player.Com_Send_Total(null);
        waitFor(() -> HostServer.pushes().size() > sent);
        assertEquals(1, MainActivity2.baseDbFour.c("base/101/comments/V10100xyzAB/c1/answers").snapshot().getChildrenCount());
    }

    @Test
    public void anUpperCaseLinkIsCutOutOfAComment() {
        // Written before the player opens, so the comment filter it reads already cuts every link.
        MainActivity2.baseDbFour.c("base/101/settings/comments/filter/links").i("all");
        openShared();
        openComments();
        player.Com_Input_Show_Click(null);
        idle();
        player.commentInput.setText("Look HTTPS://EXAMPLE.TEST/A");
        player.Com_Input_Send_Total(null);
        waitFor(() -> player.comments.size() == 3);
        xa.g_2 comment = MainActivity2.baseDbFour.c("base/101/comments/V10100xyzAB/" + player.comments.get(0).getId());
        // The upper-case link is moved into its own link field, and the body keeps only "Look"
        // after trimming.
        assertEquals("HTTPS://EXAMPLE.TEST/A", comment.e("link").snapshot().e());
        assertEquals("Look", comment.e("body").snapshot().e().toString().trim());
    }

    @Test
    public void anUpperCaseLinkIsCutOutOfAnAnswer() {
        MainActivity2.baseDbFour.c("base/101/settings/comments/filter/links").i("all");
        openShared();
        openComments();
        onVerasComment(R.string.to_answer);
        waitFor(() -> player.answerInput != null);
        player.answerInput.setText("Look HTTPS://EXAMPLE.TEST/A");
        player.Com_Send_Total(null);
        xa.g_2 answers = MainActivity2.baseDbFour.c("base/101/comments/V10100xyzAB/c1/answers");
        waitFor(() -> answers.snapshot().getChildrenCount() == 1);
        // The answers node holds only the new answer, so its first child is that answer.
        xa.b_2 answer = answers.snapshot().c().iterator().next();
        assertEquals("HTTPS://EXAMPLE.TEST/A", answer.a("link").e());
        assertEquals("Look", answer.a("body").e().toString().trim());
    }

    @Test
    public void theBloggersAvatarOpensTheUserSheet() {
        // Maps blog 101 to its owner's user id, so the avatar can open that user's sheet.
        MainActivity2.baseDbFour.c("base/bloggers_ids/101").i("u101owner");
        openShared();
        player.findViewById(R.id.videoBlogAvatar).performClick();
        TextView name = player.commentMenuDialog.findViewById(R.id.name);
        // The name is filled in the background, so the test waits until it is not empty.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("Анна (блог 101)", name.getText().toString());
    }

    @Test
    public void theSettingsSheetKeepsTheChosenRewind() {
        openShared();
        player.Player_Settings(null);
        Spinner rewind = player.commentMenuDialog.findViewById(R.id.rewindSP);
        // the sheet restores the saved choice first, then the user picks 20 s
        rewind.getOnItemSelectedListener().onItemSelected(rewind, null, 1, 1);
        rewind.getOnItemSelectedListener().onItemSelected(rewind, null, 3, 3);
        assertEquals(20, player.prefs.getInt("REWIND VALUE", 0));
        assertEquals(20, player.rewindSeconds);
    }

    @Test
    public void anInterstitialIsShownBeforeTheVideo() {
        // "true" with a count of 1 turns interstitials on for every video, and the ad fills.
        MainActivity2.currentBlogger = blogger("true", "1");
        MobileAds.fill = true;
        openShared();
        assertEquals(1, MobileAds.loads);
        // After the interstitial is shown and dismissed the field is cleared, and the video then
        // loads.
        assertEquals(null, player.interstitialAd); // shown, dismissed and destroyed
        assertTrue(lastCall(), lastCall().contains("loadVideo('V10100xyzAB'"));
    }

    @Test
    public void withoutAnAdTheVideoStillStarts() {
        // Fill stays false from setup, so one load is tried and fails, and the video still starts.
        MainActivity2.currentBlogger = blogger("true", "1");
        openShared();
        assertEquals(1, MobileAds.loads);
        assertTrue(lastCall(), lastCall().contains("loadVideo('V10100xyzAB'"));
    }

    @Test
    public void backClosesThePlayer() {
        openShared();
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void withoutAutoplayTheEndOfTheVideoClosesThePlayer() {
        openShared();
        // A shared video has no feed to go on to, so ENDED closes the player.
        bridge.sendStateChange("ENDED");
        idle();
        assertTrue(player.isFinishing());
    }

    @Test
    public void aVideoOpenedFromAProfilePlaysFromItsStart() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).get();
        profile.openVideoPlayer("101", "V10100xyzAB");
        // The profile's intent is fed to open(). It starts at 0.0 even though open() seeds a 42 s
        // share start.
        open(shadowOf(profile).getNextStartedActivity());
        assertTrue(lastCall(), lastCall().contains("loadVideo('V10100xyzAB',0.0)"));
    }

    @Test
    public void anAnswerThatMentionsAnotherWriterGoesToThatWriter() {
        // Seeds an answer by viewer2 under comment c1 before the player opens, so the answers list
        // holds one entry.
        xa.g_2 answer = MainActivity2.baseDbFour.c("base/101/comments/V10100xyzAB/c1/answers/a1");
        answer.e("user").i("viewer2");
        answer.e("author").i("Борис");
        answer.e("body").i("Согласен");
        answer.e("time").i(1765000100000L);
        openShared();
        openComments();
        onVerasComment(R.string.to_answer);
        waitFor(() -> player.answers != null && player.answers.size() == 1);
        player.answersList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.answerShow).performClick();
        idle();
        EditText input = player.commentMenuDialog.findViewById(R.id.et);
        // Tapping the answer starts a reply with that answer's author name followed by ", ".
        assertEquals("Борис, ", input.getText().toString());
        input.append("thank you");
        int sent = HostServer.pushes().size();
        player.commentMenuDialog.findViewById(R.id.commSend).performClick();
        waitFor(() -> HostServer.pushes().size() > sent);
        // The reply goes only into viewer2's news with just the typed text as body, and viewer1,
        // the comment's writer, gets no news entry.
        xa.b_2 news = MainActivity2.baseDbTwo.c("base/users/viewer2/news").snapshot();
        assertEquals(1, news.getChildrenCount());
        assertEquals("thank you", news.c().iterator().next().a("body").e());
        assertFalse(MainActivity2.baseDbTwo.c("base/users/viewer1/news").snapshot().b());
    }

    @Test
    public void theSettingsSheetScalesThePlayerAndTheNextPlayerKeepsTheScale() {
        openShared();
        player.Player_Settings(null);
        ViewGroup scales = player.commentMenuDialog.findViewById(R.id.scaleCnt);
        // The third scale button is 1.5. It is saved under SCALE 3 VALUE, applied as the player's
        // width percent, and the chosen button is disabled.
        scales.getChildAt(2).performClick(); // 1.5
        assertEquals(1.5f, player.prefs.getFloat("SCALE 3 VALUE", 0), 0);
        assertEquals(1.5f, ((ConstraintLayout.LayoutParams) player.playerView.getLayoutParams()).matchConstraintPercentWidth, 0);
        assertFalse(scales.getChildAt(2).isEnabled());
        // A second open() builds a new player, which reads the saved scale back as its height
        // percent.
        openShared();
        assertEquals(1.5f, ((ConstraintLayout.LayoutParams) player.playerView.getLayoutParams()).matchConstraintPercentHeight, 0);
    }

    @Test
    public void theEffectsSwitchTakesTheBlogsEffectAwayAndBringsItBack() throws Exception {
        // player_gif holds fields joined by "~"; here fitXY gives the effect image the FIT_XY
        // scale type.
        MainActivity2.remoteConfig.put("effects", true).put("player_gif", "top~fitXY~snow.png");
        openShared();
        assertEquals(player.playerLayout2, player.effectView.getParent());
        assertEquals(ImageView.ScaleType.FIT_XY, ((ImageView) player.effectView.findViewById(R.id.image)).getScaleType());
        player.Player_Settings(null);
        SwitchCompat effects = player.commentMenuDialog.findViewById(R.id.effectsSW);
        // The effect view is held before the switch goes off, since the player's field may point
        // elsewhere afterwards.
        View effect = player.effectView;
        effects.setChecked(false);
        assertEquals(null, effect.getParent());
        assertFalse(player.prefs.getBoolean("EFFECTS", true));
        effects.setChecked(true);
        // Switching effects on again attaches an effect view to playerLayout2 once more; it is
        // read from the player again rather than from the held view.
        assertEquals(player.playerLayout2, player.effectView.getParent());
    }

    @Test
    public void aGifEffectTheHostCantServeIsTakenAway() throws Exception {
        MainActivity2.remoteConfig.put("effects", true).put("player_gif", "def~center~snow.gif");
        openShared();
        // The effect is removed in the background, so the test waits until effectView is null.
        waitFor(() -> player.effectView == null);
    }

    @Test
    public void theHardwareHintExplainsItselfOnTheSheet() {
        openShared();
        player.Player_Settings(null);
        player.commentMenuDialog.findViewById(R.id.hwTt).performClick();
        ViewGroup sheet = player.commentMenuDialog.findViewById(R.id.parent);
        // The tooltip is added as the last child of the sheet's parent view.
        TextView tip = (TextView) sheet.getChildAt(sheet.getChildCount() - 1);
        assertEquals(player.getString(R.string.tooltip_msg_1), tip.getText().toString());
    }

    @Test
    public void withEcoTrafficOffAVideoLeftInTheBackgroundIsReloadedWhereItWas() {
        openShared();
        player.Player_Settings(null);
        ((SwitchCompat) player.commentMenuDialog.findViewById(R.id.ecoSW)).setChecked(false);
        ((SwitchCompat) player.commentMenuDialog.findViewById(R.id.classicSW)).setChecked(false);
        assertFalse(player.prefs.getBoolean("ECO TRAFFIC", true));
        assertFalse(player.prefs.getBoolean("CLASSIC STYLE", true));
        // classicStyle is static, which is why setup sets it to true again for the next test.
        assertFalse(PlayerActivity.classicStyle); // the comment lists take their plain rows
        bridge.sendVideoCurrentTime("30");
        idle();
        // Runs the lifecycle through background and back. With eco traffic off, the video is
        // reloaded at its last position instead of resuming.
        controller.pause().stop().restart().resume();
        bridge.sendStateChange("PAUSED");
        idle();
        player.clickPlayButton(null);
        idle();
        // The reload starts at 30.0, the position reported before the player went to the
        // background.
        assertTrue(lastCall(), lastCall().contains("loadVideo('V10100xyzAB',30.0)"));
    }

    @Test
    public void fullscreenTurnsThePlayerSidewaysAndBackTurnsItUpright() {
        openShared();
        // Fullscreen asks for landscape; rotate() then applies the matching configuration, as a
        // device would.
        player.Player_Full(null);
        idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        rotate(Configuration.ORIENTATION_LANDSCAPE);
        assertEquals(View.GONE, player.overlayView3.getVisibility());
        // In landscape overlayView3 is hidden, and the watermark is anchored above it.
        assertEquals(player.overlayView3.getId(), ((ConstraintLayout.LayoutParams) player.findViewById(R.id.watermark).getLayoutParams()).bottomToTop);

        // Back while in fullscreen returns to portrait instead of finishing.
        player.onBackPressed();
        idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        rotate(Configuration.ORIENTATION_PORTRAIT);
        assertEquals(View.VISIBLE, player.overlayView3.getVisibility());
        assertFalse(player.isFinishing());
    }

    @Test
    public void reloadLoadsTheVideoAgainFromTheCurrentSecond() {
        openShared();
        bridge.sendVideoCurrentTime("30");
        idle();
        // The reload uses the last reported position, so loadVideo starts at 30.0.
        player.Player_Reload_Current_Video(null);
        idle();
        assertTrue(lastCall(), lastCall().contains("loadVideo('V10100xyzAB',30.0)"));
    }

    @Test
    public void aMyTargetInterstitialIsShownBeforeTheVideoOrTheVideoStartsWithout() {
        MainActivity2.currentBlogger = blogger("true", "1");
        // A myTarget unit as the blog's interstitial. When it fills, it shows on adOverlay over
        // the player and the video still loads.
        MainActivity2.currentBlogger.setDa_arr_dv(new String[] {"mtg77"});
        MyTargetView.fill = true;
        openShared();
        assertEquals(View.VISIBLE, player.adOverlay.getVisibility()); // shown over the player
        assertTrue(lastCall(), lastCall().contains("loadVideo('V10100xyzAB'"));

        MyTargetView.fill = false;
        openShared();
        assertEquals(View.GONE, player.adOverlay.getVisibility());
        assertTrue(lastCall(), lastCall().contains("loadVideo('V10100xyzAB'"));
        // The second open also fails the myTarget ad, and the other SDK is never asked:
        // MobileAds.loads stays 0.
        assertEquals(0, MobileAds.loads);
    }

    @Test
    public void theBannerChainTriesEachUnitAndShowsTheFirstThatFills() {
        // The blog saved by startApp is edited in place, with a 5 s timeout, two reach units and
        // one myTarget unit.
        Blogger_NP blog = MainActivity2.currentBlogger;
        blog.setDab_var("true");
        blog.setDab_tmout("5");
        blog.setDab_reach(true);
        blog.setDab_rch_arr_dv(new String[] {"R-M-1", "R-M-2"});
        blog.setDab_arr_dv(new String[] {"mtg55"});
        openShared();
        bridge.sendVideoDuration("180");
        play(0, 5); // the banner chain runs at the checks every 5 s of play
        // Neither reach unit fills, and the chain moves on to the myTarget unit, stored with its
        // "mtg" prefix removed. Since it does not fill either, no banner is added.
        assertEquals(2, MobileAds.loads); // both reach units failed, then the myTarget banner
        assertEquals("55", player.currentAdUnitId);
        assertEquals(0, player.ayaButtonsFrame.getChildCount());

        MyTargetView.fill = true;
        play(6, 10);
        // In the next round both reach units are tried again, giving 4 loads, and the now-filling
        // myTarget banner is the one shown.
        assertEquals(4, MobileAds.loads);
        assertTrue(player.ayaButtonsFrame.getChildAt(0) instanceof MyTargetView);
    }

    @Test
    public void theBottomAdSheetWalksItsReachUnitsAndOpensWithTheFirstThatFills() {
        // Interstitials set to "full" with the bottom-sheet provider and a 3 s timeout, and two
        // reach units before the blog's own unit.
        Blogger_NP blog = MainActivity2.currentBlogger = blogger("full", "1");
        blog.setDa_prvd("aya_btm");
        blog.setDa_tmout("3");
        blog.setDa_reach(true);
        blog.setDa_rch_arr_dv(new String[] {"R-M-1", "R-M-2"});
        openShared();
        bridge.sendVideoDuration("180");
        play(0, 5); // an ad is due after 3 s of play
        // By 5 s of play the ad is due, and all three units are tried without a fill, so no bottom
        // sheet opens.
        assertEquals(3, MobileAds.loads); // both reach units, then the blog's own unit
        assertEquals(null, player.bottomSheetDialog);

        MobileAds.fill = true;
        play(6, 10);
        // With fill on, the first reach unit fills, adding a single load, and the sheet opens with
        // its banner.
        assertEquals(4, MobileAds.loads);
        FrameLayout frame = player.bottomSheetDialog.findViewById(R.id.ayaFrame);
        assertTrue(frame.getChildAt(0) instanceof BannerAdView);
    }

    /**
     * Reports each second from `from` to `to` inclusive, idling after each one so the player's
     * timed checks run.
     */
    private void play(int from, int to) {
        for (int second = from; second <= to; second++) {
            bridge.sendVideoCurrentTime(String.valueOf(second));
            idle();
        }
    }

    private void rotate(int orientation) {
        Configuration config = new Configuration(player.getResources().getConfiguration());
        config.orientation = orientation;
        controller.configurationChange(config);
        // Idles longer than idle() does, so the work the player posts after rotating has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private void openComments() {
        player.findViewById(R.id.commFrame).performClick();
        // The seeded video has 2 comments; they load in the background, so the test waits for
        // both.
        waitFor(() -> player.comments != null && player.comments.size() == 2);
    }

    /** Long-presses Vera's comment and picks an item of its menu. */
    private void onVerasComment(int item) {
        // The long-press menu lists its items in container2. The one whose title matches the given
        // string resource is clicked.
        player.commentsRecycler.findViewHolderForAdapterPosition(veras()).itemView.findViewById(R.id.parent).performLongClick();
        idle();
        ViewGroup items = player.commentMenuDialog.findViewById(R.id.container2);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView title = items.getChildAt(i).findViewById(R.id.title);
            if (title.getText().toString().equals(player.getString(item))) items.getChildAt(i).performClick();
        }
        idle();
    }

    private int veras() {
        // The two seeded comments may load in either order, so this returns the index of viewer1's
        // comment.
        return player.comments.get(0).getUser().equals("viewer1") ? 0 : 1;
    }

    private String lastCall() {
        // String.valueOf turns a null URL into "null", so the contains() checks fail instead of
        // throwing.
        return String.valueOf(shadowOf(web).getLastLoadedUrl());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static WebViewYouTubePlayer find(View view) {
        // Depth-first search of the tree; returns the first web player found, or null if there is
        // none.
        if (view instanceof WebViewYouTubePlayer) return (WebViewYouTubePlayer) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebViewYouTubePlayer found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
