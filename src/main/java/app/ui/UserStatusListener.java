/*
 * Database listener that acts only when the snapshot's b() is true. It then stores the string of
 * its e() value as the activity's user status and, if that is not empty, saves it as USER STATUS
 * and sets it as the current user's blog id. Errors are ignored.
 */
package app.ui;

import android.text.TextUtils;

import com.zenlabex.blogvlog.MainActivity2;

public final class UserStatusListener implements xa.q_2 {
    public final MainActivity2 activity;

    public UserStatusListener(final MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void a(final xa.c_2 databaseError) {
    }

    @Override
    public final void b(final xa.b_2 dataSnapshot) {
        if (!dataSnapshot.b()) {
            return;
        }
        this.activity.userStatus = dataSnapshot.e().toString();
        if (!TextUtils.isEmpty(this.activity.userStatus)) {
            this.activity.prefs.edit().putString("USER STATUS", this.activity.userStatus).apply();
            // MainActivity2.currentUser must be set when a non-empty status arrives, or this line
            // throws.
            MainActivity2.currentUser.setMyBlogId(this.activity.userStatus);
        }
    }
}
