/*
 * Abstract operations on a message's store of unknown fields, typed as Object so each subclass
 * chooses its own representation. The add methods record one parsed field per wire type, the get
 * and set methods move a store into and out of a message, and the merge, size, count and write
 * methods serve combining and serializing.
 */
package ads.core;

import com.google.protobuf.ByteString;

// How a message keeps the fields its schema does not know: storing them as they are read,
// merging, sizing and writing them back.
public abstract class FieldSchema {
    public abstract void addFixed32(int fieldNumber, int value, Object fields);

    public abstract void addFixed64(int fieldNumber, long value, Object fields);

    public abstract void addGroup(int fieldNumber, Object fields, Object group);

    /**
     * Unlike the other add methods, this one takes the store first and the field number second.
     */
    public abstract void addLengthDelimited(Object fields, int fieldNumber, ByteString bytes);

    public abstract void addVarint(int fieldNumber, long value, Object fields);

    public abstract void clearFields(Object message);

    public abstract int computeSize(Object fields);

    public abstract int countFields(Object fields);

    public abstract Object getFields(Object message);

    public abstract Object getMutableFields(Object message);

    public abstract Object makeImmutable(Object fields);

    public abstract Object mergeFields(Object fields, Object other);

    public abstract Object newFields();

    public abstract void prepare();

    public abstract void setFields(Object message, Object fields);

    public abstract void setFieldsFrom(Object message, Object fields);

    public abstract void writeTo(Object fields, FieldWriter writer);
}
