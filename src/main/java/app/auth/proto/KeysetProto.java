/*
 * Holds a key-length field and a repeated KeyProto list. addKey appends in place, and getKeys
 * exposes a read-only view.
 */
package app.auth.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What a keyset holds, without key material: the primary key id and each key's KeyProto. */
public final class KeysetProto extends PlainMessage {
    private static final KeysetProto defaultInstance = register(new KeysetProto());
    private int keyLen;
    /**
     * Starts empty rather than null, so mergeFields and read can copy it; read replaces it with a
     * new list for each element.
     */
    private List<KeyProto> keys = new ArrayList<>();

    @Override
    KeysetProto newInstance() {
        return new KeysetProto();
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

    /**
     * A view, not a copy: later addKey calls show through it.
     */
    public final List<KeyProto> getKeys() {
        return Collections.unmodifiableList(keys);
    }
}
