/*
 * Computes an X25519 shared secret from a raw private key and a peer's raw 32-byte public key
 * through the platform's XDH provider, turning the peer bytes into the number the public-key spec
 * takes.
 */
package ecdh;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.spec.NamedParameterSpec;
import java.security.spec.XECPrivateKeySpec;
import java.security.spec.XECPublicKeySpec;

import javax.crypto.KeyAgreement;

/** X25519 Diffie-Hellman (RFC 7748) over raw 32-byte keys. */
public final class EcdhHelper {
    public static byte[] computeSharedSecret(byte[] privateKey, byte[] peerPublicKey) throws GeneralSecurityException {
        if (peerPublicKey.length != 32) {
            throw new GeneralSecurityException("X25519 public key must be 32 bytes");
        }
        // the u-coordinate is little-endian, its top bit ignored
        byte[] u = new byte[32];
        // Reversing makes the bytes big-endian for BigInteger: byte 31 of the key, its most
        // significant, lands in u[0].
        for (int i = 0; i < 32; i++) {
            u[i] = peerPublicKey[31 - i];
        }
        // After the reversal u[0] holds the key's last byte, so this mask drops bit 255, e.g. 0xff
        // becomes 0x7f.
        u[0] &= 0x7f;
        KeyFactory keys = KeyFactory.getInstance("XDH");
        KeyAgreement agreement = KeyAgreement.getInstance("X25519");
        agreement.init(keys.generatePrivate(new XECPrivateKeySpec(NamedParameterSpec.X25519, privateKey)));
        // Signum 1 reads u as unsigned; true marks this as the last phase, so generateSecret can
        // follow.
        agreement.doPhase(keys.generatePublic(new XECPublicKeySpec(NamedParameterSpec.X25519, new BigInteger(1, u))), true);
        return agreement.generateSecret();
    }
}
