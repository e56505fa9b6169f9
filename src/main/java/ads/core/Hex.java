/*
 * Turns each byte into two lower-case hex digits.
 */
package ads.core;

// Lower-case hexadecimal text of bytes.
public final class Hex {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String encode(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // High nibble first; masking with 15 drops the sign extension, so byte -1 gives "ff".
            sb.append(DIGITS[(b >> 4) & 15]).append(DIGITS[b & 15]);
        }
        return sb.toString();
    }
}
