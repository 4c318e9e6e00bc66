/*
 * Gives a log.txt path at the external storage root, computed once when Files loads.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public final class AppPaths {
    public static final class Files {
        public static final String LOG_FILE = new File(Environment.getExternalStorageDirectory(), "log.txt").getPath();
    }
}
