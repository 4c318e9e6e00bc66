/*
 * Appends text to files in the background and gzips byte arrays in memory.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

public final class FileUtils {
    /**
     * A single thread runs appends one at a time in the order they were submitted, so writes to
     * one file do not interleave.
     */
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();

    public static void appendTextAsync(String path, String text) {
        WRITER.execute(() -> {
            // Opens in append mode; any IOException is dropped, so a failed write leaves no sign.
            try (FileWriter writer = new FileWriter(path, true)) {
                writer.write(text);
            } catch (IOException ignored) {
            }
        });
    }

    public static byte[] gzipCompress(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Read only after the try closes the gzip stream, which writes the GZIP trailer; reading
        // earlier would give incomplete data.
        return out.toByteArray();
    }
}
