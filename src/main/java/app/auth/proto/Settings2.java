package app.auth.proto;

/** A message whose fields nothing here reads or sets. */
public final class Settings2 extends PlainMessage {
    private static final Settings2 defaultInstance = register(new Settings2());

    @Override
    Settings2 newInstance() {
        return new Settings2();
    }

    public static Settings2 getDefaultInstance() {
        return defaultInstance;
    }
}
