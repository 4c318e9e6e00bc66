/*
 * Pairs a statistics ad bean with the package name read from it and the time the record was made;
 * create is the only way to build one.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

public class StatisticsAdRecord {

    public final StatisticsAdBean adBean;
    /**
     * 广告应用的包名
     */
    private final String packageName;
    /**
     * 创建时间
     */
    private final long createTime;

    /**
     * 禁止新建
     */
    private StatisticsAdRecord(StatisticsAdBean adBean, long createTime) {
        this.createTime = createTime;
        this.packageName = adBean.getAdAppPackageName();
        this.adBean = adBean;
    }

    /**
     * 没有包名时返回null
     */
    public static StatisticsAdRecord create(StatisticsAdBean adBean) {
        // Returns null for a null bean and for a bean with a null or empty package name, so
        // callers must check for null; createTime is taken from the wall clock at this call.
        if (adBean == null) {
            return null;
        }
        if (TextUtils.isEmpty(adBean.getAdAppPackageName())) {
            return null;
        }
        return new StatisticsAdRecord(adBean, System.currentTimeMillis());
    }

    public String getPackageName() {
        return packageName;
    }

    public long getCreateTime() {
        return createTime;
    }


}
