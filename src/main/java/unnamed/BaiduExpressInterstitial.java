/*
 * Wraps the Baidu express interstitial SDK ad as an ECPM loader. loadAfterInit creates the ad for
 * positionId, attaches a listener and starts loading. The listener turns SDK events into
 * adListener callbacks, and on failure or no fill it records the error and hands over to the next
 * loader. doShow displays the ad only once the SDK reports it ready, and biddingECPMLoss reports a
 * lost bid back to the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.HashMap;

public class BaiduExpressInterstitial extends EcpmAdLoader {
    private ExpressInterstitialAd expressAd;

    public BaiduExpressInterstitial(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sessionId) {
        super(context, adSource, positionConfigItem, adListener, params, sessionId);
    }

    @Override
    public void biddingECPMLoss(AdLoader winnerAdLoader) {
        super.biddingECPMLoss(winnerAdLoader);
        // expressAd is null until loadAfterInit runs, so a loss before loading is not reported to
        // the SDK.
        if (expressAd != null) {
            String ecpmTag = getEcpmTag();
            HashMap params = buildEcpmParams(winnerAdLoader);
            Logger.debug(AD_LOG_TAG, CipherUtil.decrypt("") + getSource().getSourceType() + CipherUtil.decrypt("") + positionId + CipherUtil.decrypt("") + ecpmTag + CipherUtil.decrypt("") + params.toString());
            expressAd.biddingFail(ecpmTag, params);
        }
    }

    @Override
    public void doShow(Activity activity) {
        // Showing before the SDK is ready, or before loading at all, is reported as a show failure
        // with code -100 instead.
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            notifyShowFailed(-100, CipherUtil.decrypt(""));
        }
    }

    @Override
    public void loadAfterInit() {
        // Built with application rather than the Activity that is passed later to doShow.
        expressAd = new ExpressInterstitialAd(application, positionId);
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onAdCacheSuccess() {
                Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
            }

            @Override
            public void onAdCacheFailed() {
                Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
            }

            @Override
            public void onADLoaded() {
                Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
            }

            @Override
            public void onAdFailed(int errorCode, String errorMsg) {
                Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
                // Failure and no-fill take the same path: record the error, then let the next
                // loader try.
                loadFailStat(errorCode,errorMsg);
                loadNext();
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                // This callback, not onADLoaded, is where success is reported. For fixed-rate
                // sources the SDK's ECPM level is parsed and stored first, so the price is set
                // before listeners hear onAdLoaded.
                if (isFixedRate()) {
                    double ecpm = parseEcpm(expressAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                if (adListener != null) {
                    Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
                    adListener.onAdLoaded();
                }
            }
            
            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
            }

            @Override
            public void onADExposed() {
                // Exposure is treated as the moment the ad counts as shown.
                Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADExposureFailed() {
                // Uses the same -100 code as doShow when exposure fails.
                notifyShowFailed(-100, CipherUtil.decrypt(""));
            }

            @Override
            public void onAdClick() {
                Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onNoAd(int errorCode, String msg) {
                Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
                loadFailStat(errorCode,msg);
                loadNext();
            }

            @Override
            public void onAdClose() {
                Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onLpClosed() {
                Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
            }
        });
        // The listener is attached first so callbacks during loading reach it.
        expressAd.load();
    }
}
