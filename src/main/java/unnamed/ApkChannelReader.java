/*
 * Looks up one ID-value entry in the APK signing block of a file and returns it as bytes or as a
 * UTF-8 string. getBlockString builds on getBlockBytes, which asks readSigningBlocks for the whole
 * ID-to-buffer map and then copies the chosen buffer out with toByteArray. Every failure, from an
 * unreadable file to a missing block or ID, ends in null rather than an exception.
 */
package unnamed;

import com.meituan.android.walle.SignatureNotFoundException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

/**
 * Reads ID-value entries from the APK signing block of a signed apk file.
 */

public final class ApkChannelReader {
    private ApkChannelReader() {
    }

    /**
     * A null result means either that the file could not be parsed or that it holds no entry for
     * id, and callers cannot tell the two apart.
     */
    public static byte[] getBlockBytes(File file, int id) {
        Map<Integer, ByteBuffer> result = readSigningBlocks(file);

        if (result == null)
            return null;

        ByteBuffer blockBuffer = result.get(id);

        if (blockBuffer == null)
            return null;

        return toByteArray(blockBuffer);
    }

    private static Map<Integer, ByteBuffer> readSigningBlocks(File apk) {
        RandomAccessFile in = null;
        FileChannel fileChannel = null;

        Map<Integer, ByteBuffer> result = null;
        try {
            in = new RandomAccessFile(apk, "r");
            fileChannel = in.getChannel();
            // An IOException or SignatureNotFoundException from either parser call skips the
            // assignment below, so result stays null.
            ByteBuffer signingBlock = SignatureBlockParser.findApkSigningBlock(fileChannel).getFirst();
            result = SignatureBlockParser.findIdValues(signingBlock);
        } catch (IOException | SignatureNotFoundException ignored) {
        } finally {
            // The channel is closed before the file, and a failure in either close is swallowed so
            // the other still runs.
            if (fileChannel != null)
                try {
                    fileChannel.close();
                } catch (IOException ignored) {
                }
            if (in != null)
                try {
                    in.close();
                } catch (IOException ignored) {
                }
        }

        return result;
    }

    private static byte[] toByteArray(ByteBuffer byteBuffer) {
        byte[] byteArray = byteBuffer.array();
        int arrayOffset = byteBuffer.arrayOffset();
        // The indices are shifted by arrayOffset because the buffer may be a view into a larger
        // array; with arrayOffset 8, position 0 and limit 4, indices 8 to 11 are copied.
        return Arrays.copyOfRange(byteArray, arrayOffset + byteBuffer.position(), arrayOffset + byteBuffer.limit());
    }

    public static String getBlockString(File file, int id) {
        byte[] bytes = getBlockBytes(file, id);
        if (bytes == null) {
            return null;
        }
        try {
            // Every Java platform must support UTF-8, so the catch branch is reached only in
            // theory.
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
