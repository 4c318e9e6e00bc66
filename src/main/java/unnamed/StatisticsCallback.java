package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 *  统计发送回调
 */
public interface StatisticsCallback {

    /**
     * 发送统计
     */
    void onStatistics(StatisticsAdBean statisticsBean, AdLoader adLoader);
}
