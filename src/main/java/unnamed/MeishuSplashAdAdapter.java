/*
 * Loads and shows a splash ad through the SDK's SplashAdLoader, acting as one ad source of the
 * base worker. loadAfterInit builds a listener and requests the ad without showing it. onAdReady
 * stores the ISplashAd, records its eCPM and advertiser id, and tells adListener the ad has
 * loaded. doShow then shows the stored ad in the params' banner container. Platform errors are
 * stored, then reported when onAdError fires, which also moves on to the next source.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meishu.sdk.core.ad.splash.ISplashAd;
import com.meishu.sdk.core.ad.splash.SplashAdListener;
import com.meishu.sdk.core.ad.splash.SplashAdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 美数开屏广告
 */
public class MeishuSplashAdAdapter extends MeishuAdWorker {

    /**
     * Kept so onAdReady can read the eCPM and destroy can release the loader.
     */
    private SplashAdLoader splashLoader;
    /**
     * Set only in onAdReady; it stays null until a load succeeds.
     */
    private ISplashAd splashAd;

    public MeishuSplashAdAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem, IAdListener adListener, AdWorkerParams params, String sessionId) {
        super(ctx, adSource, positionItem, adListener, params, sessionId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void doShow(Activity act) {
        // doShow needs a prior onAdReady; without one it reports error code -1 instead of showing
        // anything.
        if (splashAd != null) {
            splashAd.showAd(params.getBannerContainer());
        } else {
            notifyError(-1,"mISplashAd 出现空指针异常");
        }
    }

    @Override
    public void loadAfterInit() {
        // When the base worker refuses the load, this returns silently and no listener is created.
        if (!canLoad()) {
            return;
        }
        SplashAdListener splashListener = new SplashAdListener() {
            @Override
            public void onAdReady(ISplashAd iSplashAd) {
                splashAd = iSplashAd;
                splashAd.setInteractionListener(new InteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                });
                // An empty eCPM string counts as 0.0 and is not recorded. A positive value is
                // divided by 100 before being stored, so "250" becomes 2.5.
                String price = splashLoader.eCPM();
                Double priceDouble = Double.valueOf(TextUtils.isEmpty(price) ? "0.0" : splashLoader.eCPM());
                if (priceDouble > 0) {
                    setCurADSourceEcpmPrice(priceDouble / 100);
                }
                // Any exception while copying the advertiser id is swallowed, so the load still
                // reaches onAdLoaded.
                if (splashAd.getData()!=null){
                    try{
                        mStatisticsAdBean.setAderIds(splashAd.getData().getAderId());
                    }catch (Throwable ect){
                    }
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdLoaded(ISplashAd iSplashAd) {

            }

            @Override
            public void onAdPresent(ISplashAd iSplashAd) {

            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {
                // Only stores the code and message; they are reported later, when onAdError fires.
                errorCode = adPlatformError.getCode();
                errorMessage = adPlatformError.getMessage();
            }

            @Override
            public void onAdSkip(ISplashAd iSplashAd) {

            }

            @Override
            public void onAdTick(long l) {

            }

            @Override
            public void onAdTimeOver(ISplashAd iSplashAd) {

            }

            @Override
            public void onAdExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdError() {
                // Moves on to the next source first, then reports the code and message last stored
                // by onAdPlatformError.
                loadNext();
                loadFailStat(errorCode, errorMessage);
            }

            @Override
            public void onAdRenderFail(String s, int i) {
                // Passes the render failure to notifyError, with the code first and the message
                // second.
                notifyError(i,s);
            }
        };
        splashLoader = new SplashAdLoader(ctx, positionId, splashListener, 3000);
        splashLoader.loadAdOnly();
    }

    @Override
    public void destroy() {
        // Runs the base cleanup before destroying the loader, which is still null if no load was
        // ever started.
        super.destroy();
        if (splashLoader != null) {
            splashLoader.destroy();
        }
    }
}
