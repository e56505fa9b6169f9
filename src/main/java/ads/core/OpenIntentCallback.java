/*
 * Launch callback that reports the outcome of an intent launch back to the ad's web view exactly
 * once. On success it dismisses the ad container if asked to. It then records the result under the
 * request's event id and sends the pending-events map as an "openIntentAsync" message.
 */
package ads.core;

import client.AdEventTarget;
import launch.LaunchCallback;

import java.util.HashMap;
import java.util.Map;

public final class OpenIntentCallback implements LaunchCallback {
    public final boolean closeOnOpen;
    public final AdEventTarget webView;
    public final Map pendingEvents;
    public final Map eventParams;
    public boolean opened;

    public OpenIntentCallback(boolean closeOnOpen, AdEventTarget webView, HashMap pendingEvents, Map eventParams) {
        this.closeOnOpen = closeOnOpen;
        this.webView = webView;
        this.pendingEvents = pendingEvents;
        this.eventParams = eventParams;
        this.opened = false;
    }

    @Override
    public final void onResult(boolean success) {
        // Any result after the first is ignored, so the page gets one reply per callback.
        if (this.opened) {
            return;
        }
        if (success && this.closeOnOpen) {
            ((AdContainer) this.webView).dismiss();
        }
        this.opened = true;
        this.pendingEvents.put((String) this.eventParams.get("event_id"), success);
        ((JsMessenger) this.webView).sendMessage("openIntentAsync", this.pendingEvents);
    }

    @Override
    public final void onStatus(int status) {
    }
}
