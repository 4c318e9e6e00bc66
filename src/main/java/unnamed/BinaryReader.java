/*
 * Reads 4- or 8-byte words at absolute file offsets through one FileChannel, into the caller's
 * buffer, whose byte order decides how the bytes combine. For readLong the buffer needs at least 8
 * bytes. Its position is reset on every read, so one buffer can serve many calls.
 */
package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/** Reads unsigned 32-bit and 64-bit words at offsets of a file, in the buffer's byte order. */
public class BinaryReader implements Closeable {
    private final FileChannel channel;

    public BinaryReader(File file) throws IOException {
        channel = new FileInputStream(file).getChannel();
    }

    public long readInt(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 4);
        // The mask keeps all 32 bits unsigned, so bytes FF FF FF FF read as 4294967295, not -1.
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    public long readLong(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 8);
        // No mask here: a word with the top bit set comes back negative.
        return buffer.getLong();
    }

    private void read(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.position(0);
        buffer.limit(length);
        while (buffer.hasRemaining()) {
            // A positional read at offset plus the bytes already filled, so a short read resumes
            // where it stopped without moving the channel's own position.
            int read = channel.read(buffer, offset + buffer.position());
            if (read < 0) {
                throw new EOFException();
            }
        }
        buffer.position(0);
    }

    @Override
    public void close() throws IOException {
        channel.close();
    }
}
