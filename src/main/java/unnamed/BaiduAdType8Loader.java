/*
 * Loads one Baidu feed ad through BaiduNativeManager. loadAfterInit requests it, sized to the
 * banner container's width when that is known; onNativeLoad keeps the first response, prices it
 * for fixed-rate sources, wraps it in nativeAdData and then tells the listener. Every failure path
 * records the reason with loadFailStat and calls loadNext. Bid wins at exposure and bid losses are
 * both reported through the stored response, so neither reaches the SDK before a load succeeds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.HashMap;
import java.util.List;

public class BaiduAdType8Loader extends EcpmAdLoader {
    /**
     * Built once in the constructor for this loader's positionId; every loadAfterInit call reuses
     * it.
     */
    private BaiduNativeManager baiduNativeManager;
    /**
     * First response of the latest successful load; stays null until then and is replaced by each
     * later load.
     */
    private NativeResponse nativeResponse;

    public BaiduAdType8Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String sessionId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, sessionId);
        this.baiduNativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    public void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // A loss is sent only when a response exists: the getEcpmTag tag and the buildEcpmParams
        // map for the winning loader go to biddingFail.
        if (nativeResponse != null) {
            String ecpmTag = getEcpmTag();
            HashMap hashMap = buildEcpmParams(adLoader);
            Logger.debug(this.AD_LOG_TAG, CipherUtil.decrypt("") + getSource().getSourceType() + CipherUtil.decrypt("") + this.positionId + CipherUtil.decrypt("") + ecpmTag + CipherUtil.decrypt("") + hashMap.toString());
            nativeResponse.biddingFail(ecpmTag, hashMap);
        }
    }

    @Override
    public void doShow(Activity activity) {
        // Without loaded ad data no listener is attached, yet renderNativeView still runs.
        if (nativeAdData != null) {
            nativeAdData.setAdInteractionListener(new AdInteractionListener(this.adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // Only fixed-rate sources confirm the win, at exposure, using the response's
                    // own ECPM level as the price.
                    if (isFixedRate() && nativeResponse != null) {
                        Logger.debug(AD_LOG_TAG, CipherUtil.decrypt("") + getSource().getSourceType() + CipherUtil.decrypt("") + positionId + CipherUtil.decrypt("") + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        renderNativeView();
    }

    @Override
    public void loadAfterInit() {
        int width;
        BaiduNativeManager.FeedAdListener feedAdListener = new BaiduNativeManager.FeedAdListener() {
            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
            public void onLpClosed() {
                Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
            public void onNativeFail(int i, String str) {
                String str2 = i + CipherUtil.decrypt("") + str;
                Logger.error(AD_LOG_TAG, CipherUtil.decrypt("") + str2);
                // Same failure path as onNoAd: code and message are joined into one reason string,
                // recorded by loadFailStat, and then loadNext is called.
                loadFailStat(str2);
                loadNext();
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
            public void onNativeLoad(List<NativeResponse> list) {
                Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
                if (list == null || list.size() == 0) {
                    loadFailStat(CipherUtil.decrypt(""));
                    loadNext();
                    return;
                }
                nativeResponse = list.get(0);
                // Fixed-rate sources take their current price from the response's ECPM level
                // string, parsed by parseEcpm.
                if (isFixedRate()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // style type 37 gets its own ad data and a video preload
                if (nativeResponse.getStyleType() == 37) {
                    Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
                    // Every other style is wrapped without the video view, since
                    // BaiduImageNativeAd returns null for getMediaView.
                    nativeAdData = new BaiduImageNativeAd(nativeResponse, adListener);
                }
                // Runs after nativeAdData is set, so a show started from onAdLoaded finds the
                // data.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
            public void onNoAd(int i, String str) {
                String str2 = i + CipherUtil.decrypt("") + str;
                Logger.error(AD_LOG_TAG, CipherUtil.decrypt("") + str2);
                loadFailStat(str2);
                loadNext();
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
            public void onVideoDownloadFailed() {
                Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
            public void onVideoDownloadSuccess() {
                Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
            }
        };
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // A width is set only when a banner container exists and reports a positive width; a
        // container not yet laid out reports 0, and the request then goes without a width.
        if (params != null && params.getBannerContainer() != null && (width = params.getBannerContainer().getWidth()) > 0) {
            builder.setWidth(width);
        }
        this.baiduNativeManager.loadFeedAd(builder.build(), feedAdListener);
    }
}
