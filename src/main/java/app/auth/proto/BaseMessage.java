/*
 * Encodes and decodes messages by reflection over each class's cached non-static fields.
 * toByteArray writes the set fields, parseMessage runs read over the bytes, and mergeFields backs
 * the builders. Subclasses answer dynamicMethod with fresh instances, builders and their default
 * instance, which read and defaultInstanceOf use to make nested messages. Default instances live
 * in a shared map filled by registerDefaultInstance.
 */
package app.auth.proto;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the lite messages. Their layout strings were lost (each RawMessageInfo holds ""), so the
 * wire layout is taken from the message class: its instance fields, in declaration order, are
 * fields 1, 2, ...; an int is a varint, a String, ByteString or message is length-delimited, and
 * a List holds a repeated message. Unknown fields are skipped.
 */
public abstract class BaseMessage extends AbstractMessage {
    // dynamicMethod(n): n - 1 is the ordinal of the method to invoke
    static final int NEW_MUTABLE_INSTANCE = 4;
    static final int NEW_BUILDER = 5;
    static final int GET_DEFAULT_INSTANCE = 6;

    private static final Map<Class<?>, BaseMessage> DEFAULT_INSTANCES = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Field[]> FIELDS = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class cls, BaseMessage defaultInstance) {
        DEFAULT_INSTANCES.put(cls, defaultInstance);
    }

    public abstract Object dynamicMethod(int method);

    public final BaseBuilder createBuilder() {
        return (BaseBuilder) dynamicMethod(NEW_BUILDER);
    }

    public final BaseBuilder newBuilderForType() {
        return createBuilder();
    }

    @Override
    public final BaseBuilder toBuilder() {
        // A fresh builder of the same type, with this message's non-default fields merged in.
        return createBuilder().mergeFrom(this);
    }

    /** Parses data; malformed bytes throw IllegalArgumentException caused by InvalidMessageException. */
    public static BaseMessage parseMessage(BaseMessage defaultInstance, ByteString data, ExtensionRegistry registry) {
        // Wraps the whole array; reading past its end raises BufferUnderflowException, which
        // becomes the truncated-input error below.
        try {
            return read(defaultInstance, ByteBuffer.wrap(data.toByteArray()));
        } catch (BufferUnderflowException e) {
            throw new IllegalArgumentException(InvalidMessageException.sizeTooLarge());
        } catch (InvalidMessageException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public final byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Field[] fields = fields(getClass());
            for (int i = 0; i < fields.length; i++) {
                // A field's index plus one is its field number.
                Object value = fields[i].get(this);
                if (value instanceof List) {
                    // Each element of a repeated field is written as its own length-delimited
                    // entry under the same number.
                    for (Object element : (List<?>) value) {
                        writeBytes(out, i + 1, ((BaseMessage) element).toByteArray());
                    }
                } else if (value instanceof Integer) {
                    // Zero values, empty strings and empty bytes are omitted, so they read back as
                    // defaults. A negative int widens to a long and takes ten bytes. Field 2
                    // holding 300 writes 0x10, 0xAC, 0x02.
                    if ((Integer) value != 0) {
                        writeVarint(out, (i + 1) << 3);
                        writeVarint(out, (Integer) value);
                    }
                } else if (value instanceof String) {
                    if (!((String) value).isEmpty()) {
                        writeBytes(out, i + 1, ((String) value).getBytes(Internal.UTF_8));
                    }
                } else if (value instanceof ByteString) {
                    if (((ByteString) value).size() > 0) {
                        writeBytes(out, i + 1, ((ByteString) value).toByteArray());
                    }
                } else if (value != null) {
                    writeBytes(out, i + 1, ((BaseMessage) value).toByteArray());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Copies each set field of source into target (same class); messages merge, lists append. */
    static void mergeFields(BaseMessage target, BaseMessage source) {
        try {
            // The fields of target's class are read from source, so both must be of the same
            // class.
            for (Field field : fields(target.getClass())) {
                Object value = field.get(source);
                Object current = field.get(target);
                if (value instanceof List) {
                    // The list is copied before appending, so target gets a new list and never
                    // shares the source's list.
                    List<Object> merged = new ArrayList<>((List<?>) current);
                    merged.addAll((List<?>) value);
                    field.set(target, merged);
                } else if (value instanceof BaseMessage) {
                    // An absent nested message takes the source's object as it is; otherwise the
                    // two merge.
                    field.set(target, current == null ? value : Internal.mergeMessages(current, value));
                } else if (value instanceof Integer ? (Integer) value != 0
                        : value instanceof String ? !((String) value).isEmpty()
                        : value instanceof ByteString && ((ByteString) value).size() > 0) {
                    // Only non-default scalars overwrite, so a zero or empty source field leaves
                    // the target's value.
                    field.set(target, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BaseMessage read(BaseMessage defaultInstance, ByteBuffer in) throws InvalidMessageException {
        BaseMessage message = (BaseMessage) defaultInstance.dynamicMethod(NEW_MUTABLE_INSTANCE);
        Field[] fields = fields(message.getClass());
        try {
            while (in.hasRemaining()) {
                // Tag 0x12 (18) gives field 2 with wire type 2.
                int tag = (int) readVarint(in);
                int number = tag >>> 3;
                int wireType = tag & 7;
                // Numbers outside 1 to fields.length have no field and are skipped.
                Field field = number >= 1 && number <= fields.length ? fields[number - 1] : null;
                Class<?> type = field == null ? null : field.getType();
                // A field is filled only when its type fits the wire type; an int field met as
                // length-delimited is skipped, not rejected.
                if (type == int.class && wireType == 0) {
                    field.setInt(message, (int) readVarint(in));
                } else if (type != null && type != int.class && wireType == 2) {
                    byte[] bytes = readBytes(in);
                    if (type == String.class) {
                        field.set(message, new String(bytes, Internal.UTF_8));
                    } else if (type == ByteString.class) {
                        field.set(message, new ArrayByteString(bytes));
                    } else if (type == List.class) {
                        Class<?> element = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                        // Repeated elements are appended in order, with a new list replacing the
                        // old one each time.
                        List<Object> list = new ArrayList<>((List<?>) field.get(message));
                        list.add(read(defaultInstanceOf(element), ByteBuffer.wrap(bytes)));
                        field.set(message, list);
                    } else {
                        field.set(message, read(defaultInstanceOf(type), ByteBuffer.wrap(bytes)));
                    }
                } else {
                    skipField(in, wireType);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return message;
    }

    /**
     * Loading with initialize true runs the class's static initializer, where a PlainMessage
     * subclass registers itself, so the map lookup finds it; an unregistered class gives null.
     */
    static BaseMessage defaultInstanceOf(Class<?> type) {
        try {
            Class.forName(type.getName(), true, type.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return DEFAULT_INSTANCES.get(type);
    }

    private static Field[] fields(Class<?> type) {
        // Computed once per class. The array's order fixes the field numbers, and every field is
        // made accessible for get and set.
        return FIELDS.computeIfAbsent(type, t -> {
            List<Field> fields = new ArrayList<>();
            for (Field field : t.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            return fields.toArray(new Field[0]);
        });
    }

    /**
     * Skips the value of a field nothing here reads; wire types 3, 4, 6 and 7 are rejected.
     */
    private static void skipField(ByteBuffer in, int wireType) throws InvalidMessageException {
        switch (wireType) {
            case 0:
                readVarint(in);
                break;
            case 1:
                if (in.remaining() < 8) {
                    throw InvalidMessageException.sizeTooLarge();
                }
                in.position(in.position() + 8);
                break;
            case 2:
                readBytes(in);
                break;
            case 5:
                if (in.remaining() < 4) {
                    throw InvalidMessageException.sizeTooLarge();
                }
                in.position(in.position() + 4);
                break;
            default:
                throw new InvalidMessageException("Protocol message tag had invalid wire type.");
        }
    }

    private static long readVarint(ByteBuffer in) throws InvalidMessageException {
        long value = 0;
        // At most ten bytes, as the shift runs 0, 7, ..., 63; a tenth byte that still asks to
        // continue is malformed. Bytes 0xAC 0x02 give 44 | 2 << 7 = 300.
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = in.get();
            value |= (long) (b & 0x7f) << shift;
            if (b >= 0) {
                return value;
            }
        }
        throw new InvalidMessageException("CodedInputStream encountered a malformed varint.");
    }

    private static byte[] readBytes(ByteBuffer in) throws InvalidMessageException {
        int length = (int) readVarint(in);
        // A length above Integer.MAX_VALUE wraps negative when cast to int.
        if (length < 0) {
            throw InvalidMessageException.negativeSize();
        }
        // A length past the end of the buffer means the input was cut short.
        if (length > in.remaining()) {
            throw InvalidMessageException.sizeTooLarge();
        }
        byte[] bytes = new byte[length];
        in.get(bytes);
        return bytes;
    }

    private static void writeBytes(ByteArrayOutputStream out, int number, byte[] bytes) {
        // Wire type 2 joins the number: field 3 gets tag byte 26.
        writeVarint(out, number << 3 | 2);
        writeVarint(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    private static void writeVarint(ByteArrayOutputStream out, long value) {
        // Emits 7 bits at a time, low bits first, with the high bit set while more bytes follow.
        while ((value & ~0x7fL) != 0) {
            out.write((int) (value & 0x7f) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }
}
