package ads.core;

import android.content.Context;
import android.content.SharedPreferences;

// The values of the ad code's flags, read from the "google_ads_flags" preferences once init has
// been called; before that every flag has its default.
public final class FlagValues {
    private SharedPreferences source;

    public synchronized void init(Context context) {
        source = context.getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE);
    }

    public synchronized Object getValue(Flag flag) {
        return source == null ? flag.defaultValue : flag.read(source);
    }
}
