/*
 * Keeps a per-day running total of ad ECPM values and a derived ARPU figure, persisted as JSON in
 * MMKV. Each loadAd call hands the loader's ECPM to accumulateEcpm. Under a write lock it resets
 * the totals when the stored day is not today, adds the new value, recomputes ARPU and writes the
 * snapshot back. When ARPU changes on the same day, the new value is passed to the listener's
 * onError. The single instance is built lazily by InstanceHolder and reloads the last snapshot on
 * construction.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

// 获取并缓存ecpm
public class EcpmAccumulator implements AdLoaderCallbacks {
    private static final String logTag = CipherUtil.decrypt("");
    private static final String statsKey = CipherUtil.decrypt("");
    private static final String dateKey = CipherUtil.decrypt("") + Date.class.getName();
    private static final String storageKey = CipherUtil.decrypt("") + CacheData.class.getName();
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Short date in the default locale, so day comparisons are plain string equality against
     * today's formatted date.
     */
    private final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
    private final MMKV store;
    private BigDecimal accumulatedEcpm;
    private BigDecimal lastArpu;
    private String lastDate;
    private int count = 0;

    // 当前时间与落盘的时间是否相同，未落盘时写入当前日期并返回true
    private boolean isTodayStored() {
        String value = store.getString(dateKey, null);
        String today = dateFormat.format(System.currentTimeMillis());
        store.putString(dateKey, today);
        return TextUtils.isEmpty(value) || value.equals(today);
    }

    private boolean isSameDay(String date) {
        //如果date和当前日期相同则说明在同一天
        if (TextUtils.isEmpty(date)) {
            return false;
        }
        return date.equals(dateFormat.format(System.currentTimeMillis()));
    }

    //落盘的ecpm统计数据
    public static class CacheData {
        @JSONField(name = "currentAdShowCount")
        public int showCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        private CacheData() {
        }

        /**
         * Values are stored as strings so BigDecimal totals round-trip exactly, without binary
         * floating point loss.
         */
        public static String toJson(int cacheAdShowCount, String cacheAdEcpmValue, String cacheAdARPUValue, String cacheDayARPUValue) {
            CacheData cacheData = new CacheData();
            cacheData.showCount = cacheAdShowCount;
            cacheData.accumulativeEcpm = cacheAdEcpmValue;
            cacheData.accumulativeArpu = cacheAdARPUValue;
            cacheData.cacheDayArpu = cacheDayARPUValue;
            return JSON.toJSONString(cacheData);
        }
    }

    //只传递本次ecpm传递给该函数
    private void accumulateEcpm(String positionId, ErrorListener listener, BigDecimal ecpm) {
        lock.writeLock().lock();
        try {
            Logger.debug(logTag, CipherUtil.decrypt("") + positionId);
            Logger.debug(logTag, CipherUtil.decrypt("") + ecpm);
            //如果缓存中的时间和当前时间不一致（即缓存日期过期）
            if (!isSameDay(lastDate)) {
                // Reset happens before adding, so the first value of a new day starts from zero.
                count = 0;
                accumulatedEcpm = new BigDecimal(0);
                lastArpu = new BigDecimal(0);
            }
            Logger.debug(logTag, CipherUtil.decrypt("") + count);
            Logger.debug(logTag, CipherUtil.decrypt("") + accumulatedEcpm.toString());
            Logger.debug(logTag, CipherUtil.decrypt("") + lastArpu.toString());
            count += 1;
            accumulatedEcpm = accumulatedEcpm.add(ecpm);
            Logger.debug(logTag, CipherUtil.decrypt("") + count);
            Logger.debug(logTag, CipherUtil.decrypt("") + accumulatedEcpm.toString());

            // 向上取整
            BigDecimal newArpu = accumulatedEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);

            Logger.debug(logTag, CipherUtil.decrypt("") + newArpu.toString());
            if (isTodayStored()) {
                Logger.debug(logTag, CipherUtil.decrypt(""));
                //代表同一天
                if (newArpu.compareTo(lastArpu) != 0) {
                    Logger.debug(logTag, CipherUtil.decrypt(""));
                    if (listener != null) {
                        listener.onError(newArpu.toString());
                    }
                }
            } else {
                Logger.debug(logTag, CipherUtil.decrypt(""));
            }

            Logger.debug(logTag, CipherUtil.decrypt(""));

            // lastDate is set to today so the next call on the same day skips the reset; the JSON
            // keeps count, total, ARPU and this date.
            lastArpu = newArpu;
            lastDate = dateFormat.format(System.currentTimeMillis());
            String json = CacheData.toJson(count, accumulatedEcpm.toString(), lastArpu.toString(), lastDate);
            store.putString(storageKey, json);
        } finally {
            lock.writeLock().unlock();
        }
    }
    private void recordEcpm(String positionId, double ecpm, final ErrorListener listener) {
        //消除了double（float）的精度问题
        emitDecimal(ecpm, price -> accumulateEcpm(positionId, listener, price));
    }

    public static EcpmAccumulator getInstance() {
        return InstanceHolder.getInstance();
    }
    public BigDecimal getArpu() {
        return lastArpu;
    }

    public interface PriceCallback {
        void onPrice(BigDecimal ecpm);
    }
    //solve double value direct cast error which will around the actual value
    public void emitDecimal(double ecpm, PriceCallback callback) {
        // BigDecimal.valueOf goes through the double's shortest decimal string, so 0.1 becomes 0.1
        // rather than the long binary expansion that new BigDecimal(double) gives.
        callback.onPrice(BigDecimal.valueOf(ecpm));
    }
    @Override
    public void setErrorListener(ErrorListener errorListener) {
    }
    @Override
    public int getPriority() {
        return 10;
    }

    //loader为空则不处理
    @Override
    public void loadAd(AdLoader loader,ErrorListener listener) {
        if(loader == null){
            return;
        }
        recordEcpm(loader.getPositionId(), loader.getEcpm(), listener);
    }
    //在对象初始化这里进行落盘数据加载
    private EcpmAccumulator() {
        store = MmkvHelper.getMmkv(CipherUtil.decrypt(""));
        String json = store.getString(storageKey, null);
        if (!TextUtils.isEmpty(json)) {
            CacheData cacheData = JSON.parseObject(json, CacheData.class);
            if (cacheData != null) {
                count = cacheData.showCount;
                accumulatedEcpm = new BigDecimal(cacheData.accumulativeEcpm);
                lastArpu = new BigDecimal(cacheData.accumulativeArpu);
                lastDate = cacheData.cacheDayArpu;
            }
        }
        if (accumulatedEcpm == null) {
            accumulatedEcpm = new BigDecimal(0);
        }
        if (lastArpu == null) {
            lastArpu = new BigDecimal(0);
        }
    }

    //单例持有类
    private static  class InstanceHolder {
        /**
         * Created when InstanceHolder is first touched, which JVM class initialization makes
         * happen once even across threads.
         */
        private static final EcpmAccumulator instance = new EcpmAccumulator();
        public static EcpmAccumulator getInstance(){
            return  instance;
        }
        private InstanceHolder(){
        }
    }
}
