/*
 * Runs once the sign-out task completes, whether it succeeded or failed, and clears the signed-in
 * state. It unsubscribes from the messaging topic named by the current user's id, clears the
 * static Firebase user and current user, resets the stored status, avatar and name, and shows the
 * profile view.
 */
package app.ui;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.messaging.FirebaseMessaging;
import com.zenlabex.blogvlog.MainActivity2;

public final class LogoutCompleteListener implements OnCompleteListener<Void> {
    public final MainActivity2 activity;

    public LogoutCompleteListener(final MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(final Task<Void> task) {
        // This must run before currentUser is cleared below, because the topic name comes from its
        // id; any failure is ignored.
        try {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(MainActivity2.currentUser.getId());
        }
        catch (Exception ex) {}
        MainActivity2.firebaseAuth.d();
        MainActivity2.firebaseUser = null;
        MainActivity2.currentUser = null;
        this.activity.prefs.edit().putString("USER STATUS", "").apply();
        // The avatar is reset to the text null rather than to an empty string.
        this.activity.prefs.edit().putString("USER AVATAR", "null").apply();
        this.activity.prefs.edit().putString("USER NAME", "").apply();
        this.activity.showProfileView();
    }
}
