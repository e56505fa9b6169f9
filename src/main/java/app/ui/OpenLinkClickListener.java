/*
 * Opens holder.adUrl as a browsable ACTION_VIEW intent from the holder's activity. When metrics
 * are enabled, it first reports a click event tagged with holder.yandexEventTag to YandexMetrica.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.yandex.metrica.YandexMetrica;

import java.util.HashMap;

public final class OpenLinkClickListener
implements View.OnClickListener {
    public final AdShowTask holder;

    public final void onClick(View v) {
        if (this.holder.activity.metricsEnabled) {
            // A failure while reporting is swallowed, so the link still opens.
            try {
                HashMap<String, Object> eventAttributes = new HashMap<String, Object>();
                eventAttributes.put("Click", 1);
                YandexMetrica.reportEvent(this.holder.yandexEventTag, eventAttributes);
            }
            catch (Exception eventAttributes) {
                // empty catch block
            }
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(this.holder.adUrl));
        this.holder.activity.startActivity(intent);
    }

    public OpenLinkClickListener(AdShowTask holder) {
        this.holder = holder;
    }
}
