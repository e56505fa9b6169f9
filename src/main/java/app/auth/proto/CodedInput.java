/*
 * Abstract reader over encoded message input that tracks its position, plus static zig-zag
 * decoders that turn unsigned encodings back into signed values.
 */
package app.auth.proto;

public abstract class CodedInput {
    public int position;
    public InputReader recursionState;

    public abstract int getPosition();

    public abstract boolean isAtEnd();

    public abstract boolean isEmpty();

    public abstract int readRawVarint(int i) throws InvalidMessageException;

    public abstract boolean skipField(int i) throws InvalidMessageException;

    // zig-zag decoding
    public static int decodeInt32(int i) {
        // Example: 3 gives -1 ^ 1 = -2, and 4 gives 0 ^ 2 = 2.
        return -(i & 1) ^ (i >>> 1);
    }

    // zig-zag decoding
    public static long decodeInt64(long j) {
        return -(j & 1) ^ (j >>> 1);
    }
}
