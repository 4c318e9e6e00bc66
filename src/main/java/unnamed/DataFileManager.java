package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

public class DataFileManager {

    public final ArrayList<String> fileKeys = new ArrayList<>();

    public final void deleteDataFile(String str, String str2) {
        if (!TextUtils.isEmpty(str)) {
            StringBuilder pathBuilder = PrefKeyBuilder.startWith(str).append(File.separator).append(str2).append(".dat");
            File file = new File(pathBuilder.toString());
            if (file.exists()) {
                file.delete();
            }
        }
    }

}
