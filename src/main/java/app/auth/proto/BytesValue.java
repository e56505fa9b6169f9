/*
 * Wraps a copy of a byte array with value semantics: equals and hashCode compare contents, and
 * toString prints them as hex.
 */
package app.auth.proto;

import java.util.Arrays;

import ads.core.Hex;

public final class BytesValue {
    public final byte[] bytes;

    @Override
    public final String toString() {
        return "Bytes(" + Hex.encode(this.bytes) + ")";
    }

    public BytesValue(byte[] bArr, int i) {
        byte[] bArr2 = new byte[i];
        this.bytes = bArr2;
        // Only the first i bytes are copied, so later changes to the caller's array are not seen
        // here.
        System.arraycopy(bArr, 0, bArr2, 0, i);
    }

    public static BytesValue copyFrom(byte[] bArr) {
        if (bArr != null) {
            int length = bArr.length;
            return new BytesValue(bArr, length);
        }
        throw new NullPointerException("data must be non-null");
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BytesValue)) {
            return false;
        }
        return Arrays.equals(((BytesValue) obj).bytes, this.bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bytes);
    }
}
