/*
 * Fetches a JSON settings file with Volley after clearing the queue's cache. The URL is built from
 * string resources and the remote config value spv_cd, with dashes turned into slashes. The
 * response first checks whether this device's Android ID is blocked under blk_app; it stores the
 * result as LOCK APP and, when blocked, shows a restricted dialog and signs out a signed-in user.
 * If the device is not blocked and a user is signed in, stns_spv decides how spvEnabled is set:
 * the bg variant reads it from this document, the fb variant hands it to a database listener.
 * Network errors retry until attempt 3, then save spvEnabled as false and show an error toast.
 */
package app.ui;

import android.provider.Settings;
import android.widget.Toast;

import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.R;
import com.zenlabex.blogvlog.UserLocal;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

public final class SpvLoadTask implements Runnable {
    public final MainActivity2 activity;
    public final int attempt;

    public SpvLoadTask(final MainActivity2 activity, final int attempt) {
        this.activity = activity;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        try {
            // An spv_cd of a-b, for example, becomes the segment a/b, so the URL ends in
            // /z2323/a/b.json.
            final String s = "https://" + this.activity.getResources().getString(R.string.app_company_lower) + "." + this.activity.getResources().getString(R.string.bgt_1) + "." + this.activity.getResources().getString(R.string.bgt_2) + "/base/" + this.activity.getResources().getString(R.string.app_abrv) + "/z2323/" + MainActivity2.remoteConfig.getString("spv_cd").replaceAll("-", "/") + ".json";
            // Clearing the cache first stops a previously stored response for this URL from being
            // reused.
            MainActivity2.requestQueue(this.activity.appContext).getCache().clear();
            final StringRequest request = new StringRequest(s, new Response.Listener() {
                @Override
                public final void onResponse(final Object o) {
                    final String s2 = (String) o;
                    try {
                        final long timeInMillis = System.currentTimeMillis();
                        // Encoding the body as ISO-8859-1 and decoding it as UTF-8 turns UTF-8
                        // bytes that were read as Latin-1 characters back into proper text before
                        // parsing.
                        final JSONObject jsonObject = new JSONObject(URLDecoder.decode(URLEncoder.encode(s2, "iso8859-1"), "UTF-8"));
                        // The device's Android ID is the key looked up under blk_app.
                        final String string = Settings.Secure.getString(SpvLoadTask.this.activity.getContentResolver(), "android_id");
                        final JSONObject jsonObject2 = jsonObject.getJSONObject("blk_app");
                        // blk_dvc must be present; if it is missing, the JSONException ends the
                        // handler in the outer catch and nothing is saved.
                        jsonObject.getJSONObject("blk_dvc");
                        String brand = "";
                        boolean b = false;
                        if (jsonObject2.has(string)) {
                            final JSONObject jsonObject3 = jsonObject2.getJSONObject(string);
                            final long long1 = jsonObject3.getLong("tm");
                            // tm is in seconds. A value of -1 blocks with no end; otherwise the
                            // block holds while tm*1000 is later than now. For example, tm 100
                            // against now 200000 ms gives 100000, which is earlier, so the device
                            // is not blocked.
                            if (long1 == -1L || long1 * 1000L > timeInMillis) {
                                String string2 = "";
                                if (jsonObject3.has("rsn")) {
                                    string2 = jsonObject3.getString("rsn");
                                }
                                // The dialog receives tm as text and the reason, which stays empty
                                // when rsn is absent.
                                SpvLoadTask.this.activity.showRestrictedDialog("blockAppError", new String[] {String.valueOf(long1), string2});
                                // Signs out only when both the app user and the Firebase user are
                                // set; LogoutCompleteListener then clears the stored user data.
                                if (MainActivity2.currentUser != null && MainActivity2.firebaseUser != null) {
                                    final MainActivity2 mainActivity = SpvLoadTask.this.activity;
                                    MainActivity2.googleSignInHelper.signOut().addOnCompleteListener(new LogoutCompleteListener(mainActivity));
                                }
                                b = true;
                            }
                        }
                        // Written on every parsed response, so a device whose block has expired
                        // gets LOCK APP false again.
                        SpvLoadTask.this.activity.prefs.edit().putBoolean("LOCK APP", b).apply();
                        if (!b) {
                            final UserLocal currentUser = MainActivity2.currentUser;
                            if (currentUser != null) {
                                final String id = currentUser.getId();
                                // Reset before the checks, so any condition below that fails
                                // leaves the feature off.
                                MainActivity2.spvEnabled = false;
                                // The fixed 1.15 is compared with the config's vers. The feature
                                // applies only when enable is true and 1.15 is at least vers; vers
                                // 1.2, for example, turns it off.
                                final float float1 = Float.parseFloat("1.15");
                                final JSONObject jsonObject4 = jsonObject.getJSONObject("stns_spv");
                                final boolean boolean1 = jsonObject4.getBoolean("enable");
                                // A vers that is not numeric throws, and the outer catch then ends
                                // the handler.
                                final float float2 = Float.parseFloat(jsonObject4.getString("vers"));
                                final String string3 = jsonObject4.getString("var");
                                long n = 0L;
                                if (boolean1 && float1 >= float2) {
                                    // var picks the source and bg is checked first, so a value
                                    // containing both bg and fb uses bg. A value containing
                                    // neither changes no preferences.
                                    if (string3.contains("bg")) {
                                        try {
                                            final JSONObject jsonObject5 = jsonObject.getJSONObject("spv");
                                            if (jsonObject5.has(id)) {
                                                final JSONObject jsonObject6 = jsonObject5.getJSONObject(id);
                                                if (jsonObject6.getBoolean("enable")) {
                                                    final long long2 = jsonObject6.getLong("tm");
                                                    n = long2 * 1000L;
                                                    brand = jsonObject6.getString("brd");
                                                    // Enabled when tm*1000 is still in the future or
                                                    // when tm is exactly 1. The brand and the
                                                    // millisecond value are recorded even when the entry
                                                    // does not enable the feature.
                                                    if (n > timeInMillis || long2 == 1L) {
                                                        MainActivity2.spvEnabled = true;
                                                    }
                                                }
                                            }
                                        }
                                        catch (JSONException ex) {}
                                        // Saved even when the spv lookup stopped partway, so the
                                        // preferences hold whatever values were reached before the
                                        // exception.
                                        SpvLoadTask.this.activity.prefs.edit().putBoolean("SPV VALUE", MainActivity2.spvEnabled).apply();
                                        SpvLoadTask.this.activity.prefs.edit().putLong("SPV VALUE 2", n).apply();
                                        SpvLoadTask.this.activity.prefs.edit().putString("SPV VALUE 3", brand).apply();
                                    }
                                    else if (string3.contains("fb")) {
                                        // For the fb variant the result is left to
                                        // SpvConfigListener, which is given this task; it is
                                        // reached through base/spv, users and the user id, and
                                        // nothing is saved to preferences here.
                                        MainActivity2.mainDatabase.c("base/spv").e("users").e(MainActivity2.currentUser.getId()).a(new SpvConfigListener(SpvLoadTask.this));
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception ex) {}
                }
            }, error -> {
                // Each error with attempt below 3 starts a new thread with attempt plus one;
                // starting from 1, that retries as 2 and then 3, and an error at 3 gives up.
                if (this.attempt < 3) {
                    final MainActivity2 activity = this.activity;
                    MainActivity2.spvEnabled = false;
                    new Thread(new SpvLoadTask(activity, 1 + this.attempt)).start();
                }
                else {
                    // After the last attempt the flag is saved as false and SPV VALUE 3 is
                    // emptied, while SPV VALUE 2 and LOCK APP keep their earlier values.
                    MainActivity2.spvEnabled = false;
                    this.activity.prefs.edit().putBoolean("SPV VALUE", MainActivity2.spvEnabled).apply();
                    this.activity.prefs.edit().putString("SPV VALUE 3", "").apply();
                    Toast.makeText(this.activity.activityRef, R.string.error_start_load_msg, Toast.LENGTH_SHORT).show();
                }
            });
            MainActivity2.requestQueue(this.activity.appContext).add(request);
        }
        catch (JSONException ex) {
            // Same fallback as the final network error: the flag is saved as false and the brand
            // cleared before the error toast is shown.
            MainActivity2.spvEnabled = false;
            this.activity.prefs.edit().putBoolean("SPV VALUE", MainActivity2.spvEnabled).apply();
            this.activity.prefs.edit().putString("SPV VALUE 3", "").apply();
            Toast.makeText(this.activity.activityRef, R.string.error_start_load_msg, Toast.LENGTH_SHORT).show();
        }
    }
}
