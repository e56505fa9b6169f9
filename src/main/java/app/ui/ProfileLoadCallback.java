/*
 * Reads a name from a snapshot and starts a coin stats update with it. When source is inMain it
 * asks for the today period, otherwise for lastmonth. If the snapshot's b() is false, the value is
 * empty, or the read fails, it dismisses the stats dialog instead.
 */
package app.ui;

import android.text.TextUtils;

import com.zenlabex.blogvlog.ProfileActivity;

public final class ProfileLoadCallback implements xa.q_2 {

    public final ProfileActivity activity;
    public final String source;

    public ProfileLoadCallback(ProfileActivity profileActivity, String flag) {
        this.activity = profileActivity;
        this.source = flag;
    }

    @Override
    public final void a(xa.c_2 databaseError) {
        ProfileActivity.dismissStatsDialog(this.activity);
    }

    @Override
    public final void b(xa.b_2 dataSnapshot) {
        if (dataSnapshot.b()) {
            String name = dataSnapshot.e().toString();
            if (!TextUtils.isEmpty(name)) {
                // Removes every U+0430 character. Emptiness was checked before this, so a name
                // made only of such characters goes on as an empty string.
                name = name.replaceAll("\u0430", "");
                // source must not be null, since equals is called on it.
                if (this.source.equals("inMain")) {
                    ProfileActivity.updateCoinStats(this.activity, name, "&period=today", "inMain");
                    return;
                }
                ProfileActivity.updateCoinStats(this.activity, name, "&period=lastmonth", "");
                return;
            }
        }
        ProfileActivity.dismissStatsDialog(this.activity);
    }
}
