package app.auth.proto;

/** A message whose fields nothing here reads or sets. */
public final class Settings2 extends BaseMessage implements MessageFactory {
    private static final Settings2 defaultInstance;

    static {
        defaultInstance = new Settings2();
        BaseMessage.registerDefaultInstance(Settings2.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (methodToInvoke) {
            case 1:
                return (byte) 1;
            case NEW_MUTABLE_INSTANCE:
                return new Settings2();
            case NEW_BUILDER:
                return new BaseBuilder(defaultInstance);
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static Settings2 getDefaultInstance() {
        return defaultInstance;
    }
}
