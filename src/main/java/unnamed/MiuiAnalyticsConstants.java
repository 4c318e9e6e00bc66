/*
 * Holds two Version constants, a flush limit equal to thirty TimeUtils.SECOND_MILLIS, and private
 * static defaults for the package, version, tag and API names.
 */
package unnamed;

public final class MiuiAnalyticsConstants {
    public static final Version CURRENT_VERSION = new Version("1.9.3");
    public static final Version LEGACY_VERSION = new Version("1.3.0");

    private static String packageName = "com.miui.analytics";
    private static String versionName = "0.0.0";
    private static String tagName = "";
    private static String apiName = "analytics_api";
    private static int count = 0;
    public static final int FLUSH_LIMIT = TimeUtils.SECOND_MILLIS * 30;
}
