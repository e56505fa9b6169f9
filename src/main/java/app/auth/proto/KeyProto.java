/*
 * Holds four fields that BaseMessage encodes by reflection. Values are set through static setters
 * that change a given instance in place, and are read back through getters.
 */
package app.auth.proto;

/** One key of a KeysetProto: type URL, status, key id and output prefix. */
public final class KeyProto extends PlainMessage {
    /**
     * Registered during class initialization, so defaultInstanceOf(KeyProto.class) finds it.
     */
    private static final KeyProto defaultInstance = register(new KeyProto());
    /**
     * Empty by default, so an unset type URL is left out of the encoding.
     */
    private String typeUrl = "";
    private int keySize;
    private int keyId;
    private int outputPrefix;

    @Override
    KeyProto newInstance() {
        return new KeyProto();
    }

    public static BaseBuilder newBuilder() {
        return defaultInstance.createBuilder();
    }

    public static void setTypeUrl(KeyProto key, String typeUrl) {
        key.typeUrl = typeUrl;
    }

    public static void setKeySize(KeyProto key, int keySize) {
        key.keySize = keySize;
    }

    public static void setOutputPrefix(KeyProto key, int outputPrefix) {
        key.outputPrefix = outputPrefix;
    }

    public static void setKeyId(KeyProto key, int keyId) {
        key.keyId = keyId;
    }

    public final String getTypeUrl() {
        return typeUrl;
    }

    public final int getKeySize() {
        return keySize;
    }

    public final int getKeyId() {
        return keyId;
    }

    public final int getOutputPrefix() {
        return outputPrefix;
    }
}
