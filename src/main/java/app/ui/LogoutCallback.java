/*
 * Completes a sign-out after a task finishes, whatever its result. It tries to unsubscribe
 * messaging from the topic named by the current user id and calls firebaseAuth.d(). It then clears
 * the static user fields, resets the stored profile preferences, rebuilds the profile view and
 * hides the loading view.
 */
package app.ui;
import android.view.View;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.messaging.FirebaseMessaging;
import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.ProfileActivity;

public final class LogoutCallback implements OnCompleteListener<Void> {
    public final ProfileActivity activity;

    public LogoutCallback(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        try {
            // Must run before currentUser is set to null below, because it reads the user id; any
            // failure is ignored.
            FirebaseMessaging.getInstance().unsubscribeFromTopic(MainActivity2.currentUser.getId());
        } catch (Exception e) {
        }
        MainActivity2.firebaseAuth.d();
        MainActivity2.firebaseUser = null;
        MainActivity2.currentUser = null;
        // Each write uses its own editor with apply, so saving is asynchronous. The avatar is
        // reset to the text null, not to an empty string.
        this.activity.prefs.edit().putBoolean("SPV VALUE", false).apply();
        this.activity.prefs.edit().putLong("SPV VALUE 2", 0L).apply();
        this.activity.prefs.edit().putString("SPV VALUE 3", "").apply();
        this.activity.prefs.edit().putString("USER STATUS", "").apply();
        this.activity.prefs.edit().putString("USER STATUS", "").apply();
        this.activity.prefs.edit().putString("USER AVATAR", "null").apply();
        this.activity.prefs.edit().putString("USER NAME", "").apply();
        this.activity.buildProfileView();
        this.activity.loadingView.setVisibility(View.GONE);
    }
}
