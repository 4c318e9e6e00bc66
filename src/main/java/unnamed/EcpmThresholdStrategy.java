/*
 * Ad group that drops loaded ads whose eCPM falls under a threshold, with the rule picked by the
 * inherited ecpmConfig mode. A bidding winner is finished in every case but reported only when it
 * meets the threshold. dispatchSuccess and onLoaderReady also stop below-threshold bidding or
 * multilevel loaders before delegating to StratifyAdGroup. The async loading path is switched off,
 * and acceptsLoader refuses every loader.
 */
package unnamed;

import android.app.Activity;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * 对于有ecpm阈值的广告位的广告组
 */
public class EcpmThresholdStrategy extends StratifyAdGroup {



    public EcpmThresholdStrategy(AdChainConfig config){
        super(config);
        // Only dynamic-threshold mode changes fixStrategy; each recognised mode picks its own
        // mult_bid label, and an unmatched mode leaves it empty.
        String fixStrategy = CipherUtil.decrypt("");
        String mult_bid = "";
        if (ecpmConfig.isStandardMode()){
            mult_bid = CipherUtil.decrypt("");
        }else if (ecpmConfig.isFixedThresholdMode()){
            mult_bid = CipherUtil.decrypt("");
        }else if (ecpmConfig.isExtendedMode()){
            mult_bid = CipherUtil.decrypt("");
        }else if (ecpmConfig.isDynamicThresholdMode()){
            mult_bid = CipherUtil.decrypt("");
            fixStrategy = CipherUtil.decrypt("");
        }
        this.logPrefix = fixStrategy + CipherUtil.decrypt("")+leadingLabel + CipherUtil.decrypt("")+config.getLabel()+ CipherUtil.decrypt("")+trailingLabel+ CipherUtil.decrypt("")+mult_bid + CipherUtil.decrypt("");
    }

    /**
     * ecpm低于阈值时只结束该广告，不回调成功；否则正常回调成功
     */
    @Override
    public void onBiddingWin(AdLoader successLoader, AdLoader nextLoader) {
        // The winner is finished whether or not it meets the threshold. Only the passing case
        // reaches dispatchSuccess and onSuccessDispatched, where the overridden dispatchSuccess
        // runs the same threshold check again.
        if (successLoader != null) {
            final double resultEcpm = successLoader.getEcpm();
            Logger.info(logTag,logPrefix+ CipherUtil.decrypt(""));
            if (isEcpmBelowThreshold(successLoader)) {
                //如果当前广告ecpm小于设置ecpm阈值，就不调用callback
                if (ecpmConfig.isFixedThresholdMode()) {
                    Logger.info(logTag,logPrefix+ CipherUtil.decrypt(""));
                }else if (ecpmConfig.isDynamicThresholdMode()){
                    Logger.info(logTag,logPrefix+ CipherUtil.decrypt("")+successLoader.positionId+ CipherUtil.decrypt("")+resultEcpm+ CipherUtil.decrypt(""));
                }
                // 本次请求没有满足阈值的广告时，也结束该广告
                finishLoader(successLoader);

            }else {
                finishLoader(successLoader);
                dispatchSuccess(requestId, successLoader);
                onSuccessDispatched(successLoader);
            }


        }
    }

    @Override
    public void dispatchSuccess(String reqId, AdLoader loader) {
        Logger.debug(logTag,logPrefix + CipherUtil.decrypt(""));
        if (this.isBiddingOrMultilevel(loader) && this.isEcpmBelowThreshold(loader)) {
            Logger.warn(logTag,logPrefix +CipherUtil.decrypt("") + loader.getSceneAdId() + CipherUtil.decrypt("")+ loader.getPositionId() + CipherUtil.decrypt("")+ loader.getEcpm() + CipherUtil.decrypt("")
                );
        } else {
            super.dispatchSuccess(reqId, loader);
        }
    }

    @Override
    public boolean acceptsLoader(AdLoader loader) {
        return false;
    }


    @Override
    public void startAsyncLoad(Activity activity, int batchSize) {
        //ecpm阈值的广告位，不走async流程
    }

    @Override
    public void onLoaderReady(AdLoader outLoader) {
        Logger.debug(logTag,logPrefix + CipherUtil.decrypt(""));
        if (this.isBiddingOrMultilevel(outLoader) && this.isEcpmBelowThreshold(outLoader)) {
            Logger.warn(logTag,logPrefix +CipherUtil.decrypt("") + outLoader.getSceneAdId() + CipherUtil.decrypt("")+ outLoader.getPositionId() + CipherUtil.decrypt("")+ outLoader.getEcpm() + CipherUtil.decrypt("")
                );
        } else {
            super.onLoaderReady(outLoader);
        }
    }

    @Override
    public boolean isAsyncSupported() {
        return false;
    }


    /**
     * In fixed mode the threshold defaults to 0.0 when unset. For example, threshold 5.0 and eCPM
     * 3.2 gives true, while an unset threshold rejects only negative eCPM. In dynamic mode an
     * unset threshold rejects nothing, and all other modes return false. An eCPM equal to the
     * threshold passes, because the test is strict less-than.
     */
    private boolean isEcpmBelowThreshold(AdLoader loader){
        double resultEcpm = loader.getEcpm();
        Logger.info(logTag,logPrefix+ CipherUtil.decrypt("")+resultEcpm);
        if (ecpmConfig.isFixedThresholdMode()){
            double threshold = 0.0d;
            if (ecpmConfig.getFixedThreshold()!=null){
                threshold = ecpmConfig.getFixedThreshold();
            }
            Logger.info(logTag,logPrefix+ CipherUtil.decrypt("")+threshold);
            return resultEcpm < threshold;
        }else if (ecpmConfig.isDynamicThresholdMode()){
            Double dynamicThreshold = ecpmConfig.getDynamicThreshold();
            Logger.info(logTag,logPrefix+ CipherUtil.decrypt("")+dynamicThreshold);
            if (dynamicThreshold == null) {
                return false;
            } else {
                return resultEcpm < dynamicThreshold;
            }
        }else {
            return false;
        }

    }

    /**
     * Only bidding or multilevel loaders face the threshold in dispatchSuccess and onLoaderReady;
     * a null loader counts as neither.
     */
    private boolean isBiddingOrMultilevel(AdLoader loader) {
        return loader != null && (loader.isBiddingMode() || loader.isMultilevelMode());
    }
}
