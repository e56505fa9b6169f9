package app.auth.proto;

/** A message whose fields nothing here reads or sets. */
public final class Defaults extends BaseMessage implements MessageFactory {
    private static final Defaults defaultInstance;

    static {
        defaultInstance = new Defaults();
        BaseMessage.registerDefaultInstance(Defaults.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (methodToInvoke) {
            case 1:
                return (byte) 1;
            case NEW_MUTABLE_INSTANCE:
                return new Defaults();
            case NEW_BUILDER:
                return new DefaultBuilder();
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static Defaults getDefaultInstance() {
        return defaultInstance;
    }
}
