package app.auth.proto;

/** A message whose fields nothing here reads or sets. */
public final class SessionParams extends PlainMessage {
    private static final SessionParams defaultInstance = register(new SessionParams());

    @Override
    SessionParams newInstance() {
        return new SessionParams();
    }

    public static SessionParams getDefaultInstance() {
        return defaultInstance;
    }
}
