package app.auth.proto;

/** A message's layout description (its info string and field names). */
public final class RawMessageInfo {
    public final BaseMessage defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(BaseMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
