/*
 * Loads one Baidu template feed ad whose view the SDK renders itself, and adds that view to the
 * banner container on show. loadAfterInit requests an express ad; onNativeLoad keeps the first
 * response, prices it for fixed-rate sources, attaches an interaction listener and calls render.
 * The listener is told the ad loaded only when rendering succeeds, and a render failure takes the
 * same path as a failed request. Exposure forwards onAdShowed and reports a bid win;
 * biddingECPMLoss reports a loss through the same response.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ScreenUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度信息流模板广告
 */
public class BaiduExpressFeedAd extends EcpmAdLoader{
    /**
     * First response of the latest load; null until one arrives, and both the bid reports and
     * doShow need it.
     */
    private ExpressResponse expressResponse;
    private final BaiduNativeManager baiduManager;
    /**
     * Style type that gets a narrower view in doShow.
     */
    private static final int EXPRESS_STYLE_TYPE = 41;

    public BaiduExpressFeedAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String sessionId) {
        super(ctx, adSource, positionConfigItem, listener, params,sessionId);
        baiduManager = new BaiduNativeManager(ctx, positionId);

    }


    @Override
    public void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        // Nothing is sent before a response exists; otherwise the tag and the params built for the
        // winning loader go to biddingFail.
        if(expressResponse != null){
            String token = getEcpmTag();
            HashMap lossParams = buildEcpmParams(winner);
            Logger.debug(AD_LOG_TAG, CipherUtil.decrypt("") + getSource().getSourceType() + CipherUtil.decrypt("") + positionId + CipherUtil.decrypt("") + token + CipherUtil.decrypt("") + lossParams.toString());
            expressResponse.biddingFail(token, lossParams);
        }
    }

    @Override
    public void doShow(Activity activity) {
        // A missing or unavailable response and a missing view or container both end in
        // notifyShowFailed with -100, so the caller sees a failed show rather than nothing.
        if (null != expressResponse && expressResponse.isAdAvailable()) {
            View ad = expressResponse.getExpressAdView();
            ViewGroup bannerView = params.getBannerContainer();
            if(bannerView != null && ad != null){
                ViewGroup.LayoutParams layoutParams ;
                // Style 41 takes three quarters of the screen width, e.g. 1080 px gives 810 px;
                // other styles fill the container's width. Height always wraps the content.
                if(expressResponse.getStyleType() == EXPRESS_STYLE_TYPE){
                    layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                }else{
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The response is bound to the showing activity before its view is added to the
                // container.
                expressResponse.bindInteractionActivity(activity);
                bannerView.addView(ad, layoutParams);
            }else{
                notifyShowFailed(-100,  CipherUtil.decrypt(""));
            }
        }else{
            notifyShowFailed(-100,  CipherUtil.decrypt(""));
        }
    }


    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }



    @Override
    public void loadAfterInit() {
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        baiduManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onLpClosed() {
                Logger.info(AD_LOG_TAG,  CipherUtil.decrypt(""));

            }

            @Override
            public void onNativeFail(int errorCode, String errorMsg) {
                String errorDesc = errorCode + CipherUtil.decrypt("") + errorMsg;
                Logger.error(AD_LOG_TAG,  CipherUtil.decrypt("") + errorDesc);
                loadFailStat(errorDesc);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                Logger.info(AD_LOG_TAG,  CipherUtil.decrypt(""));
                // A null or empty list skips rendering and goes straight to the failure path.
                if(list != null && list.size()!= 0){
                    expressResponse = list.get(0);
                    // Fixed-rate sources take their price from the response's ECPM level before
                    // rendering starts.
                    if(isFixedRate()){
                        double ecpm = parseEcpm(expressResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                    }
                    expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                        @Override
                        public void onAdClick() {
                            Logger.error(AD_LOG_TAG,  CipherUtil.decrypt(""));
                            if(adListener != null){
                                // Clicks are forwarded only when a listener exists.
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdExposed() {
                            Logger.error(AD_LOG_TAG,  CipherUtil.decrypt(""));
                            if(adListener != null){
                                adListener.onAdShowed();
                            }
                            // The win is reported on every exposure, with no isFixedRate check,
                            // priced at the response's own ECPM level.
                            if(expressResponse != null){
                                Logger.debug(AD_LOG_TAG, CipherUtil.decrypt("") + getSource().getSourceType() + CipherUtil.decrypt("") + positionId + CipherUtil.decrypt("") + expressResponse.getECPMLevel());
                                expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                            }
                        }

                        @Override
                        public void onAdRenderFail(View view, String s, int errorCode) {
                            String errorDesc = errorCode + CipherUtil.decrypt("") + s;
                            Logger.error(AD_LOG_TAG, CipherUtil.decrypt("") + errorDesc);
                            // A render failure is handled like a failed load: the reason is
                            // recorded, loadNext is called, and onAdLoaded is never sent.
                            loadFailStat(errorDesc);
                            loadNext();
                        }

                        @Override
                        public void onAdRenderSuccess(View view, float v, float v1) {
                            Logger.error(AD_LOG_TAG, CipherUtil.decrypt("") + v + CipherUtil.decrypt("") + v1);
                            // The load is announced only here, after rendering, not when the
                            // response arrives; the width and height passed in are only logged.
                            if(adListener != null){
                                adListener.onAdLoaded();
                            }
                        }

                        @Override
                        public void onAdUnionClick() {
                            // A union click is only logged and not forwarded.
                            Logger.error(AD_LOG_TAG,  CipherUtil.decrypt(""));
                        }
                    });
                    // The outcome comes back through onAdRenderSuccess or onAdRenderFail above.
                    expressResponse.render();
                }else{
                    String failReason = CipherUtil.decrypt("");
                    loadFailStat(failReason);
                    loadNext();
                }

            }

            @Override
            public void onNoAd(int errorCode, String errorMsg) {
                // Same failure path as onNativeFail: code and message are joined, recorded by
                // loadFailStat, and then loadNext is called.
                String errorDesc = errorCode + CipherUtil.decrypt("") + errorMsg;
                Logger.error(AD_LOG_TAG, CipherUtil.decrypt("") + errorDesc);
                loadFailStat(errorDesc);
                loadNext();
            }

            @Override
            public void onVideoDownloadFailed() {
                Logger.info(AD_LOG_TAG,  CipherUtil.decrypt(""));

            }

            @Override
            public void onVideoDownloadSuccess() {
                Logger.info(AD_LOG_TAG,  CipherUtil.decrypt(""));
            }
        });
    }
}
