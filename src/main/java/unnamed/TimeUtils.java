/*
 * Millisecond time constants and an expiry check against the current wall-clock time.
 */
package unnamed;

public final class TimeUtils {

    private static int n;
    private static int m;
    public static int HALF_DAY_MILLIS = 43200000;
    public static int HOUR_MILLIS = 3600000;
    public static int MINUTE_MILLIS = 60000;
    public static int SECOND_MILLIS = 1000;



    /**
     * 判断当前时间距离缓存时间是否超过过期时间
     *
     * @param cacheTime
     * @param expireTime 单位毫秒
     * @return 超过过期时间，返回true，否则返回false
     */
    public static boolean isExpired(long cacheTime, long expireTime) {
        // Uses the absolute difference, so a cacheTime in the future also expires once far enough
        // ahead. For example, cacheTime 5000 ms ago with expireTime 3000 gives true, and an
        // exactly equal difference gives false.
        return  Math.abs(System.currentTimeMillis() - cacheTime) > expireTime;
    }



}
