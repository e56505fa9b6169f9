/*
 * Collects unknown protobuf fields as parallel tag and value arrays. storeField appends while the
 * instance is mutable, and getSerializedSize sums each entry's encoded size and caches it in
 * memoizedSize. writeTo replays the entries to a FieldWriter in stored order. A group's value is
 * itself an UnknownFields, so both size and writing recurse into it. equals and hashCode look only
 * at the first count entries, in order.
 */
package ads.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.util.Arrays;
import java.util.Objects;

// The fields of a message that its schema does not know, kept as tag and value in the order
// read. The low three bits of a tag are its wire type: 0 varint (Long), 1 fixed64 (Long),
// 2 length-delimited (ByteString), 3 group (UnknownFields), 5 fixed32 (Integer).
public final class UnknownFields {
    /**
     * Shared, immutable and empty: its zero-length arrays are never grown, because storeField
     * throws first.
     */
    public static final UnknownFields EMPTY = new UnknownFields(0, new int[0], new Object[0], false);

    public int count;
    public int[] tags;
    public Object[] values;
    /**
     * -1 means the size has not been computed yet.
     */
    public int memoizedSize = -1;
    public boolean mutable;

    public UnknownFields(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public static UnknownFields newInstance() {
        return new UnknownFields(0, new int[8], new Object[8], true);
    }

    /**
     * Throws UnsupportedOperationException on an immutable instance such as EMPTY; otherwise it
     * appends, keeping the order read.
     */
    public void storeField(int tag, Object value) {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
        if (count == tags.length) {
            // Below 4 entries the arrays jump to 8, otherwise they double, so a full 8 grows to
            // 16; both arrays always keep the same length.
            int length = count < 4 ? 8 : count * 2;
            tags = Arrays.copyOf(tags, length);
            values = Arrays.copyOf(values, length);
        }
        tags[count] = tag;
        values[count] = value;
        count++;
    }

    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < count; i++) {
            // The tag packs the field number above the wire type: tag 26 is field 3 with wire type
            // 2.
            int fieldNumber = tags[i] >>> 3;
            switch (tags[i] & 7) {
                case 0:
                    size += CodedOutputStream.computeUInt64Size(fieldNumber, (Long) values[i]);
                    break;
                case 1:
                    size += CodedOutputStream.computeFixed64Size(fieldNumber, (Long) values[i]);
                    break;
                case 2:
                    size += CodedOutputStream.computeBytesSize(fieldNumber, (ByteString) values[i]);
                    break;
                case 3:
                    // A group is framed by a start tag and an end tag of the same field number,
                    // hence twice the tag size plus the nested fields.
                    size += CodedOutputStream.computeTagSize(fieldNumber) * 2 + ((UnknownFields) values[i]).getSerializedSize();
                    break;
                case 5:
                    size += CodedOutputStream.computeFixed32Size(fieldNumber, (Integer) values[i]);
                    break;
                default:
                    // Wire types 4, 6 and 7 have no stored form here.
                    throw new IllegalStateException("invalid wire type in tag " + tags[i]);
            }
        }
        memoizedSize = size;
        return size;
    }

    public void writeTo(FieldWriter writer) {
        for (int i = 0; i < count; i++) {
            int fieldNumber = tags[i] >>> 3;
            switch (tags[i] & 7) {
                case 0:
                    writer.writeInt64(fieldNumber, (Long) values[i]);
                    break;
                case 1:
                    writer.writeFixed64(fieldNumber, (Long) values[i]);
                    break;
                case 2:
                    writer.writeBytes(fieldNumber, (ByteString) values[i]);
                    break;
                case 3:
                    // Start tag, then the nested fields, then the end tag, matching the size
                    // counted in getSerializedSize.
                    writer.writeStartGroup(fieldNumber);
                    ((UnknownFields) values[i]).writeTo(writer);
                    writer.writeEndGroup(fieldNumber);
                    break;
                case 5:
                    writer.writeFixed32(fieldNumber, (Integer) values[i]);
                    break;
                default:
                    throw new IllegalStateException("invalid wire type in tag " + tags[i]);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UnknownFields)) {
            return false;
        }
        UnknownFields other = (UnknownFields) o;
        if (count != other.count) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            // Entries must match position by position, so the same fields in another order are
            // unequal; spare array capacity past count is ignored.
            if (tags[i] != other.tags[i] || !Objects.equals(values[i], other.values[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Order-sensitive like equals, so equal instances hash alike.
        int hash = 17 * 31 + count;
        for (int i = 0; i < count; i++) {
            hash = hash * 31 + tags[i];
            hash = hash * 31 + Objects.hashCode(values[i]);
        }
        return hash;
    }
}
