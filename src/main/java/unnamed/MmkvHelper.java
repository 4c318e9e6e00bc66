/*
 * Opens MMKV stores whose id carries a prefix derived once from the current process name; when the
 * name lacks the marker, the prefix is empty and ids are used as given.
 */
package unnamed;

import com.blankj.utilcode.util.ProcessUtils;
import com.tencent.mmkv.MMKV;

public class MmkvHelper {
    private static String processPrefix = null;

    private static void initProcessPrefix() {
        // The prefix is cached in a static field after the first call and reused for every later
        // id.
        if (processPrefix != null) {
            return;
        }
        String processName = ProcessUtils.getCurrentProcessName();
        if (!processName.contains(StringDecoder.decode(""))) {
            processPrefix = "";
        } else {
            processPrefix = processName.replaceAll(StringDecoder.decode(""), StringDecoder.decode("")) + StringDecoder.decode("");
        }
    }

    public static MMKV getMmkv(String id) {
        initProcessPrefix();
        return MMKV.mmkvWithID(processPrefix + id);
    }
}
