package app.ui;

import com.google.crypto.tink.subtle.EngineWrapper;
import com.google.firebase.FirebaseApp;

import io.ktor.utils.io.core.internal.ChunkBuffer;
import io.ktor.utils.io.pool.ObjectPool;

import java.security.SecureRandom;

import javax.crypto.KeyAgreement;

/**
 * Creates KeyAgreement instances; holds the FirebaseApp of database "7", a random id helper and
 * static helpers for walking, measuring and recycling buffer chains.
 */
public final class KeyAgreementFactory implements EngineWrapper<KeyAgreement> {

    public static FirebaseApp sharedEngineCache;

    // sums the byte counts of all buffers in the chain
    public static final long totalLength(ChunkBuffer chainBuffer) {
       long result = 0;
       ChunkBuffer cur = chainBuffer;
       // The do-while requires a non-null chain. Each buffer adds its write position minus its
       // read position.
       do {
          int len = cur.getWritePosition() - cur.getReadPosition();
          result += len;
          cur = cur.getNext();
       } while (cur != null);
       return result;
    }

    // last buffer of the chain
    public static final ChunkBuffer findLast(ChunkBuffer chainBuffer) {
       ChunkBuffer cur = chainBuffer;
       while (true) {
          ChunkBuffer next = cur.getNext();
          if (next == null) break;
          cur = next;
       }
       return cur;
    }

    // hands every buffer of the chain back to the pool
    public static final void recycleChain(ChunkBuffer chainBuffer, ObjectPool<ChunkBuffer> bufferPool) {
        ChunkBuffer curBuf = chainBuffer;
        while (curBuf != null) {
           // The link is read before release(), because the buffer belongs to the pool afterwards.
           ChunkBuffer next = curBuf.cleanNext();
           curBuf.release(bufferPool);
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
    public KeyAgreement getInstance(java.lang.String str, java.security.Provider secProvider) throws java.security.NoSuchAlgorithmException {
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
