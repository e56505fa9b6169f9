package app.ui;

import android.widget.Toast;

import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.ProfileActivity;
import com.zenlabex.blogvlog.R;

import n2.Response;
import n2.VolleyError;
import o2.StringRequest;

import org.json.JSONException;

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
            String append = "https://"
                    + activity.getResources().getString(R.string.app_company_lower)
                    + "." + activity.getResources().getString(R.string.bgt_1)
                    + "." + activity.getResources().getString(R.string.bgt_2)
                    + "/base/" + activity.getResources().getString(R.string.app_abrv)
                    + "/z2323/" + MainActivity2.remoteConfig.getString("spv_cd").replaceAll("-", "/")
                    + ".json";
            ((o2.c_2) o2.k_2.a(activity.appContext).e).a();
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    int i = attempt;
                    ProfileActivity profileActivity = activity;
                    if (i < 3) {
                        profileActivity.spvTime = 0;
                        new Thread(new ProfileLoader(profileActivity, i + 1)).start();
                        return;
                    }
                    profileActivity.spvTime = 0;
                    profileActivity.preferences.edit().putBoolean("SPV VALUE", false).apply();
                    profileActivity.preferences.edit().putLong("SPV VALUE 2", profileActivity.spvTime).apply();
                    profileActivity.preferences.edit().putString("SPV VALUE 3", "").apply();
                    Toast.makeText(profileActivity.context, R.string.error_start_load_msg, Toast.LENGTH_SHORT).show();
                    profileActivity.finish();
                }
            };
            ProfileResponseListener responseListener = new ProfileResponseListener(this);
            o2.k_2.a(activity.appContext).a(
                    new StringRequest(append, responseListener, errorListener));
        } catch (JSONException ignored) {
            activity.spvTime = 0;
            activity.preferences.edit().putBoolean("SPV VALUE", false).apply();
            activity.preferences.edit().putLong("SPV VALUE 2", activity.spvTime).apply();
            activity.preferences.edit().putString("SPV VALUE 3", "").apply();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity.context, R.string.error_start_load_msg, Toast.LENGTH_SHORT).show();
                }
            });
            activity.finish();
        }
    }
}
