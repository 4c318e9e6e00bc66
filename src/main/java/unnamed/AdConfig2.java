/*
 * Collects the host's settings in one mutable object: each setter stores its value and returns
 * this same instance, so settings can be chained in one expression. Getters return what was last
 * set, or null and false for anything never set. Per-key notify lists live in a map owned by the
 * object.
 */
package unnamed;

import android.app.Activity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The host's settings for AdSdkManager.init: ids, per-network keys, switches and the server host every request goes to. */
public class AdConfig2 {
    private String serverHost;
    private String appId;
    private String productId;
    private String channel;
    private String activityChannel;
    private String appName;
    private String cacheKey;
    private String ak;
    private String sk;
    private String agreementPageUrl;
    private String policyPageUrl;
    private String channelCode;
    private String buildInfo;
    private String splitSlot;
    private String fallbackSlot;
    private String appIdSecondary;
    private String shareText;
    private String nativeSlot;
    private String sdkCache;
    private String recordSlot;
    private String pageUrl;
    private String drawSlot;
    private String logoSlot;
    private String hookSlot;
    private String configSlot;
    private String cacheSlot;
    private String tabSlotText;
    private String bannerId;
    private String interstitialId;
    private String splashId;
    private String loginType;
    private String watermark;
    private String landingUrl;
    private String hint;
    private String packageVersionName;
    private String popupSlot;
    private String slotSign;
    private String splashSlot;
    private String signSlot;
    private String splitSlotB;
    private String gameSlot;
    private String exitSlot;
    private String desc;
    private String taglineRaw;
    private String nativeSlotB;
    private String pollSlot;
    private String slotThird;
    private boolean debugMode;
    private boolean testMode;
    private boolean activateEnabled;
    private LogicNatureJudge logicNatureJudge;
    private boolean installTrackEnabled;
    private boolean showClose;
    private boolean showLogo;
    private boolean disableAndroidId;
    private boolean onlyPreInit;
    /**
     * Only Activity subclasses can be stored here.
     */
    private Class<? extends Activity> activityClass;
    private Class<?> runnableQueueClass;
    private List<String> filterUploadEventList;
    /**
     * Each key maps to the list set last for it; a new list under the same key replaces the old
     * one, and a key never set gives null.
     */
    private final Map<String, List<String>> notifyLists = new HashMap<>();

    public String getServerHost() { return serverHost; }
    /**
     * The host is stored without checks and returned exactly as set.
     */
    public AdConfig2 setServerHost(String serverHost) { this.serverHost = serverHost; return this; }
    public String getAppId() { return appId; }
    public AdConfig2 setAppId(String appId) { this.appId = appId; return this; }
    public String getProductId() { return productId; }
    public AdConfig2 setProductId(String productId) { this.productId = productId; return this; }
    public String getChannel() { return channel; }
    public AdConfig2 setChannel(String channel) { this.channel = channel; return this; }
    public String getActivityChannel() { return activityChannel; }
    public AdConfig2 setActivityChannel(String activityChannel) { this.activityChannel = activityChannel; return this; }
    public String getAppName() { return appName; }
    public AdConfig2 setAppName(String appName) { this.appName = appName; return this; }
    public String getCacheKey() { return cacheKey; }
    public AdConfig2 setCacheKey(String cacheKey) { this.cacheKey = cacheKey; return this; }
    public String getAk() { return ak; }
    public AdConfig2 setAk(String ak) { this.ak = ak; return this; }
    public String getSk() { return sk; }
    public AdConfig2 setSk(String sk) { this.sk = sk; return this; }
    public String getAgreementPageUrl() { return agreementPageUrl; }
    public AdConfig2 setAgreementPageUrl(String agreementPageUrl) { this.agreementPageUrl = agreementPageUrl; return this; }
    public String getPolicyPageUrl() { return policyPageUrl; }
    public AdConfig2 setPolicyPageUrl(String policyPageUrl) { this.policyPageUrl = policyPageUrl; return this; }
    public String getChannelCode() { return channelCode; }
    public AdConfig2 setChannelCode(String channelCode) { this.channelCode = channelCode; return this; }
    public String getBuildInfo() { return buildInfo; }
    public AdConfig2 setBuildInfo(String buildInfo) { this.buildInfo = buildInfo; return this; }
    public String getSplitSlot() { return splitSlot; }
    public AdConfig2 setSplitSlot(String splitSlot) { this.splitSlot = splitSlot; return this; }
    public String getFallbackSlot() { return fallbackSlot; }
    public AdConfig2 setFallbackSlot(String fallbackSlot) { this.fallbackSlot = fallbackSlot; return this; }
    public String getAppIdSecondary() { return appIdSecondary; }
    public AdConfig2 setAppIdSecondary(String appIdSecondary) { this.appIdSecondary = appIdSecondary; return this; }
    public String getShareText() { return shareText; }
    public AdConfig2 setShareText(String shareText) { this.shareText = shareText; return this; }
    public String getNativeSlot() { return nativeSlot; }
    public AdConfig2 setNativeSlot(String nativeSlot) { this.nativeSlot = nativeSlot; return this; }
    public String getSdkCache() { return sdkCache; }
    public AdConfig2 setSdkCache(String sdkCache) { this.sdkCache = sdkCache; return this; }
    public String getRecordSlot() { return recordSlot; }
    public AdConfig2 setRecordSlot(String recordSlot) { this.recordSlot = recordSlot; return this; }
    public String getPageUrl() { return pageUrl; }
    public AdConfig2 setPageUrl(String pageUrl) { this.pageUrl = pageUrl; return this; }
    public String getDrawSlot() { return drawSlot; }
    public AdConfig2 setDrawSlot(String drawSlot) { this.drawSlot = drawSlot; return this; }
    public String getLogoSlot() { return logoSlot; }
    public AdConfig2 setLogoSlot(String logoSlot) { this.logoSlot = logoSlot; return this; }
    public String getHookSlot() { return hookSlot; }
    public AdConfig2 setHookSlot(String hookSlot) { this.hookSlot = hookSlot; return this; }
    public String getConfigSlot() { return configSlot; }
    public AdConfig2 setConfigSlot(String configSlot) { this.configSlot = configSlot; return this; }
    public String getCacheSlot() { return cacheSlot; }
    public AdConfig2 setCacheSlot(String cacheSlot) { this.cacheSlot = cacheSlot; return this; }
    public String getTabSlotText() { return tabSlotText; }
    public AdConfig2 setTabSlotText(String tabSlotText) { this.tabSlotText = tabSlotText; return this; }
    public String getBannerId() { return bannerId; }
    public AdConfig2 setBannerId(String bannerId) { this.bannerId = bannerId; return this; }
    public String getInterstitialId() { return interstitialId; }
    public AdConfig2 setInterstitialId(String interstitialId) { this.interstitialId = interstitialId; return this; }
    public String getSplashId() { return splashId; }
    public AdConfig2 setSplashId(String splashId) { this.splashId = splashId; return this; }
    public String getLoginType() { return loginType; }
    public AdConfig2 setLoginType(String loginType) { this.loginType = loginType; return this; }
    public String getWatermark() { return watermark; }
    public AdConfig2 setWatermark(String watermark) { this.watermark = watermark; return this; }
    public String getLandingUrl() { return landingUrl; }
    public AdConfig2 setLandingUrl(String landingUrl) { this.landingUrl = landingUrl; return this; }
    public String getHint() { return hint; }
    public AdConfig2 setHint(String hint) { this.hint = hint; return this; }
    public String getPackageVersionName() { return packageVersionName; }
    public AdConfig2 setPackageVersionName(String packageVersionName) { this.packageVersionName = packageVersionName; return this; }
    public String getPopupSlot() { return popupSlot; }
    public AdConfig2 setPopupSlot(String popupSlot) { this.popupSlot = popupSlot; return this; }
    public String getSlotSign() { return slotSign; }
    public AdConfig2 setSlotSign(String slotSign) { this.slotSign = slotSign; return this; }
    public String getSplashSlot() { return splashSlot; }
    public AdConfig2 setSplashSlot(String splashSlot) { this.splashSlot = splashSlot; return this; }
    public String getSignSlot() { return signSlot; }
    public AdConfig2 setSignSlot(String signSlot) { this.signSlot = signSlot; return this; }
    public String getSplitSlotB() { return splitSlotB; }
    public AdConfig2 setSplitSlotB(String splitSlotB) { this.splitSlotB = splitSlotB; return this; }
    public String getGameSlot() { return gameSlot; }
    public AdConfig2 setGameSlot(String gameSlot) { this.gameSlot = gameSlot; return this; }
    public String getExitSlot() { return exitSlot; }
    public AdConfig2 setExitSlot(String exitSlot) { this.exitSlot = exitSlot; return this; }
    public String getDesc() { return desc; }
    public AdConfig2 setDesc(String desc) { this.desc = desc; return this; }
    public String getTaglineRaw() { return taglineRaw; }
    public AdConfig2 setTaglineRaw(String taglineRaw) { this.taglineRaw = taglineRaw; return this; }
    public String getNativeSlotB() { return nativeSlotB; }
    public AdConfig2 setNativeSlotB(String nativeSlotB) { this.nativeSlotB = nativeSlotB; return this; }
    public String getPollSlot() { return pollSlot; }
    public AdConfig2 setPollSlot(String pollSlot) { this.pollSlot = pollSlot; return this; }
    public String getSlotThird() { return slotThird; }
    public AdConfig2 setSlotThird(String slotThird) { this.slotThird = slotThird; return this; }
    public boolean isDebugMode() { return debugMode; }
    public AdConfig2 setDebugMode(boolean debugMode) { this.debugMode = debugMode; return this; }
    public boolean isTestMode() { return testMode; }
    public AdConfig2 setTestMode(boolean testMode) { this.testMode = testMode; return this; }
    public boolean isActivateEnabled() { return activateEnabled; }
    public AdConfig2 setActivateEnabled(boolean activateEnabled) { this.activateEnabled = activateEnabled; return this; }
    public LogicNatureJudge getLogicNatureJudge() { return logicNatureJudge; }
    public AdConfig2 setLogicNatureJudge(LogicNatureJudge logicNatureJudge) { this.logicNatureJudge = logicNatureJudge; return this; }
    public boolean isInstallTrackEnabled() { return installTrackEnabled; }
    public AdConfig2 setInstallTrackEnabled(boolean installTrackEnabled) { this.installTrackEnabled = installTrackEnabled; return this; }
    public boolean isShowClose() { return showClose; }
    public AdConfig2 setShowClose(boolean showClose) { this.showClose = showClose; return this; }
    public boolean isShowLogo() { return showLogo; }
    public AdConfig2 setShowLogo(boolean showLogo) { this.showLogo = showLogo; return this; }
    public boolean isDisableAndroidId() { return disableAndroidId; }
    public AdConfig2 setDisableAndroidId(boolean disableAndroidId) { this.disableAndroidId = disableAndroidId; return this; }
    public boolean isOnlyPreInit() { return onlyPreInit; }
    public AdConfig2 setOnlyPreInit(boolean onlyPreInit) { this.onlyPreInit = onlyPreInit; return this; }
    public Class<? extends Activity> getActivityClass() { return activityClass; }
    public AdConfig2 setActivityClass(Class<? extends Activity> activityClass) { this.activityClass = activityClass; return this; }
    public Class<?> getRunnableQueueClass() { return runnableQueueClass; }
    public AdConfig2 setRunnableQueueClass(Class<?> runnableQueueClass) { this.runnableQueueClass = runnableQueueClass; return this; }
    public List<String> getFilterUploadEventList() { return filterUploadEventList; }
    /**
     * The list is stored as given, so changes the caller later makes to it are seen through the
     * getter.
     */
    public AdConfig2 setFilterUploadEventList(List<String> filterUploadEventList) { this.filterUploadEventList = filterUploadEventList; return this; }

    public List<String> getNotifyListForKey(String key) { return notifyLists.get(key); }
    public AdConfig2 setNotifyListForKey(String key, List<String> list) { notifyLists.put(key, list); return this; }
}
