/*
 * Loads and shows a Baidu rewarded video as one eCPM-priced ad source, turning each SDK callback
 * into a call on the shared IAdListener. loadAfterInit builds the RewardVideoAd with an anonymous
 * listener and starts the load. The ad is reported as loaded only once its video has downloaded,
 * and a load or download failure records the failure and calls loadNext. The rewardVideoAd field
 * is shared by loading, showing and the bidding reports, so loadAfterInit must run before doShow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.HashMap;

public class BaiduRewardVideoLoader extends EcpmAdLoader {

    /**
     * Created only in loadAfterInit and null until then; biddingECPMLoss and onAdShow check for
     * null, doShow does not.
     */
    private RewardVideoAd rewardVideoAd;

    public BaiduRewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener, AdWorkerParams adWorkerParams, String sessionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams,sessionId);
    }
    @Override
    public boolean isVideo(){
        return true;
    }

    @Override
    public void biddingECPMLoss(AdLoader winner){
        super.biddingECPMLoss(winner);
        if (rewardVideoAd != null){
            String ecpmStr = getEcpmTag();
            HashMap params = buildEcpmParams(winner);
            Logger.d(AD_LOG_TAG,StringDecoder.decode("")+getSource().getSourceType()+StringDecoder.decode("")+positionId
                    +StringDecoder.decode("")+ecpmStr+StringDecoder.decode("")+params.toString());
            rewardVideoAd.biddingFail(ecpmStr,params);
        }
    }

    @Override
    public void doShow(Activity activity) {
        // Needs loadAfterInit to have run first, since rewardVideoAd is null until then.
        rewardVideoAd.show();
    }

    @Override
    public void loadAfterInit() {
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdClick() {
                Logger.i(AD_LOG_TAG, StringDecoder.decode(""));
                if(adListener != null){
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose(float v) {
                Logger.i(AD_LOG_TAG, StringDecoder.decode(""));
                if(adListener != null){
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String message) {
                Logger.error(AD_LOG_TAG,StringDecoder.decode("") + message);
                loadFailStat(message);
                loadNext();
            }

            @Override
            public void onAdLoaded() {
                Logger.i(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onAdShow() {
                Logger.i(AD_LOG_TAG, StringDecoder.decode(""));
                if(adListener != null){
                    adListener.onAdShowed();
                }
                if (rewardVideoAd != null){
                    Logger.d(AD_LOG_TAG,StringDecoder.decode("")+getSource().getSourceType()+StringDecoder.decode("")
                            +positionId+StringDecoder.decode("")+rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
            }

            @Override
            public void onAdSkip(float v) {
                Logger.i(AD_LOG_TAG, StringDecoder.decode(""));
                if(adListener != null){
                    adListener.onSkippedVideo();
                }

            }

            @Override
            public void onRewardVerify(boolean b) {
                Logger.i(AD_LOG_TAG,StringDecoder.decode("") + b);
                if (adListener!=null){
                    adListener.onRewardFinish();
                    if (b){
                        Logger.i(AD_LOG_TAG, StringDecoder.decode(""));
                        adListener.onStimulateSuccess();
                    }
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                Logger.error(AD_LOG_TAG, StringDecoder.decode(""));
                loadFailStat(StringDecoder.decode(""));
                loadNext();

            }

            @Override
            public void onVideoDownloadSuccess() {
                Logger.i(AD_LOG_TAG, StringDecoder.decode(""));
                if (isFixedRate()){
                    setCurADSourceEcpmPrice(parseEcpm(rewardVideoAd.getECPMLevel()));
                }
                if(adListener != null){
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void playCompletion() {
                Logger.i(AD_LOG_TAG, StringDecoder.decode(""));
                if(adListener != null){
                    adListener.onVideoFinish();
                }
            }

        }, false);
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and extra info are set before load() is called, so they are part of this
        // request.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData());
        rewardVideoAd.load();
    }
}
