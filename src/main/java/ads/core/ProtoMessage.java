package ads.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Base of the ad code's protobuf-lite messages. dispatch(method, arg) answers the runtime's
// requests by number: 1 is-initialized, 2 set-initialized, 3 message info, 4 new mutable
// instance, 5 new builder, 6 default instance, 7 parser.
public abstract class ProtoMessage {
    private static final Map<Class<?>, ProtoMessage> defaultInstances = new ConcurrentHashMap<>();

    public UnknownFields unknownFields = UnknownFields.EMPTY;

    public static void registerDefaultInstance(Class<?> type, ProtoMessage defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    public abstract Object dispatch(int method, ProtoMessage message);
}
