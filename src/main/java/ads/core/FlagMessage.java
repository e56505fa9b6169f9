/*
 * Message type whose dispatch answers generated-code requests by numeric code with its default
 * instance, a builder, a new instance, schema info or an initialized marker. The default instance
 * is created and registered once, in the static block.
 */
package ads.core;

public final class FlagMessage extends ProtoMessage implements MessageOrBuilder {
    private static final FlagMessage DEFAULT_INSTANCE;
    private DetailMessage detail;
    private int flags;
    private String name_ = "";
    private long timestamp_;
    private String value_ = "";

    static {
        DEFAULT_INSTANCE = new FlagMessage();
        ProtoMessage.registerDefaultInstance(FlagMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int method, ProtoMessage message) {
        // Codes are shifted down by one: method 6 lands on case 5 and returns the default
        // instance, and method 1 lands on case 0 and falls out to return byte 1; unmatched codes
        // return null.
        switch (method - 1) {
            default: {
                return null;
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 4: {
                return new FlagMessageBuilder(0);
            }
            case 3: {
                return new FlagMessage();
            }
            case 2: {
                Object[] objects = new Object[]{"", "", "", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 0: 
        }
        byte initialized = 1;
        return initialized;
    }

    public static FlagMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
