/*
 * Message type holding a version number and a key byte string. One default instance is created and
 * registered in the static block, and the builder, parser and dynamicMethod all start from it.
 */
package app.auth.proto;

public final class KeyInfo extends BaseMessage implements MessageFactory {
    private static final KeyInfo defaultInstance;
    private int version_;
    /**
     * Starting from ByteString.EMPTY means getKey returns an empty value, not null, until setKey
     * is called.
     */
    private ByteString key_ = ByteString.EMPTY;

    static {
        KeyInfo keyInfo = new KeyInfo();
        defaultInstance = keyInfo;
        BaseMessage.registerDefaultInstance(KeyInfo.class, keyInfo);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Dispatches on i - 1. A value of 0 returns the byte 1, 2 a RawMessageInfo, 3 a new empty
        // KeyInfo, 4 a new builder and 5 the default instance; any other value returns null. For
        // example, i = 6 gives 5 and so the default instance.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            return null;
                        }
                        return defaultInstance;
                    }
                    return new KeyInfoBuilder(0);
                }
                return new KeyInfo();
            }
            Object[] objArr = {"", ""};
            KeyInfo keyInfo = defaultInstance;
            return new RawMessageInfo(keyInfo, "", objArr);
        }
        return (byte) 1;
    }

    public static KeyInfoBuilder newBuilder() {
        return (KeyInfoBuilder) defaultInstance.newBuilderForType();
    }

    public static KeyInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static KeyInfo parseFrom(ByteString byteString, ExtensionRegistry extensionRegistry) {
        // Parsing starts from the shared default instance, so the parsed result has the same
        // KeyInfo type.
        return (KeyInfo) BaseMessage.parseMessage(defaultInstance, byteString, extensionRegistry);
    }

    public static void clearVersion(KeyInfo keyInfo) {
        // The static mutators change the given instance in place rather than returning a new one.
        keyInfo.version_ = 0;
    }

    public static void setKey(KeyInfo keyInfo, ArrayByteString key) {
        keyInfo.key_ = key;
    }

    public final int getVersion() {
        return this.version_;
    }

    public final ByteString getKey() {
        return this.key_;
    }
}
