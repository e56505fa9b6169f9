/*
 * Converts a keyset model into its protobuf form. The keyset's key length is set first. Then each
 * model key, in iteration order, becomes a key message carrying its type URL, size, output prefix
 * and id, and is appended to the keyset. A model with no keys yields a keyset holding only the key
 * length.
 */
package app.auth.proto;

import java.nio.charset.Charset;
import java.util.Iterator;

public final class KeysetConverter {
    public static final int DEFAULT_TYPE = 0;

    static {
        Charset.forName("UTF-8");
    }

    public static KeysetProto buildProto(KeysetModel model) {
        BaseBuilder baseBuilder = KeysetProto.newBuilder();
        int key_len = model.getKeyLen();
        // This guard precedes every setter here: once build() has marked a builder as built,
        // copyOnWrite runs and the flag is cleared before its instance is changed.
        if (baseBuilder.isBuilt) {
            baseBuilder.copyOnWrite();
            baseBuilder.isBuilt = false;
        }
        KeysetProto.setKeyLen((KeysetProto) baseBuilder.instance, key_len);

        Iterator it = model.getKeys().iterator();
        while (true) {
            if (!it.hasNext()) {
                return (KeysetProto) baseBuilder.build();
            }
            KeyModel key_model = (KeyModel) it.next();
            // Each key gets its own new builder, so no key message shares a builder with another.
            BaseBuilder baseBuilder2 = KeyProto.newBuilder();

            String type_url = key_model.getKeyData().getTypeUrl();
            if (baseBuilder2.isBuilt) {
                baseBuilder2.copyOnWrite();
                baseBuilder2.isBuilt = false;
            }
            KeyProto.setTypeUrl((KeyProto) baseBuilder2.instance, type_url);
            int key_size = key_model.getKeySize();
            if (baseBuilder2.isBuilt) {
                baseBuilder2.copyOnWrite();
                baseBuilder2.isBuilt = false;
            }
            KeyProto.setKeySize((KeyProto) baseBuilder2.instance, key_size);
            int output_prefix = key_model.getOutputPrefix();
            if (baseBuilder2.isBuilt) {
                baseBuilder2.copyOnWrite();
                baseBuilder2.isBuilt = false;
            }
            KeyProto.setOutputPrefix((KeyProto) baseBuilder2.instance, output_prefix);
            int key_id = key_model.getKeyId();
            if (baseBuilder2.isBuilt) {
                baseBuilder2.copyOnWrite();
                baseBuilder2.isBuilt = false;
            }
            KeyProto.setKeyId((KeyProto) baseBuilder2.instance, key_id);
            // The key message is built before being added, and the keyset builder is guarded again
            // because it is the one being changed.
            KeyProto key = (KeyProto) baseBuilder2.build();
            if (baseBuilder.isBuilt) {
                baseBuilder.copyOnWrite();
                baseBuilder.isBuilt = false;
            }
            KeysetProto.addKey((KeysetProto) baseBuilder.instance, key);
        }
    }
}
