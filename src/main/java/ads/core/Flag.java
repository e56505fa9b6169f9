package ads.core;

import android.content.SharedPreferences;

// A setting of the ad code: its key, its value when the source has none, and how to read it.
public abstract class Flag {
    public final String key;
    public final Object defaultValue;

    protected Flag(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public abstract Object read(SharedPreferences source);
}
