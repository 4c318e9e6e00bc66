package unnamed;

import org.json.JSONObject;

public class SdkInfo {
    private static JSONObject info = new JSONObject();

    public static JSONObject getInfo() {
        return info;
    }

    public static void populateInfo() {
        try {
            info.put("sdk_version", "200");
            info.put("sdk_version_name", "");
            info.put("app_name", AppInfoUtils.getAppName(ContextHolder.getContext()));
            info.put("app_version", AppInfoUtils.getVersionCode(ContextHolder.getContext()) + "");
            info.put("app_version_name", AppInfoUtils.getVersionName(ContextHolder.getContext()));
            info.put("package", AppInfoUtils.getPackageName(ContextHolder.getContext()));
        } catch (Throwable e) {

        }
    }
}
