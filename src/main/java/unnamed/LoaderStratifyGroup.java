/*
 * Runs one ad loader as a node of an ad chain and decides what to show when asked. create builds
 * the node and binds the loader. startLoading posts a dispatch that feeds firstLoader back through
 * onLoaderStatus, which records the outcome in succeeded and posts a loaded or failed callback to
 * the listener. showAd works only when succeeded is true: it swaps a loader whose cached ad was
 * already handed over for one polled from the pool, then weighs the current loader against cached
 * ones, singly or as a pair depending on biddingMode, before building the entity that is shown.
 * The succeeded flag, firstLoader and listener are shared by all these paths, and once the node is
 * released, load results and dispatches are ignored.
 */
package unnamed;

import android.app.Activity;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

public class LoaderStratifyGroup extends AdChainNode {

    public LoaderStratifyGroup(AdChainConfig config) {
        super(config);
        // Reads adWorker right after super(config), so it must be non-null by then; the feature
        // description differs when fallback is allowed and goes into logPrefix with the group
        // name, chain id and group id.
        String featureDesc = CipherUtil.decrypt("");
        if(adWorker.isFallbackAllowed()){
            featureDesc = CipherUtil.decrypt("");
        }
        logPrefix = CipherUtil.decrypt("")
                + groupName
                +CipherUtil.decrypt("")
                + config.getChainId()+ CipherUtil.decrypt("")+ groupId
                + CipherUtil.decrypt("")+ featureDesc +CipherUtil.decrypt("");
    }

    /**
     * 绑定单个loader
     * 如果该loader尚未被同类分组绑定，清除其状态后重新绑定
     */
    public void bindLoader(AdLoader loader) {
        firstLoader = loader;
        // A loader already parented by any LoaderStratifyGroup keeps that parent and only becomes
        // firstLoader. Otherwise it is detached, firstLoader is assigned again after detaching,
        // and this node becomes its parent.
        if(loader.getParentAdLoaderStratifyGroup() == null
                || !(loader.getParentAdLoaderStratifyGroup() instanceof LoaderStratifyGroup)){
            detachLoader(loader);
            firstLoader = loader;
            loader.setParentAdLoaderStratifyGroup(this);
        }
    }

    private void handleLoadResult(AdLoader loader) {
        // 状态已经停止，不再上报回调
        if(isReleased()) {
            return;
        }
        // The outcome is read from loadSucceed and stored before posting, so getShowingLoader and
        // showAd see it at once; the listener callbacks run later on AdThreadExecutor rather than
        // inside the load callback.
        if (loader.loadSucceed) {
            succeeded = true;
            Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt("")  + loader.getIndex() + CipherUtil.decrypt("")
                    + loader.getPositionId() + CipherUtil.decrypt("")+ loader.getPositionId(), saveLog);
            Logger.infoAndSave(logTag, logPrefix+CipherUtil.decrypt(""), saveLog);
            AdThreadExecutor.post(() -> notifyAdLoaded());
        } else {
            succeeded = false;
            AdThreadExecutor.post(() -> notifyAdFailed());
        }
    }

    private void notifyAdLoaded() {
        Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt(""), saveLog);
        if(listener != null) {
            listener.onAdLoaded();
        }
    }

    private void notifyAdFailed() {
        if(listener != null) {
            listener.onAdFailed(CipherUtil.decrypt(""));
        }
    }

    private void retryShowLoader() {
        // Re-runs result handling on the bound loader, so a loader that already finished reports
        // its stored outcome again; a null firstLoader does nothing.
        onLoaderStatus(firstLoader);
    }

    public static LoaderStratifyGroup create(AdChainConfig config, AdLoader loader) {
        LoaderStratifyGroup group = new LoaderStratifyGroup(config);
        group.bindLoader(loader);
        return group;
    }

    @Override
    public void startLoading() {
        retryDispatch();
    }

    @Override
    public AdLoader getShowingLoader() {
        // Returns null until a load has succeeded. With a bound loader, that loader's succeed
        // loader is returned; with none, one loader is polled from the regular pool (argument
        // false), attached, and the lookup runs again.
        if (succeeded) {
            if (firstLoader != null) {
                return firstLoader.getSucceedLoader();
            } else {
                AdLoader loader = pollFromPool(false);
                if (loader != null) {
                    Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt("")+ loader.getPositionId(), saveLog);
                    attachLoader(loader);
                    return getShowingLoader();
                }
            }
        }
        return null;
    }

    @Override
    public boolean loadNextAvailable() {
        AdLoader loader = getShowingLoader();
        if (loader != null) {
            // A loader that is cached, a VAD position request or a high-eCPM pool cache, and whose
            // show was already handed over, is replaced by the next pooled loader; pollFromPool
            // gets that loader's isHighEcpmPoolCache. This repeats until a loader is unused or the
            // pool is empty, and true means some loader is showable, even a used one left when the
            // pool ran dry.
            if ((loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache()) && loader.isHasTransferShow()) {
                AdLoader adLoaderNext = pollFromPool(loader.isHighEcpmPoolCache());
                if (adLoaderNext != null) {
                    Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt("")+ adLoaderNext.getPositionId(), saveLog);
                    detachLoader(loader);
                    attachLoader(adLoaderNext);
                    return loadNextAvailable();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void retryDispatch() {
        // 状态已经停止，不再重试
        if(isReleased()) {
            return;
        }
        // Needs firstLoader set, since its position id is logged before posting; retryShowLoader
        // then runs later through postSafely with false.
        Logger.info(logTag, logPrefix + CipherUtil.decrypt("")+firstLoader.getPositionId());
        AdThreadExecutor.postSafely(()-> {
            retryShowLoader();
        }, false);
    }

    @Override
    public void onLoaderLoaded(AdLoader loader) {
        Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt("") + loader.getIndex() + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt(""), saveLog);
        handleLoadResult(loader);
    }

    @Override
    public void onLoaderStatus(AdLoader loader) {
        // Null is ignored; otherwise the status and loaded callbacks share handleLoadResult.
        if (loader == null) {
            return;
        }
        Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt("")  + loader.getIndex() + CipherUtil.decrypt("")
                + loader.getPositionId() + CipherUtil.decrypt(""), saveLog);
        handleLoadResult(loader);
    }

    public void onReset() {

    }

    public void onCleared() {

    }

    @Override
    public void showAd(Activity activity, int containerId) {
        Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt(""), saveLog);
        // 判断loader是否符合展示条件
        if (succeeded) {
            final AdLoader loader = getShowingLoader();
            // With no showable loader, a worker that allows fallback plus a listener gets 506
            // through onAdShowFailed; otherwise error 509 is raised.
            if (loader == null) {
                if(getAdWorker() != null && getAdWorker().isFallbackAllowed()&&listener != null){
                    listener.onAdShowFailed(new ErrorInfo(506,CipherUtil.decrypt("")));
                }else{
                    Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt(""), saveLog);
                    notifyError(new ErrorInfo(509,CipherUtil.decrypt("")));
                }
                return;
            }
            // The loader is parented to this node whether it came from firstLoader or from the
            // pool.
            loader.setParentAdLoaderStratifyGroup(this);
            Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt(""), saveLog);
            // The same used-loader rule as loadNextAvailable applies, but a replacement makes
            // showAd run again. An empty pool records a show-fail stat and reports 506 (fallback
            // allowed, listener set) or error 503.
            if ((loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache()) && loader.isHasTransferShow()) {
                Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt("") + loader.getPositionId(), saveLog);
                AdLoader adLoaderNext = pollFromPool(loader.isHighEcpmPoolCache());
                if (adLoaderNext != null) {
                    Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt("")+ adLoaderNext.getPositionId(), saveLog);
                    detachLoader(loader);
                    attachLoader(adLoaderNext);
                    this.showAd(activity, containerId);
                } else {
                    Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt(""), saveLog);
                    if(getAdWorker() != null && getAdWorker().isFallbackAllowed()&&listener != null){
                        loader.showFailStat(CipherUtil.decrypt(""));
                        listener.onAdShowFailed(new ErrorInfo(506,CipherUtil.decrypt("")));
                    }else {
                        loader.showFailStat(CipherUtil.decrypt(""));
                        notifyError(new ErrorInfo(503, CipherUtil.decrypt("")));
                    }
                }
                return;
            }
            Logger.debug(logTag, logPrefix + CipherUtil.decrypt("")+ loader.getPositionId());


            AdLoader loaderMain = loader;
            AdLoader loaderSlave = null;
            // isLimit is only forwarded to the pick below.
            boolean isLimit = ImpressionLimitManager.hasLimit(loader);
            if(!biddingMode) {
                //竞价
                AdLoader adLoaderNext = pickLoader(loader, isLimit);
                // When a pooled loader wins, it replaces the current one. The displaced loader is
                // stored under cacheKey and the worker state updated only if it was not cached, so
                // a cached loader is not recorded again here.
                if (adLoaderNext != null) {
                    detachLoader(loaderMain);
                    attachLoader(adLoaderNext);
                    if (!loaderMain.isCache()) {//只有我竞价后的loader不是缓存的情况 又新建了loader，我才缓存
                        //竞价结果，我替换缓存
                        recordLoader(cacheKey, loaderMain);
                        getAdWorker().updateState(cacheKey);
                    }
                    Logger.debug(logTag, logPrefix + CipherUtil.decrypt("")+ adLoaderNext.getEcpm() + CipherUtil.decrypt("") + loaderMain.getEcpm() + CipherUtil.decrypt(""));
                    loaderMain = adLoaderNext;
                } else {
                    // With no replacement and the loader inside its impression interval, a cached
                    // loader gives back one cache quote and a placement request is reported.
                    // succeeded is cleared, so later showAd calls fail with -500 until a new load
                    // succeeds, and the listener gets -500.
                    if (ImpressionLimitManager.isWithinInterval(loaderMain)) {
                        CipherUtil.decrypt("");
                        Logger.warn(logTag, logPrefix + CipherUtil.decrypt(""));
                        if (loaderMain.isCache()) {
                            Logger.debug(logTag, logPrefix + CipherUtil.decrypt(""));
                            loaderMain.subCacheQuoteCount();
                        }

                        AdStatisticsReporter.reportPlacementRequest(loaderMain.getStatisticsAdBean(), 1);
                        succeeded = false;
                        if (listener != null) {
                            listener.onAdShowFailed(new ErrorInfo(-500,CipherUtil.decrypt("")));
                        }
                        return;
                    } else {
                        // Outside the interval, the original loader is shown as it is.
                        Logger.debug(logTag, logPrefix + CipherUtil.decrypt(""));
                    }
                }
            }else {
                // Bidding mode gets a pair: index 0 is the winner to show, and index 1 is only
                // passed to BidHandler.notifyBidResult, so pickLoaders must return at least two
                // slots.
                AdLoader[] adLoaders = pickLoaders(loader, isLimit);
                loaderMain = adLoaders[0];
                loaderSlave = adLoaders[1];
                if (loaderMain != null) {//如果竞价成功
                    // A cached original that loses gives back a cache quote, and a placement
                    // request is reported if it was inside its interval, even though showing goes
                    // ahead with the winner.
                    if (loader.isCache()) {
                        loader.subCacheQuoteCount();
                    }
                    detachLoader(loader);
                    attachLoader(loaderMain);
                    if (!loader.isCache()) {//只有我竞价后的loader不是缓存的情况 又新建了loader，我才缓存
                        //竞价结果，我替换缓存
                        recordLoader(cacheKey, loader);
                        getAdWorker().updateState(cacheKey);
                    }
                    if (ImpressionLimitManager.isWithinInterval(loader)) {
                        AdStatisticsReporter.reportPlacementRequest(loader.getStatisticsAdBean(), 1);
                    }
                    Logger.debug(logTag, logPrefix + CipherUtil.decrypt("")+ loaderMain.getEcpm() + CipherUtil.decrypt("") + loader.getEcpm() + CipherUtil.decrypt(""));
                } else {
                    if (ImpressionLimitManager.isWithinInterval(loader)) {
                        CipherUtil.decrypt("");
                        Logger.warn(logTag, logPrefix + CipherUtil.decrypt(""));
                        if (loader.isCache()) {
                            Logger.debug(logTag, logPrefix + CipherUtil.decrypt(""));
                            loader.subCacheQuoteCount();
                        }

                        AdStatisticsReporter.reportPlacementRequest(loader.getStatisticsAdBean(), 1);
                        succeeded = false;
                        if (listener != null) {
                            listener.onAdShowFailed(new ErrorInfo(-500, CipherUtil.decrypt("")));
                        }
                        return;
                    } else {
                        Logger.debug(logTag, logPrefix + CipherUtil.decrypt(""));
                        // Outside the interval, the original loader stays the one to show.
                        loaderMain = loader;
                    }
                }
                // Reached on every bidding path that shows, with the shown loader, the original
                // and the second pick, which may be null.
                BidHandler.notifyBidResult(loaderMain, loader, loaderSlave);
            }

            // The chosen loader is turned into the instance actually shown, given this group as
            // parent, then shown in the given container.
            AdLoader loaderNew = loaderMain.toEntity(adType, getAdWorker(), adSource, positionId, listener);
            loaderNew.setParentAdLoaderStratifyGroup(LoaderStratifyGroup.this);
            loaderNew.show(activity, containerId);
        } else {
            // Reached when no load has succeeded yet, or when the interval check cleared the flag;
            // fails with -500.
            Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt(""), saveLog);
            notifyError(new ErrorInfo(-500, CipherUtil.decrypt("")));
        }
    }

}
