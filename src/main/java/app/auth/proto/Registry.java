package app.auth.proto;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

/**
 * Key types the envelope cipher can use for its data keys: AES-GCM, whose serialized key is a
 * KeyInfo (version, key bytes).
 */
public final class Registry {
    public static final String AES_GCM_TYPE_URL = "type.googleapis.com/google.crypto.tink.AesGcmKey";

    /** The primitive of a serialized key of the given type. */
    public static Object getPrimitive(String typeUrl, byte[] serializedKey) throws GeneralSecurityException {
        checkSupported(typeUrl);
        KeyInfo key;
        try {
            key = KeyInfo.parseFrom(ByteString.copyFrom(serializedKey), ExtensionRegistry.EMPTY);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("invalid key", e);
        }
        int size = key.getKey().size();
        if (size != 16 && size != 32) {
            throw new GeneralSecurityException("invalid AES key size: " + size);
        }
        return new AesGcmCipher(key.getKey().toByteArray());
    }

    /** A new random 256-bit key of the given type, serialized. */
    public static byte[] newKey(String typeUrl) throws GeneralSecurityException {
        checkSupported(typeUrl);
        byte[] raw = new byte[32];
        new SecureRandom().nextBytes(raw);
        KeyInfoBuilder builder = KeyInfo.newBuilder();
        KeyInfo.setKey((KeyInfo) builder.instance, new ArrayByteString(raw));
        return builder.build().toByteArray();
    }

    private static void checkSupported(String typeUrl) throws GeneralSecurityException {
        if (!AES_GCM_TYPE_URL.equals(typeUrl)) {
            throw new GeneralSecurityException("No key manager found for key type " + typeUrl);
        }
    }
}
