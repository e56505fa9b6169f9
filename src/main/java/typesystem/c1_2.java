package typesystem;

/**
 * Argument check of the jsoup-style connection, under the name MainActivity2 uses; see Checks.
 */
public final class c1_2 {
    public static void i(String string, String msg) {
        Checks.validate(string, msg);
    }
}
