/*
 * Holds statistics beans in one shared instance, keyed by cache key.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * 缓存广告上报临时信息。
 */
public class StatisticsAdCache {
    private volatile static StatisticsAdCache instance;
    private LinkedTreeMap<String, StatisticsAdBean> beanMap = new LinkedTreeMap<>();

    /**
     * Double-checked locking: the volatile field is read once outside the lock and again inside
     * it, so racing threads create only one instance.
     */
    public static StatisticsAdCache getInstance () {
        StatisticsAdCache inst = instance;
        if (inst == null) {
            synchronized (StatisticsAdCache.class) {
                inst = instance;
                if (inst == null) {
                    inst = new StatisticsAdCache();
                    instance = inst;
                }
            }
        }
        return inst;
    }

    /**
     * A null or empty key returns null without touching the map.
     */
    public StatisticsAdBean getBean(String cacheKey) {
        if (TextUtils.isEmpty(cacheKey)) {
            return null;
        }
        return beanMap.get(cacheKey);
    }

    /**
     * Putting a key again replaces the earlier bean.
     */
    public void putBean(String cacheKey, StatisticsAdBean bean) {
        beanMap.put(cacheKey, bean);
    }

}
