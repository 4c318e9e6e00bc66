package unnamed;

import android.app.Activity;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

public class LoaderStratifyGroup extends BaseStratifyGroup {

    public LoaderStratifyGroup(AdChainConfig config) {
        super(config);
        String featureDesc = CipherUtil.decrypt("");
        if(parentNode.isFallbackAllowed()){
            featureDesc = CipherUtil.decrypt("");
        }
        logTag = CipherUtil.decrypt("")
                + groupName
                +CipherUtil.decrypt("")
                + config.getChainId()+ CipherUtil.decrypt("")+ sceneKey
                + CipherUtil.decrypt("")+ featureDesc +CipherUtil.decrypt("");
    }

    /**
     * 绑定单个loader
     * 如果该loader尚未被同类分组绑定，清除其状态后重新绑定
     */
    private void bindLoader(AdLoader loader) {
        currentLoader = loader;
        boundLoader = loader;
        if(loader.getParentAdLoaderStratifyGroup() == null
                || !(loader.getParentAdLoaderStratifyGroup() instanceof LoaderStratifyGroup)){
            detachLoader(loader);
            currentLoader = loader;
            boundLoader = loader;
            loader.setParentAdLoaderStratifyGroup(this);
        }
    }

    private void handleLoadResult(AdLoader loader) {
        // 状态已经停止，不再上报回调
        if(isStopped()) {
            return;
        }
        if (loader.loadSucceed) {
            succeeded = true;
            Logger.infoAndSave(tag, logTag + CipherUtil.decrypt("")  + loader.getIndex() + CipherUtil.decrypt("")
                    + loader.getPositionId() + CipherUtil.decrypt("")+ loader.getPositionId(), saveLog);
            Logger.infoAndSave(tag, logTag+CipherUtil.decrypt(""), saveLog);
            AdThreadExecutor.post(() -> notifyAdLoaded());
        } else {
            succeeded = false;
            AdThreadExecutor.post(() -> notifyAdFailed());
        }
    }

    private void notifyAdLoaded() {
        Logger.infoAndSave(tag, logTag + CipherUtil.decrypt(""), saveLog);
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
        onLoadResult(currentLoader);
    }

    public static LoaderStratifyGroup create(AdChainConfig config, AdLoader loader) {
        LoaderStratifyGroup group = new LoaderStratifyGroup(config);
        group.bindLoader(loader);
        return group;
    }

    @Override
    public AdLoader selectLoader() {
        if (succeeded) {
            if (currentLoader != null) {
                return currentLoader.getSucceedLoader();
            } else {
                AdLoader loader = takeLoader(false);
                if (loader != null) {
                    Logger.infoAndSave(tag, logTag + CipherUtil.decrypt("")+ loader.getPositionId(), saveLog);
                    bindActive(loader);
                    return selectLoader();
                }
            }
        }
        return null;
    }

    @Override
    public boolean canShow() {
        AdLoader loader = selectLoader();
        if (loader != null) {
            if ((loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache()) && loader.isHasTransferShow()) {
                AdLoader adLoaderNext = takeLoader(loader.isHighEcpmPoolCache());
                if (adLoaderNext != null) {
                    Logger.infoAndSave(tag, logTag + CipherUtil.decrypt("")+ adLoaderNext.getPositionId(), saveLog);
                    detachLoader(loader);
                    bindActive(adLoaderNext);
                    return canShow();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onRetry() {
        // 状态已经停止，不再重试
        if(isStopped()) {
            return;
        }
        Logger.info(tag, logTag + CipherUtil.decrypt("")+currentLoader.getPositionId());
        AdThreadExecutor.postSafely(()-> {
            retryShowLoader();
        }, false);
    }

    @Override
    public void onLoaderAdded(AdLoader loader) {
        Logger.infoAndSave(tag, logTag + CipherUtil.decrypt("") + loader.getIndex() + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt(""), saveLog);
        handleLoadResult(loader);
    }

    @Override
    public void onLoadResult(AdLoader loader) {
        if (loader == null) {
            return;
        }
        Logger.infoAndSave(tag, logTag + CipherUtil.decrypt("")  + loader.getIndex() + CipherUtil.decrypt("")
                + loader.getPositionId() + CipherUtil.decrypt(""), saveLog);
        handleLoadResult(loader);
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onCleared() {

    }

    @Override
    public void show(Activity activity, int containerId) {
        Logger.infoAndSave(tag, logTag + CipherUtil.decrypt(""), saveLog);
        // 判断loader是否符合展示条件
        if (succeeded) {
            final AdLoader loader = selectLoader();
            if (loader == null) {
                if(getParentNode() != null && getParentNode().isFallbackAllowed()&&listener != null){
                    listener.onAdShowFailed(new ErrorInfo(506,CipherUtil.decrypt("")));
                }else{
                    Logger.infoAndSave(tag, logTag + CipherUtil.decrypt(""), saveLog);
                    failShow(new ErrorInfo(509,CipherUtil.decrypt("")));
                }
                return;
            }
            loader.setParentAdLoaderStratifyGroup(this);
            Logger.infoAndSave(tag, logTag + CipherUtil.decrypt(""), saveLog);
            if ((loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache()) && loader.isHasTransferShow()) {
                Logger.infoAndSave(tag, logTag + CipherUtil.decrypt("") + loader.getPositionId(), saveLog);
                AdLoader adLoaderNext = takeLoader(loader.isHighEcpmPoolCache());
                if (adLoaderNext != null) {
                    Logger.infoAndSave(tag, logTag + CipherUtil.decrypt("")+ adLoaderNext.getPositionId(), saveLog);
                    detachLoader(loader);
                    bindActive(adLoaderNext);
                    this.show(activity, containerId);
                } else {
                    Logger.infoAndSave(tag, logTag + CipherUtil.decrypt(""), saveLog);
                    if(getParentNode() != null && getParentNode().isFallbackAllowed()&&listener != null){
                        loader.showFailStat(CipherUtil.decrypt(""));
                        listener.onAdShowFailed(new ErrorInfo(506,CipherUtil.decrypt("")));
                    }else {
                        loader.showFailStat(CipherUtil.decrypt(""));
                        failShow(new ErrorInfo(503, CipherUtil.decrypt("")));
                    }
                }
                return;
            }
            Logger.debug(tag, logTag + CipherUtil.decrypt("")+ loader.getPositionId());


            AdLoader loaderMain = loader;
            AdLoader loaderSlave = null;
            boolean isLimit = ImpressionLimitManager.hasLimit(loader);
            if(!multiMode) {
                //竞价
                AdLoader adLoaderNext = selectBidLoader(loader, isLimit);
                if (adLoaderNext != null) {
                    detachLoader(loaderMain);
                    bindActive(adLoaderNext);
                    if (!loaderMain.isCache()) {//只有我竞价后的loader不是缓存的情况 又新建了loader，我才缓存
                        //竞价结果，我替换缓存
                        cacheLoader(positionKey, loaderMain);
                        getParentNode().recordPosition(positionKey);
                    }
                    Logger.debug(tag, logTag + CipherUtil.decrypt("")+ adLoaderNext.getEcpm() + CipherUtil.decrypt("") + loaderMain.getEcpm() + CipherUtil.decrypt(""));
                    loaderMain = adLoaderNext;
                } else {
                    if (ImpressionLimitManager.isWithinInterval(loaderMain)) {
                        CipherUtil.decrypt("");
                        Logger.warn(tag, logTag + CipherUtil.decrypt(""));
                        if (loaderMain.isCache()) {
                            Logger.debug(tag, logTag + CipherUtil.decrypt(""));
                            loaderMain.subCacheQuoteCount();
                        }

                        AdStatisticsReporter.reportPlacementRequest(loaderMain.getStatisticsAdBean(), 1);
                        succeeded = false;
                        if (listener != null) {
                            listener.onAdShowFailed(new ErrorInfo(-500,CipherUtil.decrypt("")));
                        }
                        return;
                    } else {
                        Logger.debug(tag, logTag + CipherUtil.decrypt(""));
                    }
                }
            }else {
                AdLoader[] adLoaders = selectBidPair(loader, isLimit);
                loaderMain = adLoaders[0];
                loaderSlave = adLoaders[1];
                if (loaderMain != null) {//如果竞价成功
                    if (loader.isCache()) {
                        loader.subCacheQuoteCount();
                    }
                    detachLoader(loader);
                    bindActive(loaderMain);
                    if (!loader.isCache()) {//只有我竞价后的loader不是缓存的情况 又新建了loader，我才缓存
                        //竞价结果，我替换缓存
                        cacheLoader(positionKey, loader);
                        getParentNode().recordPosition(positionKey);
                    }
                    if (ImpressionLimitManager.isWithinInterval(loader)) {
                        AdStatisticsReporter.reportPlacementRequest(loader.getStatisticsAdBean(), 1);
                    }
                    Logger.debug(tag, logTag + CipherUtil.decrypt("")+ loaderMain.getEcpm() + CipherUtil.decrypt("") + loader.getEcpm() + CipherUtil.decrypt(""));
                } else {
                    if (ImpressionLimitManager.isWithinInterval(loader)) {
                        CipherUtil.decrypt("");
                        Logger.warn(tag, logTag + CipherUtil.decrypt(""));
                        if (loader.isCache()) {
                            Logger.debug(tag, logTag + CipherUtil.decrypt(""));
                            loader.subCacheQuoteCount();
                        }

                        AdStatisticsReporter.reportPlacementRequest(loader.getStatisticsAdBean(), 1);
                        succeeded = false;
                        if (listener != null) {
                            listener.onAdShowFailed(new ErrorInfo(-500, CipherUtil.decrypt("")));
                        }
                        return;
                    } else {
                        Logger.debug(tag, logTag + CipherUtil.decrypt(""));
                        loaderMain = loader;
                    }
                }
                BidHandler.handleBid(loaderMain, loader, loaderSlave);
            }

            AdLoader loaderNew = loaderMain.toEntity(context, getParentNode(), params, callbackConfig, listener);
            loaderNew.setParentAdLoaderStratifyGroup(LoaderStratifyGroup.this);
            loaderNew.show(activity, containerId);
        } else {
            Logger.infoAndSave(tag, logTag + CipherUtil.decrypt(""), saveLog);
            failShow(new ErrorInfo(-500, CipherUtil.decrypt("")));
        }
    }

}
