package app.auth.proto;

/** A message whose fields nothing here reads or sets. */
public final class Settings extends PlainMessage {
    private static final Settings defaultInstance = register(new Settings());

    @Override
    Settings newInstance() {
        return new Settings();
    }

    @Override
    BaseBuilder builder() {
        return new SettingsBuilder();
    }

    public static Settings getDefaultInstance() {
        return defaultInstance;
    }
}
