package app.ui;

import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;

import javax.crypto.KeyAgreement;

/**
 * Creates KeyAgreement instances; holds the FirebaseApp of database "7" and a random id helper.
 */
public final class KeyAgreementFactory {

    public static FirebaseApp sharedEngineCache;

    // random positive non-zero int
    public static int nextNonZeroRandom() {
        SecureRandom sr = new SecureRandom();
        int x = 0;
        while (x == 0) {
           byte[] temp = new byte[4];
           sr.nextBytes(temp);
           // Masking the top byte with 0x7f clears the sign bit, so x is in 1..2^31-1. For
           // example, bytes 0x80,0,0,1 give 1, and all-zero bytes retry.
           x = (temp[0] & 0x7f) << 24 |
                 (temp[1] & 0xff) << 16 |
                 (temp[2] & 0xff) << 8 |
                 temp[3] & 0xff;
        }
         return x;
    }

    public java.lang.Object b(java.lang.String str, java.security.Provider secProvider) throws java.security.NoSuchAlgorithmException {
        KeyAgreement keyAgreement = null;
        // A null provider uses the default provider lookup. An unknown algorithm name throws
        // NoSuchAlgorithmException.
        if (secProvider == null) {
            keyAgreement = KeyAgreement.getInstance(str);
        } else {
            keyAgreement = KeyAgreement.getInstance(str, secProvider);
        }
        return keyAgreement;
    }
}
