/*
 * Fills one table entry's type, offset, address and size from a binary file, reading each at a
 * fixed distance from the entry's start in the byte order the header names.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the table entry at {@code index} from the table described by the header.
 */
public class EntryHeader extends BinaryFile.Entry {
    public EntryHeader(BinaryReader reader, BinaryFile.Header layout, long index) throws IOException {
        // The same 8-byte buffer, ordered once, is passed to every read.
        final var buffer = ByteBuffer.allocate(8);
        final var byteOrder = layout.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
        buffer.order(byteOrder);

        // For tableOffset 64, entrySize 64 and index 2, start is 192, so the reads begin at 192,
        // 200, 208 and 232.
        final var start = layout.tableOffset + layout.entrySize * index;
        type = reader.readInt(buffer, (start + 0L));
        offset = reader.readLong(buffer, (start + 8L));
        address = reader.readLong(buffer, (start + 16L));
        size = reader.readLong(buffer, (start + 40L));
    }
}
