/*
 * Holds one shared JSON object describing the SDK and host app, filled by populateInfo from the
 * application held by AdSdkManager. getInfo returns that same mutable object, so callers see
 * whatever populateInfo has put so far.
 */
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
            info.put("app_name", PackageUtils.getAppLabelByPackage(AdSdkManager.getApplication(), AdSdkManager.getApplication().getPackageName()));
            // The version code is turned into a string by concatenation, so the stored value is
            // text, not a number.
            info.put("app_version", DeviceInfoUtils.getVersionCode(AdSdkManager.getApplication()) + "");
            info.put("app_version_name", DeviceInfoUtils.getVersionName(AdSdkManager.getApplication()));
            info.put("package", AdSdkManager.getApplication().getPackageName());
        } catch (Throwable e) {

        }
    }
}
