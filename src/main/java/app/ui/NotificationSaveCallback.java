/*
 * On success, appends the item id in square brackets to the NOTIFICATIONS preference string and
 * mirrors the new string in MainActivity2.notificationsPref. Example: a stored [a1] and item b2
 * give [a1][b2]; a repeated id is appended again.
 */
package app.ui;
import com.google.android.gms.tasks.OnSuccessListener;

import android.content.SharedPreferences;

import com.zenlabex.blogvlog.MainActivity2;

public final class NotificationSaveCallback implements OnSuccessListener {

    public final SharedPreferences pref;
    public final String item;

    public NotificationSaveCallback(SharedPreferences preferences, String itemId) {
        this.pref = preferences;
        this.item = itemId;
    }

    @Override
    public final void onSuccess(Object obj) {
        String updatedNotifications = this.pref.getString("NOTIFICATIONS", "") + "[" + this.item + "]";
        this.pref.edit().putString("NOTIFICATIONS", updatedNotifications).apply();
        MainActivity2.notificationsPref = updatedNotifications;
    }
}
