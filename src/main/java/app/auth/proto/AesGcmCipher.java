/*
 * Implements AeadCipher with AES in GCM mode. encrypt picks a fresh random IV and writes the IV,
 * then the ciphertext with its tag, into one array. decrypt splits the IV back off and lets the
 * cipher verify the tag against the same associated data.
 */
package app.auth.proto;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES-GCM: a random 12-byte IV, then the ciphertext with its 16-byte tag. */
public final class AesGcmCipher implements AeadCipher {
    private static final int IV_SIZE = 12;
    private static final int TAG_SIZE = 16;
    private final SecretKeySpec key;

    public AesGcmCipher(byte[] key) {
        this.key = new SecretKeySpec(key, "AES");
    }

    @Override
    public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        // The output is 12 + n + 16 bytes, so 5 bytes of plaintext give 33.
        byte[] out = new byte[IV_SIZE + plaintext.length + TAG_SIZE];
        byte[] iv = new byte[IV_SIZE];
        new SecureRandom().nextBytes(iv);
        System.arraycopy(iv, 0, out, 0, IV_SIZE);
        // doFinal writes the ciphertext and tag right after the IV.
        cipher(Cipher.ENCRYPT_MODE, iv, associatedData).doFinal(plaintext, 0, plaintext.length, out, IV_SIZE);
        return out;
    }

    @Override
    public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        // Under 28 bytes there is no room for both an IV and a tag.
        if (ciphertext.length < IV_SIZE + TAG_SIZE) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        byte[] iv = new byte[IV_SIZE];
        System.arraycopy(ciphertext, 0, iv, 0, IV_SIZE);
        return cipher(Cipher.DECRYPT_MODE, iv, associatedData).doFinal(ciphertext, IV_SIZE, ciphertext.length - IV_SIZE);
    }

    private Cipher cipher(int mode, byte[] iv, byte[] associatedData) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The tag length is given in bits: 16 * 8 = 128.
        cipher.init(mode, key, new GCMParameterSpec(TAG_SIZE * 8, iv));
        // Null associated data adds none to the authentication.
        if (associatedData != null) {
            cipher.updateAAD(associatedData);
        }
        return cipher;
    }
}
