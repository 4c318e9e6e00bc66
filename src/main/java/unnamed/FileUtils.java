package unnamed;

import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FileUtils {
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();

    public static void appendTextAsync(String path, String text) {
        WRITER.execute(() -> {
            try (FileWriter writer = new FileWriter(path, true)) {
                writer.write(text);
            } catch (IOException ignored) {
            }
        });
    }
}
