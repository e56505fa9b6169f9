/*
 * Adapts a message's unknown-field set for generic protobuf code. The add methods store each value
 * under a wire tag made of the field number shifted left three bits plus a wire type. Accessor and
 * merge methods move UnknownFields objects into and out of a ProtoMessage, and computeSize returns
 * a cached message-set encoding size.
 */
package ads.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.util.Arrays;

public final class UnknownFieldSchema extends FieldSchema {
    /**
     * Wire type 5 marks a fixed32 value; field 2 gives tag 2<<3|5 = 21.
     */
    @Override
    public final void addFixed32(int fieldNumber, int value, Object fields) {
        ((UnknownFields) fields).storeField(fieldNumber << 3 | 5, (Object) value);
    }

    /**
     * Wire type 1 marks a fixed64 value; field 2 gives tag 17.
     */
    @Override
    public final void addFixed64(int fieldNumber, long value, Object fields) {
        ((UnknownFields) fields).storeField(fieldNumber << 3 | 1, (Object) value);
    }

    /**
     * Wire type 3 marks a group start; field 2 gives tag 19.
     */
    @Override
    public final void addGroup(int fieldNumber, Object fields, Object group) {
        ((UnknownFields) fields).storeField(3 | fieldNumber << 3, group);
    }

    /**
     * Wire type 2 marks a length-delimited value; field 2 gives tag 18.
     */
    @Override
    public final void addLengthDelimited(Object fields, int fieldNumber, ByteString bytes) {
        ((UnknownFields) fields).storeField(fieldNumber << 3 | 2, bytes);
    }

    /**
     * A varint has wire type 0, so the tag is just the shifted field number.
     */
    @Override
    public final void addVarint(int fieldNumber, long value, Object fields) {
        ((UnknownFields) fields).storeField(fieldNumber << 3, (Object) value);
    }

    @Override
    public final void clearFields(Object message) {
        ((ProtoMessage) message).unknownFields.mutable = false;
    }

    // Size of the stored fields when written in message-set form; cached after the first call.
    @Override
    public final int computeSize(Object fields) {
        UnknownFields unknownFields = (UnknownFields) fields;
        // -1 marks a size not yet computed; any other value is returned as cached, so the set must
        // not change after the first call.
        int size = unknownFields.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < unknownFields.count; ++i) {
            int tag = unknownFields.tags[i];
            // Every stored value is cast to ByteString, so this sum only works for sets that hold
            // byte-string values.
            ByteString bytes = (ByteString) unknownFields.values[i];
            int startTagSize = CodedOutputStream.computeUInt32SizeNoTag(8);
            int length = bytes.size();
            int typeTagSize = CodedOutputStream.computeUInt32SizeNoTag(16);
            // Each entry costs two tag sizes computed from 8, the varint sizes of 16 and of the
            // field number (tag >>> 3), the size of 24, a varint length and the bytes; field 100
            // with 10 bytes gives 1+1+1+1+1+1+10 = 16.
            int headerSize = CodedOutputStream.computeUInt32SizeNoTag(tag >>> 3) + typeTagSize + (startTagSize + startTagSize);
            int messageTagSize = CodedOutputStream.computeUInt32SizeNoTag(24);
            size += CodedOutputStream.computeUInt32SizeNoTag(length) + length + messageTagSize + headerSize;
        }
        unknownFields.memoizedSize = size;
        return size;
    }

    @Override
    public final int countFields(Object fields) {
        return ((UnknownFields) fields).getSerializedSize();
    }

    @Override
    public final UnknownFields getFields(Object message) {
        return ((ProtoMessage) message).unknownFields;
    }

    @Override
    public final UnknownFields getMutableFields(Object message) {
        ProtoMessage protoMessage = (ProtoMessage) message;
        UnknownFields fields = protoMessage.unknownFields;
        // The shared EMPTY instance is swapped for a fresh set, stored on the message, so EMPTY is
        // never handed out for mutation.
        if (fields == UnknownFields.EMPTY) {
            fields = UnknownFields.newInstance();
            protoMessage.unknownFields = fields;
        }
        return fields;
    }

    @Override
    public final Object makeImmutable(Object fields) {
        ((UnknownFields) fields).mutable = false;
        return fields;
    }

    @Override
    public final Object mergeFields(Object fields, Object other) {
        UnknownFields empty = UnknownFields.EMPTY;
        UnknownFields source = (UnknownFields) other;
        // An empty source returns the target as is; otherwise a new mutable set holds the target
        // entries followed by the source entries, e.g. 2 + 3 entries give count 5 with the source
        // at indexes 2 to 4.
        if (source.equals(empty)) {
            return fields;
        }
        UnknownFields target = (UnknownFields) fields;
        int count = target.count + source.count;
        int[] tags = Arrays.copyOf(target.tags, count);
        System.arraycopy(source.tags, 0, tags, target.count, source.count);
        Object[] values = Arrays.copyOf(target.values, count);
        System.arraycopy(source.values, 0, values, target.count, source.count);
        return new UnknownFields(count, tags, values, true);
    }

    @Override
    public final UnknownFields newFields() {
        return UnknownFields.newInstance();
    }

    @Override
    public final void prepare() {}

    @Override
    public final void setFields(Object message, Object fields) {
        ((ProtoMessage) message).unknownFields = (UnknownFields) fields;
    }

    @Override
    public final void setFieldsFrom(Object message, Object fields) {
        UnknownFields unknownFields = (UnknownFields) fields;
        ((ProtoMessage) message).unknownFields = unknownFields;
    }

    @Override
    public final void writeTo(Object fields, FieldWriter writer) {
        ((UnknownFields) fields).writeTo(writer);
    }
}
