/*
 * Holds the figures reported for one loader's request and show, mostly as public fields written
 * directly, with setters and getters over them. AdLoader fills the session, placement, position
 * and source on construction, the start time on load, and the finish time and eCPM at the first
 * result. The take getters derive durations from these stamps, so every stamp must share one clock
 * to be comparable. Fields nothing sets keep Java defaults of null, 0 or false, except the ones
 * that start at -1.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import org.json.JSONObject;

import java.util.List;

/** What the statistics report of one loader's request and show carries. */
public class StatisticsAdBean {
    /**
     * These are the four ids the loader copies in its constructor. getAdPosId, getPlacementId and
     * getSourceId return adPositionId, placementId and sourceType, not the like-named fields
     * further down.
     */
    public String sessionId;
    public String adPositionId;
    public String sourceType;
    public String placementId;
    public int adType;
    public int priority;
    /**
     * AdLoader sets this at the first load result from its getEcpm, so it reflects the price known
     * at that moment; getAdEcpm and getTrueEcpm both return it.
     */
    public double ecpm;
    /**
     * Uptime stamps in ms; a finish of 0 means no result yet.
     */
    public long startRequestTime;
    public long finishRequestTime;
    /**
     * Server-side bidding stamps: when the price came back and when the material request began.
     * The take getters below subtract them.
     */
    public long s2sRequestPriceTime;
    public long s2sStartRequestMaterialTime;
    /**
     * Starts at -1, so a set value of 0 can be told apart from none.
     */
    public long stratifyBestWaiting = -1;
    public double adPoolCachePlacementEcpm;
    public String cachePoolStrWhenAdShow;
    public String placementRequestId;
    public String csjRequestId;
    /**
     * Ad app details that the click report can carry.
     */
    public String adAppName;
    public String adAppDeveloperName;
    public String adAppPackageName;
    public String adDesc;
    public String adTitle;
    public String aderIds;
    public String adReflectionAbnormalClassName;
    public boolean install;

    /**
     * This positionId is separate from placementId, which the loader fills; getPositionId returns
     * this one.
     */
    public String positionId;
    public String adPosDbId;
    public String vAdPosId;
    public String vAdPosName;
    public String adPosName;
    public String adPositionTypeName;
    public String mediation;
    public String mediationId;
    public String stgId;
    public String stgName;
    public String stgType;
    public String crowdId;
    public String adModule;
    public String adModuleName;
    public String adFromId;
    public String advertiser;
    public String adStyleName;
    public String reqSessionId;
    public String sourceSessionId;
    public String adSdkVersionName;
    public String fillAdpos;
    public String adpoolAdposId;
    public String cachePlacementId;
    public String cacheSourceId;
    public String currentPlacementId;
    public String currentSourceId;
    public String limitStg;
    public String mSessionId;
    /**
     * Result code and message of the config request, read back for reporting.
     */
    public String configResultMessage;
    public int adPositionType;
    public int showLimit;
    public int ecpmLimit;
    public int loadMode;
    public int targetAdWorkerHashCode;
    public int adStyle;
    public int adMode;
    public int weight;
    public int adSdkVersionCode;
    public int fillType;
    public int impressionType;
    public int impressionOrder;
    public int todayImpTimes;
    public int totalImpTimes;
    public int unitRequestNum;
    public int unitRequestType;
    public int fillCount;
    public int cachePlacementPriority;
    public int currentPlacementPriority;
    public int limitType;
    public int preloadType;
    public int configResultCode;
    /**
     * Each take field is a stored duration returned as it is, unlike getAdRequestTake, which is
     * computed.
     */
    public long adClickTake;
    public long adCloseTake;
    public long adRewardTake;
    public long adRewardCloseTake;
    public long adImpressionTake;
    public long adImpressingTake;
    public long cacheTake;
    public double adEcpmReveal;
    public boolean openShare;
    public boolean useLocalStg;
    public boolean sourceRequestUpload;
    /**
     * Boxed, so null means no promotion price rather than 0.
     */
    public Double promotionPrdEcpm;
    public List<String> limitAdId;
    public List<String> limitPlatform;
    /**
     * Extra event data as JSON, held by reference.
     */
    public JSONObject eventDataJsonObject;
    /**
     * Starts at -1.0, so an unknown eCPM differs from a real 0.0.
     */
    public double cachePlacementEcpm = -1.0;
    public double currentPlacementEcpm = -1.0;

    /**
     * Setters for the fields a loader fills during request and show; each one replaces the value.
     */
    public void setInstall(boolean v) { install = v; }
    public String getAdAppPackageName() { return adAppPackageName; }
    public void setSessionId(String v) { sessionId = v; }
    public void setFinishRequestTime(long v) { finishRequestTime = v; }
    public void setS2sRequestPriceTime(long v) { s2sRequestPriceTime = v; }
    public void setS2sStartRequestMaterialTime(long v) { s2sStartRequestMaterialTime = v; }
    public void setStratifyBestWaiting(long v) { stratifyBestWaiting = v; }
    public void setAdPoolCachePlacementEcpm(double v) { adPoolCachePlacementEcpm = v; }
    public void setCachePoolStrWhenAdShow(String v) { cachePoolStrWhenAdShow = v; }
    public void setPlacementRequestId(String v) { placementRequestId = v; }
    public void setCsjRequestId(String v) { csjRequestId = v; }
    public void setAdAppName(String v) { adAppName = v; }
    public void setAdAppDeveloperName(String v) { adAppDeveloperName = v; }
    public void setAdAppPackageName(String v) { adAppPackageName = v; }
    public void setAdDesc(String v) { adDesc = v; }
    public void setAdTitle(String v) { adTitle = v; }
    public void setAderIds(String v) { aderIds = v; }
    public void setAdReflectionAbnormalClassName(String v) { adReflectionAbnormalClassName = v; }
    public void setLimitStg(String v) { limitStg = v; }
    public void setLimitType(int v) { limitType = v; }
    /**
     * Stores the caller's list itself, so later changes to that list show here.
     */
    public void setLimitAdId(List<String> v) { limitAdId = v; }
    public void setLimitPlatform(List<String> v) { limitPlatform = v; }

    /**
     * Plain getters, one per field. Some share a prefix but read different fields, such as
     * getPositionId and getAdPosId.
     */
    public String getPositionId() { return positionId; }
    public String getAdPosDbId() { return adPosDbId; }
    public String getvAdPosId() { return vAdPosId; }
    public String getvAdPosName() { return vAdPosName; }
    public String getAdPosName() { return adPosName; }
    public String getAdPositionTypeName() { return adPositionTypeName; }
    public String getMediation() { return mediation; }
    public String getMediationId() { return mediationId; }
    public String getStgId() { return stgId; }
    public String getStgName() { return stgName; }
    public String getStgType() { return stgType; }
    public String getCrowdId() { return crowdId; }
    public String getAdModule() { return adModule; }
    public String getAdModuleName() { return adModuleName; }
    public String getAdFromId() { return adFromId; }
    public String getAdvertiser() { return advertiser; }
    public String getAdStyleName() { return adStyleName; }
    public String getReqSessionId() { return reqSessionId; }
    public String getSourceSessionId() { return sourceSessionId; }
    public String getAdSdkVersionName() { return adSdkVersionName; }
    public String getFillAdpos() { return fillAdpos; }
    public String getAdpoolAdposId() { return adpoolAdposId; }
    public String getCachePlacementId() { return cachePlacementId; }
    public String getCacheSourceId() { return cacheSourceId; }
    public String getCurrentPlacementId() { return currentPlacementId; }
    public String getCurrentSourceId() { return currentSourceId; }
    public String getLimitStg() { return limitStg; }
    public String getMSessionId() { return mSessionId; }
    public String getConfigResultMessage() { return configResultMessage; }
    public int getAdPositionType() { return adPositionType; }
    public int getShowLimit() { return showLimit; }
    public int getEcpmLimit() { return ecpmLimit; }
    public int getLoadMode() { return loadMode; }
    public int getTargetAdWorkerHashCode() { return targetAdWorkerHashCode; }
    public int getAdStyle() { return adStyle; }
    public int getAdMode() { return adMode; }
    public int getWeight() { return weight; }
    public int getAdSdkVersionCode() { return adSdkVersionCode; }
    public int getFillType() { return fillType; }
    public int getImpressionType() { return impressionType; }
    public int getImpressionOrder() { return impressionOrder; }
    public int getTodayImpTimes() { return todayImpTimes; }
    public int getTotalImpTimes() { return totalImpTimes; }
    public int getUnitRequestNum() { return unitRequestNum; }
    public int getUnitRequestType() { return unitRequestType; }
    public int getFillCount() { return fillCount; }
    public int getCachePlacementPriority() { return cachePlacementPriority; }
    public int getCurrentPlacementPriority() { return currentPlacementPriority; }
    public int getLimitType() { return limitType; }
    public int getPreloadType() { return preloadType; }
    public int getConfigResultCode() { return configResultCode; }
    public long getAdClickTake() { return adClickTake; }
    public long getAdCloseTake() { return adCloseTake; }
    public long getAdRewardTake() { return adRewardTake; }
    public long getAdRewardCloseTake() { return adRewardCloseTake; }
    public long getAdImpressionTake() { return adImpressionTake; }
    public long getAdImpressingTake() { return adImpressingTake; }
    public long getCacheTake() { return cacheTake; }
    public double getAdEcpmReveal() { return adEcpmReveal; }
    public boolean isInstall() { return install; }
    public boolean isOpenShare() { return openShare; }
    public boolean isUseLocalStg() { return useLocalStg; }
    public boolean isSourceRequestUpload() { return sourceRequestUpload; }
    public Double getPromotionPrdEcpm() { return promotionPrdEcpm; }
    public List<String> getLimitAdId() { return limitAdId; }
    public List<String> getLimitPlatform() { return limitPlatform; }
    public JSONObject getEventDataJsonObject() { return eventDataJsonObject; }
    public double getCachePlacementEcpm() { return cachePlacementEcpm; }
    public double getCurrentPlacementEcpm() { return currentPlacementEcpm; }
    public String getSessionId() { return sessionId; }
    /**
     * Returns adPositionId, which the loader copies from the config item's adPositionID.
     */
    public String getAdPosId() { return adPositionId; }
    /**
     * Returns sourceType, the ad source's type name.
     */
    public String getSourceId() { return sourceType; }
    public String getPlacementId() { return placementId; }
    public int getAdType() { return adType; }
    public int getPriority() { return priority; }
    public double getAdEcpm() { return ecpm; }
    public long getStartRequestTime() { return startRequestTime; }
    public long getFinishRequestTime() { return finishRequestTime; }
    public long getStratifyBestWaiting() { return stratifyBestWaiting; }
    public double getAdPoolCachePlacementEcpm() { return adPoolCachePlacementEcpm; }
    public String getCachePoolStrWhenAdShow() { return cachePoolStrWhenAdShow; }
    public String getPlacementRequestId() { return placementRequestId; }
    public String getCsjRequestId() { return csjRequestId; }
    public String getAdAppName() { return adAppName; }
    public String getAdAppDeveloperName() { return adAppDeveloperName; }
    public String getAdDesc() { return adDesc; }
    public String getAdTitle() { return adTitle; }
    public String getAderIds() { return aderIds; }
    public String getAdReflectionAbnormalClassName() { return adReflectionAbnormalClassName; }
    /**
     * Finish minus start: start 1200 and finish 1850 give 650 ms. Before a result the finish is 0,
     * so it gives -1200.
     */
    public long getAdRequestTake() { return finishRequestTime - startRequestTime; }
    /**
     * Price stamp minus request start: a start of 1200 and a price at 1500 give 300. With no price
     * stamp it gives 0 - 1200 = -1200.
     */
    public long getS2SRequestPriceTake() { return s2sRequestPriceTime - startRequestTime; }
    /**
     * Returns zero when no material request started; otherwise finish minus material start, so
     * 1500 to 1850 is 350.
     */
    public long getS2SRequestMaterialTake() { return s2sStartRequestMaterialTime == 0 ? 0 : finishRequestTime - s2sStartRequestMaterialTime; }
    /**
     * Applies no adjustment and returns the stored ecpm, like getAdEcpm.
     */
    public double getTrueEcpm() { return ecpm; }
}
