/*
 * Tests the auth code's crypto pieces one at a time: HPKE key derivation against fixed test
 * vectors, an envelope cipher that wraps data with an AES-GCM key, a hand-encoded KeyInfo message,
 * a keyset summary, and the BytesValue wrapper. The HPKE test computes the recipient's public key
 * from its private key with X25519 rather than storing it.
 */
package app.auth.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import ads.core.Hkdf;
import ecdh.EcdhHelper;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class CryptoJobsTest {
    /**
     * Prefixing 01 keeps leading zero bytes and stops BigInteger adding a sign byte; dropping the
     * first result byte leaves exactly the digits' bytes. For example, "00ff" becomes 0x0100ff,
     * whose bytes {1, 0, -1} are cut to {0, -1}. The string must have an even number of digits.
     */
    private static byte[] hex(String s) {
        byte[] b = new BigInteger("01" + s, 16).toByteArray();
        return Arrays.copyOfRange(b, 1, b.length);
    }

    /**
     * Wraps raw bytes as the key pair that HpkeKeyDeriver reads; each getter call makes a fresh
     * copy.
     */
    private static HpkeKeyPair keyPair(byte[] priv, byte[] pub) {
        return new HpkeKeyPair() {
            public BytesValue getPrivateKey() {
                return BytesValue.copyFrom(priv);
            }

            public BytesValue getPublicKey() {
                return BytesValue.copyFrom(pub);
            }
        };
    }

    /** RFC 9180, A.1.1: DHKEM(X25519, HKDF-SHA256). */
    @Test
    public void hpkeDecapsulationGivesTheRfcSharedSecret() throws Exception {
        byte[] skR = hex("4612c550263fc8ad58375df3f557aac531d26850903e55a9f23f21d8534e8ac8");
        // X25519's base point is u = 9 in little-endian form, so multiplying it by the private key
        // gives the public key.
        byte[] basePoint = new byte[32];
        basePoint[0] = 9;
        byte[] pkR = EcdhHelper.computeSharedSecret(skR, basePoint);
        HpkeKeyDeriver kem = new HpkeKeyDeriver(new Hkdf("HmacSHA256"));
        assertArrayEquals(hex("fe0e18c9f024ce43799ae393c7e8fe8fce9d218875e8227b0187c04e7d2ea1fc"),
                kem.deriveKey(hex("37fda3567bdbd628e88668c3c8d7e97d1d1253b6d4ea6d44c150f741f1bf4431"), keyPair(skR, pkR)));
        // The KEM id is expected as the two big-endian bytes 0x0020.
        assertArrayEquals(new byte[]{0, 0x20}, kem.getKemId());
    }

    @Test
    public void hpkeRefusesOtherKdfsAndBadKeys() {
        // Only HmacSHA256 is accepted for the KDF. A 31-byte encapsulated key, one byte short of
        // an X25519 key, is refused.
        assertThrows(GeneralSecurityException.class, () -> new HpkeKeyDeriver(new Hkdf("HmacSHA512")).getKemId());
        assertThrows(GeneralSecurityException.class,
                () -> new HpkeKeyDeriver(new Hkdf("HmacSHA256")).deriveKey(new byte[31], keyPair(new byte[32], new byte[32])));
    }

    @Test
    public void envelopeDecryptionUndoesEncryption() throws Exception {
        AeadCipher kms = new AesGcmCipher(new byte[16]);
        // The supplier gives the type URL of the data key that the envelope uses.
        PrefixedCipher envelope = new PrefixedCipher(() -> Registry.AES_GCM_TYPE_URL, kms);
        byte[] ad = "ad".getBytes(StandardCharsets.UTF_8);
        byte[] ct = envelope.encrypt("secret".getBytes(StandardCharsets.UTF_8), ad);
        assertEquals("secret", new String(envelope.decrypt(ct, ad), StandardCharsets.UTF_8));
        // Encrypting the same plaintext twice must give different ciphertexts, so each encryption
        // adds fresh randomness.
        assertNotEquals(Arrays.toString(ct), Arrays.toString(envelope.encrypt("secret".getBytes(StandardCharsets.UTF_8), ad)));
    }

    @Test
    public void envelopeDecryptionRefusesBadInput() throws Exception {
        PrefixedCipher envelope = new PrefixedCipher(() -> Registry.AES_GCM_TYPE_URL, new AesGcmCipher(new byte[16]));
        byte[] ct = envelope.encrypt(new byte[]{1}, new byte[0]);
        // Decrypting with different associated data must fail authentication.
        assertThrows(GeneralSecurityException.class, () -> envelope.decrypt(ct, new byte[]{9}));
        assertEquals("invalid ciphertext", assertThrows(GeneralSecurityException.class,
                () -> envelope.decrypt(new byte[]{0, 0, 0, 9, 1, 2}, new byte[0])).getMessage());
        // Input shorter than four bytes is refused as well.
        assertThrows(GeneralSecurityException.class, () -> envelope.decrypt(new byte[]{0, 0}, new byte[0]));
        assertThrows(GeneralSecurityException.class,
                () -> new PrefixedCipher(() -> "type.googleapis.com/other", envelope).encrypt(new byte[]{1}, null));
        // a data key whose bytes are cut short
        assertThrows(GeneralSecurityException.class, () -> Registry.getPrimitive(Registry.AES_GCM_TYPE_URL, new byte[]{0x12, 5, 1}));
    }

    @Test
    public void aKeyInfoParsesFromItsFieldsInOrder() {
        // The bytes are field 1 as varint 3, field 2 as the bytes {7, 8}, and field 3 as varint 1.
        // Version is read from the first field and key from the second.
        KeyInfo key = KeyInfo.parseFrom(ByteString.copyFrom(new byte[]{0x08, 0x03, 0x12, 0x02, 7, 8, 0x18, 0x01}), ExtensionRegistry.EMPTY);
        assertEquals(3, key.getVersion());
        assertArrayEquals(new byte[]{7, 8}, key.getKey().toByteArray());
    }

    @Test
    public void aKeyInfoCutShortInsideAFixedWidthFieldIsAnInvalidMessage() {
        // an unknown field 4 as fixed64 (wire type 1), then as fixed32 (wire type 5), with too few bytes left
        for (byte[] bytes : new byte[][]{{0x08, 0x03, 0x21, 1, 2, 3}, {0x08, 0x03, 0x25, 1, 2}}) {
            // 0x21 is field 4 with wire type 1, which needs 8 bytes, and 0x25 is field 4 with wire
            // type 5, which needs 4. Only 3 and 2 bytes follow.
            IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                    () -> KeyInfo.parseFrom(ByteString.copyFrom(bytes), ExtensionRegistry.EMPTY));
            // The failure is expected as IllegalArgumentException caused by
            // InvalidMessageException. The null check makes a missing cause a failed equality
            // rather than a NullPointerException.
            assertEquals(InvalidMessageException.class, e.getCause() == null ? null : e.getCause().getClass());
        }
    }

    @Test
    public void aKeysetIsSummarisedWithoutKeyMaterial() {
        KeyModel key = new KeyModel() {
            public KeyData getKeyData() {
                return () -> Registry.AES_GCM_TYPE_URL;
            }

            public int getKeySize() {
                return 1;
            }

            public int getOutputPrefix() {
                return 3;
            }

            public int getKeyId() {
                return 42;
            }
        };
        // buildProto is expected to copy the keyset's key length and, for each key, its type URL,
        // key size, output prefix and key id, with no key bytes.
        KeysetProto info = KeysetConverter.buildProto(new KeysetModel() {
            public int getKeyLen() {
                return 42;
            }

            public java.util.List getKeys() {
                return Collections.singletonList(key);
            }
        });
        assertEquals(42, info.getKeyLen());
        KeyProto summary = info.getKeys().get(0);
        assertEquals(Registry.AES_GCM_TYPE_URL, summary.getTypeUrl());
        assertEquals(Arrays.asList(1, 3, 42), Arrays.asList(summary.getKeySize(), summary.getOutputPrefix(), summary.getKeyId()));
    }

    @Test
    public void bytesValuesCompareByContent() {
        byte[] data = {0x0a, 0x0b};
        BytesValue value = BytesValue.copyFrom(data);
        data[0] = 0;
        // copyFrom copies, so zeroing data[0] afterwards leaves the value's bytes as 0a0b.
        assertEquals("Bytes(0a0b)", value.toString());
        // equals compares contents, so a separate copy of the same bytes is equal.
        assertEquals(BytesValue.copyFrom(new byte[]{0x0a, 0x0b}), value);
        // A null array throws NullPointerException with this exact message.
        assertEquals("data must be non-null", assertThrows(NullPointerException.class, () -> BytesValue.copyFrom(null)).getMessage());
    }
}
