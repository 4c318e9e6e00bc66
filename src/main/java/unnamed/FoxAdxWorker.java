/*
 * Loads and shows a custom native ad through the Fox ADX info holder as a TuiaAdWorker.
 * loadAfterInit requests an ad. On success, the ad is wrapped in FoxNativeAdData, its eCPM is
 * recorded in bidding mode, and the listener hears onAdLoaded; an error moves on to the next
 * source. doShow renders the native view. Resume and pause start or pause the ad's video player
 * view when it is one, and the bidding callbacks report a price back to the ad object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mediamain.android.FoxSDK;
import com.mediamain.android.adx.base.FoxADXConstant;
import com.mediamain.android.adx.response.Bid;
import com.mediamain.android.adx.response.BidAdm;
import com.mediamain.android.adx.response.BidResponse;
import com.mediamain.android.adx.view.custom.FoxADXCustomAd;
import com.mediamain.android.adx.view.custom.FoxADXCustomInfoHolder;
import com.mediamain.android.view.bean.MessageData;
import com.mediamain.android.view.holder.FoxNativeAdHelper;
import com.mediamain.android.view.widget.FoxPlayerView;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class FoxAdxWorker extends TuiaAdWorker {

    /**
     * Set only when a load succeeds; while it is null, both bidding callbacks skip price
     * reporting.
     */
    private FoxADXCustomAd customAd;
    /**
     * Kept so that destroy can release the holder; it stays null if destroy runs before
     * loadAfterInit.
     */
    private FoxADXCustomInfoHolder infoHolder;

    public FoxAdxWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sessionId) {
        super(ctx, source, positionConfigItem, adListener, adWorkerParams, sessionId);
    }

    @Override
    public void doShow(Activity act) {
        super.doShow(act);
        renderNativeView(act);
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }

    @Override
    public void loadAfterInit() {
        super.loadAfterInit();
        infoHolder = FoxNativeAdHelper.getCustomerInfoHolder();

        // positionId must be numeric, or parseInt throws NumberFormatException before any request
        // is made.
        infoHolder.loadAd(Integer.parseInt(positionId), makeRewardCallbackUserid(), 5, new FoxADXCustomInfoHolder.LoadAdListener() {
            @Override
            public void servingSuccessResponse(BidResponse bidResponse) {
                Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));

            }

            @Override
            public void onAdGetSuccess(Bid bid, BidAdm bidAdm) {
            }

            @Override
            public void onAdGetSuccess(FoxADXCustomAd adxCustomAd) {
                // A null ad is ignored: no listener call and no move to the next source.
                if (adxCustomAd != null ) {
                    Logger.info(AD_LOG_TAG, CipherUtil.decrypt("") + adxCustomAd.getECPM());
                    customAd = adxCustomAd;
                    nativeAdData = new FoxNativeAdData(AD_LOG_TAG, customAd, adListener);
                    // The ad's own eCPM becomes this source's price only in bidding mode.
                    if (isBiddingMode()) {
                        setCurADSourceEcpmPrice(parseEcpm(customAd.getECPM()));
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }

            }

            @Override
            public void onAdMessage(MessageData messageData) {
                Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
            }

            @Override
            public void onAdActivityClose(String s) {
                Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
            }

            @Override
            public void onError(int code, String msg) {
                Logger.info(AD_LOG_TAG, CipherUtil.decrypt("") + code + msg);
                // Moves on to the next source before recording the failure reason, which is built
                // from the code and the message.
                loadNext();
                loadFailStat(code + CipherUtil.decrypt("") + msg);

            }

        });
    }

    @Override
    public void destroy() {
        if (infoHolder != null) {
            infoHolder.destroy();
        }
        super.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        controlPlayback(playCode);
    }
    @Override
    public void onPause() {
        super.onPause();
        controlPlayback(pauseCode);
    }
    /**
     * Command codes for controlPlayback; as final instance fields, they are already set whenever
     * onResume or onPause runs.
     */
    private final int playCode = 1;
    private final int pauseCode = 2;

    /**
     * Only an ad whose view is a FoxPlayerView is started or paused; other views, and a missing
     * ad, are left alone.
     */
    private void controlPlayback(int code) {
        if (nativeAdData == null)
            return;
        View adView = nativeAdData.getAdView();
        if (!(adView instanceof FoxPlayerView))
            return;
        if (code == playCode) {
            ((FoxPlayerView) adView).start();
        } else if (code == pauseCode) {
            ((FoxPlayerView) adView).pause();
        }
    }

    @Override
    public void biddingECPMWin(AdLoader adLoader) {
        super.biddingECPMWin(adLoader);
        if (customAd != null) {
            // The eCPM is scaled by 100 and truncated to an int; for example, 3.456 gives 345.
            int ecpm = (int) (getEcpm() * 100);
            customAd.setWinPrice(FoxSDK.getSDKName(), ecpm, FoxADXConstant.CURRENCY.RMB);
            Logger.info(AD_LOG_TAG, CipherUtil.decrypt("") + getEcpm()
                    + CipherUtil.decrypt("") + getSource().getSourceType() + CipherUtil.decrypt("") + ecpm
                    + CipherUtil.decrypt(""));
        }

    }
    @Override
    public void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        if (customAd != null && adLoader != null) {
            // Reports the winner's source type with its eCPM scaled by 100 plus 100; a winner at
            // 12.5 gives 1250 + 100 = 1350.
            int ecpm = (int) (adLoader.getEcpm() * 100 + 100);
            customAd.setWinPrice(adLoader.getSource().getSourceType(), ecpm, FoxADXConstant.CURRENCY.RMB);
            Logger.info(AD_LOG_TAG, CipherUtil.decrypt("") + getEcpm()
                    + CipherUtil.decrypt("") + adLoader.getSource().getSourceType() + CipherUtil.decrypt("") + ecpm
                    + CipherUtil.decrypt(""));
        }
    }
}
