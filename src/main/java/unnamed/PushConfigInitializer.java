/*
 * Writes only an info log entry; initPush sets nothing up.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * 初始化push配置
 */
public class PushConfigInitializer {

    public static void initPush(Context context) {
        Log.i("Kai", "initPushConfig: ");
    }
}
