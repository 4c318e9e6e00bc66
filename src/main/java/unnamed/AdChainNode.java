/*
 * Holds one layer of a placement's ad waterfall: its loaders as a singly linked list from
 * firstLoader, links to the following layers, and the worker and listener taken from the
 * AdChainConfig. Loaders are linked in with addLoader, subclasses start them in startLoading, and
 * results come back through onLoaderLoaded and onLoaderFailed, which both funnel to
 * onLoaderStatus. The status checks walk the list from firstLoader. attachLoader moves a winning
 * loader to the head and marks the node as having a result, which getShowingLoader and showAd then
 * read. Cached ads are stored and fetched through CachePool, either under the placement's cacheKey
 * or in the worker's high-eCPM pool.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a placement's loading chain: a group of loaders held as a linked list (firstLoader, then
 * AdLoader.getNextLoader()), the next node of the waterfall, the worker and listener it answers to.
 * A loader hands its result to its node (onLoaderLoaded / onLoaderFailed).
 */
public abstract class AdChainNode {
    /**
     * Source of the values the constructor copies; the copies are taken once, so they keep the
     * values the config had at construction.
     */
    public final AdChainConfig config;
    /**
     * adWorker and worker are the same object, set together in the constructor; either name may be
     * used.
     */
    public final AdWorker adWorker;
    public final AdWorker worker;
    /**
     * adListener and listener hold the same listener; showAd and onLoaderReady call it through
     * listener and skip it when it is null.
     */
    public final IAdListener2 adListener;
    public final IAdListener2 listener;
    public final Context context;
    public final AdWorkerParams params;
    /**
     * placementId, positionId and adPositionId all hold the worker's ad position id.
     */
    public final String placementId;
    public final String positionId;
    public final String adPositionId;
    public final String cacheKey;
    public final String requestId;
    /**
     * groupType and adType both come from getAdPositionType, so in this class they are always
     * equal.
     */
    public final int groupType;
    public final int adType;
    public AdSource adSource;
    public String logTag = LogConfigE.AD_LOAD.getValue();
    public String logPrefix = "";
    public String groupName = "";
    public String nodeLabel;
    public String nodeName = "";
    public String groupTag = "";
    public String groupId = "";
    public String leadingLabel = "";
    public String trailingLabel = "";
    public String stateTag = "";
    public boolean logExtra = true;
    public boolean saveLog = true;
    public AdLoader firstLoader;
    public AdChainNode nextNode;
    /**
     * Starts as this node, so a node never linked after another is its own first node;
     * setNextGroup copies it down the chain.
     */
    private AdChainNode headNode = this;
    /**
     * Position in the chain, 0 for the first node; setNextGroup sets it on each following node.
     */
    public int nodeIndex;
    public final List<AdLoader> lateLoaders = new ArrayList<>();
    public final List<AdLoader> succeedLoaders = new ArrayList<>();
    public final List<AdLoader> loaderList = new ArrayList<>();
    public final EcpmConfig ecpmConfig = new EcpmConfig();
    /**
     * Both timeouts start at 5000 ms and are changed together by setWaitTime.
     */
    public long timeoutMillis = 5000;
    public long loadTimeout = 5000;
    public boolean chainMode;
    public boolean biddingMode;
    public boolean hasResult;
    public boolean succeeded;
    public boolean timedOut;
    public boolean hasLateLoader;
    public boolean fallbackLoaded;
    public boolean usedCachedLoader;
    public boolean showing;
    /**
     * Set by release and never cleared.
     */
    private boolean released;
    /**
     * Set by checkCompletion once every loader has a result, or directly by setFinished and
     * finishChain.
     */
    private boolean nodeFinished;
    /**
     * Next index handed out by addLoader; it only grows.
     */
    private int loaderCount;

    public AdChainNode(AdChainConfig config) {
        this.config = config;
        adWorker = worker = config.getAdWorker();
        adListener = listener = config.getListener();
        context = config.getContext();
        params = config.getAdWorkerParams();
        // When the config has no worker, the three position ids and cacheKey are all set to null.
        placementId = positionId = adPositionId = adWorker != null ? adWorker.getAdPositionId() : null;
        cacheKey = adWorker != null ? adWorker.getCacheKey() : null;
        requestId = config.getSessionId();
        groupType = config.getAdPositionType();
        adType = config.getAdPositionType();
        nodeLabel = config.getLabel();
        groupName = config.getChainName();
        logPrefix = groupName;
    }

    /**
     * Subclasses begin their loaders here; the base class only collects them through addLoader.
     */
    public abstract void startLoading();

    public void setWaitTime(long waitTime) {
        // getBestWaiting reads timeoutMillis, so both fields stay equal after this call.
        timeoutMillis = loadTimeout = waitTime;
    }

    public long getBestWaiting() {
        return timeoutMillis;
    }

    public void addLoader(AdLoader loader) {
        // The index is taken before the list is searched, so indexes follow the order of the
        // calls: adding A, B and C to an empty node gives A(0), B(1), C(2), with A as firstLoader.
        loader.setIndex(loaderCount++);
        loader.setParentAdLoaderStratifyGroup(this);
        loader.setNextLoader(null);
        // An empty node takes the loader as its head and needs no walk.
        if (firstLoader == null) {
            firstLoader = loader;
            return;
        }
        // Walks to the tail and links the loader after it; the checks against the loader itself
        // keep it from being linked to itself.
        AdLoader last = firstLoader;
        while (last.getNextLoader() != null) {
            if (last == loader) return;
            last = last.getNextLoader();
        }
        if (last != loader) last.setNextLoader(loader);
    }

    /** Takes the loader out of the list of the node that holds it. */
    public void detachLoader(AdLoader loader) {
        if (loader == null) return;
        // The loader is unlinked from the node that owns it, which need not be this one, so it is
        // not left in two lists.
        AdChainNode owner = loader.getParentAdLoaderStratifyGroup();
        if (owner != null) owner.removeLoader(loader);
        loader.setParentAdLoaderStratifyGroup(null);
    }

    private void removeLoader(AdLoader loader) {
        // Unlinks the loader by pointing firstLoader or its predecessor past it; a loader not in
        // the list leaves the list as it was.
        if (firstLoader == loader) {
            firstLoader = loader.getNextLoader();
        } else {
            for (AdLoader l = firstLoader; l != null; l = l.getNextLoader()) {
                if (l.getNextLoader() == loader) {
                    l.setNextLoader(loader.getNextLoader());
                    break;
                }
            }
        }
        // Clearing the link keeps the removed loader from still pointing into this list.
        loader.setNextLoader(null);
    }

    /** Puts the loader first in this node: it is the one this node shows. */
    public void attachLoader(AdLoader loader) {
        if (loader == null) return;
        // Detaching first removes the loader from its old place or node, so putting it at the head
        // cannot leave a second link to it or close a cycle.
        detachLoader(loader);
        loader.setNextLoader(firstLoader);
        firstLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        // hasResult is what lets getShowingLoader return something; succeeded records the same
        // outcome for callers.
        hasResult = true;
        succeeded = true;
    }

    public void showLoader(AdLoader loader) { attachLoader(loader); }
    public void bindLoader(AdLoader loader) { attachLoader(loader); }
    public void setSucceedLoader(AdLoader loader) { attachLoader(loader); }

    public boolean applyLoader(AdLoader loader) {
        // Same as attachLoader but reports whether anything was attached: false only for null.
        if (loader == null) return false;
        attachLoader(loader);
        return true;
    }

    public void setLoaderResult(AdLoader loader, boolean failed) {
        // Marks the loader's parent as processed whatever the outcome; finishLoader calls this
        // with failed set to false.
        loader.markParentHasProcess();
    }

    public void setShowingLoader(AdLoader loader) {
        // Records only whether a loader was given; the loader itself is not stored.
        showing = loader != null;
    }

    public AdLoader getShowingLoader() {
        // Null until attachLoader has set hasResult, or while the list is empty; otherwise the
        // head loader is asked for its succeeded loader.
        return hasResult && firstLoader != null ? firstLoader.getSucceedLoader() : null;
    }

    /** A cached ad of this placement, or of its placement type's high-eCPM pool. */
    public AdLoader findLoader(boolean highEcpmPool) {
        // With highEcpmPool true this needs a non-null adWorker, since the pool key comes from it.
        return highEcpmPool ? CachePool.getDefaultPoolKeyBuilder().getLoader(adWorker.getHighEcpmPoolKey()) : getCachedLoader(cacheKey, 0);
    }
    public AdLoader findSucceedLoader(boolean highEcpmPool) { return findLoader(highEcpmPool); }
    public AdLoader pollFromPool(boolean highEcpmPool) { return findLoader(highEcpmPool); }
    /**
     * The mode argument does not change the lookup; the key alone picks the cached loader.
     */
    public AdLoader getCachedLoader(String key, int mode) { return CachePool.getDefaultKeyBuilder().getLoader(key); }

    /** A loaded ad waits in the cache: a high-eCPM pool's in the pool of its placement type, any other under the key. */
    public void cacheLoader(String key, AdLoader loader) {
        // adWorker is read without a null check, so a worker is required. In pool mode the loader
        // is flagged as high-eCPM pool cache, and the worker's pool key is used instead of the key
        // argument.
        if (adWorker.isHighEcpmPool()) {
            loader.setHighEcpmPoolCache(true);
            CachePool.getDefaultPoolKeyBuilder().putLoader(adWorker.getHighEcpmPoolKey(), loader);
        } else {
            CachePool.getDefaultKeyBuilder().putLoader(key, loader);
        }
    }
    public void recordLoader(AdLoader loader) { }
    public void recordLoader(String key, AdLoader loader) { cacheLoader(key, loader); }
    public String getStgId() { return adWorker.getStgId(); }
    /**
     * True when nothing is cached under this node's cacheKey; the high-eCPM pool is not consulted.
     */
    public boolean isCacheEmpty() { return !CachePool.getDefaultKeyBuilder().hasLoader(cacheKey); }
    /**
     * Appends on every call, so a loader recorded twice appears twice.
     */
    public void recordSucceed(AdLoader loader) { succeedLoaders.add(loader); }
    public void reportLoaderShown(AdLoader loader) { }
    public void onLateLoaded(AdLoader loader) { }

    /** The best of the loaded ones, by eCPM. */
    public AdLoader pickLoader(List<AdLoader> loaders) {
        AdLoader best = null;
        for (AdLoader loader : loaders) {
            // Only loaders that loaded count, and the strict comparison keeps the earlier of equal
            // bids: with eCPMs 3.0 (loaded), 5.0 (failed), 3.0 (loaded) the first is chosen. An
            // empty list, or one with no loaded loader, gives null.
            if (loader.loadSucceed && (best == null || loader.getEcpm() > best.getEcpm())) best = loader;
        }
        return best;
    }

    /** A cached loader better than the given one, or null. */
    public AdLoader pickLoader(AdLoader current, boolean checkLimit) {
        // checkLimit is passed straight through; showAd sets it from
        // ImpressionLimitManager.hasLimit for the loader it is about to show.
        return AdCacheSelector.chooseLoader(positionId, adWorker, current, checkLimit);
    }

    public AdLoader[] pickLoaders(AdLoader current, boolean checkLimit) {
        return AdCacheSelector.chooseBestLoaders(positionId, adWorker, current, checkLimit, false);
    }

    public int compareLoaders(AdLoader a, AdLoader b) {
        // A null loader ranks below any other, and when both are null the result is 1, not 0.
        // Otherwise eCPMs compare as doubles: 2.5 against 4.0 gives a negative value.
        if (b == null) return 1;
        if (a == null) return -1;
        return Double.compare(a.getEcpm(), b.getEcpm());
    }

    /** In a waterfall a loader wins when all before it have failed. */
    public boolean canSelect(AdLoader loader) {
        // Every loader ahead of this one must have a result and have failed: with A failed and B
        // pending, C is refused; once B fails, C is accepted. The head is always selectable, and a
        // loader not in the list is selectable only when every loader has failed.
        for (AdLoader l = firstLoader; l != null && l != loader; l = l.getNextLoader()) {
            if (!l.mHasLoadResult || l.loadSucceed) return false;
        }
        return true;
    }

    public boolean isAllLoaded() {
        for (AdLoader l = firstLoader; l != null; l = l.getNextLoader()) {
            // An empty list counts as fully loaded and gives true.
            if (!l.mHasLoadResult) return false;
        }
        return true;
    }

    public boolean isAnyLoaded() {
        for (AdLoader l = firstLoader; l != null; l = l.getNextLoader()) {
            // False for an empty list; one success anywhere in the list is enough.
            if (l.loadSucceed) return true;
        }
        return false;
    }

    /** Every loader has its result, or (a server bid) its price. */
    public boolean isWorkerReady() {
        for (AdLoader l = firstLoader; l != null; l = l.getNextLoader()) {
            // A loader counts as ready with either a load result or a successful server price; an
            // empty list is ready.
            if (!l.mHasLoadResult && !l.isBiddingStatusS2sGetPriceSuccess()) return false;
        }
        return true;
    }

    public void checkCompletion() {
        // Only ever sets the flag; while loaders are still pending it leaves the flag as it was.
        if (isAllLoaded()) nodeFinished = true;
    }

    public void setFinished(boolean finished) { nodeFinished = finished; }
    /**
     * The failed argument does not change the outcome; the node is marked finished either way.
     */
    public void finishChain(boolean failed) { nodeFinished = true; }
    public void cancelWorkerLoad() { }

    public void setNextGroup(AdChainNode next) {
        // Needs a non-null next. Because next copies this node's headNode, chains must be linked
        // from the first node forward: linking A to B, then B to C, gives C head A and index 2,
        // while linking B to C first leaves C with head B.
        nextNode = next;
        next.headNode = headNode;
        next.nodeIndex = nodeIndex + 1;
    }

    public AdChainNode getNext() { return nextNode; }
    public AdChainNode getGroup() { return this; }
    public AdChainNode getFirstNode() { return headNode; }
    public AdWorker getAdWorker() { return adWorker; }

    public void markLoading(int index) {
        // The index is not passed on; the worker hears only the placement id, and a node without a
        // worker does nothing.
        if (adWorker != null) adWorker.onLoaderStarted(placementId);
    }

    public void onNodeResult(int index) {
        if (adWorker != null) adWorker.onGroupResult(placementId);
    }

    public boolean isReleased() { return released; }

    public void release() {
        released = true;
        // Release flows only toward later nodes; the nodes before this one stay unreleased.
        if (nextNode != null) nextNode.release();
    }

    /**
     * Success and failure take the same path; subclasses tell them apart in onLoaderStatus, which
     * does nothing here.
     */
    public void onLoaderLoaded(AdLoader loader) { onLoaderStatus(loader); }
    public void onLoaderFailed(AdLoader loader) { onLoaderStatus(loader); }
    public void onLoaderStatus(AdLoader loader) { }
    public void onLoaderRequest(AdLoader loader) { }
    public void notifyLoaderSucceed(int groupType, AdLoader loader) { }
    public void retryDispatch() { }
    public void completeChain() { }
    public void dispatchResult() { }
    public void tryNotifyShow() { }
    /**
     * True when a winner is attached and the head loader gives a succeeded loader.
     */
    public boolean loadNextAvailable() { return getShowingLoader() != null; }
    public void finishLoader(AdLoader loader) { setLoaderResult(loader, false); }
    /**
     * The request id is dropped; the loader goes through onLoaderReady.
     */
    public void dispatchSuccess(String reqId, AdLoader loader) { onLoaderReady(loader); }
    public void onSuccessDispatched(AdLoader loader) { }
    public boolean acceptsLoader(AdLoader loader) { return true; }
    public void startAsyncLoad(Activity activity, int batchSize) { }
    public boolean isAsyncSupported() { return true; }

    public void onLoaderReady(AdLoader loader) {
        // Attaching before notifying means the listener can already get the loader through
        // getShowingLoader when onAdLoaded fires.
        attachLoader(loader);
        if (listener != null) listener.onAdLoaded();
    }

    public void notifyError(ErrorInfo errorInfo) {
        if (listener != null) listener.onAdShowFailed(errorInfo);
    }

    /** Shows this node's winner, or tells the listener why it can't. */
    public void showAd(Activity activity, int reason) {
        // Code 500 means no loader was attached, or the head gave no succeeded loader.
        AdLoader loader = getShowingLoader();
        if (loader == null) {
            notifyError(new ErrorInfo(500, "no ad loaded"));
            return;
        }
        // A better cached ad replaces the winner and is moved to this node's head; the
        // show-interval check applies only when no such ad is found.
        AdLoader cached = pickLoader(loader, ImpressionLimitManager.hasLimit(loader));
        if (cached != null) {
            attachLoader(cached);
            loader = cached;
        } else if (ImpressionLimitManager.isWithinInterval(loader)) {
            // An ad still inside its show interval is reported as a request and refused with code
            // -500, and showing stays unchanged.
            AdStatisticsReporter.reportPlacementRequest(loader.getStatisticsAdBean(), 1);
            notifyError(new ErrorInfo(-500, "within the show interval"));
            return;
        }
        showing = true;
        // adSource is the one mutable input passed here; nothing in this class assigns it, so it
        // is null unless set elsewhere.
        loader.toEntity(adType, adWorker, adSource, positionId, listener).show(activity, reason);
    }

    /** The eCPM floor of a preloading bid group. */
    public static class EcpmConfig {
        /**
         * mode selects one of four floors, 0 to 3, each tested by exactly one predicate below; the
         * default 0 is standard mode, and any other value makes all four false.
         */
        private int mode;
        /**
         * Boxed, so a threshold may be null, and unboxing a null one throws.
         */
        private Double fixedThreshold;
        private Double dynamicThreshold;

        public boolean isStandardMode() { return mode == 0; }
        public boolean isFixedThresholdMode() { return mode == 1; }
        public boolean isExtendedMode() { return mode == 2; }
        public boolean isDynamicThresholdMode() { return mode == 3; }
        public Double getFixedThreshold() { return fixedThreshold; }
        public Double getDynamicThreshold() { return dynamicThreshold; }
    }
}
