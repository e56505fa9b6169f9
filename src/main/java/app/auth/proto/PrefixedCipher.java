/*
 * Envelope encryption around a key-wrapping cipher. Encryption creates a new data key of the
 * template's type, wraps it with the delegate, and encrypts the payload with a cipher built from
 * that key. The output is a 4-byte big-endian length, then the wrapped key, then the payload
 * ciphertext. Decryption reads that layout back, unwraps the key and decrypts with the caller's
 * associated data.
 */
package app.auth.proto;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

public final class PrefixedCipher implements AeadCipher {
    public static final byte[] EMPTY_BYTES = new byte[0];
    public final DataKeyTemplate ivSource;
    public final AeadCipher delegate;

    public PrefixedCipher(DataKeyTemplate iv_source, AeadCipher delegate) {
        this.ivSource = iv_source;
        this.delegate = delegate;
    }

    @Override
    public final byte[] decrypt(byte[] ciphertext, byte[] additional_data) throws GeneralSecurityException {
        try {
            ByteBuffer buf = ByteBuffer.wrap(ciphertext);
            int encrypted_key_len = buf.getInt();
            // The wrapped-key length must be positive and fit after the 4-byte header; a 100-byte
            // ciphertext allows at most 96.
            if (encrypted_key_len <= 0 || encrypted_key_len > ciphertext.length - 4) {
                throw new GeneralSecurityException("invalid ciphertext");
            }
            byte[] encrypted_key = new byte[encrypted_key_len];
            buf.get(encrypted_key, 0, encrypted_key_len);
            byte[] aead = new byte[buf.remaining()];
            buf.get(aead, 0, buf.remaining());
            byte[] raw_key = delegate.decrypt(encrypted_key, EMPTY_BYTES);
            return ((AeadCipher) Registry.getPrimitive(ivSource.getTypeUrl(), raw_key)).decrypt(aead, additional_data);
        } catch (IndexOutOfBoundsException | BufferUnderflowException | NegativeArraySizeException e) {
            throw new GeneralSecurityException("invalid ciphertext", e);
        }
    }

    @Override
    public final byte[] encrypt(byte[] plaintext, byte[] additional_data) throws GeneralSecurityException {
        // a new data key encrypts the payload; the delegate wraps that key with empty associated data
        byte[] raw_key = Registry.newKey(ivSource.getTypeUrl());
        byte[] encrypted_key = delegate.encrypt(raw_key, EMPTY_BYTES);
        byte[] aead = ((AeadCipher) Registry.getPrimitive(ivSource.getTypeUrl(), raw_key)).encrypt(plaintext, additional_data);
        // Example: a 48-byte wrapped key and a 60-byte payload ciphertext give 112 bytes, with the
        // first four holding 48.
        return ByteBuffer.allocate(4 + encrypted_key.length + aead.length).putInt(encrypted_key.length).put(encrypted_key).put(aead).array();
    }
}
