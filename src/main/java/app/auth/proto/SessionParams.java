package app.auth.proto;

/** A message whose fields nothing here reads or sets. */
public final class SessionParams extends BaseMessage implements MessageFactory {
    private static final SessionParams defaultInstance;

    static {
        defaultInstance = new SessionParams();
        BaseMessage.registerDefaultInstance(SessionParams.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (methodToInvoke) {
            case 1:
                return (byte) 1;
            case NEW_MUTABLE_INSTANCE:
                return new SessionParams();
            case NEW_BUILDER:
                return new BaseBuilder(defaultInstance);
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static SessionParams getDefaultInstance() {
        return defaultInstance;
    }
}
