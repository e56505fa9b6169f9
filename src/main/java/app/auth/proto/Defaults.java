package app.auth.proto;

/** A message whose fields nothing here reads or sets. */
public final class Defaults extends PlainMessage {
    private static final Defaults defaultInstance = register(new Defaults());

    @Override
    Defaults newInstance() {
        return new Defaults();
    }

    @Override
    BaseBuilder builder() {
        return new DefaultBuilder();
    }

    public static Defaults getDefaultInstance() {
        return defaultInstance;
    }
}
