package app.auth.proto;

/** Extensions known while parsing; the messages here have none. */
public final class ExtensionRegistry {
    public static final ExtensionRegistry EMPTY = new ExtensionRegistry();
}
