package app.auth.proto;

import java.security.GeneralSecurityException;

/** HPKE KEM recipient side: the shared secret from the sender's encapsulated key. */
public interface KemDecapsulator {
    byte[] deriveKey(byte[] encapsulatedKey, HpkeKeyPair recipientKeyPair) throws GeneralSecurityException;

    byte[] getKemId() throws GeneralSecurityException;
}
