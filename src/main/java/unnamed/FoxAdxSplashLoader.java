/*
 * Wraps a Fox ADX splash ad as a TuiaAdWorker. loadAfterInit asks the SDK's splash holder, with
 * caching on, for an ad at the numeric positionId. It keeps the returned FoxADXSplashAd in
 * splashAd and, in bidding mode, records that ad's eCPM. The bidding callbacks then report a win
 * price to that ad, while doShow puts its view in the banner container and forwards the SDK's
 * interaction events to adListener. Each of these steps checks splashAd first, so until
 * onAdGetSuccess delivers an ad they do nothing beyond the superclass call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mediamain.android.FoxSDK;
import com.mediamain.android.adx.base.FoxADXADBean;
import com.mediamain.android.adx.base.FoxADXConstant;
import com.mediamain.android.adx.response.BidResponse;
import com.mediamain.android.adx.view.splash.FoxADXShView;
import com.mediamain.android.adx.view.splash.FoxADXSplashAd;
import com.mediamain.android.adx.view.splash.FoxADXSplashHolder;
import com.mediamain.android.adx.view.splash.FoxADXSplashHolderImpl;
import com.mediamain.android.view.bean.MessageData;
import com.mediamain.android.view.holder.FoxNativeAdHelper;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class FoxAdxSplashLoader extends TuiaAdWorker {


    public FoxAdxSplashLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem position, IAdListener listener, AdWorkerParams params, String sessionId) {
        super(ctx, adSource, position, listener, params, sessionId);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);

        // Reports the winning loader's eCPM scaled by 100, truncated, plus 100. A winner eCPM of
        // 12.5 gives 1250 + 100 = 1350, tagged with the winner's source type.
        if(splashAd != null && winner != null) {
            int  winPrice = (int)(winner.getEcpm() * 100 + 100);
            splashAd.setWinPrice(winner.getSource().getSourceType(), winPrice, FoxADXConstant.CURRENCY.RMB);
            Logger.info(AD_LOG_TAG, CipherUtil.decrypt("")+getEcpm()+CipherUtil.decrypt("")+winner.getSource().getSourceType()+ CipherUtil.decrypt("")+""+winPrice+CipherUtil.decrypt(""));
        }
    }

    @Override
    public void biddingECPMWin(AdLoader  secondLoader) {
        super.biddingECPMWin(secondLoader);

        if(splashAd != null) {
            // On a win the price is this loader's own eCPM scaled by 100, with no extra 100, so
            // 8.5 gives 850. It is tagged with the Fox SDK name.
            int  winPrice = (int)(getEcpm() * 100);
            splashAd.setWinPrice(FoxSDK.getSDKName(), winPrice, FoxADXConstant.CURRENCY.RMB);
            Logger.info(AD_LOG_TAG, CipherUtil.decrypt("")+getEcpm()+CipherUtil.decrypt("")+getSource().getSourceType()+CipherUtil.decrypt("")+""+winPrice+CipherUtil.decrypt(""));
        }
    }

    private FoxADXSplashAd splashAd;
    private FoxADXSplashHolderImpl splashHolder;

    @Override
    public void doShow(Activity activity) {
        super.doShow(activity);
        //adx show
        if(splashAd != null) {
            // Only a FoxADXShView is shown, and any other view type leaves the container untouched
            // and fires no listener callback.
            if (splashAd.getView() instanceof FoxADXShView) {
                FoxADXShView view = (FoxADXShView) splashAd.getView();
                ViewGroup contain = params.getBannerContainer();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Clearing the container first leaves the splash view as its only child, filling
                // it in both directions.
                contain.removeAllViews();
                contain.addView(view, layoutParams);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Maps SDK events onto adListener. Load success becomes shown and load failure
                // becomes show failed. Activity close, jump click and timeout all become closed,
                // with timeout reporting video finish first. Message and exposure events are only
                // logged.
                view.setAdListener(new FoxADXSplashAd.LoadAdInteractionListener() {
                    @Override
                    public void onAdMessage(MessageData messageData) {

                        Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
                    }

                    @Override
                    public void onAdClick() {
                        Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdLoadFailed() {
                        Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
                        if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                    }

                    @Override
                    public void onAdLoadSuccess() {
                        Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onAdActivityClose(String log) {
                        Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdTimeOut() {
                        Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdJumpClick() {
                        Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdExposure() {
                        Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
                    }
                });
                view.showAd(activity, splashAd.getFoxADXADBean());
            }
        }
    }

    @Override
    public void loadAfterInit() {
        super.loadAfterInit();

        //adx ad sdk
        //不管是否bidding模式线找缓存
        splashHolder = (FoxADXSplashHolderImpl)  FoxNativeAdHelper.getADXSplashHolder();
        splashHolder.setCached(true);
        // positionId must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException before any request is made.
        splashHolder.loadAd(Integer.parseInt(positionId), makeRewardCallbackUserid(), new FoxADXSplashHolder.LoadAdListener() {
            @Override
            public void onAdCacheSuccess(FoxADXADBean bean) {
                Logger.info(AD_LOG_TAG, CipherUtil.decrypt("")+bean.getRequestTid());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdCacheCancel(FoxADXADBean bean) {

            }

            @Override
            public void onAdCacheEnd(FoxADXADBean bean) {

            }

            @Override
            public void onAdCacheFail(FoxADXADBean bean) {

            }


            @Override
            public void onAdGetSuccess(FoxADXSplashAd ad) {
                if (ad != null) {
                    Logger.info(AD_LOG_TAG, CipherUtil.decrypt("")+ad.getECPM());
                    splashAd = ad;
                    if(isBiddingMode()){
                        setCurADSourceEcpmPrice(toEcpmPrice(ad.getECPM()));
                    }

                }
            }

            @Override
            public void onError(int code, String adError) {
                Logger.info(AD_LOG_TAG, CipherUtil.decrypt("")+code+adError);
                loadNext();
                loadFailStat(code+CipherUtil.decrypt("") + adError);
            }

            @Override
            public void servingSuccessResponse(BidResponse bidResponse) {
                Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
            }
        });

    }
}
