/*
 * Loads and shows a full-screen interstitial through the UnifiedInterstitialAD SDK and relays its
 * events to the shared IAdListener. loadAd needs an activity: without one it calls loadNext and
 * records the failure, and with one it builds a listener, creates the ad with or without the bid
 * token and starts the load. A successful receive records the eCPM and request id, sets
 * loadSucceed, notifies the listener and attaches a media listener. doShow, destroy and the
 * bidding win or loss notices act on the ad made by the last load. getAdvertisersInformation reads
 * the ad's data through a chain of private fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtInterstitialAdWorker extends GdtAdWorker {

    /**
     * Replaced by each loadAd call that has an activity and null before the first such call, so
     * doShow, destroy and both bidding notices do nothing until then.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sessionId) {
        super(ctx, source, positionConfigItem, adListener, params, sessionId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // The price comes from the loaded ad itself, through updateEcpmPrice in onADReceive.
        return true;
    }

    @Override
    public void onBiddingLoss(String winnerSource, int winnerPrice) {
        if (interstitialAd != null){
            Logger.debug(AD_LOG_TAG, CipherUtil.decrypt("")+getSource().getSourceType()+CipherUtil.decrypt("")+positionId
                    +CipherUtil.decrypt("")+winnerSource+CipherUtil.decrypt("")+winnerPrice);
            // Reports the loss to the SDK with the winner's price and source.
            interstitialAd.sendLossNotification(winnerPrice,1,winnerSource);
        }
    }

    @Override
    public void onBiddingWin() {
        if (interstitialAd != null){
            // Reports the win using the inherited bidPrice.
            interstitialAd.sendWinNotification(bidPrice);
        }
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Follows five private fields by reflection, starting from a field declared on the ad's
        // grandparent class. A missing field or a null link along the way throws. So does a call
        // made before any load, because interstitialAd is then null. Callers must handle these,
        // since the method declares Throwable.
        Object adObj = ReflectUtils.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), CipherUtil.decrypt(""));
        Object adNormalObj = ReflectUtils.getFieldValue(adObj,adObj.getClass(), CipherUtil.decrypt(""));
        Object adSplashObj = ReflectUtils.getFieldValue(adNormalObj,adNormalObj.getClass(),CipherUtil.decrypt(""));
        Object adEventObj = ReflectUtils.getFieldValue(adSplashObj,adSplashObj.getClass(),CipherUtil.decrypt(""));

        return (JSONObject) ReflectUtils.getFieldValue(adEventObj,adEventObj.getClass().getSuperclass(),CipherUtil.decrypt(""));
    }

    @Override
    public void destroy() {
        // The inherited cleanup runs first, then the SDK ad is released if one was created.
        super.destroy();
        if (interstitialAd!=null){
            interstitialAd.destroy();
        }
    }

    @Override
    public void doShow(Activity activity) {
        if (interstitialAd!=null){
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    public void loadAd() {
        // With no activity the SDK ad is never created. loadNext runs and the failure is recorded,
        // and the toast appears only in debug mode.
        if (activity == null){
            String errorMsg = CipherUtil.decrypt("");
            Logger.info(AD_LOG_TAG,errorMsg);
            loadNext();
            loadFailStat(errorMsg);
            if (AdSdkManager.getConfig().isDebugMode()) {
                Toast.makeText(context, CipherUtil.decrypt("") + sceneAdId + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        UnifiedInterstitialADListener mAdListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                Logger.info(null, CipherUtil.decrypt(""));
                // The price and request id are stored before onAdLoaded fires, so they are already
                // set when the listener reacts.
                updateEcpmPrice(interstitialAd.getECPM(),interstitialAd.getECPMLevel());
                applyPlacementRequestId(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (null != adListener) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after a successful receive. Of its
                // callbacks, only onVideoComplete reaches adListener, as onVideoFinish; the rest
                // only log.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        Logger.info(null, CipherUtil.decrypt(""));
                    }

                    @Override
                    public void onVideoLoading() {
                        Logger.info(null, CipherUtil.decrypt(""));
                    }

                    @Override
                    public void onVideoReady(long l) {
                        Logger.info(null, CipherUtil.decrypt("")+l);

                    }

                    @Override
                    public void onVideoStart() {
                        Logger.info(null, CipherUtil.decrypt(""));
                    }

                    @Override
                    public void onVideoPause() {
                        Logger.info(null, CipherUtil.decrypt(""));

                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.info(null, CipherUtil.decrypt(""));
                        if (null != adListener) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        String error = CipherUtil.decrypt("");
                        // adError may be null here, so the message and code are appended only when
                        // it is present.
                        if (adError != null){
                            error += CipherUtil.decrypt("")+adError.getErrorMsg()+CipherUtil.decrypt("")+adError.getErrorCode();
                        }
                        Logger.info(null, error);
                    }

                    @Override
                    public void onVideoPageOpen() {
                        Logger.info(null, CipherUtil.decrypt(""));
                    }

                    @Override
                    public void onVideoPageClose() {
                        Logger.info(null, CipherUtil.decrypt(""));
                    }
                });
            }

            @Override
            public void onVideoCached() {
                Logger.info(null, CipherUtil.decrypt(""));
            }

            @Override
            public void onNoAD(AdError adError) {
                reportStat( "", 0, 3);
                Logger.info(null, CipherUtil.decrypt("") + adError.getErrorMsg());
                // A missing ad takes the same path as a missing activity: loadNext, then
                // loadFailStat with the error code and message joined.
                loadNext();
                loadFailStat(adError.getErrorCode()+CipherUtil.decrypt("")+adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                Logger.info(null, CipherUtil.decrypt(""));
            }

            // The listener learns the ad was shown on exposure; onADOpened above only logs.
            @Override
            public void onADExposure() {
                Logger.info(null, CipherUtil.decrypt(""));
                /**曝光回调*/
                if (null != adListener) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                Logger.info(null, CipherUtil.decrypt(""));
                if (null != adListener) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                Logger.info(null, CipherUtil.decrypt(""));
                /**关闭回调*/
                if (null != adListener) {
                    // Closing reports onRewardFinish before onAdClosed, so listeners see the
                    // reward end first.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }

        };
        // A non-empty bidToken selects the bidding constructor; a null or empty token both take
        // the plain one.
        if (TextUtils.isEmpty(bidToken)){
            interstitialAd =  new UnifiedInterstitialAD(activity, positionId, mAdListener);
        }else {
            interstitialAd =  new UnifiedInterstitialAD(activity, positionId, mAdListener, null, bidToken);
        }
        // The outcome arrives later through mAdListener, as onADReceive or onNoAD.
        interstitialAd.loadFullScreenAD();
    }

}
