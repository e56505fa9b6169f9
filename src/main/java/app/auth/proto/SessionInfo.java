/*
 * Message type holding a version, a nested SessionParams and a key byte string. One default
 * instance is created and registered in the static block, and the builder, parser and
 * dynamicMethod all start from it.
 */
package app.auth.proto;

public final class SessionInfo extends BaseMessage implements MessageFactory {
    private static final SessionInfo defaultInstance;
    private int version_;
    private SessionParams info_;
    /**
     * Starting from ByteString.EMPTY means getKey returns an empty value, not null, until setKey
     * is called.
     */
    private ByteString key_ = ByteString.EMPTY;

    static {
        SessionInfo sessionInfo = new SessionInfo();
        defaultInstance = sessionInfo;
        BaseMessage.registerDefaultInstance(SessionInfo.class, sessionInfo);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Dispatches on i - 1. A value of 0 returns the byte 1, 2 a RawMessageInfo with three
        // entries, 3 a new SessionInfo, 4 a SessionInfoBuilder and 5 the default instance; any
        // other value gives null.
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
                    return new SessionInfoBuilder(0);
                }
                return new SessionInfo();
            }
            Object[] objArr = {"", "", ""};
            SessionInfo sessionInfo = defaultInstance;
            return new RawMessageInfo(sessionInfo, "", objArr);
        }
        return (byte) 1;
    }

    public static SessionInfoBuilder newBuilder() {
        return (SessionInfoBuilder) defaultInstance.newBuilderForType();
    }

    public static SessionInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static SessionInfo getDefaultInstanceCopy() {
        // Returns the shared default instance itself, the same object that getDefaultInstance
        // returns.
        return defaultInstance;
    }

    public static SessionInfo parseFrom(ByteString byteString, ExtensionRegistry extensionRegistry) {
        return (SessionInfo) BaseMessage.parseMessage(defaultInstance, byteString, extensionRegistry);
    }

    public static void clearVersion(SessionInfo sessionInfo) {
        sessionInfo.version_ = 0;
    }

    public static void setInfo(SessionInfo sessionInfo, SessionParams info) {
        // getClass dereferences info, so a null argument throws NullPointerException before the
        // field is changed.
        info.getClass();
        sessionInfo.info_ = info;
    }

    public static void setKey(SessionInfo sessionInfo, ArrayByteString key) {
        sessionInfo.key_ = key;
    }

    public final int getVersion() {
        return this.version_;
    }

    public final SessionParams getInfo() {
        SessionParams info = this.info_;
        // While info_ is unset, callers get the SessionParams default instance rather than null;
        // hasInfo tells these two cases apart.
        return info == null ? SessionParams.getDefaultInstance() : info;
    }

    public final ByteString getKey() {
        return this.key_;
    }

    public final boolean hasInfo() {
        return this.info_ != null;
    }
}
