/*
 * Encrypts and decrypts with authentication, binding optional associated data that must match on
 * both sides.
 */
package app.auth.proto;

import java.security.GeneralSecurityException;

/** Authenticated encryption with associated data. */
public interface AeadCipher {
    byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException;

    byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException;
}
