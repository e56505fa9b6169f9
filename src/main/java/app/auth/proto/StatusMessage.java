/*
 * Message with one int state field and a default instance registered at class load; parseFrom
 * decodes bytes using that instance as the prototype, and dynamicMethod supplies instances, a
 * builder and field info on request.
 */
package app.auth.proto;

public final class StatusMessage extends BaseMessage implements MessageFactory {
    private int state;

    private static final StatusMessage defaultInstance;

    static {
        defaultInstance = new StatusMessage();
        BaseMessage.registerDefaultInstance(StatusMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Argument 1 returns the byte 1, 3 field info, 4 a new instance, 5 a StatusBuilder, 6 the
        // default; others return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = new Object[]{""};
                return new RawMessageInfo(defaultInstance, "", fields);
            case 3:
                return new StatusMessage();
            case 4:
                return new StatusBuilder();
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static StatusMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static StatusMessage defaultInstanceForType() {
        return defaultInstance;
    }

    public static StatusMessage parseFrom(ByteString data, ExtensionRegistry registry) {
        return (StatusMessage) BaseMessage.parseMessage(defaultInstance, data, registry);
    }
}
