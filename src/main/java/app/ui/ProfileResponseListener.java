/*
 * Applies the settings document fetched by ProfileLoader to the profile screen. It first looks up
 * this device's Android ID under blk_app and then blk_dvc, showing a status dialog and signing out
 * while an entry is in force. Only when neither block applies and a user is signed in does it read
 * the user's blg entry. It then uses stns_spv to either show the VIP badge from the spv section or
 * look up status through mainDatabase. Any exception, including a missing key, silently stops
 * processing at that point.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.ProfileActivity;
import com.zenlabex.blogvlog.R;

import java.net.URLDecoder;
import java.net.URLEncoder;


import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public final class ProfileResponseListener implements Response.Listener {
    public final ProfileLoader owner;

    public ProfileResponseListener(ProfileLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object str) {
        String raw = (String)str;
        try {
            // Taken from the device clock, not from the server.
            long serverTs = System.currentTimeMillis();
            // Converts text that arrived as Latin-1 characters: each character becomes its byte,
            // and the bytes are read back as UTF-8, so "Ã©" turns into "é"; characters outside
            // Latin-1 become "?".
            String encoded = URLEncoder.encode(raw, "iso8859-1");
            String decoded = URLDecoder.decode(encoded, "UTF-8");
            JSONObject json = new JSONObject(decoded);
            String androidId = Settings.Secure.getString(owner.activity.getContentResolver(), "android_id");
            JSONObject blkApps = json.getJSONObject("blk_app");
            JSONObject blkDevices = json.getJSONObject("blk_dvc");
            boolean blocked = false;

            if (blkApps.has(androidId)) {
                JSONObject entry = blkApps.getJSONObject(androidId);
                long endTime = entry.getLong("tm");
                // tm is in seconds and -1 means no end; tm 100 gives 100000 ms, long past on any
                // current clock, so that entry is ignored.
                if (endTime == -1 || endTime * 1000L > serverTs) {
                    String reason = entry.has("rsn") ? entry.getString("rsn") : "";
                    String msg = String.valueOf(endTime);
                    owner.activity.showStatusDialog("blockAppError", new String[]{msg, reason});
                    if (MainActivity2.currentUser != null) {
                        ProfileActivity.signOutAndRefresh(owner.activity);
                    }
                    blocked = true;
                }
            }

            // Written after the app check only, so a device block found below still leaves LOCK
            // APP false.
            owner.activity.prefs.edit().putBoolean("LOCK APP", blocked).apply();

            if (!blocked && blkDevices.has(androidId)) {
                JSONObject entry = blkDevices.getJSONObject(androidId);
                long endTime = entry.getLong("tm");
                if (endTime == -1 || endTime * 1000L > serverTs) {
                    String reason = entry.has("rsn") ? entry.getString("rsn") : "";
                    String msg = String.valueOf(endTime);
                    owner.activity.showStatusDialog("blockDeviceError", new String[]{msg, reason});
                    if (MainActivity2.currentUser != null) {
                        ProfileActivity.signOutAndRefresh(owner.activity);
                    }
                    blocked = true;
                }
            }

            if (!blocked && MainActivity2.currentUser != null) {
                // Cleared first so a user without a blg entry is stored with an empty status.
                owner.activity.selectedBloggerId = "";
                String currentUserId = MainActivity2.currentUser.getId();
                JSONObject blogObj = json.getJSONObject("blg");
                if (blogObj.has(currentUserId)) {
                    owner.activity.remoteSettings = blogObj.getJSONObject(currentUserId);
                    owner.activity.selectedBloggerId = owner.activity.remoteSettings.getString("id");
                    MainActivity2.currentUser.setMyBlogId(owner.activity.selectedBloggerId);
                    // The blog view and blogger lookup happen only when the entry's id is
                    // non-empty.
                    if (!MainActivity2.currentUser.getMyBlogId().equals("")) {
                        owner.activity.blogView.setVisibility(View.VISIBLE);
                        ProfileActivity.fadeInView(owner.activity, owner.activity.blogView);
                        ProfileActivity.resolveSelectedBlogger(owner.activity);
                    }
                }

                owner.activity.prefs.edit().putString("USER STATUS", owner.activity.selectedBloggerId).apply();

                // Versions compare as floats, so vers 1.2 is above 1.15 and turns the feature off,
                // while vers 1.1 leaves it on.
                float currentVersion = Float.parseFloat("1.15");
                String spvName = "";
                JSONObject spvTune = json.getJSONObject("stns_spv");
                boolean spvEnabled = spvTune.getBoolean("enable");
                float spvVersion = Float.parseFloat(spvTune.getString("vers"));
                String spvType = spvTune.getString("var");
                // Stays 0 unless a matching spv entry is enabled; the value saved below is this
                // field.
                owner.activity.blockEndMillis = 0;

                if (spvEnabled && currentVersion >= spvVersion) {
                    if (spvType.contains("bg")) {
                        boolean spvEntryEnabled = false;

                        try {
                            JSONObject spvObj = json.getJSONObject("spv");
                            if (spvObj.has(currentUserId)) {
                                JSONObject userSpv = spvObj.getJSONObject(currentUserId);
                                if (userSpv.getBoolean("enable")) {
                                    long spvTime = userSpv.getLong("tm");
                                    // Set before the active check, so an expired entry still
                                    // stores its past end time.
                                    owner.activity.blockEndMillis = spvTime * 1000L;
                                    spvName = userSpv.getString("brd");
                                    // Active when the end time is in the future, or when tm is
                                    // exactly 1, which counts as active whatever the clock says.
                                    if (owner.activity.blockEndMillis > serverTs || spvTime == 1) {
                                        spvEntryEnabled = true;
                                    }
                                }
                            }
                        } catch (JSONException ignored) {
                            // A missing or mistyped field leaves the badge off, but values read
                            // before the failure, such as the end time, are kept.
                            spvEntryEnabled = false;
                        }

                        if (spvEntryEnabled) {
                            ImageView image = owner.activity.findViewById(R.id.profileImagePv);
                            image.setVisibility(View.VISIBLE);
                            TextView label = owner.activity.findViewById(R.id.getSv);
                            label.setText("VIP");
                            label.setVisibility(View.VISIBLE);
                            UiHelper.tintFromColor(owner.activity.appContext, spvName, image);
                            // Empty names and #00FFFFFF get no label styling. Any other value must
                            // be a color Color.parseColor accepts, or the throw reaches the outer
                            // catch and the prefs below are never written.
                            if (!TextUtils.isEmpty(spvName) && !spvName.equals("#00FFFFFF")) {
                                label.setTextColor(owner.activity.getResources().getColor(ru.evtatia.sdk.auth.R.color.white));
                                label.setShadowLayer(1.0f, 1.0f, 1.0f, Color.BLACK);
                                label.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(spvName)));
                            }
                            label.setOnClickListener(new BackgroundClickListener(this, spvEntryEnabled, spvName));
                            ProfileActivity.fadeInView(owner.activity, image);
                            ProfileActivity.fadeInView(owner.activity, label);
                        } else if (spvType.equals("bg_all")) {
                            ImageView image = owner.activity.findViewById(R.id.profileImagePv);
                            image.setVisibility(View.VISIBLE);
                            TextView label = owner.activity.findViewById(R.id.getSv);
                            label.setText(R.string.get_vp);
                            label.setVisibility(View.VISIBLE);
                            label.setOnClickListener(new BackgroundClickListener2(this, spvEntryEnabled, spvName));
                        }

                        // Written on every bg path, so these three keys, which the loader resets
                        // on failure, hold the latest result.
                        owner.activity.prefs.edit().putBoolean("SPV VALUE", spvEntryEnabled).apply();
                        owner.activity.prefs.edit().putLong("SPV VALUE 2", owner.activity.blockEndMillis).apply();
                        owner.activity.prefs.edit().putString("SPV VALUE 3", spvName).apply();
                    } else if (spvType.contains("fb")) {
                        MainActivity2.mainDatabase.c("base/spv").e("users").e(MainActivity2.currentUser.getId())
                                .a(new VipStatusCallback(this, spvType));
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
