/*
 * Runs the ad web view's message handlers against an AdView that records the last message sent to
 * the ad's script and whether the ad was dismissed. CanOpenUrlsHandler is checked against
 * Robolectric's package manager, which resolves only the intents registered in the test.
 * OpenIntentCallback is checked for what it sends and whether it closes the ad after an intent
 * opens or fails.
 */
package ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import client.AdEventTarget;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewHandlersTest {
    // The ad's web view as its caller hands it in: it shows the ad and passes messages to the ad's script.
    static final class AdView implements AdWebView, JsMessenger, AdEventTarget, AdContainer {
        String name;
        Map values;
        boolean dismissed;

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void sendMessage(String name, Map values) {
            this.name = name;
            // Copies values so that later changes to the handler's map don't alter what the
            // assertions see.
            this.values = new HashMap(values);
        }

        @Override
        public void dismiss() {
            dismissed = true;
        }
    }

    @Test
    public void canOpenUrlsAsksThePackageManagerForEachUrlAndAction() {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.example.store";
        store.activityInfo.name = "Store";
        // Only a VIEW intent for this exact URI resolves; every other URL or action finds no
        // activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=a")), store);
        AdView view = new AdView();
        Map<String, String> params = new HashMap<>();
        // URLs are comma separated. A URL followed by ;action asks about that action instead of
        // VIEW, so the same market URL with DIAL is expected to be false.
        params.put("urls", "market://details?id=a,market://details?id=a;android.intent.action.DIAL,nothing://here");

        CanOpenUrlsHandler.INSTANCE.handle(params, view);

        assertEquals("openableURLs", view.name);
        // Each URL is a key in the openableURLs message, mapped to whether an activity answers it.
        assertEquals(true, view.values.get("market://details?id=a"));
        assertEquals(false, view.values.get("market://details?id=a;android.intent.action.DIAL"));
        assertEquals(false, view.values.get("nothing://here"));
    }

    @Test
    public void canOpenUrlsWithoutUrlsSendsNothing() {
        AdView view = new AdView();
        // Without a urls parameter no message is sent, so name stays null.
        CanOpenUrlsHandler.INSTANCE.handle(new HashMap<>(), view);
        assertNull(view.name);
    }

    @Test
    public void anOpenedIntentClosesTheAdAndIsReportedOnce() {
        AdView view = new AdView();
        Map<String, String> params = new HashMap<>();
        params.put("event_id", "7");
        OpenIntentCallback callback = new OpenIntentCallback(true, view, new HashMap(), params);

        callback.onResult(true);
        // The second result must be ignored: the reply keeps true for event 7 and the ad stays
        // dismissed.
        callback.onResult(false);

        assertTrue(view.dismissed);
        assertEquals("openIntentAsync", view.name);
        // The reply is sent as openIntentAsync, keyed by the event_id and holding the result.
        assertEquals(true, view.values.get("7"));
    }

    @Test
    public void aFailedIntentKeepsTheAdOpen() {
        AdView view = new AdView();
        Map<String, String> params = new HashMap<>();
        params.put("event_id", "8");
        new OpenIntentCallback(true, view, new HashMap(), params).onResult(false);

        // A false result sends false for event 8 and leaves the ad on screen.
        assertFalse(view.dismissed);
        assertEquals(false, view.values.get("8"));
    }
}
