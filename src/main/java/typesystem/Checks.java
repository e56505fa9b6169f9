package typesystem;

import org.jsoup.helper.Validate;

/**
 * Argument checks of the jsoup-style connection.
 */
public final class Checks {
    /** Throws IllegalArgumentException with msg when string is null or empty. */
    public static void validate(String string, String msg) {
        Validate.notEmpty(string, msg);
    }
}
