/*
 * Sets the X5 browser core options, then starts the X5 environment for the given context.
 */
package unnamed;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

/**
 * TBS X5浏览器内核初始化类
 * 负责X5内核的配置和初始化
 */
public class TbsInitializer {
    
    /**
     * 初始化TBS X5内核
     * @param context 应用上下文
     */
    public static void initX5(Context context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        map.put("no_sensitive_api", true);

        // Settings are applied before initX5Environment, and the null callback means the caller is
        // not told when initialisation ends.
        QbSdk.initTbsSettings(map);
        QbSdk.disableSensitiveApi();

        // 初始化X5的环境
        QbSdk.initX5Environment(context, null);
    }
}
