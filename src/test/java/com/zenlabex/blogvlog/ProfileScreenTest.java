/*
 * Robolectric tests that drive the profile screen the way a user reaches it: the main screen's
 * profile icon, Google sign-in, the settings menu and the notification bell. openProfile takes the
 * intent the main screen starts and builds ProfileActivity from it, so each test enters through
 * the app's own navigation. Every wait goes through until, which advances the main looper in 100
 * ms slices before each check, because the screen's loaders post delayed work. The helpers are
 * static package members so ProfileToolsTest reuses them. Tests observe state through
 * MainActivity2's static databases and currentUser, and through the SharedPreferences exposed as
 * profile.prefs.
 */
package com.zenlabex.blogvlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.internal.zzx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Set;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest extends AppTestBase {

    /** The profile tab of the main screen, as the user opens it. */
    static ProfileActivity openProfile(MainActivity2 main) {
        // Under Robolectric the click only records the intent, so getNextStartedActivity picks it
        // up and buildActivity(...).setup() runs the activity through create, start and resume
        // with that intent.
        main.findViewById(R.id.contProfileIV).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
    }

    /** The profile of the signed-in owner of blog 101, once the loader found the blog. */
    static ProfileActivity openBloggersProfile() {
        return openBloggersProfile(false);
    }

    /**
     * The same, the owner having paid for VIP first when vip is set: the shipped data holds no
     * payment, so only a test writes one.
     */
    static ProfileActivity openBloggersProfile(boolean vip) {
        MainActivity2 main = SignInPushShareTest.signedInBlogger();
        if (vip) {
            // Written before the profile opens, so the screen finds an enabled record with a
            // transaction timed now when it loads; its colour is what
            // theProfileShowsTheUserTheirBlogAndVipStatus expects under "SPV VALUE 3".
            MainActivity2.mainDatabase.c("base/spv/users/u101owner").i(java.util.Map.of("enable", true,
                    "color", "#FFC107", "trans", java.util.Map.of("t1", java.util.Map.of("enable", true,
                            "time", System.currentTimeMillis(), "period", 36500))));
        }
        ProfileActivity profile = openProfile(main);
        // blogView turns visible only once the blog is found, so callers can use the blog tools as
        // soon as this returns.
        until(() -> profile.blogView.getVisibility() == View.VISIBLE);
        return profile;
    }

    /** Waits for the condition, letting delayed main-thread work (postDelayed) run too. */
    static void until(BooleanSupplier condition) {
        // Each check first idles the main looper for 100 ms, so postDelayed tasks due within that
        // span run before the condition is read; until(() -> true) therefore just flushes one
        // slice.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theProfileShowsTheUserTheirBlogAndVipStatus() {
        ProfileActivity profile = openBloggersProfile(true);
        // Name and email come from the signed-in account.
        assertEquals("Анна", text(profile.contentFrame, R.id.profileName));
        assertEquals("anna@example.test", text(profile.contentFrame, R.id.profileEmail));
        // Both the field and the "USER STATUS" preference must name blog 101 to show the user was
        // matched to the blog.
        assertEquals("101", profile.selectedBloggerId);
        assertEquals("101", profile.prefs.getString("USER STATUS", ""));
        View vip = profile.contentFrame.findViewById(R.id.getSv);
        // The VIP label appears only after its own lookup, later than the blog view, hence a
        // second wait.
        until(() -> vip.getVisibility() == View.VISIBLE);
        assertEquals("VIP", ((TextView) vip).getText().toString());
        assertEquals("#FFC107", profile.prefs.getString("SPV VALUE 3", ""));
    }

    @Test
    public void signingInJoinsTheUsersTopicTheProfilesBellLeavesAndRejoinsItAndLogoutLeavesIt() {
        MainActivity2 main = SignInPushShareTest.signedInBlogger();
        String user = MainActivity2.currentUser.getId();
        // Sign-in subscribes to a topic named by the user's id; the wait confirms that before the
        // bell is touched.
        waitFor(() -> MainScreenTest.topics().contains(user));
        ProfileActivity profile = openProfile(main);
        until(() -> profile.blogView.getVisibility() == View.VISIBLE);
        View bell = profile.contentFrame.findViewById(R.id.profileNtf);
        // The first click turns notifications off, clearing the preference and leaving only the
        // "all" topic.
        bell.performClick();
        waitFor(() -> !profile.prefs.getBoolean("USER NITIFICATIONS", true));
        assertEquals(Set.of("all"), MainScreenTest.topics());
        // The second click restores the preference and the user's topic.
        bell.performClick();
        waitFor(() -> profile.prefs.getBoolean("USER NITIFICATIONS", false));
        assertEquals(Set.of("all", user), MainScreenTest.topics());
        // auth_logout shows a confirmation dialog; only its positive button signs out and
        // unsubscribes.
        main.auth_logout(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !MainScreenTest.topics().contains(user));
    }

    @Test
    public void signedOutTheProfileOffersGoogleSignInThePolicyAndSupport() {
        ProfileActivity profile = openProfile(startApp());
        // The sign-in button exists only once the signed-out content is built, so the test waits
        // for the view rather than its visibility.
        until(() -> profile.contentFrame.findViewById(R.id.profileSignInGoogle) != null);
        assertEquals(View.VISIBLE, profile.contentFrame.findViewById(R.id.profileSignInGoogle).getVisibility());
        profile.contentFrame.findViewById(R.id.support).performClick();
        assertEquals("https://zenlabex.blogvlog.test/base/bv/support.txt",
                shadowOf(profile).getNextStartedActivity().getData().toString());
        // The policy text carries clickable spans; the one at index 1 starts an activity with the
        // "policy" extra.
        TextView policy = profile.contentFrame.findViewById(R.id.policy);
        ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class)[1].onClick(policy);
        assertEquals("policy", shadowOf(profile).getNextStartedActivity().getStringExtra("msg"));
        // signing in from the profile builds the signed-in profile
        GoogleSignIn.setAccount("u101owner", "anna@example.test", "Анна", "https://zenlabex.blogvlog.test/base/bv/avs/user.png");
        profile.contentFrame.findViewById(R.id.profileSignInGoogle).performClick();
        // The sign-in runs as an activity for result; feeding RESULT_OK back completes it as a
        // real return would.
        ShadowActivity.IntentForResult signIn = shadowOf(profile).getNextStartedActivityForResult();
        shadowOf(profile).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        until(() -> profile.blogView != null && profile.blogView.getVisibility() == View.VISIBLE);
        // The user's record gets the sign-in type "google".
        assertEquals("google", MainActivity2.baseDbOne.c("base/users/u101owner/type").snapshot().e());
    }

    /**
     * English language with the Russia region, a mix whose policy text must still put the links on
     * the right words.
     */
    @Test
    @Config(qualifiers = "en-rRU")
    public void inEnglishInRussiaThePolicyLinksSitOnTheirWords() {
        MainActivity2 main = SignInPushShareTest.signedInBlogger();
        // The policy text shows only when signed out, so the blogger is signed out first.
        main.auth_logout(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> MainActivity2.currentUser == null);
        ProfileActivity profile = openProfile(main);
        until(() -> profile.contentFrame.findViewById(R.id.policy) != null);
        Spanned policy = (Spanned) ((TextView) profile.contentFrame.findViewById(R.id.policy)).getText();
        Set<String> links = new java.util.HashSet<>();
        // Collects the text each span covers; comparing sets checks exactly these two phrases,
        // ignoring span order.
        for (ClickableSpan link : policy.getSpans(0, policy.length(), ClickableSpan.class))
            links.add(policy.subSequence(policy.getSpanStart(link), policy.getSpanEnd(link)).toString());
        assertEquals(Set.of("Terms of Use", "Privacy Policy"), links);
    }

    @Test
    public void aBlockedAppIsToldSoAndSignedOut() {
        MainActivity2 main = SignInPushShareTest.signedInBlogger();
        // blocked only once signed in: the main screen's own block check would race the sign-in
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "blocked-android-id");
        ProfileActivity profile = openProfile(main);
        // The restriction dialog and the sign-out both follow asynchronously, so the test waits
        // for both.
        until(() -> profile.messageDialog != null && MainActivity2.currentUser == null);
        assertEquals(profile.getString(R.string.access_is_restricted), text(profile.messageDialog.getWindow().getDecorView(), R.id.msg));
        // The block is remembered in "LOCK APP".
        assertTrue(profile.prefs.getBoolean("LOCK APP", false));
    }

    @Test
    public void anUnverifiedAccountGetsTheNoticeInsteadOfTheProfile() {
        MainActivity2 main = SignInPushShareTest.signedInBlogger();
        ((zzx) MainActivity2.firebaseUser).d.j = false;
        ProfileActivity profile = openProfile(main);
        // Checked without waiting: the notice is in place right after setup and no current user is
        // kept.
        assertEquals(View.VISIBLE, profile.contentFrame.findViewById(R.id.verifNo).getVisibility());
        assertNull(MainActivity2.currentUser);
    }

    @Test
    public void theSettingsMenuOpensTheRulesAndThePolicyAndSignsOut() {
        ProfileActivity profile = openBloggersProfile();
        Spinner menu = profile.contentFrame.findViewById(R.id.profSettingsSPN);
        // Items 1 and 2 open PolicyActivity with "rules" and "policy"; the menu returns to item 0
        // after each, so the next selection fires again.
        for (int item = 1; item <= 2; item++) {
            menu.setSelection(item);
            until(() -> menu.getSelectedItemPosition() == 0);
            Intent policy = shadowOf(profile).getNextStartedActivity();
            assertEquals(PolicyActivity.class.getName(), policy.getComponent().getClassName());
            assertEquals(item == 1 ? "rules" : "policy", policy.getStringExtra("msg"));
        }
        // Item 4 signs out, but only after the confirmation dialog's click.
        menu.setSelection(4);
        until(() -> lastDialog() != null && lastDialog().isShowing());
        lastDialog().findViewById(R.id.alertClick).performClick();
        until(() -> MainActivity2.currentUser == null && profile.contentFrame.findViewById(R.id.profileSignIn) != null);
        // The default "?" tells a missing key from the empty string sign-out leaves.
        assertEquals("", profile.prefs.getString("USER STATUS", "?"));
    }
}
