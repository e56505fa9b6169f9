/*
 * Entry screen that reads how the app was launched, saves that in the SETTINGS preferences and
 * hands off to MainActivity2. Extras with type "new" supply a video id, blog id and title under
 * key1, key2 and key3. A launch with no extras, an empty type or an error falls back to
 * parseShareUri, which reads these values from the path of the incoming data. The intent's extras,
 * action, data and flags are then cleared. The results are written only when a type was found, and
 * the activity finishes with no transition animation.
 */
package com.zenlabex.blogvlog;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.app.NotificationManagerCompat;

import java.util.List;

public class SplashActivity extends AppCompatActivity {

    public Intent intent;
    public SharedPreferences prefs;
    public String videoId = null;
    public String blogId = null;
    /**
     * Defaults: title is a single space and type is empty. An empty type at the end means nothing
     * is written to preferences.
     */
    public String title = " ";
    public String type = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences("SETTINGS", MODE_PRIVATE);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.main));
        // Every launch clears all notifications this app is showing.
        NotificationManagerCompat.from(this).cancelAll();

        intent = getIntent();
        try {
            if (intent != null && intent.getExtras() != null) {
                // The first pass looks only for "type". If reading any extra throws, type becomes
                // "null", which is reset to "" below without parsing the link.
                for (String key : intent.getExtras().keySet()) {
                    try {
                        String clef = intent.getExtras().getString(key);
                        if (key.equals("type")) {
                            type = clef;
                        }
                    } catch (Exception e) {
                        type = "null";
                    }
                }
                // Only type "new" reads key1, key2 and key3. Any other non-empty type is saved on
                // its own with no ids.
                if (type.equals("new"))
                {
                    for (String key : intent.getExtras().keySet()) {
                        String clef = intent.getExtras().getString(key);
                        if (key.equals("key1")) {
                            videoId = clef;
                        } else if (key.equals("key2")) {
                            blogId = clef;
                        } else if (key.equals("key3")) {
                            title = clef;
                        }

                    }
                } else if (type.equals("null")) {
                    type = "";
                } else if (type.equals("")) {
                    parseShareUri();
                }
            } else {
                parseShareUri();
            }
        } catch (Exception er) {
            // Any failure above, such as type being null when equals is called, falls back to
            // reading the link.
            parseShareUri();
        }

        intent.replaceExtras(new Bundle());
        intent.setAction("");
        intent.setData(null);
        intent.setFlags(0);
        Intent i = new Intent(this, MainActivity2.class);
        // NEW_TASK with CLEAR_TOP starts MainActivity2, clearing any activities above an existing
        // instance in its task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!TextUtils.isEmpty(type)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("INTENT TYPE", type);
            // Blog, video and title are saved only for "new" and "share". Other types store just
            // the type, leaving earlier INTENT values in place.
            if (type.equals("new") || type.equals("share")) {
                editor.putString("INTENT BLOG", blogId);
                editor.putString("INTENT VIDEO", videoId);
                editor.putString("INTENT TITLE", title);
            }
            editor.apply();
        }
        startActivity(i);

        finish();
        // Calling overridePendingTransition(0, 0) after finish suppresses the exit animation.
        overridePendingTransition(0, 0);
    }

    /**
     * Reads a shared link from the intent data: the last path segment carries an encoded video id
     * and an optional start time after "=tm", and the segment before it is the blog id. With no
     * data, every field keeps its earlier value.
     */
    public final void parseShareUri() {
        Uri data = intent.getData();
        String shUrl;
        if (data != null) {
            try {
                List<String> params = data.getPathSegments();
                String segment = params.get(params.size() - 1);
                // Example: the segment "x1y2z3=tm42" gives "x1y2z3" here and "42" as the start
                // time.
                shUrl = segment.contains("=tm") ? segment.split("=tm")[0] : segment;
                shUrl = shUrl.replaceAll("а", "");
                if (!shUrl.equals("")) {
                    // A segment ending in "=tm" has no second part, so this lookup throws and the
                    // outer catch discards the whole link.
                    String shTime = (segment.contains("=tm")) ? segment.split("=tm")[1] : "0";
                    String edit = "";
                    // Keeps only the characters at odd indices: "x1y2z3" becomes "123".
                    for (int i = 0; i < shUrl.length(); i++) {
                        if (i % 2 != 0) {
                            edit += shUrl.charAt(i);
                        }
                    }
                    shUrl = edit;
                    // At least two path segments are needed. With only one, get(size - 2) throws
                    // and the catch clears type, id, blog and title.
                    blogId = params.get(params.size() - 2);
                    title = "";
                    type = "share";
                    try {
                        // A start time that is not a number is stored as 0.
                        prefs.edit().putFloat("_share_start_time", Float.parseFloat(shTime)).apply();
                    } catch (Exception e) {
                        prefs.edit().putFloat("_share_start_time", 0).apply();
                    }
                } else {
                    type = "";
                    shUrl = null;
                    blogId = null;
                    title = null;
                }
            } catch (Exception er) {
                type = "";
                shUrl = null;
                blogId = null;
                title = null;
            }
            videoId = shUrl;
        }
    }
}
