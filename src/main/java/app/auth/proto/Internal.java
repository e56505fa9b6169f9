/*
 * Shared helpers for message code: a UTF-8 charset and an empty byte array constant, merging of
 * two messages of one type, and hash helpers for boolean and long fields.
 */
package app.auth.proto;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class Internal {
    public static final Charset UTF_8;
    public static final byte[] EMPTY_BYTES = new byte[0];

    static {
        Charset.forName("US-ASCII");
        UTF_8 = Charset.forName("UTF-8");
        Charset.forName("ISO-8859-1");
        ByteBuffer.wrap(EMPTY_BYTES);
        // size check for reading the empty buffer
        int size = 0 + 0;
        if (size < 0) {
            throw new IllegalArgumentException(InvalidMessageException.negativeSize());
        } else if (size > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(InvalidMessageException.sizeTooLarge());
        }
    }

    /**
     * Takes obj's builder, merges obj2 into it and returns a partial build. obj2 must be an
     * instance of the builder's default-instance class, otherwise IllegalArgumentException.
     */
    public static BaseMessage mergeMessages(Object obj, Object obj2) {
        BaseBuilder baseBuilder = ((Message) obj).toBuilder();
        Message message = (Message) obj2;
        baseBuilder.getClass();
        if (baseBuilder.defaultInstance.getClass().isInstance(message)) {
            baseBuilder.mergeFrom((BaseMessage) (AbstractMessage) message);
            return baseBuilder.buildPartial();
        }
        throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
    }

    public static int hashBoolean(boolean z) {
        // These are the same two constants that Boolean.hashCode uses.
        return z ? 1231 : 1237;
    }

    public static int hashLong(long j) {
        // Folds the high 32 bits into the low 32 with XOR, as Long.hashCode does; for example, (1L
        // << 32) | 1 gives 0.
        return (int) (j ^ (j >>> 32));
    }
}
