/*
 * Message holding a display name, a byte payload and an integer kind, with a shared default
 * instance registered at class load; dynamicMethod answers the base class's requests for
 * instances, builders and field info, and static setters write fields directly.
 */
package app.auth.proto;

public final class ProviderInfo extends BaseMessage implements MessageFactory {
    private String displayName = "";
    private ByteString payload = ByteString.EMPTY;
    private int kind;

    private static final ProviderInfo defaultInstance;

    static {
        defaultInstance = new ProviderInfo();
        BaseMessage.registerDefaultInstance(ProviderInfo.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Dispatch is on methodToInvoke - 1: argument 1 returns the byte 1, 3 field info, 4 a new
        // instance, 5 a builder, 6 the default instance; 2 and any other value return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = new Object[]{"", "", ""};
                return new RawMessageInfo(defaultInstance, "", fields);
            case 3:
                return new ProviderInfo();
            case 4:
                return new ProviderInfoBuilder(0);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static ProviderInfoBuilder newBuilder() {
        return (ProviderInfoBuilder) defaultInstance.createBuilder();
    }

    public static ProviderInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static ProviderInfo defaultInstanceForType() {
        return defaultInstance;
    }

    public static void setDisplayName(ProviderInfo __this, String value) {
        __this.displayName = value;
    }

    public static void setPayload(ProviderInfo __this, ByteString value) {
        __this.payload = value;
    }

    public static void setKind(ProviderInfo __this, int value) {
        // Stored offset by 2: setKind(4) stores 2, which getKind maps back to 4.
        __this.kind = value - 2;
    }

    public final ByteString getPayload() {
        return this.payload;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final int getKind() {
        // Stored 0 to 4 map back to 2 to 6; anything else, such as -1 from setKind(1), yields 1.
        switch (this.kind) {
            case 0:
                return 2;
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 6;
        }
        return 1;
    }
}
