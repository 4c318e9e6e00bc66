/*
 * Holds per-key downgrade progress. Construction restores the saved level when the saved time is
 * under three hours old; otherwise it removes both stored entries and starts at level 0.
 */
package unnamed;

/**
 * 降级状态
 *
 */
public class DowngradeState {

    /**
     * Five rows of three longs, with the first column doubling from 120000 to 960000 milliseconds.
     */
    public static final long[][] DOWNGRADE_TABLE = {
            { 120000L, 0L, 12L },
            { 120000L, 5L, 1L },
            { 240000L, 5L, 1L },
            { 480000L, 4L, 1L },
            { 960000L, 2L, 1L }
    };

    public AppStorage prefs;

    public String key;

    public int downgradeIndex;

    public int successCount;

    public int failureCount;

    public long lastCheckTime;

    public long startTime;

    public DowngradeState(String key, AppStorage prefs) {
        this.prefs = prefs;
        this.key = key;
        this.downgradeIndex = 0;


        // A missing entry reads as 0, so its age exceeds three hours and the stored state is
        // cleared.
        long time = prefs.sharedPreferences.getLong(PrefKeyBuilder.concat(new StringBuilder(), this.key, "downgrade_time"), 0L);
        // 三小时内沿用保存的降级层级, 否则清除记录
        if (System.currentTimeMillis() - time < 3 * 60 * 60 * 1000) {
            this.downgradeIndex = this.prefs.sharedPreferences.getInt(this.key + "downgrade_index", 0);
        } else {
            this.prefs.sharedPreferences.edit()
                    .remove(this.key + "downgrade_time")
                    .remove(this.key + "downgrade_index")
                    .apply();
        }
    }

    public final boolean isEnabled() {

        return this.prefs.settings.isDowngradeEnabled();
    }
}
