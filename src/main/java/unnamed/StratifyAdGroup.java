/*
 * Coordinates one tier of ad sources. startLoading loads every loader linked from firstLoader, and
 * then loader callbacks, a group timeout on mainHandler and events from an observed AdLoadChain
 * decide which loader this group shows. Two engines share the same state: in chainMode, callbacks
 * go through handleLoaderEvent and selection runs in chooseBestAd; otherwise handleLoaderCallback
 * and dispatchNextAd are used, and both selections are only entered through AdThreadExecutor
 * posts. A local winner is weighed against topLoader, the showing loader of the chain delivered by
 * a TYPE_SUCCEED event, or against a floor eCPM or the sub group's selection when no chain has
 * reported yet. A server-side bid that wins with only a price has its material requested under a
 * separate timeout before the group reports to the worker and adListener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 分层加载组基类，负责组内广告源的加载、竞价选择与展示通知。
 */
public abstract class StratifyAdGroup extends AdChainNode implements Observer {
    /**
     * Message code for loaderHandler. The message obj is the AdLoader whose material request timed
     * out. sendLoadTimeout posts it, and handleLoaderEvent removes it using the same loader as the
     * token.
     */
    public static final int MSG_LOADER_RESULT = 1;
    /** 防御性遍历上限，防止循环引用导致死循环。 */
    private static final int MAX_LOADER_SCAN = 25;

    /**
     * Holds the group-wide timers: the onLoadingStarted timeout armed by startLoading and the S2S
     * material timeouts armed by dispatchNextAd. Each removeCallbacksAndMessages(null) on it
     * cancels all of them at once. That is how a result that arrives in time stops the pending
     * timeout.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Carries the per-loader material timeouts. Clearing mainHandler removes only mainHandler's
     * own messages, so these timeouts survive while the group timers are cancelled.
     */
    public final Handler loaderHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // When a loader's timeout fires, its requestStates entry becomes TRUE. From then on,
            // isAllLoadResultReady counts that S2S loader as done without a load result, and
            // handleLoaderEvent still accepts a late success from it.
            if (msg.what == MSG_LOADER_RESULT) {
                AdLoader loader = (AdLoader) msg.obj;
                requestStates.put(loader, Boolean.TRUE);
                Logger.infoAndSave(logTag, groupName + StringDecoder.decode("") + loader.getSource().getSourceType() + StringDecoder.decode("")
                        + loader.getPositionId()
                        + StringDecoder.decode(""), saveLog);
            }
        }
    };

    /**
     * Started by startLoading before this group's own loaders and released together with this
     * group. dispatchNextAd reads its selection when no parent chain has reported. When it is
     * null, startLoading marks the parent side as already reported and empty.
     */
    public AdLoadChain subGroup;
    /**
     * Set by onParentGroupLoaded from a TYPE_SUCCEED event. tryNotifyShow and tryShowAd check its
     * readiness before reporting a result to the worker.
     */
    public AdLoadChain parentGroup;
    /**
     * Set when the chosen local loader is a server-side bid. It makes tryNotifyShow hold back, and
     * it makes both engines look for a material request to wait on before publishing.
     */
    private boolean s2sPending;
    /**
     * True once the other chain has reported, or from the start when there is no subGroup. While
     * it is false, chooseBestAd compares against floorEcpm and dispatchNextAd compares against the
     * sub group's selection instead of topLoader.
     */
    public boolean hasParentGroup;
    /**
     * True when the reported chain was null or had no showing loader. In that case a local loader
     * is shown without being compared with topLoader.
     */
    public boolean parentEmpty;
    /**
     * Set only by onLoadingStarted, that is, once loadTimeout has passed since startLoading. After
     * that, both engines may choose without a ready worker, and late loader callbacks are only
     * logged, reported or cancelled.
     */
    public boolean started;
    /**
     * The local loader that lost to topLoader in dispatchNextAd but passed the worker's eCPM
     * filter and still needed material. handleLoaderCallback forwards its success through
     * notifyLoaderSucceed and then clears this field.
     */
    private AdLoader pendingLoader;
    /**
     * The server-side bid winner whose material is being requested. A callback from it either
     * finishes the group or, on failure, reopens selection through onLoaderFinished.
     */
    private AdLoader pendingS2sLoader;
    /**
     * The showing loader of the reported chain, which a local winner must reach to be shown. It is
     * assigned only when the delivered chain is non-null.
     */
    public AdLoader topLoader;
    /**
     * Set by either S2S timeout. After that, a late callback from pendingS2sLoader is only added
     * to succeedLoaders and changes nothing else.
     */
    public boolean timedOut;
    /**
     * Marks that the group has published its outcome, after which both engines skip selection.
     * handleLoaderEvent repeats onGroupFinished for late successes while it is set.
     * onLoaderFinished clears it so that selection can run again.
     */
    public boolean finished;
    /**
     * Set by onLoaderFinished after an S2S material failure or timeout. dispatchNextAd then
     * ignores local candidates, and tryNotifyShow stops waiting on s2sPending.
     */
    private boolean skipLoading;
    /**
     * Material request state of S2S loaders in chainMode. No entry means not yet requested, FALSE
     * means requested with a timeout pending, and TRUE means the timeout fired. handleLoaderEvent
     * removes the entry when the loader reports.
     */
    private final Map<AdLoader, Boolean> requestStates = new HashMap<>();
    /**
     * Floor eCPM carried by a TYPE_FAILED event; -1 means none has arrived. chooseBestAd without a
     * parent chain only shows its own result once a floor of at least 0 is met.
     */
    private double floorEcpm = -1.0;
    /**
     * Lets finishBidding send win/loss notices only once. It is set only when finishBidding runs
     * to its end.
     */
    private boolean biddingFinished = false;
    /**
     * Lets handleLoaderEvent queue its early chooseBestAd only once. Nothing in this class clears
     * it again.
     */
    private boolean fallbackTriggered = false;

    // ============ 构造 ============

    public StratifyAdGroup(AdChainConfig config) {
        super(config);
    }

    // ============ 抽象方法（子类实现） ============

    public abstract void onBiddingWin(AdLoader winner, AdLoader downstream);

    // ============ 核心入口方法 ============

    @Override
    public AdLoader getShowingLoader() {
        // Answers only once hasResult is set. With firstLoader present, the answer is that chain's
        // getSucceedLoader. Otherwise findLoader(false) is shown and the method calls itself; the
        // recursion stops only when firstLoader becomes non-null or findLoader returns null.
        if (hasResult) {
            if (firstLoader != null) {
                return firstLoader.getSucceedLoader();
            } else {
                AdLoader loader = findLoader(false);
                if (loader != null) {
                    Logger.infoAndSave(logTag, groupName + StringDecoder.decode("") + loader.getPositionId(), saveLog);
                    showLoader(loader);
                    return getShowingLoader();
                }
            }
        }
        return null;
    }

    /**
     * The order matters. The sub chain starts first, and a released group only re-runs selection.
     * Then each loader is loaded in chain order, with the worker told about each one. Last, the
     * group timeout is armed so onLoadingStarted runs loadTimeout ms later unless a result clears
     * mainHandler first.
     */
    @Override
    public void startLoading() {
        // Drops successes from an earlier round so that this round's selection sees only new
        // results.
        succeedLoaders.clear();
        if (subGroup != null) {
            subGroup.startLoading();
        } else {
            parentEmpty = true;
            hasParentGroup = true;
        }
        if (isReleased()) {
            retryDispatch();
            return;
        }
        // Walks the chain through getNextLoader with no step limit, unlike the bounded scans
        // further down.
        AdLoader loader = firstLoader;
        Logger.info(logTag, groupName + StringDecoder.decode("") + StringDecoder.decode(chainMode ? "" : ""));
        while (loader != null) {
            String type = StringDecoder.decode(loader.isMultilevelMode() ? ""
                    : loader.isBiddingModeS2s() ? "" : loader.isBiddingMode() ? "" : "");
            Logger.infoAndSave(logTag, groupName + StringDecoder.decode("") + loader.getIndex()
                    + StringDecoder.decode("") + loader.getPositionId()
                    + StringDecoder.decode("") + loader.getSource().getSourceType()
                    + StringDecoder.decode("") + type
                    + StringDecoder.decode(""), saveLog);
            loader.load();
            getAdWorker().onLoaderStarted(placementId);
            loader = loader.getNextLoader();
        }
        mainHandler.postDelayed(this::onLoadingStarted, loadTimeout);
    }

    /**
     * Clears hasResult before queueing the engine of the current mode. Until selection sets it
     * again, getShowingLoader and getSucceedLoaderS2s return null.
     */
    @Override
    public void retryDispatch() {
        hasResult = false;
        if (chainMode) {
            postChooseBestAd();
        } else {
            postDispatch();
        }
    }

    // ============ Observer 事件处理 ============

    @Override
    public void onLoaderStatus(AdLoader loader) {
        // Status and request callbacks take the same route: the mode's handler updates the state,
        // then tryNotifyShow may report the group result to the worker.
        Logger.infoAndSave(logTag, groupName + StringDecoder.decode("") + loader.getIndex() + StringDecoder.decode("") + loader.getPositionId()
                + StringDecoder.decode(""), saveLog);
        if (chainMode) {
            handleLoaderEvent(loader);
        } else {
            handleLoaderCallback(loader);
        }
        tryNotifyShow();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onLoaderRequest(AdLoader loader) {
        // Logs index, price, position and source type, then routes the loader exactly like
        // onLoaderStatus.
        Logger.infoAndSave(logTag, String.format(StringDecoder.decode(""),
                groupName, loader.getIndex(), loader.curADSourceEcpmPrice, loader.getPositionId(),
                loader.getSource().getSourceType()), saveLog);
        if (chainMode) {
            handleLoaderEvent(loader);
        } else {
            handleLoaderCallback(loader);
        }
        tryNotifyShow();
    }

    public void setSubGroup(AdLoadChain subGroup) {
        this.subGroup = subGroup;
    }

    /**
     * Chain mode delegates to tryShowAd. Otherwise a result is reported only under these
     * conditions. A delivered parent chain must have reported and be worker-ready; with no chain,
     * the group must have a reported parent side or have timed out. A pending S2S choice then
     * holds the report until the group is finished with a showing loader, or until skipLoading is
     * set. Last, started or isWorkerReady() is required.
     */
    @Override
    public void tryNotifyShow() {
        if (chainMode) {
            tryShowAd();
            return;
        }
        if (parentGroup != null) {
            if (!hasParentGroup) {
                Logger.debug(logTag, groupName + StringDecoder.decode(""));
                return;
            }
            if (!parentGroup.isWorkerReady()) {
                Logger.debug(logTag, groupName + StringDecoder.decode(""));
                return;
            }
        } else if (!hasParentGroup && !started) {
            Logger.debug(logTag, groupName + StringDecoder.decode(""));
            return;
        }
        if (s2sPending) {
            if (finished && getShowingLoader() != null) {
                Logger.debug(logTag, groupName + StringDecoder.decode(""));
                getAdWorker().onGroupResult(placementId);
                return;
            }
            if (!skipLoading) {
                Logger.debug(logTag, groupName + StringDecoder.decode(""));
                return;
            }
        }
        if (started || isWorkerReady()) {
            Logger.debug(logTag, groupName + StringDecoder.decode(""));
            getAdWorker().onGroupResult(placementId);
            return;
        }
        Logger.debug(logTag, groupName + StringDecoder.decode(""));
    }

    // ============ Loader 状态判断 ============

    public boolean isLoaderSucceed(AdLoader loader) {
        // A server-side bid with a price and no load or fail callback yet counts as a success
        // here. This lets selection pick it by price before its material is fetched. Every other
        // loader needs a load result that succeeded.
        if (loader.isBiddingMode() && loader.isBiddingModeS2s() && loader.isBiddingStatusS2sGetPriceSuccess() && !loader.hasCallBackADLoadORADFailed) {
            return true;
        }
        return loader.mHasLoadResult && loader.loadSucceed;
    }

    /**
     * Marks the loader as processed by this group before routing it. Unlike onLoaderStatus, it
     * does not call tryNotifyShow afterwards.
     */
    public void onLoaderCallback(AdLoader loader) {
        loader.markParentHasProcess();
        if (chainMode) {
            handleLoaderEvent(loader);
        } else {
            handleLoaderCallback(loader);
        }
    }

    /**
     * Non-chain handler. It checks, in this order: the pending S2S material loader, the pending
     * filtered loader, a late callback after the group timeout, a success, another available
     * loader, and finally whether every loader failed.
     */
    public void handleLoaderCallback(AdLoader loader) {
        if (isReleased()) {
            return;
        }
        if (pendingS2sLoader != null && loader == pendingS2sLoader) {
            // After an S2S timeout the group has already moved on, so a late success is only kept
            // in succeedLoaders.
            if (timedOut) {
                Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
                if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                    if (loader.loadSucceed) {
                        succeedLoaders.add(loader);
                    }
                }
                return;
            }
            // 取消超时回调
            if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                // Clears every group timer, including the material timeout that dispatchNextAd
                // posted for this loader.
                mainHandler.removeCallbacksAndMessages(null);
                if (loader.loadSucceed) {
                    // On success, the loader is bound, receives the win against topLoader and
                    // becomes the showing loader. The loaded notification is posted and the group
                    // is finished.
                    bindLoader(loader);
                    onBiddingWin(loader, topLoader);
                    AdLoader nextLoader = getShowingLoader();
                    setShowingLoader(nextLoader);
                    Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
                    AdThreadExecutor.post(this::notifyWorkerAdLoaded);
                    finished = true;
                    if (worker != null) {
                        worker.onGroupFinished(groupType);
                    }
                    return;
                } else {
                    // On failure, onLoaderFinished adds the loader back, clears finished and
                    // hasResult, sets skipLoading and re-runs dispatch. Execution then continues
                    // into the checks below.
                    Logger.info(logTag, groupName + StringDecoder.decode("") + pendingS2sLoader.getPositionId());
                    Logger.infoAndSave(logTag, groupName + StringDecoder.decode("") + pendingS2sLoader.getPositionId(), saveLog);
                    onLoaderFinished(pendingS2sLoader);
                }
            }
        }
        // Result of the loader queued by dispatchNextAd's filter branch. A failure is only logged,
        // and either way no further checks run for this callback.
        if (pendingLoader != null && loader == pendingLoader) {
            if (loader.loadSucceed) {
                mainHandler.removeCallbacksAndMessages(null);
                notifyLoaderSucceed(groupType, loader);
                pendingLoader = null;
                Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
            } else {
                Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
            }
            return;
        }
        // After the group timeout, an S2S loader holding only a price has its finish and
        // price-request times stamped with uptimeMillis and is reported with status 500. Any late
        // callback then ends in cancelWorkerLoad.
        if (started) {
            if (loader.isBiddingModeS2s() && loader.isBiddingStatusS2sGetPriceSuccess() && !loader.mHasLoadResult) {
                long currentTimestamp = SystemClock.uptimeMillis();
                loader.getStatisticsAdBean().setFinishRequestTime(currentTimestamp);
                if (loader.isBiddingModeS2s()) {
                    loader.getStatisticsAdBean().setS2sRequestPriceTime(currentTimestamp);
                }
                Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
                AdStatisticsReporter.reportAdSourceRequest(loader.getStatisticsAdBean(), 500, StringDecoder.decode(""));
            } else {
                Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
            }
            cancelWorkerLoad();
            return;
        }
        // Price-only S2S loaders also pass this check, but only an actually loaded loader is
        // bound.
        if (isLoaderSucceed(loader)) {
            if (loader.loadSucceed) {
                bindLoader(loader);
            }
            // Takes the highest price among all succeeded loaders, price-only S2S bids included,
            // and records it as this group's choice.
            AdLoader showingLoader = getHighestEcpmLoader();
            if (showingLoader != null) {
                Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
                setLoaderResult(showingLoader, false);
                showLoader(showingLoader);
            }
            // If the worker is not ready yet, the recorded choice stays, and dispatch waits for a
            // later callback or the group timeout.
            if (isWorkerReady()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (showingLoader != null) {
                    hasResult = true;
                    Logger.infoAndSave(logTag, groupName + showingLoader.getPositionId() + StringDecoder.decode("") + showingLoader.getSource().getSourceType(), saveLog);
                }
                postDispatch();
            } else {
                Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
            }
            return;
        }
        // A failure is ignored when some other loader has already succeeded and the worker is
        // ready; dispatch runs with that loader.
        if (isWorkerReady() && hasAvailableLoader()) {
            mainHandler.removeCallbacksAndMessages(null);
            hasResult = true;
            postDispatch();
            return;
        }
        // When every loader has failed, the chain is finished as failed and retryDispatch runs.
        // With no candidate left, dispatchNextAd falls back to topLoader or reports failure.
        if (isAllLoadersFailed()) {
            mainHandler.removeCallbacksAndMessages(null);
            Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
            finishChain(true);
            retryDispatch();
        }
    }

    /**
     * Chain-mode handler. It handles, in order: late successes, callbacks after the group timeout,
     * an early fallback selection, starting S2S material requests, and finally a normal result.
     */
    public void handleLoaderEvent(AdLoader loader) {
        if (isReleased()) {
            return;
        }
        Boolean isS2sSendRequestSucceed = requestStates.get(loader);
        if (loader.loadSucceed) {
            boolean success = false;
            // A success is still taken after the material timeout (TRUE state), or after the group
            // timeout for bidding and multi-level loaders. The loader is added and reported, and
            // onGroupFinished is repeated if the group has already finished.
            if (loader.isBiddingModeS2s() && Boolean.TRUE.equals(isS2sSendRequestSucceed)) {
                requestStates.remove(loader);
                success = true;
            } else if (loader.isBiddingMode() || loader.isMultilevelMode()) {
                if (started) {
                    success = true;
                }
            }
            if (success) {
                Logger.warn(logTag, logTag + StringDecoder.decode("") + loader.getPositionId());
                addLoader(loader);
                notifyLoaderSucceed(groupType, loader);
                if (finished && worker != null) {
                    worker.onGroupFinished(groupType);
                }
                return;
            }
        }
        if (started) {
            // After the group timeout, an S2S loader with a price and no request state is stamped
            // and reported with status 500. Any other callback is only logged.
            if (loader.isBiddingModeS2s() && loader.isBiddingStatusS2sGetPriceSuccess() && !requestStates.containsKey(loader)) {
                long currentTimestamp = SystemClock.uptimeMillis();
                loader.getStatisticsAdBean().setFinishRequestTime(currentTimestamp);
                if (loader.isBiddingModeS2s()) {
                    loader.getStatisticsAdBean().setS2sRequestPriceTime(currentTimestamp);
                }
                Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
                AdStatisticsReporter.reportAdSourceRequest(loader.getStatisticsAdBean(), 500, StringDecoder.decode(""));
            } else {
                Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
            }
            return;
        }
        // With the worker ready, a complete set of results cancels the group timers. Otherwise the
        // first such callback queues an early chooseBestAd that uses what has already arrived.
        if (isWorkerReady()) {
            if (isAllLoadResultReady()) {
                mainHandler.removeCallbacksAndMessages(null);
            } else if (!fallbackTriggered) {
                fallbackTriggered = true;
                Logger.debug(logTag, groupName + StringDecoder.decode(""));
                postChooseBestAd();
            }
        }
        // 尚未发起素材请求的服务端竞价广告源：登记超时后发起请求
        if (!requestStates.containsKey(loader)
                && loader instanceof S2SBiddingAdWorker
                && loader.isBiddingMode()
                && loader.isBiddingModeS2s()
                && !loader.loadSucceed
                && !loader.hasCallBackADLoadORADFailed) {
            // The FALSE entry records that a request is in flight, so the next callback from this
            // loader skips this branch. The timeout sent next turns the entry into TRUE if no
            // result comes in time.
            requestStates.put(loader, Boolean.FALSE);
            sendLoadTimeout(loader);
            Logger.debug(logTag, groupName + StringDecoder.decode("") + loader.getSceneAdId()
                    + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode(""));
            ((S2SBiddingAdWorker) loader).requestS2sMaterial();
            // Stamped after requestS2sMaterial so the statistics show when the material request
            // went out.
            loader.mStatisticsAdBean.setS2sStartRequestMaterialTime(SystemClock.uptimeMillis());
            return;
        }
        Logger.debug(logTag, groupName + StringDecoder.decode("") + loader.getSceneAdId() + StringDecoder.decode("")
                + loader.getPositionId() + StringDecoder.decode(""));
        // Any other callback ends this loader's timeout and forgets its request state.
        // removeMessages matches the loader as the message obj.
        loaderHandler.removeMessages(MSG_LOADER_RESULT, loader);
        requestStates.remove(loader);
        // A loaded success is bound, marked, reported as succeeded and reported as shown.
        // Price-only S2S bids skip that part but still join the choice of the best loaded loader.
        if (isLoaderSucceed(loader)) {
            if (loader.loadSucceed) {
                bindLoader(loader);
                setLoaderResult(loader, false);
                notifyLoaderSucceed(groupType, loader);
                reportLoaderShown(loader);
            }
            AdLoader bestLoader = getBestSucceedLoader();
            if (bestLoader != null) {
                // Tags the winner with this group; chooseBestAd and dispatchNextAd use
                // getParentAdLoaderStratifyGroup on topLoader to reach the group that owns it.
                bestLoader.setParentAdLoaderStratifyGroup(this);
                Logger.infoAndSave(logTag, groupName + StringDecoder.decode("")
                        + bestLoader.getPositionId() + StringDecoder.decode("") + bestLoader.getEcpmByProperty(), saveLog);
                // Once the group is finished, its showing choice is left unchanged.
                if (!finished) {
                    setLoaderResult(bestLoader, false);
                    showLoader(bestLoader);
                }
            }
            if (isAllLoadResultReady()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (bestLoader != null) {
                    hasResult = true;
                    Logger.infoAndSave(logTag, groupName + bestLoader.getPositionId() + StringDecoder.decode("") + bestLoader.getSource().getSourceType()
                            + StringDecoder.decode("")
                            + bestLoader.getParentAdLoaderStratifyGroup(), saveLog);
                }
                postChooseBestAd();
            } else {
                Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
            }
            return;
        }
        // This loader did not succeed, but all results are in and some loader has loaded, so
        // selection runs now.
        if (isAllLoadResultReady() && getBestSucceedLoader() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            hasResult = true;
            postChooseBestAd();
            return;
        }
        // When the bounded scan finds no success and no loader still waiting, the chain is
        // finished as failed and selection re-runs.
        if (isChainExhausted()) {
            mainHandler.removeCallbacksAndMessages(null);
            Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
            finishChain(true);
            retryDispatch();
        }
    }

    private boolean hasAvailableLoader() {
        // True when any loader counts as succeeded, price-only S2S bids included.
        return getHighestEcpmLoader() != null;
    }

    /**
     * Walks the whole chain with no step limit. One S2S bid with a price, one loader still
     * waiting, or any success means not all failed. An empty chain counts as all failed.
     */
    private boolean isAllLoadersFailed() {
        AdLoader loader = firstLoader;
        while (loader != null) {
            if (loader.isBiddingMode() && loader.isBiddingModeS2s() && loader.isBiddingStatusS2sGetPriceSuccess()) {
                return false;
            }
            if (!loader.mHasLoadResult) {
                return false;
            }
            if (loader.loadSucceed) {
                return false;
            }
            loader = loader.getNextLoader();
        }
        return true;
    }

    /**
     * Same test limited to MAX_LOADER_SCAN steps and without the S2S price check. If the budget
     * runs out, the remaining loaders are not examined, true is returned, and in debug builds a
     * stack trace is logged.
     */
    private boolean isChainExhausted() {
        AdLoader loader = firstLoader;
        int scan = MAX_LOADER_SCAN;
        while (loader != null && scan > 0) {
            if (!loader.mHasLoadResult) {
                return false;
            }
            if (loader.loadSucceed) {
                return false;
            }
            scan--;
            loader = loader.getNextLoader();
        }
        if (scan == 0 && Logger.isDebug()) {
            Log.e(logTag, groupName + StringDecoder.decode(""), new Throwable());
        }
        return true;
    }

    /**
     * Shared by S2S failure and both timeouts. It adds the loader back, reopens the group by
     * clearing finished and hasResult, and sets skipLoading. The re-run in the current mode then
     * no longer waits on local S2S material.
     */
    private void onLoaderFinished(AdLoader loader) {
        if (loader != null) {
            addLoader(loader);
        }
        finished = false;
        hasResult = false;
        skipLoading = true;
        if (chainMode) {
            postChooseBestAd();
        } else {
            postDispatch();
        }
    }

    /**
     * Runs loadTimeout ms after startLoading unless cleared. It sets started so the engines may
     * choose without a ready worker. It sets hasResult from whether a candidate exists; in
     * chainMode only loaded loaders count.
     */
    private void onLoadingStarted() {
        started = true;
        Logger.infoAndSave(logTag, groupName + StringDecoder.decode("") + loadTimeout, saveLog);
        if (chainMode) {
            hasResult = getBestSucceedLoader() != null;
            postChooseBestAd();
        } else {
            hasResult = hasAvailableLoader();
            postDispatch();
        }
    }

    /**
     * Timeout for pendingLoader's material. It has the same effect as onS2sRequestTimeout but
     * finishes the loader it was given.
     */
    private void onS2sLoaderTimeout(AdLoader loader) {
        timedOut = true;
        Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
        onLoaderFinished(loader);
    }

    /**
     * Linear maximum of curADSourceEcpmPrice over loaders that pass isLoaderSucceed. A loader with
     * a null price is never picked, so best always has a price to compare against, and ties keep
     * the earlier loader. Example: prices 2.0, null, 3.5, 3.5 pick the first loader priced 3.5.
     */
    private AdLoader getHighestEcpmLoader() {
        AdLoader loader = firstLoader;
        if (loader == null) {
            return null;
        }
        AdLoader best = null;
        while (loader != null) {
            if (isLoaderSucceed(loader)) {
                if (best != null || loader.curADSourceEcpmPrice == null) {
                    Double price = loader.curADSourceEcpmPrice;
                    if (price == null || !(price > best.curADSourceEcpmPrice)) {
                        loader = loader.getNextLoader();
                        continue;
                    }
                }
                best = loader;
            }
            loader = loader.getNextLoader();
        }
        return best;
    }

    /**
     * Picks the price reference passed to biddingECPMWin. A server-side bid other than exclude
     * that has a price ends the scan at once if it is the first priced candidate or beats best so
     * far, whether loaded or not. Loaded successes compete by maximum price as in
     * getHighestEcpmLoader. Example: exclude, then S2S at 1.0, then a loaded loader at 3.0 returns
     * the S2S at 1.0.
     */
    private AdLoader getSecondBestLoader(AdLoader exclude) {
        AdLoader loader = firstLoader;
        if (loader == null) {
            return null;
        }
        AdLoader best = null;
        while (loader != null) {
            if (loader != exclude) {
                if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                    if (best == null && loader.curADSourceEcpmPrice != null) {
                        return loader;
                    } else if (loader.curADSourceEcpmPrice != null && loader.curADSourceEcpmPrice > best.curADSourceEcpmPrice) {
                        return loader;
                    }
                }
                if (loader.mHasLoadResult && loader.loadSucceed) {
                    if (best != null || loader.curADSourceEcpmPrice == null) {
                        Double price = loader.curADSourceEcpmPrice;
                        if (price == null || !(price > best.curADSourceEcpmPrice)) {
                            loader = loader.getNextLoader();
                            continue;
                        }
                    }
                    best = loader;
                }
            }
            loader = loader.getNextLoader();
        }
        return best;
    }

    public AdLoader getSucceedLoaderS2s() {
        // Depends on hasResult, so it stays null until selection has marked a result. The
        // S2S-aware search itself is delegated to the chain head.
        if (hasResult && firstLoader != null) {
            return firstLoader.getSucceedLoaderConsiderS2S();
        }
        return null;
    }

    /**
     * Like getHighestEcpmLoader, but the loader must have actually loaded, so price-only S2S bids
     * never win here. The walk stops after MAX_LOADER_SCAN steps.
     */
    private AdLoader getBestSucceedLoader() {
        AdLoader loader = firstLoader;
        if (loader == null) {
            return null;
        }
        AdLoader best = null;
        int scan = MAX_LOADER_SCAN;
        while (loader != null && scan > 0) {
            if (isLoaderSucceed(loader) && loader.mHasLoadResult && loader.loadSucceed) {
                if (best != null || loader.curADSourceEcpmPrice == null) {
                    Double price = loader.curADSourceEcpmPrice;
                    if (price == null || !(price > best.curADSourceEcpmPrice)) {
                        scan--;
                        loader = loader.getNextLoader();
                        continue;
                    }
                }
                best = loader;
            }
            scan--;
            loader = loader.getNextLoader();
        }
        if (scan == 0 && Logger.isDebug()) {
            Log.e(logTag, groupName + StringDecoder.decode(""), new Throwable());
        }
        return best;
    }

    /**
     * A loader counts as done when it has a load result, or when it is an S2S bid whose material
     * timeout fired. An empty chain is ready. Loaders beyond MAX_LOADER_SCAN steps are not
     * checked.
     */
    private boolean isAllLoadResultReady() {
        AdLoader loader = firstLoader;
        int scan = MAX_LOADER_SCAN;
        while (loader != null && scan > 0) {
            Boolean requestResult = requestStates.get(loader);
            boolean requestFinish = loader.isBiddingModeS2s() && Boolean.TRUE.equals(requestResult);
            if (!loader.mHasLoadResult && !requestFinish) {
                return false;
            }
            scan--;
            loader = loader.getNextLoader();
        }
        if (scan == 0 && Logger.isDebug()) {
            Log.e(logTag, groupName + StringDecoder.decode(""), new Throwable());
        }
        return true;
    }

    // ============ chooseBestAd（chainMode 引擎） ============

    private void chooseBestAd() {
        // Chain-mode selection. Once the group is finished, it only repeats onGroupFinished to the
        // worker.
        if (finished) {
            Logger.info(logTag, groupName + StringDecoder.decode(""));
            if (getAdWorker() != null) {
                getAdWorker().onGroupFinished(groupType);
            }
            return;
        }
        // Needs either the group timeout to have fired or a ready worker; otherwise a later
        // callback re-queues it.
        if (!started && !isWorkerReady()) {
            Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
            return;
        }
        Logger.info(logTag, groupName + StringDecoder.decode(""));
        // bestLocal may be a price-only S2S bid and is used only to decide whether topLoader beats
        // this group. resultLoader must have loaded and is what this group shows itself.
        AdLoader bestLocal = getHighestEcpmLoader();
        AdLoader resultLoader = getBestSucceedLoader();
        if (resultLoader == null) {
            Logger.info(logTag, groupName + StringDecoder.decode(""));
        } else {
            Logger.info(logTag, groupName + StringDecoder.decode("") + resultLoader.getPositionId() + StringDecoder.decode("") + resultLoader.getEcpmByProperty());
        }
        boolean showNew = false;
        boolean showLocal = false;
        // Without a reported parent, the group shows its own result only against a floor. With
        // floorEcpm 1.5, a result at 2.0 is shown; at 1.2, or with no floor yet (-1), selection
        // stops until updateFloorEcpm.
        if (!hasParentGroup) {
            Logger.debug(logTag, groupName + StringDecoder.decode(""));
            if (floorEcpm >= 0 && resultLoader != null) {
                double ecpm = resultLoader.getEcpmByProperty();
                if (ecpm >= floorEcpm) {
                    Logger.info(logTag, groupName + StringDecoder.decode("") + ecpm + StringDecoder.decode("") + floorEcpm + StringDecoder.decode(""));
                    showLocal = true;
                }
            }
            if (!showLocal) {
                Logger.debug(logTag, groupName + StringDecoder.decode(""));
                return;
            }
        } else {
            // topLoader wins early only when the parent is not empty and topLoader is strictly
            // higher than bestLocal; a tie keeps the local side.
            showNew = bestLocal != null;
            showNew = showNew && !parentEmpty && (topLoader.getEcpm() > bestLocal.getEcpmByProperty());
            if (showNew) {
                Logger.infoAndSave(logTag, groupName + StringDecoder.decode("") + topLoader.getEcpm() + StringDecoder.decode("") + bestLocal.getEcpmByProperty() + StringDecoder.decode(""), saveLog);
            } else if (bestLocal == null) {
                Logger.debug(logTag, groupName + StringDecoder.decode(""));
            }
        }
        // Showing topLoader also marks it in the group that owns it and sets hasResult.
        if (showNew) {
            Logger.infoAndSave(logTag, groupName + StringDecoder.decode("") + topLoader.getEcpm() + StringDecoder.decode("") + bestLocal.getEcpmByProperty() + StringDecoder.decode(""), saveLog);
            hasResult = true;
            AdChainNode subGroup = topLoader.getParentAdLoaderStratifyGroup();
            if (subGroup != null) {
                subGroup.setLoaderResult(topLoader, false);
            }
            showLoader(topLoader);
        } else if (showLocal) {
            // A server-side winner sets s2sPending so that its material request is tracked after
            // showLoader.
            if (resultLoader.isBiddingMode() && resultLoader.isBiddingModeS2s()) {
                s2sPending = true;
            }
            showLoader(resultLoader);
        } else {
            // No early decision was made, so every result must be in before comparing with
            // topLoader.
            if (!isAllLoadResultReady()) {
                Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
                return;
            }
            if (resultLoader != null) {
                Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
                // Reaching this branch implies hasParentGroup, so this tests parentEmpty. A tie
                // between resultLoader and topLoader goes to the local loader.
                if (!hasParentGroup || !parentEmpty) {
                    Logger.infoAndSave(logTag, groupName + StringDecoder.decode("") + resultLoader.getEcpmByProperty() + StringDecoder.decode("") + topLoader.getEcpmByProperty(), saveLog);
                    if (resultLoader.getEcpmByProperty() >= topLoader.getEcpmByProperty()) {
                        Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
                        if (resultLoader.isBiddingMode() && resultLoader.isBiddingModeS2s()) {
                            s2sPending = true;
                        }
                        showLoader(resultLoader);
                    } else {
                        Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
                        hasResult = true;
                        if (topLoader != null) {
                            AdChainNode groupNode = topLoader.getParentAdLoaderStratifyGroup();
                            if (groupNode != null) {
                                groupNode.setLoaderResult(topLoader, false);
                            }
                        }
                        showLoader(topLoader);
                    }
                } else {
                    Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
                    if (resultLoader.isBiddingMode() && resultLoader.isBiddingModeS2s()) {
                        s2sPending = true;
                    }
                    showLoader(resultLoader);
                }
            } else {
                Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
                // There is no local result and nothing from the parent. The showing loader is
                // cleared and then read back, and that decides between the loaded and the failed
                // notification. This path returns before publishAd.
                if (parentEmpty) {
                    setShowingLoader(null);
                    if (getShowingLoader() != null) {
                        Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
                        AdThreadExecutor.post(this::notifyAdLoadedAsync);
                    } else {
                        Logger.infoAndSave(logTag, groupName + StringDecoder.decode("") + stateTag, saveLog);
                        Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
                        AdThreadExecutor.post(this::notifyAdFailedAsync);
                    }
                    finished = true;
                    tryNotifyShow();
                    if (worker != null) {
                        worker.onGroupFinished(groupType);
                    }
                    return;
                } else {
                    Logger.infoAndSave(logTag, groupName + StringDecoder.decode("") + stateTag, saveLog);
                    hasResult = true;
                    if (topLoader != null) {
                        AdChainNode groupNode = topLoader.getParentAdLoaderStratifyGroup();
                        if (groupNode != null) {
                            groupNode.setLoaderResult(topLoader, false);
                        }
                    }
                    showLoader(topLoader);
                }
            }
        }
        if (s2sPending) {
            // Records the S2S winner as pendingS2sLoader when hasResult lets getSucceedLoaderS2s
            // find it and it is an S2SBiddingAdWorker.
            AdLoader s2sLoader = getSucceedLoaderS2s();
            if (s2sLoader instanceof S2SBiddingAdWorker && s2sLoader.isBiddingMode() && s2sLoader.isBiddingModeS2s()) {
                pendingS2sLoader = s2sLoader;
            }
        }
        publishAd();
    }

    /**
     * 发布广告显示结果：竞价回传、设置展示广告源、通知 worker 并标记完成。
     */
    private void publishAd() {
        // Only bidding or multi-level winners get onBiddingWin against topLoader. The loaded
        // notification is posted whether or not a loader is showing.
        AdLoader show = getShowingLoader();
        if (show != null && (show.isBiddingMode() || show.isMultilevelMode())) {
            onBiddingWin(show, topLoader);
        }
        setShowingLoader(show);
        tryNotifyShow();
        Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
        AdThreadExecutor.post(this::notifyAdLoadedStat);
        finished = true;
        if (worker != null) {
            worker.onGroupFinished(groupType);
        }
        Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
    }

    private void onFloorEcpmEvent(AdLoadChain.AdEvent event) {
        updateFloorEcpm(event.ecpm);
    }

    /**
     * 收到底价后，若组内结果已就绪且最优广告源不低于底价则直接展示。
     */
    private void updateFloorEcpm(double ecpm) {
        // The floor is stored before any check, so a floor that arrives too early still applies to
        // a later chooseBestAd.
        floorEcpm = ecpm;
        if (finished) {
            Logger.debug(logTag, groupName + StringDecoder.decode("") + ecpm
                    + StringDecoder.decode(""));
            return;
        }
        // After the group timeout, the floor is only stored and the engines decide on their own.
        if (started) {
            Logger.debug(logTag, groupName + StringDecoder.decode("") + ecpm
                    + StringDecoder.decode(""));
            return;
        }
        if (!isAllLoadResultReady()) {
            Logger.debug(logTag, groupName + StringDecoder.decode("") + ecpm
                    + StringDecoder.decode(""));
            return;
        }
        // Example: floor 2.0 with a best loaded loader at 2.4 is shown and published right here. A
        // loader at 1.8, or a negative floor, leaves the group waiting.
        AdLoader loader = getBestSucceedLoader();
        if (loader != null) {
            if (loader.getEcpmByProperty() >= ecpm && ecpm >= 0.0) {
                Logger.debug(logTag, groupName + StringDecoder.decode("") + ecpm
                        + StringDecoder.decode("") + loader.getEcpmByProperty()
                        + StringDecoder.decode(""));
                showLoader(loader);
                publishAd();
            } else {
                Logger.debug(logTag, groupName + StringDecoder.decode("") + ecpm
                        + StringDecoder.decode("") + loader.getEcpmByProperty()
                        + StringDecoder.decode(""));
            }
        } else {
            Logger.debug(logTag, groupName + StringDecoder.decode("") + ecpm
                    + StringDecoder.decode(""));
        }
    }

    private void sendLoadTimeout(AdLoader loader) {
        // The message targets loaderHandler with the loader as obj, which is what
        // handleLoaderEvent's removeMessages matches.
        Message msg = Message.obtain(loaderHandler, MSG_LOADER_RESULT, loader);
        loaderHandler.sendMessageDelayed(msg, loadTimeout);
    }

    private void tryShowAd() {
        Logger.debug(logTag, groupName + StringDecoder.decode(""));
        // Chain-mode counterpart of tryNotifyShow. The end phase means the group timed out or all
        // results are in. The parent side is settled when there is no subGroup, when a parent
        // reported without a chain, or when the delivered chain is ready. Each call that meets
        // both conditions reports to the worker again.
        boolean isInEndPhase = started || isAllLoadResultReady();
        boolean isNeedLoadMore = subGroup == null;
        isNeedLoadMore = isNeedLoadMore || (hasParentGroup && parentGroup == null);
        isNeedLoadMore = isNeedLoadMore || (parentGroup != null && (parentGroup.isWorkerReady() || parentGroup.ready));
        Logger.debug(logTag, groupName + StringDecoder.decode("") + isInEndPhase + StringDecoder.decode("") + isNeedLoadMore);
        if (isInEndPhase && isNeedLoadMore) {
            getAdWorker().onGroupResult(placementId);
            Logger.debug(logTag, groupName + StringDecoder.decode(""));
        }
    }

    private void onParentGroupLoaded(AdLoadChain chain) {
        // Stores the delivered chain. parentEmpty is set when the chain is null or has no showing
        // loader, and topLoader is taken only from a non-null chain. Selection re-runs only if the
        // worker is ready; otherwise it waits for a callback or the timeout.
        parentGroup = chain;
        hasParentGroup = true;
        if (chain == null) {
            parentEmpty = true;
        } else {
            parentEmpty = (topLoader = chain.getShowingLoader()) == null;
        }
        if (isWorkerReady()) {
            if (chainMode) {
                postChooseBestAd();
            } else {
                postDispatch();
            }
        } else {
            Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
        }
    }

    // ============ 生命周期 ============

    @Override
    public void release() {
        // After the base release, the sub chain is released and both handlers are cleared, so no
        // group timeout or material timeout runs on a released group.
        super.release();
        if (subGroup != null) {
            subGroup.release();
        }
        mainHandler.removeCallbacksAndMessages(null);
        loaderHandler.removeCallbacksAndMessages(null);
    }

    public AdLoadChain getSubGroup() {
        return subGroup;
    }

    // ============ 异步通知 ============

    private void notifyAdLoaded() {
        // Posted through AdThreadExecutor.post after a cached loader is found in dispatchNextAd.
        Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    private void notifyAdFailed() {
        // Appends a failure line to the worker log before notifying the listener.
        if (worker != null) {
            worker.appendLog(StringDecoder.decode(""));
        }
        Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
        if (adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(""));
        }
    }

    private void notifyAdLoadedWithStats() {
        // Appends the showing loader's source type, priority, weight, load info and position to
        // the worker log before onAdLoaded. notifyAdLoadedStat has the same body.
        AdLoader loader = getShowingLoader();
        if (worker != null && loader != null) {
            worker.appendLog(StringDecoder.decode("") + loader.getSource().getSourceType());
            worker.appendLog(StringDecoder.decode("") + loader.getPriorityS());
            worker.appendLog(StringDecoder.decode("") + loader.getWeightL());
            worker.appendLog(StringDecoder.decode("") + worker.getLoadInfo());
            worker.appendLog(StringDecoder.decode("") + loader.getPositionId());
        }
        Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    private void notifyAdLoadedAsync() {
        // Posted by chooseBestAd when a showing loader is still found after clearing it.
        Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    private void notifyAdFailedAsync() {
        // Failure notification posted by chooseBestAd; it matches notifyAdFailed.
        if (worker != null) {
            worker.appendLog(StringDecoder.decode(""));
        }
        Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
        if (adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(""));
        }
    }

    private void notifyAdLoadedStat() {
        // Posted by publishAd after selection in chain mode.
        AdLoader loader = getShowingLoader();
        if (worker != null && loader != null) {
            worker.appendLog(StringDecoder.decode("") + loader.getSource().getSourceType());
            worker.appendLog(StringDecoder.decode("") + loader.getPriorityS());
            worker.appendLog(StringDecoder.decode("") + loader.getWeightL());
            worker.appendLog(StringDecoder.decode("") + worker.getLoadInfo());
            worker.appendLog(StringDecoder.decode("") + loader.getPositionId());
        }
        Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    private void notifyWorkerAdLoaded() {
        // Used when an S2S winner's material arrives. The worker log is written as in
        // notifyAdLoadedWithStats, but the info log is written only when a listener exists.
        if (worker != null) {
            AdLoader loader = getShowingLoader();
            if (loader != null) {
                worker.appendLog(StringDecoder.decode("") + loader.getSource().getSourceType());
                worker.appendLog(StringDecoder.decode("") + loader.getPriorityS());
                worker.appendLog(StringDecoder.decode("") + loader.getWeightL());
                worker.appendLog(StringDecoder.decode("") + worker.getLoadInfo());
                worker.appendLog(StringDecoder.decode("") + loader.getPositionId());
            }
        }
        if (adListener != null) {
            Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
            adListener.onAdLoaded();
        }
    }

    // ============ 核心调度（dispatch 引擎） ============

    public void postDispatch() {
        // dispatchNextAd and chooseBestAd are only entered through these two posts.
        AdThreadExecutor.execute(() -> dispatchNextAd(), false);
    }

    public void postChooseBestAd() {
        AdThreadExecutor.execute(() -> chooseBestAd(), false);
    }

    private void dispatchNextAd() {
        // If the group is finished but topLoader is not what it shows, topLoader's own group is
        // told that topLoader succeeded for this group type, and topLoader's target worker is
        // finished.
        if (finished) {
            if (topLoader != null) {
                AdLoader showingLoader = getShowingLoader();
                if (!(showingLoader != null && showingLoader == topLoader)) {
                    if (topLoader.getParentAdLoaderStratifyGroup() != null) {
                        topLoader.getParentAdLoaderStratifyGroup().notifyLoaderSucceed(this.groupType, topLoader);
                        if (topLoader.getTargetWorker() != null) {
                            topLoader.getTargetWorker().onGroupFinished(groupType);
                        }
                    }
                }
            }
            return;
        }

        // Dispatch needs the group timeout, an S2S timeout or a ready worker.
        if (!started && !timedOut && !isWorkerReady()) {
            Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
            return;
        }

        Logger.info(logTag, groupName + StringDecoder.decode(""));

        AdLoader bestSucceedLoader = null;
        // skipLoading drops local candidates, so a re-run after an S2S failure goes to the
        // topLoader or failure branch.
        AdLoader bestLocal = skipLoading ? null : getHighestEcpmLoader();

        if (bestLocal == null) {
            Logger.info(logTag, groupName + StringDecoder.decode(""));
        } else {
            Logger.info(logTag, groupName + StringDecoder.decode("") + bestLocal.getPositionId() + StringDecoder.decode("") + bestLocal.getEcpmByProperty());
        }
        boolean nowPass = false;
        // Without a reported parent, dispatch continues only if the local best beats the sub
        // group's selection. Missing bestLocal, subGroup, or both selection loaders means it
        // returns here.
        if (!hasParentGroup) {
            Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
            if (bestLocal != null && subGroup != null) {
                AdLoadChain.LoaderSelection selection = subGroup.getSelection();
                AdLoader subShowingLoader = selection.best;
                bestSucceedLoader = selection.candidate;

                // Example: local 3.0 against a sub best of 2.5 passes with the sub best as
                // reference. A sub best at 4.0 that has not loaded falls back to its candidate: at
                // 2.0 that passes with the candidate as reference, and with no candidate it passes
                // with none. A loaded sub best at 4.0 blocks dispatch.
                double nowSubEcpm = bestLocal.getEcpm();
                if (subShowingLoader != null) {
                    double showSubEcpm = subShowingLoader.getEcpm();
                    Logger.info(logTag, groupName + StringDecoder.decode("") + subShowingLoader.getPositionId() + StringDecoder.decode("") + showSubEcpm);
                    if (nowSubEcpm >= showSubEcpm) {
                        Logger.info(logTag, groupName + StringDecoder.decode(""));
                        nowPass = true;
                    } else if (!subShowingLoader.loadSucceed) {
                        if (bestSucceedLoader == null) {
                            Logger.info(logTag, groupName + StringDecoder.decode(""));
                            nowPass = true;
                            subShowingLoader = null;
                        } else {
                            double succeedEcpm = bestSucceedLoader.getEcpm();
                            Logger.info(logTag, groupName + StringDecoder.decode("") + bestSucceedLoader.getPositionId() + StringDecoder.decode("") + succeedEcpm);
                            if (nowSubEcpm >= succeedEcpm) {
                                Logger.info(logTag, groupName + StringDecoder.decode(""));
                                nowPass = true;
                                subShowingLoader = bestSucceedLoader;
                            } else {
                                subShowingLoader = null;
                            }
                        }
                    } else {
                        subShowingLoader = null;
                    }
                    bestSucceedLoader = subShowingLoader;
                } else if (bestSucceedLoader != null) {
                    double succeedEcpm = bestSucceedLoader.getEcpm();
                    Logger.info(logTag, groupName + StringDecoder.decode("") + bestSucceedLoader.getPositionId() + StringDecoder.decode("") + succeedEcpm);
                    if (nowSubEcpm >= succeedEcpm) {
                        Logger.info(logTag, groupName + StringDecoder.decode(""));
                        nowPass = true;
                    } else {
                        bestSucceedLoader = null;
                    }
                }
            }
            if (!nowPass) {
                return;
            }
        }
        if (bestLocal != null) {
            Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
            // With the worker's eCPM filter off, the local best is published; with it on, the
            // local best must reach getFilterEcpm when that value is non-null.
            boolean needPublishAd = !this.worker.isFilterByEcpm();
            boolean adLoadRenderPrice = this.worker.isFilterByEcpm();
            Double hitEcpm = this.worker.getFilterEcpm();
            if (adLoadRenderPrice) {
                // Example: filter 2.0 and local 1.5. Every bidding loader from bestLocal onward,
                // bestLocal included, gets biddingECPMLoss; S2S bids always, client-side ones only
                // if loaded. The chain is finished without failure and topLoader is shown if
                // present.
                if (hitEcpm != null && bestLocal.getEcpmByProperty() < hitEcpm) {
                    Logger.infoAndSave(logTag, groupName + StringDecoder.decode("") + bestLocal.positionId
                            + StringDecoder.decode("") + this.worker.getFilterEcpm()
                            + StringDecoder.decode(""), saveLog);
                    AdLoader loader = bestLocal;
                    while (loader != null) {
                        if (loader.isBiddingMode()) {
                            if (loader.isBiddingModeS2s()) {
                                loader.biddingECPMLoss(bestLocal);
                            } else if (loader.mHasLoadResult && loader.loadSucceed) {
                                loader.biddingECPMLoss(bestLocal);
                            }
                        }
                        loader = loader.getNextLoader();
                    }
                    finishChain(false);
                    hasResult = true;
                    s2sPending = false;
                    if (topLoader != null) {
                        AdChainNode subGroup = topLoader.getParentAdLoaderStratifyGroup();
                        if (subGroup != null) {
                            subGroup.setLoaderResult(topLoader, false);
                        }
                        showLoader(topLoader);
                    }
                } else {
                    Logger.infoAndSave(logTag, groupName
                            + StringDecoder.decode("")
                            + this.worker.getFilterEcpm(), saveLog);
                    needPublishAd = true;
                }
            }

            if (needPublishAd) {
                // The local best is shown without comparison when it passed the sub group or the
                // parent is empty.
                if (nowPass
                        || (hasParentGroup && parentEmpty)) {
                    if (nowPass) {
                        Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
                    }
                    if (hasParentGroup && parentEmpty) {
                        Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
                    }
                    // The win price reference is the loaded sub-group loader or the second-best
                    // local, whichever is higher (a tie goes to the second-best), or just the
                    // second-best when no loaded sub-group loader exists.
                    AdLoader secondLoader = getSecondBestLoader(bestLocal);
                    bestLocal.biddingECPMWin(bestSucceedLoader != null && bestSucceedLoader.mHasLoadResult ?
                            (secondLoader == null ? bestSucceedLoader : bestSucceedLoader.getEcpmByProperty() > secondLoader.getEcpmByProperty() ? bestSucceedLoader : secondLoader) : secondLoader);
                    if (bestLocal.isBiddingMode() && bestLocal.isBiddingModeS2s()) {
                        s2sPending = true;
                    }
                    showLoader(bestLocal);
                } else {
                    Logger.infoAndSave(logTag, groupName + StringDecoder.decode("") + bestLocal.getEcpmByProperty() + StringDecoder.decode("") + topLoader.getEcpmByProperty(), saveLog);
                    // Against the parent, a tie goes to the local best. Its win reference is the
                    // higher of the second-best local and topLoader, with ties going to topLoader.
                    if (bestLocal.getEcpmByProperty() >= topLoader.getEcpmByProperty()) {
                        Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
                        AdLoader secondLoader = getSecondBestLoader(bestLocal);
                        bestLocal.biddingECPMWin(
                                secondLoader == null ? topLoader
                                        : (secondLoader.getEcpmByProperty() > topLoader.getEcpmByProperty() ? secondLoader : topLoader));
                        if (bestLocal.isBiddingMode() && bestLocal.isBiddingModeS2s()) {
                            s2sPending = true;
                        }
                        showLoader(bestLocal);
                    } else {
                        Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
                        hasResult = true;

                        // The local best loses to topLoader but clears the filter. Example: local
                        // 1.8, topLoader 2.5, filter 1.5. The local loader is marked and told it
                        // won with no reference, and its material is fetched or its success
                        // forwarded; topLoader is still shown.
                        if (this.worker.isFilterByEcpm() && this.worker.getFilterEcpm() != null && bestLocal.getEcpm() >= this.worker.getFilterEcpm()) {
                            Logger.infoAndSave(logTag, groupName + StringDecoder.decode("") + this.worker.getFilterEcpm(), saveLog);
                            setLoaderResult(bestLocal, false);
                            bestLocal.biddingECPMWin(null);
                            if (bestLocal.isBiddingModeS2s()) {
                                if (!bestLocal.loadSucceed) {
                                    finished = true;
                                    pendingLoader = bestLocal;
                                    AdLoader finalMaterial = bestLocal;
                                    // pendingLoader's material gets its own timeout on
                                    // mainHandler; handleLoaderCallback cancels it when the result
                                    // arrives.
                                    mainHandler.postDelayed(() -> {
                                        onS2sLoaderTimeout(finalMaterial);
                                    }, loadTimeout);
                                    ((S2SBiddingAdWorker) pendingLoader).requestS2sMaterial();
                                }
                            } else {
                                if (bestLocal.loadSucceed) {
                                    Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
                                    notifyLoaderSucceed(groupType, bestLocal);
                                    bindLoader(bestLocal);
                                }
                            }
                        }

                        if (topLoader != null) {
                            AdChainNode subGroup = topLoader.getParentAdLoaderStratifyGroup();
                            if (subGroup != null) {
                                subGroup.setLoaderResult(topLoader, false);
                            }
                        }
                        showLoader(topLoader);
                    }
                }
            }

        } else {
            Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
            // With no local candidate and an empty parent, the group reports a cached loader or
            // failure and returns before finishBidding.
            if (parentEmpty) {
                setShowingLoader(null);
                if (getShowingLoader() != null) {
                    usedCachedLoader = true;
                    Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
                    AdThreadExecutor.post(this::notifyAdLoaded);
                } else {
                    Logger.infoAndSave(logTag, groupName + StringDecoder.decode("") + stateTag, saveLog);
                    Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
                    AdThreadExecutor.post(this::notifyAdFailed);
                }
                tryNotifyShow();
                finished = true;
                if (worker != null) {
                    worker.onGroupFinished(groupType);
                }
                return;
            } else {
                Logger.infoAndSave(logTag, groupName + StringDecoder.decode("") + stateTag, saveLog);
                // With no local candidate, the parent's topLoader is shown and marked in its own
                // group.
                hasResult = true;
                if (topLoader != null) {
                    AdChainNode subGroup = topLoader.getParentAdLoaderStratifyGroup();
                    if (subGroup != null) {
                        subGroup.setLoaderResult(topLoader, false);
                    }
                }
                showLoader(topLoader);
            }
        }
        // Sends the S2S-aware win/loss notices before publishing.
        finishBidding();
        if (s2sPending) {
            Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
            AdLoader s2sMaterialLoader = getSucceedLoaderS2s();
            // Logs a warning when s2sPending is set but neither a winner nor a result exists.
            if (s2sMaterialLoader == null && !hasResult) {
                Logger.warn(logTag, groupName + StringDecoder.decode(""));
            }
            // An S2S winner without material defers publishing. The group is marked finished, the
            // material is requested under a timeout, and handleLoaderCallback or
            // onS2sRequestTimeout completes the round.
            if (s2sMaterialLoader instanceof S2SBiddingAdWorker
                    && s2sMaterialLoader.isBiddingMode()
                    && s2sMaterialLoader.isBiddingModeS2s()
                    && !s2sMaterialLoader.loadSucceed) {
                Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
                pendingS2sLoader = s2sMaterialLoader;
                finished = true;
                mainHandler.postDelayed(() -> {
                    onS2sRequestTimeout();
                }, loadTimeout);
                ((S2SBiddingAdWorker) pendingS2sLoader).requestS2sMaterial();
                pendingS2sLoader.mStatisticsAdBean.setS2sStartRequestMaterialTime(SystemClock.uptimeMillis());
                return;
            }
        }
        AdLoader showLoader = getShowingLoader();
        // Publishes the result in the same way as publishAd, except that tryNotifyShow runs before
        // setShowingLoader and the notification is notifyAdLoadedWithStats.
        if (showLoader != null && (showLoader.isBiddingMode() || showLoader.isMultilevelMode())) {
            onBiddingWin(showLoader, topLoader);
        }
        tryNotifyShow();
        setShowingLoader(showLoader);
        Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
        AdThreadExecutor.post(this::notifyAdLoadedWithStats);
        finished = true;
        if (worker != null) {
            worker.onGroupFinished(groupType);
        }

    }

    private void finishBidding() {
        // 避免多次调用选择竞价最优解
        if (biddingFinished) {
            return;
        }

        Logger.info(logTag, groupName + StringDecoder.decode(""));

        // An empty chain or no S2S-aware winner leaves biddingFinished unset, so a later call can
        // try again.
        if (firstLoader == null) {
            return;
        }
        AdLoader otherLoader = getSucceedLoaderS2s();
        if (otherLoader == null) {
            return;
        }
        // Every other bidding loader loses against the winner: S2S bids always, client-side bids
        // only when loaded. Then the chain is finished without failure and the winner is shown.
        AdLoader loader = firstLoader;
        while (loader != null) {
            if (loader != otherLoader && loader.isBiddingMode()) {
                // Bidding ad sources are distinguished according to client-side bidding and server-side bidding
                if (loader.isBiddingModeS2s()) {
                    loader.biddingECPMLoss(otherLoader);
                } else {
                    if (loader.mHasLoadResult && loader.loadSucceed) {
                        loader.biddingECPMLoss(otherLoader);
                    }
                }
            }
            loader = loader.getNextLoader();
        }
        finishChain(false);
        showLoader(otherLoader);
        Logger.info(logTag, groupName + StringDecoder.decode(""));
        biddingFinished = true;
    }

    private void onS2sRequestTimeout() {
        // Timeout for pendingS2sLoader's material. timedOut makes a late callback from it only
        // update succeedLoaders, and onLoaderFinished re-runs selection.
        timedOut = true;
        Logger.infoAndSave(logTag, groupName + StringDecoder.decode(""), saveLog);
        onLoaderFinished(pendingS2sLoader);
    }

    @Override
    public void update(Observable observable, Object arg) {
        // Ignores anything but AdEvent. TYPE_CHANGED re-runs the current engine and tryNotifyShow.
        // TYPE_SUCCEED delivers the parent chain. TYPE_FAILED carries the floor eCPM, which is
        // applied through a post.
        if (!(arg instanceof AdLoadChain.AdEvent)) {
            return;
        }
        AdLoadChain.AdEvent event = (AdLoadChain.AdEvent) arg;
        String type = event.type;
        if (AdLoadChain.AdEvent.TYPE_CHANGED.equals(type)) {
            Logger.debug(logTag, groupName + StringDecoder.decode(""));
            if (chainMode) {
                postChooseBestAd();
            } else {
                postDispatch();
            }
            tryNotifyShow();
        } else if (AdLoadChain.AdEvent.TYPE_SUCCEED.equals(type)) {
            onParentGroupLoaded(event.chain);
        } else if (AdLoadChain.AdEvent.TYPE_FAILED.equals(type)) {
            Logger.debug(logTag, groupName
                    + StringDecoder.decode("")
                    + event.ecpm);
            AdThreadExecutor.post(() -> onFloorEcpmEvent(event));
        }
    }
}
