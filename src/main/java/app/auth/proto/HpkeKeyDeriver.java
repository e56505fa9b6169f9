/*
 * Derives a shared secret for the key pair holder in an HPKE-style way. deriveKey runs ECDH
 * between the pair's private key and the peer key. It then extracts over a labeled input with no
 * salt, and expands with labeled "shared_secret" info that binds the peer key and the pair's
 * public key. getKemId returns the KEM identifier only when the HKDF's MAC identifier matches the
 * expected one, and throws otherwise.
 */
package app.auth.proto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Mac;

import ads.core.Hkdf;
import ecdh.EcdhHelper;
import util.ByteArrays;

public final class HpkeKeyDeriver implements KemDecapsulator {
    public final Hkdf kem;

    public HpkeKeyDeriver(Hkdf kem) {
        this.kem = kem;
    }

    @Override
    public final byte[] deriveKey(byte[] peer_key, HpkeKeyPair priv_key) throws GeneralSecurityException {
        byte[] private_key = priv_key.getPrivateKey().bytes;
        int private_key_len = private_key.length;
        byte[] e_raw_private_key = new byte[private_key_len];
        // The ECDH helper receives a fresh copy of the private key bytes rather than the key
        // pair's own array.
        System.arraycopy(private_key, 0, e_raw_private_key, 0, private_key_len);
        byte[] ecdh_ee = EcdhHelper.computeSharedSecret(e_raw_private_key, peer_key);

        byte[] public_key = priv_key.getPublicKey().bytes;
        int public_key_len = public_key.length;
        byte[] s_raw_private_key = new byte[public_key_len];
        System.arraycopy(public_key, 0, s_raw_private_key, 0, public_key_len);
        // The expand context is the peer key followed by the key pair's public key bytes.
        byte[] ecdh_es = ByteArrays.concat(peer_key, s_raw_private_key);

        byte[] kem_id = HpkeUtil.KEM_ID;
        byte[] suite_id = ByteArrays.concat(HpkeUtil.KEM_LABEL, kem_id);
        Hkdf hkdf = this.kem;
        // Output length equals the MAC length, e.g. 32 bytes when the HKDF uses HmacSHA256; an
        // unknown algorithm name makes Mac.getInstance throw.
        int macLength = Mac.getInstance((String) hkdf.macAlgorithm).getMacLength();
        return hkdf.expand(hkdf.extract(ByteArrays.concat(HpkeUtil.VERSION_LABEL, suite_id, "eae_prk".getBytes(StandardCharsets.UTF_8), ecdh_ee), null),
                HpkeUtil.labeledInfo("shared_secret", ecdh_es, suite_id, macLength), macLength);
    }

    @Override
    public final byte[] getKemId() throws GeneralSecurityException {
        Hkdf hkdf = this.kem;
        if (!Arrays.equals(hkdf.getMacId(), HpkeUtil.HKDF_ID)) {
            throw new GeneralSecurityException("Could not determine HPKE KEM ID");
        }
        return HpkeUtil.KEM_ID;
    }
}
