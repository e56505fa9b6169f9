/*
 * Wraps a byte array without copying it, so the caller must not change that array afterwards;
 * toByteArray hands out copies.
 */
package app.auth.proto;

/** A ByteString over an array it owns. */
public final class ArrayByteString extends ByteString {
    private final byte[] bytes;

    public ArrayByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public int size() {
        return bytes.length;
    }

    @Override
    public byte[] toByteArray() {
        return bytes.clone();
    }
}
