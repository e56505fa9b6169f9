/*
 * When the task succeeds, removes one tag from the NOTIFICATIONS preference string and copies the
 * result into MainActivity2.notificationsPref so memory matches storage.
 */
package app.ui;
import com.google.android.gms.tasks.OnSuccessListener;

import android.content.SharedPreferences;

import com.zenlabex.blogvlog.MainActivity2;


public final class NotificationRemoveCallback implements OnSuccessListener {
    public final SharedPreferences preferences;
    public final String tag;

    public NotificationRemoveCallback(SharedPreferences sharedPreferences, String tag) {

        preferences = sharedPreferences;
        this.tag = tag;
    }

    @Override
    public void onSuccess(Object object) {
        Void unused = (Void)object;
        String pref = preferences.getString("NOTIFICATIONS", "");
        // The value is bracketed tags run together; with tag b, "[a][b][c]" becomes "[a][c]", and
        // every copy of "[b]" is removed.
        String val = pref.replace("[" + tag + "]", "");
        preferences.edit().putString("NOTIFICATIONS",val).apply();
        MainActivity2.notificationsPref = val;
    }
}
