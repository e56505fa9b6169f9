/*
 * Click listener that packs the activity's blockEndMillis, its own enabled flag and its color into
 * a JSON object under the keys time, spv and color, then opens the activity's spv dialog with the
 * tag "bg" and that object.
 */
package app.ui;

import android.view.View;

import org.json.JSONObject;

public final class BackgroundClickListener implements View.OnClickListener {
    public final ProfileResponseListener holder;
    public final boolean enabled;
    public final String color;

    public BackgroundClickListener(ProfileResponseListener profileResponseListener, boolean enabled, String color) {
        this.holder = profileResponseListener;
        this.enabled = enabled;
        this.color = color;
    }

    @Override
    public final void onClick(View view) {
        JSONObject jSONObject = new JSONObject();
        // If one put throws, the later puts are skipped, but the dialog below still opens with
        // whatever keys were added before the failure.
        try {
            jSONObject.put("time", this.holder.owner.activity.blockEndMillis);
            jSONObject.put("spv", this.enabled);
            jSONObject.put("color", this.color);
        } catch (Exception ignored) {
        }
        this.holder.owner.activity.showSpvDialog("bg", jSONObject);
    }
}
