/*
 * Reads a flag's value from SharedPreferences: the type chosen at construction decides whether
 * read calls getBoolean or getFloat, with the flag's default as the fallback.
 */
package ads.core;

import android.content.SharedPreferences;

// A flag whose type tells how its value is stored: BOOLEAN, or DOUBLE (kept as a float).
public final class TypedFlag extends Flag {
    public static final int BOOLEAN = 1;
    public static final int DOUBLE = 3;

    public final int type;

    private TypedFlag(int type, String key, Object defaultValue) {
        super(key, defaultValue);
        this.type = type;
    }

    public TypedFlag(int type, double defaultValue, String key) {
        this(type, key, defaultValue);
    }

    public static TypedFlag ofBoolean(String key, boolean defaultValue) {
        return new TypedFlag(BOOLEAN, key, defaultValue);
    }

    @Override
    public Object read(SharedPreferences source) {
        if (type == BOOLEAN) {
            // The default must be a Boolean here, as ofBoolean boxes it.
            return source.getBoolean(key, (Boolean) defaultValue);
        }
        // Any type but BOOLEAN lands here: the stored float widens to double and the Double
        // default narrows to float, so a default of 0.1 comes back as 0.10000000149011612.
        return (double) source.getFloat(key, ((Double) defaultValue).floatValue());
    }
}
