package app.auth.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What a keyset holds, without key material: the primary key id and each key's KeyProto. */
public final class KeysetProto extends BaseMessage implements MessageFactory {
    private static final KeysetProto defaultInstance;
    private int keyLen;
    private List<KeyProto> keys = new ArrayList<>();

    static {
        defaultInstance = new KeysetProto();
        BaseMessage.registerDefaultInstance(KeysetProto.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (methodToInvoke) {
            case 1:
                return (byte) 1;
            case NEW_MUTABLE_INSTANCE:
                return new KeysetProto();
            case NEW_BUILDER:
                return new BaseBuilder(defaultInstance);
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static BaseBuilder newBuilder() {
        return defaultInstance.createBuilder();
    }

    public static void setKeyLen(KeysetProto keyset, int keyLen) {
        keyset.keyLen = keyLen;
    }

    public static void addKey(KeysetProto keyset, KeyProto key) {
        keyset.keys.add(key);
    }

    public final int getKeyLen() {
        return keyLen;
    }

    public final List<KeyProto> getKeys() {
        return Collections.unmodifiableList(keys);
    }
}
