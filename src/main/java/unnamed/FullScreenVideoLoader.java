/*
 * Loads and shows a full-screen video ad for one ad position through the SDK's FullScreenVideoAd,
 * on top of the eCPM-aware base loader. loadAfterInit creates the ad with one shared listener and
 * starts loading. That listener relays show, click, skip, finish and close to the inherited
 * adListener. Load or download failures are recorded and handed to the next loader via loadNext.
 * Bidding outcomes go back to the SDK ad: a loss through biddingECPMLoss, and a win when the ad is
 * shown. doShow needs loadAfterInit to have run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class FullScreenVideoLoader extends EcpmAdLoader {

    public FullScreenVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams requestParams, String sessionId) {
        super(context, adSource, positionConfigItem, listener, requestParams, sessionId);
    }

    /**
     * Null until loadAfterInit runs; the bidding and show callbacks check for that.
     */
    private FullScreenVideoAd fullScreenAd;
    @Override
    public void biddingECPMLoss(AdLoader winner) {
        // Base bookkeeping runs first, and the loss reaches the SDK only once an ad object exists.
        super.biddingECPMLoss(winner);
        if(fullScreenAd != null)
        {
            String ecpmTag = getEcpmTag();
            // Parameters built by the base class from the winning loader, sent with the tag to
            // biddingFail.
            HashMap map = buildEcpmParams(winner);

            Logger.debug(AD_LOG_TAG,CipherUtil.decrypt("")+ getSource().getSourceType() +CipherUtil.decrypt("")+ positionId+CipherUtil.decrypt("")+ecpmTag+CipherUtil.decrypt("") + map.toString());
            fullScreenAd.biddingFail(ecpmTag, map);
        }
    }

    @Override
    public void doShow(Activity activity) {
        fullScreenAd.show();
    }

    /**
     * A single listener instance, created at construction, so it already exists when loadAfterInit
     * passes it to the ad.
     */
    private FullScreenVideoAd.FullScreenVideoAdListener fullScreenListener = new FullScreenVideoAd.FullScreenVideoAdListener() {

        @Override
        public void onAdShow() {
            Logger.info(AD_LOG_TAG,CipherUtil.decrypt(""));

            if(adListener != null){
                adListener.onAdShowed();
            }

            // Being shown counts as winning the bid, and the ad's own eCPM level is reported back
            // as the winning price.
            if(fullScreenAd != null)
            {
                Logger.debug(AD_LOG_TAG,CipherUtil.decrypt("")+ getSource().getSourceType() +CipherUtil.decrypt("")+ positionId+CipherUtil.decrypt("")+fullScreenAd.getECPMLevel());
                fullScreenAd.biddingSuccess(fullScreenAd.getECPMLevel());
            }

        }

        @Override
        public void onAdClose(float v) {
            Logger.info(AD_LOG_TAG,CipherUtil.decrypt(""));
            if(adListener != null){
                adListener.onAdClosed();
            }

        }

        @Override
        public void onAdClick() {
            Logger.info(AD_LOG_TAG,CipherUtil.decrypt(""));
            if(adListener != null){
                adListener.onAdClicked();
            }

        }

        @Override
        public void onAdFailed(String s) {
            Logger.error(AD_LOG_TAG,CipherUtil.decrypt("")+s);
            // The failure is recorded and the next loader is tried; adListener hears nothing of it
            // here.
            loadFailStat(s);
            loadNext();
        }

        @Override
        public void onVideoDownloadSuccess() {
            Logger.info(AD_LOG_TAG,CipherUtil.decrypt(""));
            // For fixed-rate sources, the price is read from the SDK's eCPM level and stored
            // before adListener.onAdLoaded fires.
            if(isFixedRate()){
                double price = parseEcpm(fullScreenAd.getECPMLevel());
                setCurADSourceEcpmPrice(price);
            }
            if(adListener != null){
                adListener.onAdLoaded();
            }

        }

        @Override
        public void onVideoDownloadFailed() {
            Logger.error(AD_LOG_TAG,CipherUtil.decrypt(""));
            String adFailedMsg = CipherUtil.decrypt("");
            // A failed video download takes the same path as onAdFailed.
            loadFailStat(adFailedMsg);
            loadNext();
        }

        @Override
        public void playCompletion() {
            Logger.info(AD_LOG_TAG,CipherUtil.decrypt(""));
            if(adListener != null){
                adListener.onVideoFinish();
            }

        }

        @Override
        public void onAdSkip(float v) {
            Logger.info(AD_LOG_TAG,CipherUtil.decrypt(""));
            if(adListener != null){
                adListener.onSkippedVideo();
            }

        }

        @Override
        public void onAdLoaded() {
            // Loading the ad data alone is only logged; readiness is signalled in
            // onVideoDownloadSuccess.
            Logger.info(AD_LOG_TAG,CipherUtil.decrypt(""));
        }
    };

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    public void loadAfterInit() {
        fullScreenAd = new FullScreenVideoAd(context, positionId, fullScreenListener, false);
        fullScreenAd.load();
    }

}
