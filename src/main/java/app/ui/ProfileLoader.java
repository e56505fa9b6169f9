/*
 * Fetches a remote JSON settings document for ProfileActivity through the shared Volley queue and
 * hands it to ProfileResponseListener. The address comes from string resources and the remote
 * config value spv_cd, whose dashes become path separators. A failed request starts a new loader
 * on a fresh thread with attempt raised by one. Once attempt reaches 3, or if building the request
 * throws JSONException, the stored SPV values are reset, an error toast appears and the activity
 * finishes.
 */
package app.ui;

import android.widget.Toast;

import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.ProfileActivity;
import com.zenlabex.blogvlog.R;


import org.json.JSONException;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ProfileLoader implements Runnable {
    public final ProfileActivity activity;
    public final int attempt;

    public ProfileLoader(ProfileActivity activity, int attempt) {
        this.activity = activity;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        try {
            // Example: a spv_cd of a-b-c becomes the path a/b/c followed by .json.
            String append = "https://"
                    + activity.getResources().getString(R.string.app_company_lower)
                    + "." + activity.getResources().getString(R.string.bgt_1)
                    + "." + activity.getResources().getString(R.string.bgt_2)
                    + "/base/" + activity.getResources().getString(R.string.app_abrv)
                    + "/z2323/" + MainActivity2.remoteConfig.getString("spv_cd").replaceAll("-", "/")
                    + ".json";
            // Clearing the cache first makes the queue go to the network rather than return a
            // stored copy of the document.
            MainActivity2.requestQueue(activity.appContext).getCache().clear();
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    int i = attempt;
                    ProfileActivity profileActivity = activity;
                    // Retries while attempt is below 3, so a loader started at attempt 0 sends at
                    // most four requests.
                    if (i < 3) {
                        profileActivity.blockEndMillis = 0;
                        new Thread(new ProfileLoader(profileActivity, i + 1)).start();
                        return;
                    }
                    // Resets to the same defaults as the JSONException path: flag false, end time
                    // 0 and an empty name.
                    profileActivity.blockEndMillis = 0;
                    profileActivity.prefs.edit().putBoolean("SPV VALUE", false).apply();
                    profileActivity.prefs.edit().putLong("SPV VALUE 2", profileActivity.blockEndMillis).apply();
                    profileActivity.prefs.edit().putString("SPV VALUE 3", "").apply();
                    Toast.makeText(profileActivity.appContext, R.string.error_start_load_msg, Toast.LENGTH_SHORT).show();
                    profileActivity.finish();
                }
            };
            ProfileResponseListener responseListener = new ProfileResponseListener(this);
            MainActivity2.requestQueue(activity.appContext).add(
                    new StringRequest(append, responseListener, errorListener));
        } catch (JSONException ignored) {
            activity.blockEndMillis = 0;
            activity.prefs.edit().putBoolean("SPV VALUE", false).apply();
            activity.prefs.edit().putLong("SPV VALUE 2", activity.blockEndMillis).apply();
            activity.prefs.edit().putString("SPV VALUE 3", "").apply();
            // The toast is posted to the UI thread because run may execute on a background thread,
            // as retries do.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity.appContext, R.string.error_start_load_msg, Toast.LENGTH_SHORT).show();
                }
            });
            activity.finish();
        }
    }
}
