/*
 * Drives one placement from load to show. load, or any preload variant, sets its flags and asks
 * the config repository for the placement config. startChain then builds an AdChainNode from that
 * config and starts it, and show later hands the activity to that chain. preload is copied into
 * the chain params when the chain is built, so flags must be set before load. The listener hears
 * from the worker itself only when the config fails, the chain cannot be built, or show runs
 * before any chain exists.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.HighEcpmPositionConfigBean;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.UUID;

import unnamed.AdChainFactory;
import unnamed.AdChainNode;
import unnamed.AdPositionConfigRepo;
import unnamed.CachedAdInfo;
import unnamed.Logger;
import unnamed.NoAdLoader;
import unnamed.PositionConfigCallback;

/**
 * One placement request of the host: load() fetches the placement's config, builds its loading chain and
 * starts it; the chain calls the listener back once; show(activity) shows the chain's winner.
 */
public class AdWorker {
    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private IAdListener2 listener;
    /**
     * A new random id for each worker. Every chain built by this worker gets it as its sceneId.
     */
    private final String sessionId = UUID.randomUUID().toString();
    /**
     * Grows by one line per appendLog call for the worker's whole life and is never cleared.
     */
    private final StringBuilder loadInfo = new StringBuilder();
    private PositionConfigBean positionConfig;
    private AdChainNode chain;
    /**
     * True from load until the config fails, no chain is built, or onLoadFinished runs.
     */
    private boolean loading;
    private boolean filterByEcpm;
    private Double filterEcpm;
    private boolean preload;
    private boolean vadRequest;
    private boolean highEcpmPool;
    private String tag = "";
    private CachedAdInfo cachedAdInfo;

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener2 listener) {
        this.context = context;
        this.request = request;
        // A null params becomes an empty AdWorkerParams, so getAdWorkerParams never returns null.
        this.params = params != null ? params : new AdWorkerParams();
        this.listener = listener;
    }

    public static AdWorker copyOf(AdWorker worker) {
        // The copy gets a fresh session id and a new request that holds only the position id.
        // Params and listener are shared with the original. Flags such as preload, the tag and the
        // eCPM filter start over.
        return new AdWorker(worker.context, new SceneAdRequest(worker.request), worker.params, worker.listener);
    }

    public void load() {
        loading = true;
        // uptimeMillis is monotonic, so the config time handed to the chain is not skewed by
        // wall-clock changes. It measures only the config request.
        long start = SystemClock.uptimeMillis();
        AdPositionConfigRepo.getInstance(context).requestPositionConfig(null, getAdPositionId(), new PositionConfigCallback() {
            @Override
            public void onSuccess(PositionConfigBean bean) {
                startChain(bean, SystemClock.uptimeMillis() - start);
            }

            @Override
            public void onFail(int code, String message) {
                // loading is cleared here because no chain exists that could call onLoadFinished.
                loading = false;
                appendLog("config failed " + code + " " + message);
                // The listener gets the code and message joined by a space, for example "404 not
                // found".
                if (listener != null) listener.onAdFailed(code + " " + message);
            }
        });
    }

    private void startChain(PositionConfigBean bean, long configTime) {
        // The config is stored before the chain is built, so the stgId, vAdPosId and pool-key
        // getters answer from it even when no chain results.
        positionConfig = bean;
        AdChainFactory.ChainParams chainParams = new AdChainFactory.ChainParams();
        chainParams.sceneId = sessionId;
        chainParams.preload = preload;
        // The chain receives the worker itself, so it can read this worker's flags and getters.
        chainParams.adWorker = this;
        chainParams.context = context;
        chainParams.positionConfig = bean;
        chainParams.sceneRequest = request;
        chainParams.requestConfigTime = configTime;
        chain = AdChainFactory.buildAdChain(chainParams);
        // A null chain means nothing can be loaded for this config. The failure text has the same
        // "code message" form as a config failure.
        if (chain == null) {
            loading = false;
            if (listener != null) listener.onAdFailed(NoAdLoader.ERROR_CODE + " " + NoAdLoader.ERROR_MESSAGE);
            return;
        }
        chain.startLoading();
    }

    /** Loads for the cache only: the chain's loaded ads wait there for a show of this or a sharing placement. */
    public void preload() {
        // Set before load so that startChain copies it into the chain params.
        preload = true;
        load();
    }

    public void preloadWithVAdPos() {
        // vadRequest only marks the request, which then follows the normal preload path.
        vadRequest = true;
        preload();
    }

    /**
     * The push and auto-push variants are plain aliases of the two preload paths.
     */
    public void push() { preload(); }
    public void pushWithVAdPos() { preloadWithVAdPos(); }
    public void autoPush() { preload(); }
    public void autoPushWithVAdPos() { preloadWithVAdPos(); }

    /** Loads a high-eCPM pool with the pool's own config: its ads go to the pool of its placement type. */
    public void loadHighEcpmPool(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, long requestTime, long responseTime) {
        // Skips the config request, because the pool item is used as the config. The config time
        // is the response time minus the request time: 1200 minus 1000 gives 200 ms.
        highEcpmPool = preload = true;
        startChain(item, responseTime - requestTime);
    }

    public void setTag(String tag) { this.tag = tag; }
    public boolean isHighEcpmPool() { return highEcpmPool; }
    /**
     * The placement type as text, or null until a config has arrived.
     */
    public String getHighEcpmPoolKey() { return positionConfig != null ? String.valueOf(positionConfig.getAdPositionType()) : null; }
    public String getStrategyKey() { return getStgId(); }
    public String getPoolKey() { return getVAdPosId(); }
    public String getVAdPosId() { return positionConfig != null ? positionConfig.getVAdPosId() : null; }
    /**
     * False both when no config is loaded and when the config's vAdPosId is null or empty.
     */
    public boolean hasVAdPosId() { return !TextUtils.isEmpty(getVAdPosId()); }
    /**
     * The tag is appended right after the id: id 123 with tag "-a" gives "AdWorker 123-a".
     */
    public String getLogTag() { return "AdWorker " + getAdPositionId() + tag; }
    public void setCachedAdInfo(CachedAdInfo cachedAdInfo) { this.cachedAdInfo = cachedAdInfo; }
    /** A virtual placement's preload or push. */
    public boolean isVAdPosRequest() { return vadRequest; }
    /** The worker shows its own winner, so its cached ads come after it. */
    public boolean isShowRequest() { return !preload; }

    public void show(Activity activity) {
        // Without a chain (load never called, config failed, or nothing to load), show fails at
        // once with code 500.
        if (chain == null) {
            if (listener != null) listener.onAdShowFailed(new ErrorInfo(500, "not loaded"));
            return;
        }
        chain.showAd(activity, 0);
    }

    public AdChainNode getChain() { return chain; }
    public String getSessionId() { return sessionId; }
    public IAdListener2 getAdListener() { return listener; }
    public void setAdListener(IAdListener2 listener) { this.listener = listener; }
    public AdWorkerParams getAdWorkerParams() { return params; }
    public String getAdPositionId() { return request.getAdPositionId(); }
    public String getStgId() { return positionConfig != null ? positionConfig.getStgId() : null; }
    public String getCacheKey() { return getAdPositionId(); }
    public boolean isLoading() { return loading; }
    public boolean isFilterByEcpm() { return filterByEcpm; }
    public Double getFilterEcpm() { return filterEcpm; }

    public void setFilterEcpm(Double ecpm) {
        // Passing null turns the filter off. Any number turns it on with that eCPM.
        filterByEcpm = ecpm != null;
        filterEcpm = ecpm;
    }

    public boolean hasPlacement(String positionId) {
        return positionConfig != null && !positionConfig.isEmpty();
    }

    public boolean isFallbackAllowed() { return false; }

    public void updateState(String cacheKey) {
        appendLog("state " + cacheKey);
    }

    public void appendLog(String line) {
        loadInfo.append(line).append('\n');
        // Also logged under a tag built from the position id only, without the worker's tag.
        Logger.debug("AdWorker " + getAdPositionId(), line);
    }

    public String getLoadInfo() { return loadInfo.toString(); }

    public void onLoadFinished(String cacheKey) {
        // Ends the loading state that load set.
        loading = false;
    }

    /** A loader of the placement started. */
    public void onLoaderStarted(String placementId) { appendLog("load " + placementId); }

    /** A group of the chain has its result. */
    public void onGroupResult(String placementId) { appendLog("result " + placementId); }

    /**
     * Every group type ends loading the same way, through onLoadFinished with this worker's cache
     * key, which is its position id.
     */
    public void onGroupFinished(int groupType) { onLoadFinished(getCacheKey()); }
}
