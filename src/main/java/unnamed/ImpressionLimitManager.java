/*
 * Enforces a minimum time between ad impressions. loadConfig fills a table of per-source limits
 * keyed by position type and source type, and getImpressionLimit looks up the interval in seconds
 * for a loader. recordShown stamps a position id with the elapsed-realtime clock, and
 * isWithinInterval compares the time since that stamp with the limit. All state is static and
 * shared by every caller.
 */
package unnamed;

import android.os.SystemClock;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

import java.util.HashMap;
import java.util.Map;

public class ImpressionLimitManager {
    private static final String TAG = CipherUtil.decrypt("");

    /**
     * Holds the last impression time per position id, in milliseconds of
     * SystemClock.elapsedRealtime, which wall-clock changes do not affect.
     */
    private static final Map<String, Long> lastShownTimes = new HashMap<>();

    /**
     * 每个容器的不同的广告源，都可以配置一个时间间隔。
     */
    private static final Map<String /*positionType*/, Map<String /*sourceType*/, GlobalConfigBean.SourceLimit>> limitsByPosition
            = new HashMap<>();

    private static boolean isEmpty() {
        return limitsByPosition.size() == 0;
    }

    /**
     * Returns null when no config is loaded, when the position type or source type has no entry,
     * or when the entry disallows preemptive loading while the loader is in bidding or multilevel
     * mode. Otherwise it returns the interval in seconds. The flag only turns on debug logging.
     */
    public static Integer getImpressionLimit(AdLoader adLoader, boolean isPickingByPriority) {
        if (isEmpty()) {
            if (isPickingByPriority) {
                Logger.debug(TAG, CipherUtil.decrypt("")
                        + adLoader.getSceneAdId() + CipherUtil.decrypt("") + adLoader.getPositionId());
            }
            return null;
        }
        // Converted with String.valueOf to match the string keys of the table.
        String positionType = String.valueOf(adLoader.getPositionType());
        String sourceType = adLoader.getSource().getSourceType();
        boolean isPreemptiveMode = adLoader.isBiddingMode() || adLoader.isMultilevelMode();
        Map<String, GlobalConfigBean.SourceLimit> limitBySource = limitsByPosition.get(positionType);

        if (limitBySource == null || limitBySource.size() == 0) {
            if (isPickingByPriority) {
                Logger.debug(TAG, CipherUtil.decrypt("") + positionType + CipherUtil.decrypt("")
                        + adLoader.getSceneAdId() + CipherUtil.decrypt("") + adLoader.getPositionId());
            }
            return null;
        }

        GlobalConfigBean.SourceLimit interval = limitBySource.get(sourceType);
        if (interval == null) {
            if (isPickingByPriority) {
                Logger.debug(TAG, CipherUtil.decrypt("") + positionType + CipherUtil.decrypt("")
                        + sourceType + CipherUtil.decrypt("") + adLoader.getSceneAdId() + CipherUtil.decrypt("") + adLoader.getPositionId());
            }
            return null;
        }

        if (!interval.preemptiveEnabled && isPreemptiveMode) {
            if (isPickingByPriority) {
                Logger.debug(TAG, CipherUtil.decrypt("") + positionType + CipherUtil.decrypt("") + sourceType
                        + CipherUtil.decrypt("") + adLoader.getSceneAdId() + CipherUtil.decrypt("") + adLoader.getPositionId());
            }
            return null;
        }

        if (isPickingByPriority) {
            Logger.debug(TAG, CipherUtil.decrypt("") + positionType + CipherUtil.decrypt("") + sourceType + CipherUtil.decrypt("") +
                    interval.intervalSeconds + CipherUtil.decrypt("") + adLoader.getSceneAdId());
        }
        return interval.intervalSeconds;
    }

    public static boolean hasLimit(AdLoader adLoader) {
        // Passes false so the check logs nothing.
        return getImpressionLimit(adLoader, false) != null;
    }

    public static void loadConfig(GlobalConfigBean globalConfigBean) {
        Logger.debug(TAG, CipherUtil.decrypt(""));
        // Clearing first means a null bean or null limit list leaves no limits at all.
        limitsByPosition.clear();
        if (globalConfigBean != null && globalConfigBean.impressionLimits != null) {
            for (GlobalConfigBean.PositionLimit limits : globalConfigBean.impressionLimits) {
                Map<String, GlobalConfigBean.SourceLimit> limitSources = new HashMap<>();
                for (GlobalConfigBean.SourceLimit item : limits.sourceLimits) {
                    // A repeated source type within one position keeps the last entry, and a
                    // repeated position type replaces the earlier map.
                    limitSources.put(item.sourceType, item);
                }

                Logger.debug(TAG, CipherUtil.decrypt("") + limits.positionType);
                limitsByPosition.put(limits.positionType, limitSources);
            }
        }
    }

    /**
     * 是否在最小间隔周期内
     */
    public static boolean isWithinInterval(AdLoader adLoader) {
        Long lastShowTime = lastShownTimes.get(adLoader.getPositionId());
        // A position never shown is never within an interval.
        if (lastShowTime == null) {
            Logger.debug(TAG, CipherUtil.decrypt("") + adLoader.getSceneAdId() + CipherUtil.decrypt("") + adLoader.getPositionId()
                    + CipherUtil.decrypt("") + adLoader.getPositionType() + CipherUtil.decrypt(""));
            return false;
        } else {
            long interval = 0;
            // With no configured limit the interval stays 0, so only a gap of 0 ms counts as
            // within.
            Integer impressionIntervalSecs = ImpressionLimitManager.getImpressionLimit(adLoader, true);
            if (impressionIntervalSecs != null) {
                interval = impressionIntervalSecs * 1000L;
            }
            long gap = SystemClock.elapsedRealtime() - lastShowTime;
            // With a 30-second limit the interval is 30000 ms, so a gap of 12000 ms is within and
            // a gap of 30001 ms is not.
            boolean isWithin = gap <= interval;
            Logger.debug(TAG, CipherUtil.decrypt("") + adLoader.getSceneAdId()
                    + CipherUtil.decrypt("") + adLoader.getPositionId()
                    + CipherUtil.decrypt("") + adLoader.getPositionType()
                    + CipherUtil.decrypt("") + gap + CipherUtil.decrypt("") + interval + CipherUtil.decrypt("") + isWithin);
            return isWithin;
        }
    }

    public static void recordShown(AdLoader adLoader) {
        String positionId = adLoader.getPositionId();
        // Recording is keyed by position id only, while limits are looked up by position type and
        // source type.
        lastShownTimes.put(positionId, SystemClock.elapsedRealtime());
    }
}
