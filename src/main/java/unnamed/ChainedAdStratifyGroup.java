/*
 * Picks and shows an ad from one group of loaders in an ad chain, using StratifyAdGroup's helpers
 * for attaching, detaching, polling the pool and recording. loadNextAvailable and showAd both
 * start the same way. If the attached loader is a cache, VAD-position or high-eCPM-pool loader
 * with isHasTransferShow set, they swap in a replacement and run again. showAd then weighs the
 * attached loader against the first entry of loaderList and the other strata, by eCPM or, in
 * bidding mode, through pickLoaders and BidHandler. It shows an entity built from the winner.
 * onBiddingWin moves the winning and losing loaders after an auction.
 */
package unnamed;

import android.app.Activity;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

public class ChainedAdStratifyGroup extends StratifyAdGroup {

    public ChainedAdStratifyGroup(AdChainConfig adChainConfig) {
        super(adChainConfig);
        // logPrefix joins groupTag, the chain name and groupId with decrypted separators, and
        // every log line in this class starts with it.
        logPrefix = CipherUtil.decrypt("") + groupTag + CipherUtil.decrypt("") + adChainConfig.getChainName() + CipherUtil.decrypt("") + groupId + CipherUtil.decrypt("");

    }


    /**
     * Returns false only when no loader is attached. A flagged cache-type loader is replaced by
     * one polled from a pool and the check runs again. The recursion ends once the attached loader
     * no longer qualifies or the poll yields null, so a flagged loader with an empty pool still
     * returns true.
     */
    @Override
    public boolean loadNextAvailable() {
        AdLoader showingLoader = getShowingLoader();
        if (showingLoader != null) {
            if (showingLoader.isCache() || showingLoader.isVADPosIdRequest()
                    || showingLoader.isHighEcpmPoolCache()) {
                if (showingLoader.isHasTransferShow()) {
                    AdLoader newLoader = pollFromPool(showingLoader.isHighEcpmPoolCache());
                    if (newLoader != null) {
                        Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt("") + newLoader.getPositionId(),saveLog);
                        detachLoader(showingLoader);
                        attachLoader(newLoader);
                        // Recursing re-checks the replacement, which may itself be flagged; each
                        // round polls one more loader.
                        return  loadNextAvailable();
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Shows the best ad this group can offer, or reports failure through notifyError or the
     * listener. With no attached loader, the error code is 509 when the ad worker has a placement
     * for positionId and 500 otherwise.
     */
    @Override
    public void showAd(Activity activity, int reason) {
        Logger.infoAndSave(logTag, this.logPrefix + CipherUtil.decrypt(""),saveLog);
        AdLoader showingLoader = getShowingLoader();
        AdLoader cacheLoader = null;
        // The first entry of loaderList, if any, has two roles: it replaces a flagged cache
        // loader, and it is the eCPM rival of the attached loader.
        if (loaderList.size() > 0) {
            cacheLoader = loaderList.get(0);
        }

        if (showingLoader != null) {
            // Links the loader to this group before any swap; onBiddingWin reads this parent link
            // back from a losing loader.
            showingLoader.setParentAdLoaderStratifyGroup(this);
            Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt("") ,saveLog);
            if (showingLoader.isCache() || showingLoader.isVADPosIdRequest()
                    || showingLoader.isHighEcpmPoolCache()) {
                if (showingLoader.isHasTransferShow()) {
                    Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt("") + showingLoader.getPositionId(),saveLog);
                    //有可能获取到的缓存不能使用
                    if (cacheLoader != null) {
                        Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt("") + cacheLoader.getPositionId(),saveLog);
                    } else {
                        // The pool is used only when loaderList is empty. The attached loader's
                        // high-eCPM flag picks which pool is polled.
                        cacheLoader = pollFromPool(showingLoader.isHighEcpmPoolCache());
                        if (cacheLoader != null) {
                            Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt("") + cacheLoader.getPositionId(),saveLog);
                        }
                    }
                    if (cacheLoader != null) {
                        detachLoader(showingLoader);
                        attachLoader(cacheLoader);
                        // The recursive call runs the whole selection again with the replacement
                        // attached.
                        showAd(activity, reason);
                    } else {
                        //没有可以用的缓存广告
                        Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt("") ,saveLog);
                        // With no replacement, the failure is reported twice: once as a show-fail
                        // statistic on the old loader, and once as a 503 ErrorInfo through
                        // notifyError.
                        showingLoader.showFailStat(CipherUtil.decrypt(""));
                        notifyError(new ErrorInfo(503, CipherUtil.decrypt("")));
                    }
                    // Returning here keeps the flagged loader from being shown; the recursive call
                    // or the 503 error has already dealt with the request.
                    return;
                }
            }
            Logger.debug(logTag, logPrefix + CipherUtil.decrypt("") + showingLoader.getPositionId());

            //检查下是否有频控
            boolean hasIC = ImpressionLimitManager.hasLimit(showingLoader);
            AdLoader bestLoader;
            AdLoader showingLoaderClone;
            // Without bidding, compareLoaders checks the attached loader against loaderList's
            // first entry, then pickLoader compares across strata. In bidding mode, pickLoaders
            // returns a winner and a runner-up, and the outcome goes to BidHandler.
            if (!biddingMode) {
                //因为ecpm对比，有可能showingLoader不是最好的，重新获取一下
                showingLoaderClone = showingLoader;
                // A negative result is taken to mean cacheLoader ranks higher, so it takes the
                // attached slot.
                if (compareLoaders(showingLoaderClone, cacheLoader) < 0) {
                    //有更好的广告
                    detachLoader(showingLoaderClone);
                    attachLoader(cacheLoader);
                    showingLoaderClone = cacheLoader;
                }
                //分层之间比较ecpm
                bestLoader = pickLoader(showingLoaderClone, hasIC);
                if (bestLoader != null) {
                    detachLoader(showingLoaderClone);
                    attachLoader(bestLoader);
                    // A displaced loader that did not come from the cache is recorded under
                    // cacheKey, and the ad worker's state is refreshed, so the loader is kept
                    // rather than dropped.
                    if (!showingLoaderClone.isCache()) {
                        recordLoader(this.cacheKey, showingLoaderClone);
                        getAdWorker().updateState(this.cacheKey);
                    }
                    Logger.debug(logTag, logPrefix + CipherUtil.decrypt("") + bestLoader.getEcpm() + CipherUtil.decrypt("") + showingLoaderClone.getEcpm() + CipherUtil.decrypt(""));

                } else {
                    // With no better loader, an active impression interval on the current loader
                    // fails the show with -500; otherwise the current loader is shown.
                    boolean withinInterval = ImpressionLimitManager.isWithinInterval(showingLoaderClone);
                    if (withinInterval) {
                        //有频控，展示失败
                        CipherUtil.decrypt("");
                        Logger.warn(logTag, logPrefix + CipherUtil.decrypt(""));
                        showing = false;
                        //频控上报
                        AdStatisticsReporter.reportPlacementRequest(showingLoaderClone.getStatisticsAdBean(), 1);
                        // A blocked fresh loader is recorded under cacheKey. A blocked cache
                        // loader has its quote count lowered instead.
                        if (!showingLoaderClone.isCache()) {
                            recordLoader(this.cacheKey, showingLoaderClone);
                            getAdWorker().updateState(this.cacheKey);
                        } else {
                            //还回pool中
                            Logger.debug(logTag, logPrefix + CipherUtil.decrypt(""));
                            showingLoaderClone.subCacheQuoteCount();
                        }
                        // Copying listener to a local makes the null check and the call use the
                        // same reference.
                        IAdListener2 adListener = listener;
                        if (adListener != null) {
                            adListener.onAdShowFailed(new ErrorInfo(-500, CipherUtil.decrypt("")));
                        }
                        return;
                    } else {
                        Logger.debug(logTag, logPrefix + CipherUtil.decrypt(""));
                        //使用当前的广告源
                        bestLoader = showingLoaderClone;
                    }
                }
            } else {
                // loaders[0] is the winner, or null to keep showingLoader; loaders[1] is the
                // runner-up handed to BidHandler.
                AdLoader[] loaders = pickLoaders(showingLoader, hasIC);
                bestLoader = loaders[0];
                AdLoader secondLoader = loaders[1];
                if (bestLoader != null) {
                    // A displaced cache loader has its quote count lowered, while a displaced
                    // non-cache loader is recorded under cacheKey, so each displaced loader is
                    // handled one of the two ways.
                    if (showingLoader.isCache()) {
                        //缓存广告选出来
                        showingLoader.subCacheQuoteCount();
                    }
                    detachLoader(showingLoader);
                    attachLoader(bestLoader);
                    if (!showingLoader.isCache()) {
                        //放入缓存
                        recordLoader(this.cacheKey, showingLoader);
                        getAdWorker().updateState(this.cacheKey);
                    }
                    // Even when a winner replaces it, the displaced loader's active impression
                    // interval is still reported as a placement request.
                    if (ImpressionLimitManager.isWithinInterval(showingLoader)) {
                        //在频控间隔内，上报placement统计
                        AdStatisticsReporter.reportPlacementRequest(showingLoader.getStatisticsAdBean(), 1);
                    }
                    Logger.debug(logTag, logPrefix + CipherUtil.decrypt("") + bestLoader.getEcpm() + CipherUtil.decrypt("") + showingLoader.getEcpm() + CipherUtil.decrypt(""));
                } else {
                    boolean withinInterval = ImpressionLimitManager.isWithinInterval(showingLoader);
                    if (withinInterval) {
                        //有频控，展示失败
                        CipherUtil.decrypt("");
                        Logger.warn(logTag, logPrefix + CipherUtil.decrypt(""));
                        showing = false;
                        //频控上报
                        AdStatisticsReporter.reportPlacementRequest(showingLoader.getStatisticsAdBean(), 1);
                        if (!showingLoader.isCache()) {
                            recordLoader(this.cacheKey, showingLoader);
                            getAdWorker().updateState(this.cacheKey);
                        } else {
                            //还回pool中
                            Logger.debug(logTag, logPrefix + CipherUtil.decrypt(""));
                            showingLoader.subCacheQuoteCount();
                        }
                        IAdListener2 adListener = listener;
                        if (adListener != null) {
                            adListener.onAdShowFailed(new ErrorInfo(-500, CipherUtil.decrypt("")));
                        }
                        return;
                    } else {
                        Logger.debug(logTag, logPrefix + CipherUtil.decrypt(""));
                        //使用当前的广告源
                        bestLoader = showingLoader;
                    }
                }
                // Runs both when a new winner is chosen and when showingLoader is kept. It passes
                // the winner, the loader first attached and the runner-up.
                BidHandler.notifyBidResult(bestLoader, showingLoader, secondLoader);
            }

            // The chosen loader is not shown itself. toEntity builds a new loader from it with
            // this group's ad type, worker, source, position and listener, and that loader is
            // linked to this group and shown.
            AdLoader newLoader = bestLoader.toEntity(adType, getAdWorker(), adSource, positionId, listener);
            newLoader.setParentAdLoaderStratifyGroup(this);
            newLoader.show(activity, reason);
        } else {
            Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt(""), saveLog);
            showing = false;
            int errorCode;
            String errorMsg;
            if (getAdWorker().hasPlacement(positionId)) {
                errorCode = 509;
                errorMsg = CipherUtil.decrypt("");
            } else {
                errorCode = 500;
                errorMsg = CipherUtil.decrypt("");
            }
            notifyError(new ErrorInfo(errorCode, errorMsg));
        }
    }

    /**
     * The losing loader is detached from whichever group owns it and, if not a cache loader,
     * recorded under this group's cacheKey. A non-cache winner is detached, recorded and attached
     * again, so it ends up both recorded and attached here; a cache winner is left unchanged.
     */
    @Override
    public void onBiddingWin(AdLoader adLoader,  AdLoader failedLoader) {
        if (failedLoader != null) {
            if (failedLoader.getParentAdLoaderStratifyGroup() != null) {
                failedLoader.getParentAdLoaderStratifyGroup().detachLoader(failedLoader);
            }
            if (!failedLoader.isCache()) {
                recordLoader(this.cacheKey, failedLoader);
            }
        }
        if (!adLoader.isCache()) {
            detachLoader(adLoader);
            recordLoader(this.cacheKey, adLoader);
            attachLoader(adLoader);
        }
    }
}
