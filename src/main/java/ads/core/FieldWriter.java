package ads.core;

import com.google.protobuf.ByteString;

// Writes fields of a message by field number, one call per value.
public interface FieldWriter {
    void writeInt64(int fieldNumber, long value);

    void writeFixed32(int fieldNumber, int value);

    void writeFixed64(int fieldNumber, long value);

    void writeBytes(int fieldNumber, ByteString value);

    void writeStartGroup(int fieldNumber);

    void writeEndGroup(int fieldNumber);
}
