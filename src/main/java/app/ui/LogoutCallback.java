package app.ui;

import com.google.firebase.messaging.FirebaseMessaging;
import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.ProfileActivity;

/**
 * Runs on task completion without checking the result, so user state and stored profile values are
 * always reset.
 */
public final class LogoutCallback implements w8.d_2<Void> {
    public final ProfileActivity activity;

    public LogoutCallback(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void b(w8.i_2<Void> task) {
        // Reads currentUser's id, so it has to run before currentUser is nulled. Any exception is
        // swallowed.
        try {
            FirebaseMessaging.c().i(MainActivity2.currentUser.getId());
        } catch (Exception e) {
        }
        MainActivity2.firebaseAuth.d();
        MainActivity2.firebaseUser = null;
        MainActivity2.currentUser = null;
        this.activity.prefs.edit().putBoolean("SPV VALUE", false).apply();
        this.activity.prefs.edit().putLong("SPV VALUE 2", 0L).apply();
        ua.b_2.a(this.activity.prefs, "SPV VALUE 3", "");
        ua.b_2.a(this.activity.prefs, "USER STATUS", "");
        ua.b_2.a(this.activity.prefs, "USER STATUS", "");
        ua.b_2.a(this.activity.prefs, "USER AVATAR", "null");
        ua.b_2.a(this.activity.prefs, "USER NAME", "");
        this.activity.clearProfile();
        this.activity.progressView.setVisibility(8);
    }
}
