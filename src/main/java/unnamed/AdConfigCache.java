/*
 * Stores ad configuration and show-count records as JSON strings in MMKV stores and reads them
 * back. Each loader reads a string by key and parses it with fastjson. If that throws, it reports
 * the raw text through AdStatisticsReporter. The three count loaders always hand back a usable
 * object, filling in a fresh one stamped with the current time and empty maps where needed. Savers
 * serialize objects back under the same keys: the count savers do this on AdThreadExecutor, the
 * rest on the calling thread. Position configs live in their own store keyed by position id, the
 * string map in a store named after its key, and everything else in one shared store, while a set
 * of blocked keys is kept only in memory.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.telmeno.core.adcore.ad.data.HighEcpmPositionConfigBean;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdConfigCache {
    /**
     * Store ids and keys are computed once at class load. Most keys append a bean's class name, so
     * renaming one of those classes changes its key and leaves data saved under the old name
     * unread.
     */
    private static final String positionStoreId = CipherUtil.decrypt("");
    private static final String storeId = CipherUtil.decrypt("");
    private static final String globalConfigKey = CipherUtil.decrypt("") + GlobalConfigBean.class.getName();
    private static final String stringMapKey = CipherUtil.decrypt("");
    private static final String platformConfigKey = CipherUtil.decrypt("") + AdSourceIDConfig.class.getName();
    private static final String highEcpmConfigKey = CipherUtil.decrypt("") + HighEcpmPositionConfigBean.class.getName();
    private static final String positionCountsKey = CipherUtil.decrypt("") + PositionCounts.class.getName();
    private static final String typeCountsKey = CipherUtil.decrypt("") + TypeCounts.class.getName();
    private static final String sourceCountsKey = CipherUtil.decrypt("") + SourceCounts.class.getName();

    /**
     * Exists only for the life of the process; addBlocked and isBlocked are the only code here
     * that touches it, and nothing persists or clears it.
     */
    private static final Set<String> blockedKeys = new HashSet<>();

    /**
     * Never returns null. Missing or empty text, or a parse failure (which is also reported with
     * the raw text), yields a new record with creationTime set to now and an empty map.
     */
    @NonNull
    public static PositionCounts loadPositionCounts() {
        PositionCounts positionCounts = null;
        String text = null;
        try {
            text = MmkvHelper.getMmkv(storeId).decodeString(positionCountsKey);
            if (!TextUtils.isEmpty(text)) {
                positionCounts = JSON.parseObject(text, PositionCounts.class);
            }
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.content = text;
            errorReport.tag = CipherUtil.decrypt("");
            AdStatisticsReporter.reportError(errorReport);
        }
        if (positionCounts == null) {
            positionCounts = new PositionCounts();
            positionCounts.creationTime = System.currentTimeMillis();
            positionCounts.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        // Covers stored JSON that parsed but lacked the map field, for example {"creationTime":5},
        // which keeps 5 and gains an empty map so callers can increment counts without a null
        // check.
        if (positionCounts.adPositionCurrentShowCountMap == null) {
            positionCounts.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        return positionCounts;
    }

    /**
     * Returns null without a report when nothing is stored for positionId, and null after a report
     * when the stored text fails to parse. Any bean returned has setCache(true) called on it
     * first.
     */
    public static PositionConfigBean loadPositionConfig(String positionId) {
        PositionConfigBean configBean = null;
        String text = null;
        try {
            text = MmkvHelper.getMmkv(positionStoreId).decodeString(positionId, null);
            if (text != null) {
                configBean = JSON.parseObject(text, PositionConfigBean.class);
            } else {
                return null;
            }
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.key = positionId;
            errorReport.content = text;
            errorReport.tag = CipherUtil.decrypt("");
            AdStatisticsReporter.reportError(errorReport);
        }
        if (configBean != null) {
            configBean.setCache(true);
        }
        return configBean;
    }

    /**
     * Same fallback as loadPositionCounts, except the text goes to the parser with no emptiness
     * check. Any null result becomes a fresh record stamped with the current time.
     */
    public static SourceCounts loadSourceCounts() {
        SourceCounts sourceCounts = null;
        String text = null;
        try {
            text = MmkvHelper.getMmkv(storeId).decodeString(sourceCountsKey);
            sourceCounts = JSON.parseObject(text, SourceCounts.class);
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.content = text;
            errorReport.tag = CipherUtil.decrypt("");
            AdStatisticsReporter.reportError(errorReport);
        }
        if (sourceCounts == null) {
            sourceCounts = new SourceCounts();
            sourceCounts.creationTime = System.currentTimeMillis();
            sourceCounts.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        if (sourceCounts.todaySourcesShowCountMap == null) {
            sourceCounts.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        return sourceCounts;
    }

    /**
     * Each of the three maps is checked separately, so a stored record missing just one of them
     * gets only that map replaced and keeps its creationTime and the other maps' counts.
     */
    public static TypeCounts loadTypeCounts() {
        TypeCounts typeCounts = null;
        String text = null;
        try {
            text = MmkvHelper.getMmkv(storeId).decodeString(typeCountsKey);
            typeCounts = JSON.parseObject(text, TypeCounts.class);
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.content = text;
            errorReport.tag = CipherUtil.decrypt("");
            AdStatisticsReporter.reportError(errorReport);
        }
        if (typeCounts == null) {
            typeCounts = new TypeCounts();
            typeCounts.creationTime = System.currentTimeMillis();
            typeCounts.todayTypeShowCountMap = new ConcurrentHashMap<>();
            typeCounts.totalTypeShowCountMap = new ConcurrentHashMap<>();
            typeCounts.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
        }
        if (typeCounts.todayTypeShowCountMap == null) {
            typeCounts.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (typeCounts.totalTypeShowCountMap == null) {
            typeCounts.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (typeCounts.todayTypeShowCountMapExcludeBingomobi == null) {
            typeCounts.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
        }
        return typeCounts;
    }

    /**
     * Keys the result by upper-cased platform name and skips entries without one. Names that
     * differ only in case, such as "abc" then "ABC", both land on "ABC", and the later entry wins.
     * A parse failure is reported and an empty map returned, so the result is never null.
     */
    public static Map<String, AdSourceIDConfig> loadAdSourceIdConfigs() {
        Map<String, AdSourceIDConfig> adSourceIDConfigMap = new HashMap<>();
        String text = null;
        try {
            text = MmkvHelper.getMmkv(storeId).decodeString(platformConfigKey);
            List<AdSourceIDConfig> platformConfigs = JSON.parseArray(text, AdSourceIDConfig.class);
            if (platformConfigs != null) {
                for (AdSourceIDConfig config : platformConfigs) {
                    if (config.platform != null) {
                        adSourceIDConfigMap.put(config.platform.toUpperCase(), config);
                    }
                }
            }
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.content = text;
            errorReport.tag = CipherUtil.decrypt("");
            AdStatisticsReporter.reportError(errorReport);
        }
        return adSourceIDConfigMap;
    }

    /**
     * May return null, so callers must check it; parse failures are reported with the raw text.
     */
    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        HighEcpmPositionConfigBean positionBean = null;
        String text = null;
        try {
            text = MmkvHelper.getMmkv(storeId).decodeString(highEcpmConfigKey, null);
            positionBean = JSON.parseObject(text, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.content = text;
            errorReport.tag = CipherUtil.decrypt("");
            AdStatisticsReporter.reportError(errorReport);
        }
        return positionBean;
    }

    /**
     * May return null, like loadHighEcpmConfig; the stored form is whatever saveGlobalConfig last
     * accepted.
     */
    public static GlobalConfigBean loadGlobalConfig() {
        GlobalConfigBean globalConfigBean = null;
        String text = null;
        try {
            text = MmkvHelper.getMmkv(storeId).decodeString(globalConfigKey, null);
            globalConfigBean = JSON.parseObject(text, GlobalConfigBean.class);
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.content = text;
            errorReport.tag = CipherUtil.decrypt("");
            AdStatisticsReporter.reportError(errorReport);
        }
        return globalConfigBean;
    }

    /**
     * Returns the stored config's getStgId() only when its getLimitStg() is null or empty.
     * Otherwise, or when no config can be loaded, returns null. Each call reads and parses storage
     * again.
     */
    public static String getStgId(String positionId) {
        PositionConfigBean positionConfigBean = loadPositionConfig(positionId);
        if (positionConfigBean != null) {
            if (TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
                return positionConfigBean.getStgId();
            }
        }
        return null;
    }

    /**
     * Uses stringMapKey both as the store id and as the key inside that store, matching
     * saveStringMap. Callers must handle a null result.
     */
    public static Map<String, String> loadStringMap() {
        Map<String, String> attributions = null;
        String text = null;
        try {
            text = MmkvHelper.getMmkv(stringMapKey).decodeString(stringMapKey, null);
            attributions = JSON.parseObject(text, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.content = text;
            errorReport.tag = CipherUtil.decrypt("");
            AdStatisticsReporter.reportError(errorReport);
        }
        return attributions;
    }

    public static boolean isBlocked(String key) {
        return blockedKeys.contains(key);
    }

    /**
     * Runs on the calling thread and drops any exception without a report, unlike the loaders. The
     * position id is the key that loadPositionConfig reads back.
     */
    public static void savePositionConfig(String positionId, PositionConfigBean configBean) {
        try {
            MmkvHelper.getMmkv(positionStoreId).encode(positionId, JSON.toJSONString(configBean));
        } catch (Exception e) {

        }
    }

    /**
     * Overwrites the previous high-eCPM config in the shared store; exceptions are dropped
     * silently.
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean positionConfigBean) {
        try {
            MMKV mmkv = MmkvHelper.getMmkv(storeId);
            String text = JSON.toJSONString(positionConfigBean);
            mmkv.encode(highEcpmConfigKey, text);
        } catch (Exception e) {

        }
    }

    /**
     * Skips the write when the bean or its configs collection is null or empty, so an empty config
     * can never replace the last stored one.
     */
    public static void saveGlobalConfig(GlobalConfigBean globalConfigBean) {
        if (globalConfigBean != null && globalConfigBean.configs != null && !globalConfigBean.configs.isEmpty()) {
            try {
                MMKV mmkv = MmkvHelper.getMmkv(storeId);
                String text = JSON.toJSONString(globalConfigBean);
                mmkv.encode(globalConfigKey, text);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Replaces the whole stored map on each save rather than merging keys.
     */
    public static void saveStringMap(Map<String, String> propertiesMap) {
        try {
            MmkvHelper.getMmkv(stringMapKey).encode(stringMapKey, JSON.toJSONString(propertiesMap));
        } catch (Exception e) {
        }
    }

    /**
     * Adding the same key twice has no extra effect; a key stays blocked until the process ends.
     */
    public static void addBlocked(String key) {
        blockedKeys.add(key);
    }

    /**
     * Serialization runs later on an AdThreadExecutor thread, so the JSON reflects the object as
     * it is when the task runs, including changes made after this call. The ConcurrentHashMap
     * fields let it be serialized while other threads update counts.
     */
    public static void savePositionCountsAsync(PositionCounts positionCounts) {
        AdThreadExecutor.execute(() -> {
            try {
                MmkvHelper.getMmkv(storeId).encode(positionCountsKey, JSON.toJSONString(positionCounts));
            } catch (Exception e) {

            }
        });
    }

    /**
     * Same deferred write as savePositionCountsAsync, under sourceCountsKey.
     */
    public static void saveSourceCountsAsync(SourceCounts sourceCounts) {
        AdThreadExecutor.execute(() -> {
            try {
                MmkvHelper.getMmkv(storeId).encode(sourceCountsKey, JSON.toJSONString(sourceCounts));
            } catch (Exception e) {

            }
        });
    }

    /**
     * All three type maps and creationTime go out together as one JSON string under typeCountsKey.
     */
    public static void saveTypeCountsAsync(TypeCounts typeCounts) {
        AdThreadExecutor.execute(() -> {
            try {
                MmkvHelper.getMmkv(storeId).encode(typeCountsKey, JSON.toJSONString(typeCounts));
            } catch (Exception e) {

            }
        });
    }

    /**
     * Decrypts the input with EncryptedAdConfigParser and stores the resulting text, which
     * loadAdSourceIdConfigs later parses as a JSON array. Null or empty input is ignored, and if
     * decryption throws, nothing is written.
     */
    public static void saveAdSourceIdConfigs(String encryptedContent) {
        if (!TextUtils.isEmpty(encryptedContent)) {
            try {
                MMKV mmkv = MmkvHelper.getMmkv(storeId);
                String data = EncryptedAdConfigParser.decrypt(encryptedContent);
                mmkv.encode(platformConfigKey, data);
            } catch (Exception e) {

            }
        }
    }

    /**
     * The explicit JSONField names fix the JSON keys, so renaming these Java fields would not
     * break reading stored records.
     */
    public static class PositionCounts {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap;
    }

    /**
     * Per-source show counts, keyed by string, with the same creationTime convention as the other
     * count records.
     */
    public static class SourceCounts {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourcesShowCountMap;
    }

    /**
     * All three maps use integer keys, unlike the string-keyed maps of the other two count
     * records.
     */
    public static class TypeCounts {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMapExcludeBingomobi;
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap;
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;
    }
}
