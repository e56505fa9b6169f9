package app.ui;

import java.security.SecureRandom;

import javax.crypto.KeyAgreement;

/**
 * Creates KeyAgreement instances and holds static helpers for walking, measuring and recycling
 * buffer chains.
 */
public final class KeyAgreementFactory implements i8.ed_2 {

    public static qa.e_2 sharedEngineCache;
    public static final z7.dz1 sharedLock = new z7.dz1();

    // sums the byte counts of all buffers in the chain
    public static final long totalLength(af.a_2 chainBuffer) {
       long result = 0;
       af.a_2 cur = chainBuffer;
       // The do-while requires a non-null chain. Each buffer adds c minus b.
       do {
          ze.h_2 bufferSegment = cur.d;
          int len = bufferSegment.c - bufferSegment.b;
          result += len;
          cur = cur.q();
       } while (cur != null);
       return result;
    }

    // last buffer of the chain
    public static final af.a_2 findLast(af.a_2 chainBuffer) {
       af.a_2 cur = chainBuffer;
       while (true) {
          af.a_2 next = cur.q();
          if (next == null) break;
          cur = next;
       }
       return cur;
    }

    // hands every buffer of the chain back to the pool
    public static final void recycleChain(af.a_2 chainBuffer, df.e_2 bufferPool) {
        af.a_2 curBuf = chainBuffer;
        while (curBuf != null) {
           // The link is read before t(), because the buffer belongs to the pool afterwards.
           af.a_2 next = curBuf.o();
           curBuf.t(bufferPool);
           curBuf = next;
        }
    }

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

    @Override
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
