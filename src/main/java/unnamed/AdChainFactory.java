/*
 * Builds the linked ad-loading structure for one ad position from its configuration. Bidding items
 * become loaders in a single stratify group, and waterfall items become loaders in consecutive
 * priority chains linked by next-group pointers. buildAdChain reads everything from ChainParams
 * and the worker, and sends each item through createLoaderForItem, which resolves the platform
 * source and returns null for items that cannot load. The bidding group, if any, is returned with
 * the waterfall head as its sub group; otherwise the waterfall head is returned. setCsjSeqIds must
 * run after the waterfall loop, because only that loop discovers the shared target id.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;

/**
 * Generate chain list or group list of loaders:
 * bidding groups first, then waterfall groups ordered by priority.
 */
public class AdChainFactory {
    /**
     * Screens each config item before grouping; buildAdChain tries its checks in declared order,
     * and the first that returns true reports a result code and keeps the loader out of every
     * group.
     */
    public static final class BidChecker {
        private BidChecker(){}

        /**
         * Reads the item's platform and logs when it matches; the result decides whether result
         * code 1 is reported for the item.
         */
        public boolean isFirstPlatformWin(PositionConfigBean.PositionConfigItem configItem){
            Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
            String platform = configItem.getAdPlatform();
            if(platform.equals(CipherUtil.decrypt(""))){
                Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
            }
            return false;
        }
        
        /**
         * Compares the item's platform and logs on a match; a true result would report result code
         * 2 and leave the loader ungrouped.
         */
        public boolean isCsjPlatformMatch(PositionConfigBean.PositionConfigItem configItem){
            Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
            String adPlatform = configItem.getAdPlatform();
            configItem.getAdPositionType();
            if(adPlatform.equals(CipherUtil.decrypt("")) ){
                Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
            }
            return false;
        }

        /**
         * Last screen before grouping; a true result would report result code 3 for the loader.
         */
        public boolean isRejected(PositionConfigBean.PositionConfigItem configItem) {
            Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
            return false;
        }
    }

    /**
     * Plain input holder for buildAdChain; the caller fills every field, and the worker supplies
     * the session id, listener and worker params.
     */
    public static final class ChainParams{
        public String sceneId;
        public boolean preload;
        public AdWorker adWorker;
        public Context context;
        public PositionConfigBean positionConfig;
        public SceneAdRequest sceneRequest;
        /**
         * Passed unchanged to each loader through setRequestConfigTimeCost.
         */
        public long requestConfigTime;
    }



    /**
     * Asks the network registry for a platform loader and falls back to a NoAdLoader, so the
     * result is never null; callers detect the fallback by type.
     */
    public static AdLoader createLoader(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem posItem,
                                        IAdListener listener, AdWorkerParams adWorkerParams, String sessionId) {
        AdLoader loader = AdNetworkRegistry.createAdLoader(ctx, source, posItem, listener, adWorkerParams, sessionId);
        if (loader != null) return loader;
        return new NoAdLoader(ctx, source,  posItem, listener, adWorkerParams, sessionId);
    }

    /**
     * Bidding items are processed before waterfall items, so the bidding group or threshold
     * strategy already exists when each waterfall chain is created and can be registered as that
     * chain's observer.
     */
    public static AdChainNode buildAdChain(ChainParams params) {
        String sceneId = params.sceneId;
        boolean preload = params.preload;
        Context ctx = params.context;
        PositionConfigBean positionConfig = params.positionConfig;
        AdWorker worker = params.adWorker;
        String sessionId = worker.getSessionId();
        IAdListener2 listener = worker.getAdListener();
        AdWorkerParams  adWorkerParams = worker.getAdWorkerParams();
        SceneAdRequest sceneRequest = params.sceneRequest;
        long requestConfigTime = params.requestConfigTime;

        // One random sequence id per build, shared by every loader whose platform matches the
        // target comparison, whether in the waterfall or in the bidding group.
        int csjSeqId = DeviceUtil.randomSeq();
        Logger.d(null,CipherUtil.decrypt("") + sessionId +CipherUtil.decrypt("")+csjSeqId);
        // Head of the waterfall linked list; it stays null if no waterfall item is admitted.
        AdLoadChain waterfallHeadChain = null;
        String targetCsjId = null;
        // Only one of these two is used per call: the chained group when not preloading, the
        // threshold strategy when preloading.
        ChainedAdStratifyGroup chainedAdGroup = null;
        EcpmThresholdStrategy ecpmThresholdStrategy = null;
        
        AdChainNode curNode = null;
        int adCfgType = positionConfig.getAdPositionType();
        GlobalConfigBean.AdTypeConfig globalConfig = AdConfig.getInstance().getGlobalConfig(adCfgType);
        // Global per-ad-type settings: cacheTime becomes each loader's cache expiry, and waitTime
        // is applied to every group and chain created below.
        int cacheTime = globalConfig.cacheExpireTime;
        int waitTime = globalConfig.waitTime;
        
        ArrayList<PositionConfigBean.PositionConfigItem> bidGroup = positionConfig.getBidConfigs();
        ArrayList<PositionConfigBean.PositionConfigItem> adGroup = positionConfig.getAdConfig();



        // Bidding pass: every admitted loader joins one shared group at priority 0 instead of
        // forming priority chains.
        for (PositionConfigBean.PositionConfigItem posItem : bidGroup) {
            AdLoader loader = createLoaderForItem(sceneId, ctx, posItem, listener, adWorkerParams, sceneRequest, requestConfigTime, sessionId, worker,cacheTime);
            // createLoaderForItem has already reported the failure, so the item is only logged and
            // skipped.
            if (loader == null) {
                String platform = posItem.getAdPlatform();
                Logger.e(null, CipherUtil.decrypt("") + platform);
                Logger.e(null, platform + CipherUtil.decrypt(""));
                continue;
            }

            Logger.i(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
            Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
            Logger.i(CipherUtil.decrypt(""),posItem.getAdId());
            BidChecker bidChecker = new BidChecker();
            // Checks run in order; reaching the final else means no check rejected the item, and
            // only then can the loader join a group.
            if(bidChecker.isFirstPlatformWin(posItem)){
                AdStatisticsReporter.reportAdRequestResult(loader.getStatisticsAdBean(), 1);
                Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
                Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
            }else if(bidChecker.isCsjPlatformMatch(posItem)){
                AdStatisticsReporter.reportAdRequestResult(loader.getStatisticsAdBean(), 2);
                Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
                Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
            }else if(bidChecker.isRejected(posItem)){
                AdStatisticsReporter.reportAdRequestResult(loader.getStatisticsAdBean(), 3);
                Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
                Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
            }else{
                Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
                Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
                // The position-wide limit config is applied before grouping; loaders that cannot
                // calculate eCPM are then dropped without a report.
                loader.setLimitConfig(positionConfig);
                if (loader.isSupportCalculateECPM()) {
                    AdChainConfig config = new AdChainConfig();
                    config.setAdWorker(worker);
                    // Bidding loaders share priority 0, while waterfall chains take their priority
                    // from the config item.
                    config.setPriority(0);
                    config.setSessionId(sessionId);
                    config.setListener(listener);
                    config.setContext(ctx);
                    config.setAdWorkerParams(adWorkerParams);
                    config.setStgId(positionConfig.getStgId());
                    config.setAdPositionType(adCfgType);
                    config.setSceneId(sceneId);
                    // Preload mode admits only loaders that support preloading; the rest are
                    // reported with code 508 and skipped.
                    if (preload) {
                        if (!loader.isSupportPreLoad()) {
                            AdStatisticsReporter.reportAdSourceRequest(loader.getStatisticsAdBean(), 508, CipherUtil.decrypt(""));
                            Logger.e(null, CipherUtil.decrypt("") + posItem.getAdPlatform());
                            continue;
                        } else {
                            // Created lazily by the first admitted bidding loader, so it stays
                            // null when no bidding item qualifies, and the waterfall then becomes
                            // the result.
                            if (ecpmThresholdStrategy == null) {
                                ecpmThresholdStrategy = new EcpmThresholdStrategy(config);
                                ecpmThresholdStrategy.setWaitTime(waitTime);
                            }
                            ecpmThresholdStrategy.addLoader(loader);
                            // Records the group's best-waiting value in the loader's statistics
                            // bean as it stands after this loader is added.
                            loader.getStatisticsAdBean().setStratifyBestWaiting(ecpmThresholdStrategy.getBestWaiting());
                        }

                    } else {
                        if (chainedAdGroup == null) {
                            chainedAdGroup = new ChainedAdStratifyGroup(config);
                            chainedAdGroup.setWaitTime(waitTime);
                        }
                        chainedAdGroup.addLoader(loader);
                        loader.getStatisticsAdBean().setStratifyBestWaiting(chainedAdGroup.getBestWaiting());
                    }
                }
            }
        }

        // A new waterfall chain starts each time an admitted item's priority differs from the
        // previous admitted item's priority.
        int lastPriority = -1;
    for (PositionConfigBean.PositionConfigItem posItem : adGroup) {
            Double thirdEcpm = posItem.getThirdEcpm();
            // Skipped when the worker's eCPM filter is on and its value is at least the item's
            // third-party eCPM. With filter 50, an item at 40 or 50 is skipped and one at 60
            // stays; a null on either side never filters.
            if(worker.isFilterByEcpm() && worker.getFilterEcpm()!=null && thirdEcpm!=null&& worker.getFilterEcpm() >= thirdEcpm){
                continue;
            }
            
            AdLoader loader = createLoaderForItem(sceneId, ctx, posItem, listener, adWorkerParams, sceneRequest, requestConfigTime, sessionId, worker,cacheTime);
            if (loader == null) {
                Logger.e(null, CipherUtil.decrypt("") + posItem.getAdPlatform());
                continue;
            }

            // Checked here, before the bid screens, so unsupported items are reported with 508 and
            // never reach the show-count logic.
            if (preload && !loader.isSupportPreLoad()) {
                AdStatisticsReporter.reportAdSourceRequest(loader.getStatisticsAdBean(), 508, CipherUtil.decrypt(""));
                Logger.e(null, CipherUtil.decrypt("") + posItem.getAdPlatform());
                continue;
            }

            Logger.i(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
            Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
            Logger.i(CipherUtil.decrypt(""),posItem.getAdId());
            BidChecker bidChecker = new BidChecker();
            if(bidChecker.isFirstPlatformWin(posItem)){
                AdStatisticsReporter.reportAdRequestResult(loader.getStatisticsAdBean(), 1);
                Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
                Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
            }else if(bidChecker.isCsjPlatformMatch(posItem)){
                AdStatisticsReporter.reportAdRequestResult(loader.getStatisticsAdBean(), 2);
                Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
                Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
            }else if(bidChecker.isRejected(posItem)){
                AdStatisticsReporter.reportAdRequestResult(loader.getStatisticsAdBean(), 3);
                Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
                Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
            }else {
                // Show counting is off by default and is turned on only when the item's eCPM
                // reaches the position limit below.
                loader.setNeedRecordShowCount(false);
                Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
                String recordEcpmKey = posItem.getRecordShowCountKey();
                if (recordEcpmKey == null) {
                    Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
                } else {
                    Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt("") + recordEcpmKey);
                    int limitEcpm = positionConfig.getEcpmLimit();
                    Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt("") + limitEcpm);
                    // Integer.MAX_VALUE marks a position with no eCPM limit, so the show-count cap
                    // is skipped.
                    if (limitEcpm == Integer.MAX_VALUE) {
                        Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
                    } else {
                        Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
                        Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt("") + thirdEcpm);
                        if (thirdEcpm != null) {
                            // With limit 100, an item at 120 with maxShowCount 3 is counted; if
                            // its key already holds 3 shows it gets result code 4 and is skipped,
                            // and at 2 it is kept.
                            if (thirdEcpm >= limitEcpm) {
                                Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
                                int maxShowCount = posItem.getMaxShowCount();
                                Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt("") + maxShowCount);
                                int showCount = ShowCountManager.getInstance().getShowCount(recordEcpmKey);
                                Logger.i(CipherUtil.decrypt(""), CipherUtil.decrypt("") + showCount);
                                loader.setNeedRecordShowCount(true);
                                if (showCount >= maxShowCount) {
                                    AdStatisticsReporter.reportAdRequestResult(loader.getStatisticsAdBean(), 4);
                                    Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
                                    Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
                                    Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
                                    Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
                                    continue;
                                }
                            } else {
                                Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
                                Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
                            }
                        } else {
                            Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
                        }
                    }
                }

                Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
                Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
                Logger.i(CipherUtil.decrypt(""),CipherUtil.decrypt(""));

                // The first matching item's ad id becomes the target for every later matching
                // loader; setCsjSeqIds copies it to the bidding group afterwards.
                if (CipherUtil.decrypt("").equals(posItem.getAdPlatform())) {
                    if (targetCsjId == null) {
                        targetCsjId = posItem.getAdId();
                        Logger.d(null,CipherUtil.decrypt("")+ sessionId + CipherUtil.decrypt("")+csjSeqId +CipherUtil.decrypt("")+targetCsjId);
                    }
                    loader.targetCSJPrimeId = targetCsjId;
                    loader.randomCsjSeqId = csjSeqId;
                }
                loader.setLimitConfig(positionConfig);

                int priority = posItem.getPriorityS();
                // Grouping follows config order. Priorities 1, 1, 2, 1 give three chains, [1,1]
                // then [2] then [1], because equal values that are not adjacent do not merge.
                if (lastPriority != priority) {
                    AdChainConfig config = new AdChainConfig();
                    config.setAdWorker(worker);
                    config.setPriority(priority);
                    config.setSessionId(sessionId);
                    config.setListener(listener);
                    config.setContext(ctx);
                    config.setAdWorkerParams(adWorkerParams);
                    config.setStgId(positionConfig.getStgId());
                    config.setSceneId(sceneId);
                    config.setAdPositionType(adCfgType);
                    AdLoadChain newChain;
                    // Each waterfall chain reports to the bidding structure of the same mode,
                    // either the threshold strategy or the chained group, when one exists.
                    if (preload) {
                        PreloadWaterfallStratifyChain waterfallStratifyChain = new PreloadWaterfallStratifyChain(config);
                        if (ecpmThresholdStrategy != null) {
                            waterfallStratifyChain.addObserver(ecpmThresholdStrategy);
                        }
                        waterfallStratifyChain.setWaitTime(waitTime);
                        newChain = waterfallStratifyChain;
                    } else {
                        WaterfallStratifyChain waterfallStratifyChain = new WaterfallStratifyChain(config);
                        if (chainedAdGroup != null) {
                            waterfallStratifyChain.addObserver(chainedAdGroup);
                        }
                        waterfallStratifyChain.setWaitTime(waitTime);
                        newChain = waterfallStratifyChain;
                    }
                    // The first chain becomes the head; each later chain is linked after the
                    // current tail through setNextGroup.
                    if (waterfallHeadChain == null) {
                        waterfallHeadChain = newChain;
                    } else {
                        curNode.setNextGroup(newChain);
                    }
                    curNode = newChain;
                    lastPriority = priority;
                }
                curNode.addLoader(loader);
                // Best-waiting is read right after the add, so it reflects the chain as built so
                // far.
                loader.getStatisticsAdBean().setStratifyBestWaiting(curNode.getBestWaiting());
            }
        }
        // Runs after the waterfall loop because targetCsjId is set only there; bidding loaders
        // were built before it was known.
        setCsjSeqIds(chainedAdGroup,ecpmThresholdStrategy,targetCsjId,csjSeqId,sessionId);

        // The bidding structure of the current mode wraps the waterfall as its sub group. The
        // waterfall head alone is returned when that structure is absent, and null when neither
        // part admitted a loader.
        if (preload) {
            if (ecpmThresholdStrategy != null) {
                if (waterfallHeadChain != null) {
                    ecpmThresholdStrategy.setSubGroup(waterfallHeadChain);
                }
                return ecpmThresholdStrategy;
            }

        } else {
            if (chainedAdGroup != null) {
                if (waterfallHeadChain != null) {
                    chainedAdGroup.setSubGroup(waterfallHeadChain);
                }
                return chainedAdGroup;
            }
        }

        return waterfallHeadChain;
    }

    /**
     * Copies the target id and sequence id onto bidding loaders whose source type matches the
     * target comparison. It walks the loaders' own next-loader links, starting at the group's
     * first loader.
     */
    private static void setCsjSeqIds(ChainedAdStratifyGroup chainedAdGroup, StratifyAdGroup ecpmThresholdStrategy, String targetCsjId,int csjSeqId,String sessionId) {
        AdLoader loader;
        Logger.d(null,CipherUtil.decrypt("") + sessionId + CipherUtil.decrypt("")+csjSeqId +CipherUtil.decrypt("")+targetCsjId);
        // The chained group is checked first; in any call from buildAdChain at most one of the two
        // is non-null, because each belongs to a different preload mode.
        if(chainedAdGroup != null){
            loader = chainedAdGroup.firstLoader;

        }else if(ecpmThresholdStrategy != null){
            loader = ecpmThresholdStrategy.firstLoader;

        }else{
            loader = null;
        }

        while (loader != null){
            // A loader with no source gets a null platform and is left unchanged.
            String platform = loader.getSource() !=null? loader.getSource().getSourceType(): null;
            if (CipherUtil.decrypt("").equals(platform)) {
                loader.targetCSJPrimeId = targetCsjId;
                loader.randomCsjSeqId = csjSeqId;
            }
            loader = loader.getNextLoader();
        }


    }

    /**
     * Returns null for items that cannot load, after reporting why: code 501 for an unknown
     * platform, or NoAdLoader.ERROR_CODE when no platform loader exists.
     */
    private static AdLoader createLoaderForItem(String sceneId,
                                                Context context, PositionConfigBean.PositionConfigItem posItem,
                                                IAdListener2 listener, AdWorkerParams adWorkerParams, SceneAdRequest sceneRequest, long requestConfigTime, String sessionId, AdWorker adWorker, int configureExpireTime) {
        String platform = posItem.getAdPlatform();
        AdSourceManager sourceManager = AdSourceManager.requireInstance();
        AdSource adSource = sourceManager.getSource(platform);
        if (adSource == null) {
            Logger.e(null, CipherUtil.decrypt("") + platform);
            // A placeholder source and NoAdLoader are built only to obtain a statistics bean for
            // the 501 report; the loader itself is discarded.
            PlaceholderAdSource errorSource = new PlaceholderAdSource(platform);
            NoAdLoader loader = new NoAdLoader(context, errorSource, posItem, listener, adWorkerParams, sessionId);
            AdStatisticsReporter.reportAdSourceRequest(loader.getStatisticsAdBean(), 501, CipherUtil.decrypt(""));
            return null;
        }
        AdLoader loader = createLoader(context, adSource, posItem, listener, adWorkerParams, sessionId);
        // Scene, timing, worker, session and cache expiry are all set before the type check, so a
        // fallback loader reports with the same session id.
        loader.setSceneAdRequest(sceneRequest);
        loader.setRequestConfigTimeCost(requestConfigTime);
        loader.setTargetWorker(adWorker, sceneId);
        loader.setSessionId(sessionId);
        loader.setCacheExpireTime(configureExpireTime);
        loader.getStatisticsAdBean().setSessionId(sessionId);
        // createLoader returns a NoAdLoader when the platform offers no loader; it is reported
        // here and turned into null so that callers skip the item.
        if (loader instanceof NoAdLoader) {
            AdStatisticsReporter.reportAdSourceRequest(loader.getStatisticsAdBean(), NoAdLoader.ERROR_CODE, CipherUtil.decrypt(""));
            loader = null;
        }
        return loader;
    }
}
