package ads.core;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

// HKDF (RFC 5869) over one HMAC algorithm, as an HPKE key derivation function (RFC 9180).
public final class Hkdf {
    public final String macAlgorithm;

    public Hkdf(String macAlgorithm) {
        this.macAlgorithm = macAlgorithm;
    }

    // The two-byte HPKE KDF id of the HMAC algorithm.
    public byte[] getMacId() throws GeneralSecurityException {
        switch (macAlgorithm) {
            case "HmacSHA256":
                return new byte[]{0, 1};
            case "HmacSHA384":
                return new byte[]{0, 2};
            case "HmacSHA512":
                return new byte[]{0, 3};
            default:
                throw new GeneralSecurityException("Could not determine HPKE KDF ID");
        }
    }

    // HKDF-Extract: HMAC keyed with the salt (zeros of the MAC length when null) over ikm.
    public byte[] extract(byte[] ikm, byte[] salt) throws GeneralSecurityException {
        Mac mac = Mac.getInstance(macAlgorithm);
        if (salt == null || salt.length == 0) {
            salt = new byte[mac.getMacLength()];
        }
        mac.init(new SecretKeySpec(salt, macAlgorithm));
        return mac.doFinal(ikm);
    }

    // HKDF-Expand: T(i) = HMAC(prk, T(i-1) || info || i), concatenated and cut to length.
    public byte[] expand(byte[] prk, byte[] info, int length) throws GeneralSecurityException {
        Mac mac = Mac.getInstance(macAlgorithm);
        if (length > 255 * mac.getMacLength()) {
            throw new GeneralSecurityException("size too large");
        }
        mac.init(new SecretKeySpec(prk, macAlgorithm));
        byte[] out = new byte[length];
        byte[] block = new byte[0];
        for (int pos = 0, i = 1; pos < length; i++) {
            mac.update(block);
            mac.update(info);
            mac.update((byte) i);
            block = mac.doFinal();
            int n = Math.min(block.length, length - pos);
            System.arraycopy(block, 0, out, pos, n);
            pos += n;
        }
        return out;
    }
}
