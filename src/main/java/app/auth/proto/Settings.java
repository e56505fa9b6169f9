package app.auth.proto;

/** A message whose fields nothing here reads or sets. */
public final class Settings extends BaseMessage implements MessageFactory {
    private static final Settings defaultInstance;

    static {
        defaultInstance = new Settings();
        BaseMessage.registerDefaultInstance(Settings.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (methodToInvoke) {
            case 1:
                return (byte) 1;
            case NEW_MUTABLE_INSTANCE:
                return new Settings();
            case NEW_BUILDER:
                return new SettingsBuilder();
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static Settings getDefaultInstance() {
        return defaultInstance;
    }
}
