/*
 * Immutable bytes. copyFrom clones its input, so later changes to that array do not show; EMPTY is
 * a shared zero-length instance.
 */
package app.auth.proto;

/** Immutable bytes of a message field. */
public abstract class ByteString {
    public static final ByteString EMPTY = new ArrayByteString(Internal.EMPTY_BYTES);

    public static ByteString copyFrom(byte[] bytes) {
        return new ArrayByteString(bytes.clone());
    }

    public abstract int size();

    public abstract byte[] toByteArray();
}
