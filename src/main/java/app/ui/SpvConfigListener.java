/*
 * Callback held by an SpvLoadTask that decides and stores the SPV flag and colour. On error it
 * turns MainActivity2.spvEnabled off, saves false and an empty colour in the "SPV VALUE" and "SPV
 * VALUE 3" prefs, and shows a toast. On success, with enable true, it adds up the remaining time
 * of the enabled entries under trans. Any positive total turns spvEnabled on and reads the colour.
 */
package app.ui;

import android.widget.Toast;

import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.R;

public final class SpvConfigListener implements xa.q_2 {
    public final SpvLoadTask owner;

    public SpvConfigListener(SpvLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public final void a(xa.c_2 databaseError) {
        MainActivity2.spvEnabled = false;
        owner.activity.prefs.edit().putBoolean("SPV VALUE", MainActivity2.spvEnabled).apply();
        owner.activity.prefs.edit().putString("SPV VALUE 3", "").apply();
        Toast.makeText(owner.activity.activityRef, R.string.error_start_load_msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void b(xa.b_2 dataSnapshot) {
        long date = System.currentTimeMillis();
        String color = "";
        // When b() is false nothing is written, and spvEnabled and the prefs keep their values.
        if (dataSnapshot.b()) {
            long ext_period = 0;
            boolean ads = false;

            if (dataSnapshot.a("enable").b()) {
                ads = Boolean.parseBoolean(dataSnapshot.a("enable").e().toString());
            }

            if (ads) {
                // Sum the time left on every enabled period
                for (xa.b_2 snapshot : dataSnapshot.a("trans").c()) {
                    try{
                        Boolean en = Boolean.parseBoolean(snapshot.a("enable").e().toString());
                        if (en) {
                            long time = Long.parseLong(snapshot.a("time").e().toString());
                            int days = Integer.parseInt(snapshot.a("period").e().toString());
                            // The multiplication is done in long; for example, a period of 30 days
                            // adds 2,592,000,000 ms to the entry's time, and only the part after
                            // now counts.
                            long period = days * 86400000L;

                            time = time + period;
                            long subTime = time - date;
                            if (subTime > 0) ext_period += subTime;
                        }
                    }catch (Exception e){
                    }
                }

                if (ext_period > 0) {
                    MainActivity2.spvEnabled = true;

                    if (dataSnapshot.a("color").b()){
                        color = dataSnapshot.a("color").e().toString();
                    }
                }
            }
            // spvEnabled is never cleared on this path, so with no remaining time the previous
            // value is written back, while the colour is saved as empty.
            owner.activity.prefs.edit().putBoolean("SPV VALUE", MainActivity2.spvEnabled).apply();
            owner.activity.prefs.edit().putString("SPV VALUE 3", color).apply();
        }
    }
}
