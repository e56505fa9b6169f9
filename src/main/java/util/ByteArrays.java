/*
 * Joins byte arrays end to end in argument order. Passing no arrays gives an empty array, and a
 * null element throws NullPointerException.
 */
package util;

import java.io.ByteArrayOutputStream;

/** Byte array helpers. */
public final class ByteArrays {
    public static byte[] concat(byte[]... arrays) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] array : arrays) {
            out.write(array, 0, array.length);
        }
        return out.toByteArray();
    }
}
