package app.ui;

import android.content.SharedPreferences;

import com.zenlabex.blogvlog.MainActivity2;

public final class NotificationSaveCallback implements w8.f_2 {

    public final SharedPreferences pref;
    public final String item;

    public NotificationSaveCallback(SharedPreferences preferences, String itemId) {
        this.pref = preferences;
        this.item = itemId;
    }

    @Override
    public final void onSuccess(Object obj) {
        Void result = (Void) obj;
        // Derived from the stored NOTIFICATIONS value, "[" and this item. It is also copied to
        // MainActivity2.notificationsPref so both hold the same value.
        String updatedNotifications = androidx.activity.b_2.a(dc.w_2.a(this.pref.getString("NOTIFICATIONS", ""), "["), this.item, "]");
        ua.b_2.a(this.pref, "NOTIFICATIONS", updatedNotifications);
        MainActivity2.notificationsPref = updatedNotifications;
    }
}
