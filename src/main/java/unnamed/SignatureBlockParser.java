/*
 * Locates the APK Signing Block. It first scans the file tail for the zip End of Central Directory
 * record to get the central directory offset. It then checks the 24-byte footer just before that
 * offset, which holds a size and two magic words. findApkSigningBlock returns the whole block and
 * its start offset, and findIdValues walks the block's length-prefixed pairs into a map from ID to
 * a view of the value bytes. All reads are little-endian.
 */
package unnamed;

import com.meituan.android.walle.SignatureNotFoundException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

/** Finds the APK Signing Block before the zip's central directory and reads its ID-value pairs. */
public final class SignatureBlockParser {
    /**
     * Low and high halves of the block's 16-byte magic, compared as little-endian longs read from
     * the footer.
     */
    private static final long MAGIC_LO = 0x20676953204b5041L;
    private static final long MAGIC_HI = 0x3234206b636f6c42L;

    /** The whole block (size fields and magic included) and its offset in the file. */
    public static Pair<ByteBuffer, Long> findApkSigningBlock(FileChannel channel) throws IOException, SignatureNotFoundException {
        long centralDirectory = centralDirectoryOffset(channel);
        // A block needs its leading 8-byte size field plus the 24-byte footer, so fewer than 32
        // bytes before the directory cannot hold one.
        if (centralDirectory < 32) {
            throw new SignatureNotFoundException("no APK Signing Block");
        }
        // Footer layout: the size long at offset 0, then the two magic longs at offsets 8 and 16.
        ByteBuffer footer = read(channel, centralDirectory - 24, 24);
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            throw new SignatureNotFoundException("no APK Signing Block");
        }
        long size = footer.getLong(0);
        // The size counts everything after the leading 8-byte size field, so the whole block is
        // size + 8 bytes and must fit before the central directory.
        if (size < 24 || size > centralDirectory - 8) {
            throw new SignatureNotFoundException("bad APK Signing Block size " + size);
        }
        // For example, a directory at 4096 with size 1000 gives a block starting at 4096 - 1000 -
        // 8 = 3088 that spans 1008 bytes.
        long start = centralDirectory - size - 8;
        return Pair.of(read(channel, start, (int) size + 8), start);
    }

    public static Map<Integer, ByteBuffer> findIdValues(ByteBuffer block) throws SignatureNotFoundException {
        Map<Integer, ByteBuffer> values = new LinkedHashMap<>();
        // Pairs lie between the leading 8-byte size field and the 24-byte footer.
        int end = block.capacity() - 24;
        int position = 8;
        // Each pair is an 8-byte length, a 4-byte ID and length - 4 value bytes, so 12 bytes is
        // the smallest header that can still be read.
        while (position + 12 <= end) {
            long length = block.getLong(position);
            // The length covers the ID and the value, so it must be at least 4 and must end before
            // the footer.
            if (length < 4 || length > end - position - 8) {
                throw new SignatureNotFoundException("bad ID-value pair at " + position);
            }
            ByteBuffer value = block.duplicate();
            // The value view runs from position + 12 to position + 8 + length. slice shares the
            // block's bytes rather than copying them, and the new buffer's byte order is
            // big-endian.
            value.limit(position + 8 + (int) length).position(position + 12);
            // A repeated ID replaces the earlier value, while the map keeps the order in which
            // keys were first inserted.
            values.put(block.getInt(position + 8), value.slice());
            position += 8 + (int) length;
        }
        return values;
    }

    private static long centralDirectoryOffset(FileChannel channel) throws IOException, SignatureNotFoundException {
        // The record is 22 bytes plus a comment of at most 0xffff bytes, so it lies within the
        // last 65557 bytes of the file.
        int scan = (int) Math.min(channel.size(), 0xffff + 22);
        ByteBuffer tail = read(channel, channel.size() - scan, scan);
        // Scans backwards so that the match nearest the end wins. The central directory offset
        // sits 16 bytes into the record and is read as unsigned.
        for (int i = scan - 22; i >= 0; i--) {
            if (tail.getInt(i) == 0x06054b50) {
                return tail.getInt(i + 16) & 0xffffffffL;
            }
        }
        throw new SignatureNotFoundException("no End of Central Directory");
    }

    private static ByteBuffer read(FileChannel channel, long position, int length) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
        // Loops because a channel read may fill only part of the buffer. It stops early at end of
        // file, which leaves a shorter buffer after flip.
        while (buffer.hasRemaining() && channel.read(buffer, position + buffer.position()) >= 0) {
        }
        buffer.flip();
        return buffer;
    }
}
