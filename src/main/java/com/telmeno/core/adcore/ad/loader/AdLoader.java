/*
 * Runs one ad network's request for a placement config item and reports a single outcome to the
 * group that owns it. The constructor copies the item's ids, type and style and seeds the
 * statistics bean. load() stamps the start time, starts the SDK if needed and defers to the
 * subclass, whose callbacks reach LoaderListener. The first load result wins: mHasLoadResult shuts
 * out every later success or failure. Loaders are chained by nextLoader, and the chain walks
 * return the first one that succeeded. Once the ad shows, its events flow through LoaderListener
 * to whichever listener toEntity last set.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.AdChainNode;
import unnamed.AdSdkManager;
import unnamed.AdStatisticsReporter;
import unnamed.AdViewFactory;
import unnamed.CountdownTimer;
import unnamed.DeviceInfo;
import unnamed.IAdView;
import unnamed.Logger;
import unnamed.NativeAdViewFactory;
import unnamed.NativeAdData;
import unnamed.ShowCountManager;
import unnamed.StatusInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * One ad source of a placement, a node of its group's linked list. load() starts the network's SDK, then
 * loadAfterInit(); the network reports through adListener (onAdLoaded) or loadNext() (failure), and the
 * loader hands the result to its group. show() hands on to doShow().
 */
public abstract class AdLoader {
    /** The loader shown last in each activity; ActivityTracker pauses and resumes it with the activity. */
    public static final Map<Activity, AdLoader> SHOWN = new HashMap<>();
    /**
     * A config item's property equal to this marks a bidding source; isBiddingMode compares
     * against it.
     */
    public static final int PROPERTY_BIDDING = 5;
    /**
     * Sets the length of the interaction countdown: the timer runs 5 * 1000 = 5000 ms in 1000 ms
     * steps.
     */
    public static final int INTERACTION_COUNTDOWN_SECONDS = 5;
    /**
     * One factory is shared by every loader, for both the container view and the interaction
     * layer.
     */
    private static final AdViewFactory AD_VIEW_FACTORY = new NativeAdViewFactory();

    /**
     * Built in the constructor from the source type and placement id, so it reads like "AdLoader
     * <type> <id>".
     */
    public String AD_LOG_TAG;
    public final Context context;
    /**
     * Holds the application context of context, or null when context is null; load() passes it to
     * the SDK init.
     */
    public final Context application;
    /**
     * Holds the same object as context.
     */
    public final Context ctx;
    protected AdSource source;
    protected final PositionConfigBean.PositionConfigItem positionItem;
    /**
     * Set to a LoaderListener in the constructor; subclasses hand it to the network so its
     * callbacks pass through this loader before reaching outListener.
     */
    protected IAdListener adListener;
    /**
     * Holds the host's listener. toEntity replaces it, and every forward checks it for null.
     */
    private IAdListener outListener;
    public AdWorkerParams params;
    public String positionId;
    public String sceneAdId;
    protected int property;
    public int adStyle;
    public boolean isTimeOut;
    public boolean loadSucceed;
    /**
     * Set by the first load result, and nothing in this class clears it. onAdLoaded and loadNext
     * both return early once it is true, so a loader reports to its group at most once.
     */
    public boolean mHasLoadResult;
    public boolean hasCallBackADLoadORADFailed;
    /**
     * Holds a price from bidding or the network; when non-null it outranks the configured eCPM in
     * getEcpm.
     */
    public Double curADSourceEcpmPrice;
    /**
     * The click report reads this bean; the constructor fills its session, placement, position and
     * source fields.
     */
    public StatisticsAdBean mStatisticsAdBean = new StatisticsAdBean();
    public NativeAdData<?> nativeAdData;
    public String targetCSJPrimeId;
    public int randomCsjSeqId;
    /**
     * Links to the next loader in the chain. getSucceedLoader walks it from the current loader
     * onward, not from the head.
     */
    private AdLoader nextLoader;
    private int index;
    private AdChainNode parentGroup;
    private AdWorker targetWorker;
    private String sessionId;
    private SceneAdRequest sceneAdRequest;
    private long requestConfigTimeCost;
    private PositionConfigBean limitConfig;
    private boolean needRecordShowCount;
    private boolean parentHasProcess;
    private boolean show;
    private boolean hasTransferShow;
    private boolean cache;
    private boolean highEcpmPoolCache;
    private boolean vadPosIdRequest;
    /**
     * addCacheQuoteCount and subCacheQuoteCount raise and lower it, with no bound check.
     */
    private int cacheQuoteCount;
    private int cacheExpireTime;
    private long cacheTime;
    private int impressionOrder;

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionItem,
                    IAdListener listener, AdWorkerParams params, String sessionId) {
        this.context = context;
        this.application = context != null ? context.getApplicationContext() : null;
        this.ctx = context;
        this.source = source;
        this.positionItem = positionItem;
        this.outListener = listener;
        this.params = params;
        this.sessionId = sessionId;
        this.adListener = new LoaderListener();
        // A null item leaves the ids null and property and adStyle at 0, so isBiddingMode is false
        // and getAdType returns -1.
        if (positionItem != null) {
            positionId = positionItem.getAdId();
            sceneAdId = positionItem.adPositionID;
            property = positionItem.property;
            adStyle = positionItem.getAdStyle();
        }
        AD_LOG_TAG = "AdLoader " + (source != null ? source.getSourceType() : "") + " " + positionId;
        // The statistics bean starts out with the session and ids, so reports made before a result
        // still carry them.
        mStatisticsAdBean.sessionId = sessionId;
        mStatisticsAdBean.placementId = positionId;
        mStatisticsAdBean.adPositionId = sceneAdId;
        mStatisticsAdBean.sourceType = source != null ? source.getSourceType() : null;
    }

    protected abstract void loadAfterInit();

    protected abstract void doShow(Activity activity);

    public void load() {
        // Uptime in ms; onLoadResult stamps the finish the same way, so the request time comes out
        // as, for example, 1850 - 1200 = 650 ms.
        mStatisticsAdBean.startRequestTime = SystemClock.uptimeMillis();
        // The SDK is started only while the source is not ready. loadAfterInit runs afterwards
        // even when init left the source not ready, or when there is no source, so subclasses then
        // see isReady() false.
        if (source != null && !source.isReady()) {
            source.init(application, AdSdkManager.getConfig());
        }
        loadAfterInit();
    }

    /** The network had no ad: this loader is done and its group goes on. */
    public void loadNext() {
        // A result, success or failure, has already come in, so this late call changes nothing and
        // the group is not told twice.
        if (mHasLoadResult) {
            return;
        }
        loadSucceed = false;
        // State is settled before the group is told, so a group that calls getSucceedLoader from
        // its callback already sees loadSucceed false here.
        onLoadResult();
        if (parentGroup != null) {
            parentGroup.onLoaderFailed(this);
        }
    }

    /**
     * Shared by success and failure. It marks the result, stamps the finish time and fixes the
     * reported eCPM at this moment, so a price set later does not reach mStatisticsAdBean.ecpm.
     */
    private void onLoadResult() {
        mHasLoadResult = true;
        hasCallBackADLoadORADFailed = true;
        mStatisticsAdBean.finishRequestTime = SystemClock.uptimeMillis();
        mStatisticsAdBean.ecpm = getEcpm();
    }

    public void loadFailStat(String message) {
        Logger.info(AD_LOG_TAG, "load failed " + message);
    }

    /**
     * Folds the code into the text form, so code 3 with "no fill" logs "load failed 3 no fill".
     */
    public void loadFailStat(int code, String message) {
        loadFailStat(code + " " + message);
    }

    public void showFailStat(String message) {
        Logger.info(AD_LOG_TAG, "show failed " + message);
    }

    public void show(Activity activity, int reason) {
        // SHOWN is updated before doShow, so the activity already maps to this loader while the
        // network shows the ad.
        hasTransferShow = true;
        SHOWN.put(activity, this);
        doShow(activity);
    }

    /** The loader as the showing worker's: its params (container), its worker and its listener. */
    public AdLoader toEntity(int adType, AdWorker worker, AdSource adSource, String positionId, IAdListener listener) {
        // Rebinding outListener sends every later show event to the new listener. params switch to
        // the worker's, so renderNativeView then uses that worker's container; worker must not be
        // null.
        outListener = listener;
        params = worker.getAdWorkerParams();
        targetWorker = worker;
        return this;
    }

    public AdLoader getSucceedLoader() {
        // Example: in the chain A -> B -> C where only C loaded, it returns C from A and C from C,
        // and with none loaded it returns null.
        for (AdLoader loader = this; loader != null; loader = loader.nextLoader) {
            if (loader.loadSucceed) {
                return loader;
            }
        }
        return null;
    }

    public AdLoader getSucceedLoaderConsiderS2S() {
        for (AdLoader loader = this; loader != null; loader = loader.nextLoader) {
            // Also accepts a server-side bid that returned a price before any material.
            // isBiddingModeS2s is false in this class, so here this matches getSucceedLoader
            // unless a subclass overrides it.
            if (loader.loadSucceed || loader.isBiddingStatusS2sGetPriceSuccess()) {
                return loader;
            }
        }
        return null;
    }

    public void setCurADSourceEcpmPrice(Double price) {
        curADSourceEcpmPrice = price;
    }

    /**
     * Order: the bidding or network price, then the item's third-party eCPM, then 0. With no price
     * and a configured 12.5 it gives 12.5; with no item it gives 0.
     */
    public double getEcpm() {
        if (curADSourceEcpmPrice != null) {
            return curADSourceEcpmPrice;
        }
        Double configured = positionItem != null ? positionItem.getThirdEcpm() : null;
        return configured != null ? configured : 0;
    }

    public double getEcpmByProperty() {
        return getEcpm();
    }

    public boolean isBiddingMode() {
        return property == PROPERTY_BIDDING;
    }

    public boolean isBiddingModeS2s() {
        return false;
    }

    public boolean isBiddingStatusS2sGetPriceSuccess() {
        // Needs both the server-side mode and a set price.
        return isBiddingModeS2s() && curADSourceEcpmPrice != null;
    }

    public boolean isMultilevelMode() {
        return false;
    }

    public void biddingECPMWin(AdLoader secondLoader) {
        // Only logs here, as does the loss case, where a null winner shows as null in the log.
        Logger.info(AD_LOG_TAG, "bid won at " + getEcpm());
    }

    public void biddingECPMLoss(AdLoader winner) {
        Logger.info(AD_LOG_TAG, "bid lost to " + (winner != null ? winner.getEcpm() : null));
    }

    public AdSource getSource() { return source; }
    public String getPositionId() { return positionId; }
    public String getSceneAdId() { return sceneAdId; }
    public String getAdPosId() { return sceneAdId; }
    /**
     * Without a config item these return -1, and getPriorityS and getWeightL return 0.
     */
    public int getAdType() { return positionItem != null ? positionItem.getAdType() : -1; }
    public int getPositionType() { return positionItem != null ? positionItem.getAdPositionType() : -1; }
    public AdSourceType getAdSourceType() { return AdSourceType.OTHER; }
    public int getPriorityS() { return positionItem != null ? positionItem.getPriorityS() : 0; }
    public int getWeightL() { return positionItem != null ? positionItem.weightL : 0; }
    public StatisticsAdBean getStatisticsAdBean() { return mStatisticsAdBean; }
    public AdLoader getNextLoader() { return nextLoader; }
    public void setNextLoader(AdLoader nextLoader) { this.nextLoader = nextLoader; }
    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public AdWorker getTargetWorker() { return targetWorker; }
    public void setTargetWorker(AdWorker worker, String sceneId) { targetWorker = worker; }
    public AdChainNode getParentAdLoaderStratifyGroup() { return parentGroup; }
    public void setParentAdLoaderStratifyGroup(AdChainNode group) { parentGroup = group; }
    public void markParentHasProcess() { parentHasProcess = true; }
    public void setSceneAdRequest(SceneAdRequest request) { sceneAdRequest = request; }
    public void setRequestConfigTimeCost(long cost) { requestConfigTimeCost = cost; }
    public void setLimitConfig(PositionConfigBean config) { limitConfig = config; }
    public void setNeedRecordShowCount(boolean need) { needRecordShowCount = need; }
    public boolean isVideo() { return false; }
    public boolean isShow() { return show; }
    public boolean isHasTransferShow() { return hasTransferShow; }
    public boolean isSupportCalculateECPM() { return false; }
    public boolean isSupportCache() { return true; }
    public boolean isSupportPreLoad() { return true; }
    public boolean isCache() { return cache; }
    /**
     * Marks this loader as cached and returns it for chaining; nothing in this class unmarks it.
     */
    public AdLoader toCache() { cache = true; return this; }
    public boolean isHighEcpmPoolCache() { return highEcpmPoolCache; }
    public void setHighEcpmPoolCache(boolean value) { highEcpmPoolCache = value; }
    public boolean isVADPosIdRequest() { return vadPosIdRequest; }
    public void setVADPosIdRequest(boolean value) { vadPosIdRequest = value; }
    public boolean isAdCodeSharePoolCache() { return false; }
    public void addCacheQuoteCount() { cacheQuoteCount++; }
    public void subCacheQuoteCount() { cacheQuoteCount--; }
    public long getCacheTime() { return cacheTime; }
    public void setCacheTime(long time) { cacheTime = time; }
    public int getCacheExpireTime() { return cacheExpireTime; }
    public void setCacheExpireTime(int minutes) { cacheExpireTime = minutes; }
    public void setImpressionOrder(int order) { impressionOrder = order; }
    public void destroy() { }
    public Object getAdvertisersInformation() throws Throwable { return null; }
    public void setAdvertisersEvent() { }

    /** The user the network's server-side reward check is for: the device id. */
    public String makeRewardCallbackUserid() {
        // Takes the deviceId field of the device's base JSON.
        return DeviceInfo.getBaseJson(context).optString("deviceId");
    }

    /** The data the network hands back with the reward check: the device fields, the session and placement. */
    public String makeRewardCallbackExtraData() {
        try {
            // Adds the session and the placement's position id to a fresh device JSON. org.json
            // drops a key whose value is null, and a JSONException gives null.
            return DeviceInfo.getBaseJson(context).put("sessionId", sessionId).put("positionId", sceneAdId).toString();
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /** Shows the loaded native ad in the host's container, in the style view of the item's style. */
    public void renderNativeView() {
        // Passes null for the activity, so the container path works without one.
        renderNativeView(null);
    }

    public void renderNativeView(Activity activity) {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        // Without loaded native data or a container from params, the show fails through
        // adListener, which forwards the failure to the host listener.
        if (nativeAdData == null || container == null) {
            adListener.onAdShowFailed();
            return;
        }
        // The view is made in the container's own context. The StatusInfo flag is false here and
        // true in renderNativeInteraction.
        AD_VIEW_FACTORY.create(container.getContext(), new StatusInfo(adStyle, container, false)).bindAd(nativeAdData);
    }

    /**
     * Shows the loaded native ad over the activity in the interaction style of the item's style; it counts down
     * on its countdown text and closes at the end, or on its close button.
     */
    public void renderNativeInteraction(Activity activity) {
        // The layer goes over the activity's content root, so the ad covers the screen until
        // onFinish removes it.
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout layer = new FrameLayout(activity);
        content.addView(layer);
        IAdView view = AD_VIEW_FACTORY.create(activity, new StatusInfo(adStyle, layer, true));
        view.bindAd(nativeAdData);
        CountdownTimer countdown = new CountdownTimer(INTERACTION_COUNTDOWN_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millis) {
                // Passes 5 minus the whole seconds in millis, so 3400 ms gives 5 - 3 = 2.
                view.setViewState(INTERACTION_COUNTDOWN_SECONDS - (int) (millis / 1000));
            }

            @Override
            public void onFinish(long millis) {
                // This pause() is the timer's own; it stops the ticks before the layer is removed
                // and the close is reported.
                pause();
                content.removeView(layer);
                adListener.onAdClosed();
            }
        }.start();
        // The close button ends the countdown early by calling onFinish with the timer's current
        // time, taking the same path as the natural end.
        view.getCloseView().setOnClickListener(v -> countdown.onFinish(countdown.getTime()));
    }

    public void onResume() { }
    public void onPause() { }

    /** Turns the network's callbacks into the loader's result and hands the show's events to the host (a click reported first, with the ad's app). */
    private class LoaderListener implements IAdListener2 {
        @Override
        public void onAdLoaded() {
            // Ignored after any earlier result, so a success that follows a failure never reaches
            // the group.
            if (mHasLoadResult) {
                return;
            }
            // loadSucceed is set before onLoadResult, so the group's callback sees the loader as
            // succeeded.
            loadSucceed = true;
            onLoadResult();
            if (parentGroup != null) {
                parentGroup.onLoaderLoaded(AdLoader.this);
            }
        }

        @Override
        public void onAdFailed(String msg) {
            // The failure is logged even when a result already came in; loadNext then decides
            // whether the group hears of it.
            loadFailStat(msg);
            loadNext();
        }

        @Override
        public void onAdShowed() {
            // show turns true on the first impression and stays true. The show count is recorded
            // only after setNeedRecordShowCount(true), and that path needs a non-null
            // positionItem.
            show = true;
            AdSdkManager.onAdShowed(AdLoader.this);
            if (needRecordShowCount) ShowCountManager.getInstance().addShowCount(positionItem.getRecordShowCountKey());
            if (outListener != null) outListener.onAdShowed();
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            showFailStat(String.valueOf(errorInfo));
            // A host listener that implements IAdListener2 gets the error details; any other
            // listener gets the plain callback.
            if (outListener instanceof IAdListener2) ((IAdListener2) outListener).onAdShowFailed(errorInfo);
            else if (outListener != null) outListener.onAdShowFailed();
        }

        @Override
        public void onAdShowFailed() {
            if (outListener != null) outListener.onAdShowFailed();
        }

        @Override
        public void onAdClicked() {
            // setAdvertisersEvent runs before reportAdClick, so any advertiser fields it sets are
            // already in the bean the report reads.
            setAdvertisersEvent();
            AdStatisticsReporter.reportAdClick(mStatisticsAdBean);
            if (outListener != null) outListener.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            // These forward straight to the host listener when there is one.
            if (outListener != null) outListener.onAdClosed();
        }

        @Override
        public void onVideoFinish() {
            if (outListener != null) outListener.onVideoFinish();
        }

        @Override
        public void onRewardFinish() {
            if (outListener != null) outListener.onRewardFinish();
        }

        @Override
        public void onStimulateSuccess() {
            if (outListener != null) outListener.onStimulateSuccess();
        }

        @Override
        public void onSkippedVideo() {
            if (outListener != null) outListener.onSkippedVideo();
        }
    }
}
