/*
 * Holds HPKE constants and builds the info input of LabeledExpand by concatenation.
 */
package app.auth.proto;

import java.nio.charset.StandardCharsets;

import util.ByteArrays;

/** HPKE (RFC 9180) identifiers and labels. */
public final class HpkeUtil {
    public static final byte[] KEM_ID = {0x00, 0x20}; // DHKEM(X25519, HKDF-SHA256)
    public static final byte[] HKDF_ID = {0x00, 0x01}; // HKDF-SHA256
    public static final byte[] KEM_LABEL = "KEM".getBytes(StandardCharsets.UTF_8);
    public static final byte[] VERSION_LABEL = "HPKE-v1".getBytes(StandardCharsets.UTF_8);

    /** LabeledExpand's info: I2OSP(length, 2) || "HPKE-v1" || suiteId || label || info. */
    public static byte[] labeledInfo(String label, byte[] info, byte[] suiteId, int length) {
        // The length as two big-endian bytes, so 48 gives 0x00 0x30; only the low 16 bits survive.
        byte[] len = {(byte) (length >> 8), (byte) length};
        return ByteArrays.concat(len, VERSION_LABEL, suiteId, label.getBytes(StandardCharsets.UTF_8), info);
    }
}
