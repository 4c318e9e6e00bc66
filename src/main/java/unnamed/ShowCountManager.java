/*
 * Counts shows per key for the current local day, on top of AdConfigCache's stored position
 * counts. Each call loads the counts afresh. getShowCount reports zero for counts created on an
 * earlier day. addShowCount first resets the creation time and clears the map for an old record,
 * then increments the key and saves the counts in the background.
 */
package unnamed;

import java.util.Map;

/** Today's show counts by record key, kept in the stored position counts (a new day starts at zero). */
public class ShowCountManager {
    private static final ShowCountManager instance = new ShowCountManager();

    public static ShowCountManager getInstance() {
        return instance;
    }

    public int getShowCount(String key) {
        AdConfigCache.PositionCounts counts = AdConfigCache.loadPositionCounts();
        if (!isToday(counts.creationTime)) {
            return 0;
        }
        Integer count = counts.adPositionCurrentShowCountMap.get(key);
        return count != null ? count : 0;
    }

    public void addShowCount(String key) {
        AdConfigCache.PositionCounts counts = AdConfigCache.loadPositionCounts();
        if (!isToday(counts.creationTime)) {
            counts.creationTime = System.currentTimeMillis();
            counts.adPositionCurrentShowCountMap.clear();
        }
        Map<String, Integer> map = counts.adPositionCurrentShowCountMap;
        // A missing key starts at 0, so the first add for a key stores 1 and the third stores 3.
        map.put(key, (map.containsKey(key) ? map.get(key) : 0) + 1);
        AdConfigCache.savePositionCountsAsync(counts);
    }

    /**
     * Compares calendar dates in the device's default time zone, so a record created at 23:59
     * yesterday no longer counts as today.
     */
    private static boolean isToday(long time) {
        return java.time.Instant.ofEpochMilli(time).atZone(java.time.ZoneId.systemDefault()).toLocalDate().equals(java.time.LocalDate.now());
    }
}
