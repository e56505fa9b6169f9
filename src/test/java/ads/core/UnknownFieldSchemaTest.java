/*
 * Checks UnknownFieldSchema against protobuf's own coding. Fields added through the schema are
 * sized, written through a FieldWriter, read back with CodedInputStream, merged, and attached to
 * messages. The last test asks a FlagMessage's dispatch method, by number, for its default
 * instance, a new instance, a builder and its schema info.
 */
package ads.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.junit.Test;

public class UnknownFieldSchemaTest {
    // A field writer as its caller hands it in: it puts each field into protobuf's wire format.
    static final class WireWriter implements FieldWriter {
        /**
         * Output lands in an array of the size the caller gives. Writing past the end makes
         * CodedOutputStream throw, and checkNoSpaceLeft throws if bytes are left unused.
         */
        final byte[] bytes;
        final CodedOutputStream out;

        WireWriter(int size) {
            bytes = new byte[size];
            out = CodedOutputStream.newInstance(bytes);
        }

        /**
         * The FieldWriter methods here declare no checked exception. So an IOException from
         * CodedOutputStream, such as running out of array space, is rethrown as
         * UncheckedIOException.
         */
        interface Write {
            void run() throws IOException;
        }

        void write(Write write) {
            try {
                write.run();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        public void writeInt64(int n, long v) { write(() -> out.writeInt64(n, v)); }
        public void writeFixed32(int n, int v) { write(() -> out.writeFixed32(n, v)); }
        public void writeFixed64(int n, long v) { write(() -> out.writeFixed64(n, v)); }
        public void writeBytes(int n, ByteString v) { write(() -> out.writeBytes(n, v)); }
        /**
         * Group markers are bare tags with wire type 3 for start and 4 for end. For example, field
         * 5 gives tags 43 and 44.
         */
        public void writeStartGroup(int n) { write(() -> out.writeTag(n, 3)); }
        public void writeEndGroup(int n) { write(() -> out.writeTag(n, 4)); }
    }

    private final UnknownFieldSchema schema = new UnknownFieldSchema();

    @Test
    public void storedFieldsAreWrittenInWireFormatAtTheirComputedSize() throws IOException {
        UnknownFields fields = schema.newFields();
        schema.addVarint(1, 300, fields);
        schema.addFixed32(2, 7, fields);
        schema.addFixed64(3, -1L, fields);
        schema.addLengthDelimited(fields, 4, ByteString.copyFromUtf8("abc"));
        UnknownFields group = schema.newFields();
        schema.addVarint(6, 1, group);
        schema.addGroup(5, fields, group);

        // countFields is expected to give the exact byte count. A smaller count would throw during
        // writeTo, and a larger one fails checkNoSpaceLeft.
        int size = schema.countFields(fields);
        WireWriter writer = new WireWriter(size);
        schema.writeTo(fields, writer);
        writer.out.checkNoSpaceLeft();

        CodedInputStream in = CodedInputStream.newInstance(writer.bytes);
        // A tag is the field number shifted left 3 plus the wire type: varint 0, fixed64 1,
        // length-delimited 2, start group 3, end group 4, fixed32 5. So field 1 as a varint is tag
        // 8.
        assertEquals(1 << 3, in.readTag());
        // 300 needs two varint bytes, so this field takes 3 bytes with its tag.
        assertEquals(300, in.readInt64());
        assertEquals(2 << 3 | 5, in.readTag());
        assertEquals(7, in.readFixed32());
        assertEquals(3 << 3 | 1, in.readTag());
        // A fixed64 of -1 is 8 bytes with every bit set, whereas a varint -1 would take 10 bytes.
        assertEquals(-1L, in.readFixed64());
        assertEquals(4 << 3 | 2, in.readTag());
        assertEquals("abc", in.readStringRequireUtf8());
        assertEquals(5 << 3 | 3, in.readTag());
        // The group's nested field sits between its start and end tags.
        assertEquals(6 << 3, in.readTag());
        assertEquals(1, in.readInt64());
        assertEquals(5 << 3 | 4, in.readTag());
        // isAtEnd confirms that nothing follows the end-group tag.
        assertTrue(in.isAtEnd());
    }

    @Test
    public void messageSetSizeCountsEachItemsGroupAndTypeId() {
        UnknownFields fields = schema.newFields();
        // The field number 5 becomes the item's type id rather than a tag of its own.
        schema.addLengthDelimited(fields, 5, ByteString.copyFromUtf8("abc"));
        // item group start and end, type id (tag + 5), message (tag + length + 3 bytes)
        assertEquals(2 + 2 + 5, schema.computeSize(fields));
    }

    @Test
    public void mergingAppendsTheOthersFieldsAndEmptyChangesNothing() {
        UnknownFields first = schema.newFields();
        schema.addVarint(1, 1, first);
        UnknownFields second = schema.newFields();
        schema.addVarint(2, 2, second);

        // merged is expected to hold first's field followed by second's, two fields in all.
        UnknownFields merged = (UnknownFields) schema.mergeFields(first, second);

        assertEquals(2, merged.count);
        // tags is cut to count because the array may be longer than the fields it holds.
        assertArrayEquals(new int[]{1 << 3, 2 << 3}, java.util.Arrays.copyOf(merged.tags, 2));
        // Merging with EMPTY must hand back the first container itself, not a copy.
        assertSame(first, schema.mergeFields(first, UnknownFields.EMPTY));
    }

    @Test
    public void aMessageGetsItsOwnFieldsOnceWrittenAndNoneAfterItIsMadeImmutable() {
        ProtoMessage message = new FlagMessage();
        // getMutableFields must give the message a container of its own rather than the shared
        // EMPTY, and getFields then returns that same container.
        UnknownFields fields = schema.getMutableFields(message);
        assertNotSame(UnknownFields.EMPTY, fields);
        assertSame(fields, schema.getFields(message));

        schema.clearFields(message);
        // After clearFields, the container obtained earlier is expected to refuse adds with
        // UnsupportedOperationException.
        assertThrows(UnsupportedOperationException.class, () -> schema.addVarint(1, 1, fields));
    }

    @Test
    public void messagesAnswerTheRuntimesRequests() {
        FlagMessage flags = FlagMessage.getDefaultInstance();
        // dispatch is asked by number: 1 answers the byte 1, 4 a new FlagMessage, 6 the default
        // instance itself, 5 a builder over the default instance, and 3 schema info holding it.
        assertEquals((byte) 1, flags.dispatch(1, null));
        assertEquals(FlagMessage.class, flags.dispatch(4, null).getClass());
        assertNotSame(flags, flags.dispatch(4, null));
        assertSame(flags, flags.dispatch(6, null));
        ProtoBuilder builder = (ProtoBuilder) flags.dispatch(5, null);
        assertSame(flags, builder.defaultInstance);
        assertEquals(FlagMessage.class, builder.instance.getClass());
        assertSame(flags, ((MessageSchemaInfo) flags.dispatch(3, null)).defaultInstance);

        // DefaultSchemaAdapter is expected to start from a ConfigMessage instance.
        assertEquals(ConfigMessage.class, new DefaultSchemaAdapter().instance.getClass());
    }
}
