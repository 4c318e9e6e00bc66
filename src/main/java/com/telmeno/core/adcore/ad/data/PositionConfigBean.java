/*
 * Holds one ad placement's strategy as deserialized from the server. Public fields take the JSON
 * values, getters expose them, and a few setters let ids and names be overwritten after parsing.
 * isEmpty tells whether either source list has entries, and each PositionConfigItem describes one
 * candidate source.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

/** A placement's loading strategy from the server: bidding items and waterfall items (fastjson bean). */
public class PositionConfigBean {
    /**
     * The type is an int code with a separate display name; no mapping between the two is kept
     * here.
     */
    public int adPositionType;
    public String adPositionTypeName;
    /**
     * Both lists start empty, but the JSON can still set them to null, which is why isEmpty checks
     * for null.
     */
    public ArrayList<PositionConfigItem> bidConfigs = new ArrayList<>();
    public ArrayList<PositionConfigItem> adConfig = new ArrayList<>();
    /**
     * The id and name pairs below are carried as plain strings; nothing here checks them.
     */
    public String stgId;
    public String stgName;
    /**
     * limitStg, limitAdId and limitPlatform are null when absent, unlike the two source lists,
     * which default to empty.
     */
    public String limitStg;
    public List<String> limitAdId;
    public List<String> limitPlatform;
    public String vAdPosId;
    public String vadPosName;
    public String crowdId;
    public String moduleId;
    public String moduleName;
    public String cpAdPosId;
    public String adPosName;
    /**
     * Both limits stay at Integer.MAX_VALUE when the JSON omits them, rather than falling to 0.
     */
    public int ecpmLimit = Integer.MAX_VALUE;
    public int showLimit = Integer.MAX_VALUE;
    /**
     * muted is an int, not a boolean, and defaults to 0.
     */
    public int muted;
    /**
     * These switches all default to false when absent.
     */
    public boolean enableCache;
    public boolean enableCacheHighEcpmAdPool;
    public boolean usePreStg;
    public boolean cacheNotEmptyAutoBidding;
    public boolean cacheEmptyAutoPush;
    /**
     * cache and localCacheConfig are private and reached through their accessors, unlike the
     * public fields above.
     */
    private boolean cache;
    private boolean localCacheConfig;

    public int getAdPositionType() { return adPositionType; }
    public String getAdPositionTypeName() { return adPositionTypeName; }
    public ArrayList<PositionConfigItem> getBidConfigs() { return bidConfigs; }
    public ArrayList<PositionConfigItem> getAdConfig() { return adConfig; }
    public String getStgId() { return stgId; }
    public String getStgName() { return stgName; }
    public String getLimitStg() { return limitStg; }
    public List<String> getLimitAdId() { return limitAdId; }
    public List<String> getLimitPlatform() { return limitPlatform; }
    public String getVAdPosId() { return vAdPosId; }
    public String getVadPosName() { return vadPosName; }
    public String getCrowdId() { return crowdId; }
    public String getModuleId() { return moduleId; }
    public String getModuleName() { return moduleName; }
    public String getCpAdPosId() { return cpAdPosId; }
    public String getAdPosName() { return adPosName; }
    public int getEcpmLimit() { return ecpmLimit; }
    public int getShowLimit() { return showLimit; }
    public int getMuted() { return muted; }
    public boolean isEnableCache() { return enableCache; }
    public boolean isEnableCacheHighEcpmAdPool() { return enableCacheHighEcpmAdPool; }
    public boolean isUsePreStg() { return usePreStg; }
    public boolean isCacheNotEmptyAutoBidding() { return cacheNotEmptyAutoBidding; }
    public boolean isCacheEmptyAutoPush() { return cacheEmptyAutoPush; }
    public void setCpAdPosId(String cpAdPosId) { this.cpAdPosId = cpAdPosId; }
    public void setVAdPosId(String vAdPosId) { this.vAdPosId = vAdPosId; }
    public void setAdPosName(String adPosName) { this.adPosName = adPosName; }
    public boolean isCache() { return cache; }
    public void setCache(boolean cache) { this.cache = cache; }
    public boolean isLocalCacheConfig() { return localCacheConfig; }
    public void setLocalCacheConfig(boolean localCacheConfig) { this.localCacheConfig = localCacheConfig; }

    /**
     * True only when both lists are null or empty; e.g. no waterfall items and one bidding item
     * gives false.
     */
    public boolean isEmpty() {
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    /** One ad source of the placement: network, slot id, ad type, price and waterfall layer. */
    public static class PositionConfigItem {
        public String adPlatform;
        public String adId;
        /**
         * adType, adStyle and property are raw int codes from the server.
         */
        public int adType;
        public int adStyle;
        public int property;
        /**
         * A boxed Double, so an absent price stays null, and unboxing it would throw
         * NullPointerException.
         */
        public Double thirdEcpm;
        /**
         * priorityS and weightL are plain ints that default to 0 when absent.
         */
        public int priorityS;
        public int weightL;
        public String recordShowCountKey;
        /**
         * Defaults to Integer.MAX_VALUE when absent, like the placement's own limits.
         */
        public int maxShowCount = Integer.MAX_VALUE;
        public int adPositionType;
        public String adPositionTypeName;
        public String vAdPosId;
        public String vadPosName;
        public String adProductID;
        public String adPositionID;
        public String stgId;
        public String stgName;
        public String crowdId;
        public String moduleId;
        public String moduleName;
        public String cpAdPosId;
        public String adPosName;
        /**
         * Unlike the placement's ecpmLimit, the item's ecpmLimit defaults to 0, not
         * Integer.MAX_VALUE.
         */
        public int ecpmLimit;
        public int muted;

        public String getAdPlatform() { return adPlatform; }
        public String getAdId() { return adId; }
        public int getAdType() { return adType; }
        public int getAdStyle() { return adStyle; }
        public int getAdPositionType() { return adPositionType; }
        public Double getThirdEcpm() { return thirdEcpm; }
        public int getPriorityS() { return priorityS; }
        public String getRecordShowCountKey() { return recordShowCountKey; }
        public int getMaxShowCount() { return maxShowCount; }
        /**
         * The setters cover ids, names, type and limits that match the placement's own fields;
         * recordShowCountKey and thirdEcpm have no setter.
         */
        public void setVAdPosId(String v) { vAdPosId = v; }
        public void setVadPosName(String v) { vadPosName = v; }
        public void setAdProductID(String v) { adProductID = v; }
        public void setAdPositionID(String v) { adPositionID = v; }
        public void setStgId(String v) { stgId = v; }
        public void setStgName(String v) { stgName = v; }
        public void setCrowdId(String v) { crowdId = v; }
        public void setModuleId(String v) { moduleId = v; }
        public void setModuleName(String v) { moduleName = v; }
        public void setCpAdPosId(String v) { cpAdPosId = v; }
        public void setAdPosName(String v) { adPosName = v; }
        public void setAdPositionType(int v) { adPositionType = v; }
        public void setAdPositionTypeName(String v) { adPositionTypeName = v; }
        public void setMaxShowCount(int v) { maxShowCount = v; }
        public void setEcpmLimit(int v) { ecpmLimit = v; }
        public void setMuted(int v) { muted = v; }
    }
}
