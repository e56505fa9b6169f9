/*
 * A protobuf-lite message with no fields. Its single default instance is made and registered with
 * ProtoMessage when the class loads, and it answers the runtime's dispatch requests.
 */
package ads.core;

// A protobuf-lite message without known fields; DefaultSchemaAdapter builds it.
public final class ConfigMessage extends ProtoMessage implements MessageOrBuilder {
    private static final ConfigMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ConfigMessage();
        ProtoMessage.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public Object dispatch(int method, ProtoMessage message) {
        // Request numbers start at 1, so is-initialized (1) lands on case 0 and answers 1.
        // ProtoBuilder's 4 lands on case 3, and the unhandled numbers give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // An empty layout and no objects, since the message declares no fields.
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new ConfigMessage();
            case 4:
                return new DefaultSchemaAdapter();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
