/*
 * Tests the policy-acceptance flow under Robolectric. Starting the app brings up a dialog whose
 * policy text carries clickable links. Each link starts PolicyActivity with a "msg" extra naming
 * the text to load, and the dialog's accept and exit buttons decide whether the "POLICY ACCEPT"
 * preference gets set. The retry test swaps the shadow connectivity manager's active network so
 * that PolicyActivity first fails and then succeeds.
 */
package com.zenlabex.blogvlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SignInPolicyTest extends AppTestBase {

    /** The first start's policy dialog. */
    static Dialog policyDialog() {
        // Runs the paused main looper's clock 200 ms ahead so the dialog posted after start is
        // actually shown; without this, getLatestDialog could still return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstStartAsksToAcceptThePolicyWhoseLinkShowsTheRules() {
        MainActivity2 main = startApp();
        Dialog dialog = policyDialog();
        TextView policy = dialog.findViewById(R.id.policy);
        ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class)[0].onClick(policy);
        Intent rules = shadowOf(main).getNextStartedActivity();
        assertEquals("rules", rules.getStringExtra("msg"));
        // Robolectric only records started intents, so the recorded one is replayed into a real
        // PolicyActivity to check what it loads.
        PolicyActivity screen = Robolectric.buildActivity(PolicyActivity.class, rules).setup().get();
        // The text loads asynchronously, so the looper is advanced and polled until policyText is
        // non-empty.
        SignInPushShareTest.settle(() -> screen.policyText.length() > 0);
        assertEquals(screen.getString(R.string.terms_of_use), screen.getSupportActionBar().getTitle());
        assertTrue(screen.policyText.getText().toString().startsWith("Rules (stand-in text)"));
        // The dialog stays open while the link is followed; accepting must then both persist the
        // flag and dismiss the dialog.
        dialog.findViewById(R.id.accept).performClick();
        assertTrue(main.prefs.getBoolean("POLICY ACCEPT", false));
        assertFalse(dialog.isShowing());
    }

    @Test
    @Config(qualifiers = "en-rRU")
    public void anEnglishDeviceInRussiaGetsThePolicyLinksOnTheEnglishText() {
        MainActivity2 main = startApp();
        // On the second pass the policy is still not accepted, which is why auth_click raises the
        // dialog again.
        for (int i = 0; i < 2; i++) {
            // the first start's dialog, then the one that signing in brings up
            if (i == 1) main.auth_click(null);
            TextView policy = policyDialog().findViewById(R.id.policy);
            Spanned text = (Spanned) policy.getText();
            ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
            // Span bounds are used so that the check covers the exact linked words, not just their
            // presence; under en-rRU the links must still land on the English wording.
            assertEquals("Terms of Use", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
            assertEquals("Privacy Policy", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        }
    }

    @Test
    @Config(qualifiers = "ru-rRU")
    public void thePrivacyTextComesInTheLocalesVariantAfterARetry() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The current network is kept in a local to be restored later; a null active network makes
        // every load attempt fail.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        long start = System.currentTimeMillis();
        PolicyActivity screen = Robolectric.buildActivity(PolicyActivity.class, new Intent().putExtra("msg", "policy")).setup().get();
        // The wait ends only once every attempt is used up and the error view is visible.
        SignInPushShareTest.settle(() -> screen.retryCount == screen.maxRetries && screen.errorView.getVisibility() == View.VISIBLE);
        // the four waits between the attempts run on the main looper's clock; holding the main
        // thread for them would take retryDelayMs of real time each
        assertTrue(System.currentTimeMillis() - start < screen.retryDelayMs * (screen.maxRetries - 1));
        // One more second of looper time shows that nothing loads on its own after the retries
        // stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, screen.policyText.length());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Tapping the error view is the manual retry, and the network has been restored by now.
        screen.errorView.performClick();
        SignInPushShareTest.settle(() -> screen.policyText.length() > 0);
        assertEquals(screen.getString(R.string.privacy_policy), screen.getSupportActionBar().getTitle());
        assertTrue(screen.policyText.getText().toString().startsWith("Политика конфиденциальности"));
    }

    @Test
    public void exitOnThePolicyDialogClosesTheApp() {
        MainActivity2 main = startApp();
        Dialog dialog = policyDialog();
        // The exit click runs inside withExitRefused; afterwards the activity must be finishing
        // with the flag still unset, so exiting never counts as acceptance.
        withExitRefused(() -> dialog.findViewById(R.id.exit).performClick());
        assertTrue(main.isFinishing());
        assertFalse(main.prefs.getBoolean("POLICY ACCEPT", false));
    }
}
