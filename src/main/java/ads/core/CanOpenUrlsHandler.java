/*
 * Answers a web view's question about which URLs the device can open. It splits a comma-separated
 * list and asks the package manager whether any activity resolves each URL's intent. The resulting
 * entry-to-boolean map goes back to the page as an "openableURLs" message.
 */
package ads.core;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import util.DebugLog;

import java.util.HashMap;
import java.util.Map;

public final class CanOpenUrlsHandler implements UrlHandler {
    public static final CanOpenUrlsHandler INSTANCE = new CanOpenUrlsHandler();

    @Override
    public final void handle(Map map, Object object) {
        AdWebView webView = (AdWebView) object;
        MessageHandler handler = MessageHandlers.DEFAULT;
        String urls = (String) map.get("urls");
        // A missing or empty urls parameter logs a warning and sends no reply at all.
        if (TextUtils.isEmpty(urls)) {
            AdLog.warn("");
            return;
        }
        String[] entries = urls.split(",");
        HashMap openable = new HashMap<>();
        PackageManager packageManager = webView.getContext().getPackageManager();
        for (String entry : entries) {
            // Each entry is "url" or "url;action"; the action defaults to VIEW.
            String[] parts = entry.split(";", 2);
            String url = parts[0].trim();
            String action = parts.length > 1 ? parts[1].trim() : "android.intent.action.VIEW";
            Uri uri = Uri.parse(url);
            // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities that accept the
            // default category count as able to open the URL.
            Boolean canOpen = packageManager.resolveActivity(new Intent(action, uri), 65536) != null;
            // The key is the raw entry, so "a.com" and "a.com;SOME_ACTION" are reported
            // separately, while a repeated identical entry overwrites its earlier result.
            openable.put(entry, canOpen);
            DebugLog.verbose("/canOpenURLs;" + entry + ";" + canOpen);
        }
        ((JsMessenger) webView).sendMessage("openableURLs", openable);
    }
}
