package com.telmeno.core.adcore.ad.statistics.bean;

/** What the statistics report of one loader's request and show carries. */
public class StatisticsAdBean {
    public String sessionId;
    public String adPositionId;
    public String sourceType;
    public String placementId;
    public int adType;
    public int priority;
    public double ecpm;
    public long startRequestTime;
    public long finishRequestTime;
    public long s2sRequestPriceTime;
    public long s2sStartRequestMaterialTime;
    public long stratifyBestWaiting;
    public double adPoolCachePlacementEcpm;
    public String cachePoolStrWhenAdShow;
    public String placementRequestId;
    public String csjRequestId;
    public String adAppName;
    public String adAppDeveloperName;
    public String adAppPackageName;
    public String adDesc;
    public String adTitle;
    public String aderIds;
    public String adReflectionAbnormalClassName;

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

    public int adPositionType;

    public int getAdPositionType() { return adPositionType; }
    public String getAdPosId() { return adPositionId; }
    public String getSourceId() { return sourceType; }
    public String getPlacementId() { return placementId; }
    public double getTrueEcpm() { return ecpm; }
}
