/*
 * Deletes a data file named dir/name.dat when it exists.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

public class DataFileManager {

    public final ArrayList<String> fileKeys = new ArrayList<>();

    public final void deleteDataFile(String dir, String name) {
        // An empty or null dir skips deletion, so no relative path is formed; for example dir "/d"
        // and name "a" target "/d/a.dat".
        if (!TextUtils.isEmpty(dir)) {
            StringBuilder pathBuilder = PrefKeyBuilder.startWith(dir).append(File.separator).append(name).append(".dat");
            File file = new File(pathBuilder.toString());
            if (file.exists()) {
                file.delete();
            }
        }
    }

}
