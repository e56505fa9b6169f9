/*
 * Click listener that packs the activity's blockEndMillis, spvFlag and color into a JSON object
 * and opens the spv dialog with the kind "bg". It reaches the activity through
 * owner.owner.activity.
 */
package app.ui;

import android.view.View;

import org.json.JSONObject;

public final class BackgroundClickListener2 implements View.OnClickListener {
    public final ProfileResponseListener owner;
    public final boolean spvFlag;
    public final String color;

    public BackgroundClickListener2(ProfileResponseListener owner, boolean spvFlag, String color) {
        this.owner = owner;
        this.spvFlag = spvFlag;
        this.color = color;
    }

    @Override
    public final void onClick(View view) {
        JSONObject data = new JSONObject();
        try {
            data.put("time", owner.owner.activity.blockEndMillis);
            data.put("spv", spvFlag);
            data.put("color", color);
        } catch (Exception e) {
        }
        // A failed put is ignored, so the dialog still opens, possibly with fewer keys.
        owner.owner.activity.showSpvDialog("bg", data);
    }
}
