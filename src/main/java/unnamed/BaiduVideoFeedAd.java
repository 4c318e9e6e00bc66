/*
 * Loads one Baidu feed video ad, sized to the app screen width at a 16:9 ratio, and shows it
 * through the inherited native view rendering. onNativeLoad keeps the first response, prices it
 * for fixed-rate sources, wraps it in BaiduNativeAd, starts the video preload and then tells the
 * listener it loaded; failures record the reason with loadFailStat and call loadNext. doShow needs
 * a banner container and reports a show failure without one. isVideo always returns true.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ScreenUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.HashMap;
import java.util.List;

public class BaiduVideoFeedAd extends EcpmAdLoader{

    /**
     * Created with positionId and true as the third argument; every load reuses it.
     */
    private final BaiduNativeManager baiduManager;
    /**
     * Stays null until a load returns at least one response; the bid reports skip while it is
     * null.
     */
    private NativeResponse nativeResponse;

    public BaiduVideoFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String sessionId) {
        super(context, adSource, positionConfigItem, listener, params, sessionId);
        baiduManager = new BaiduNativeManager(context, positionId, true);
    }

    @Override
    public void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // A loss is sent only when a response exists, with the tag from getEcpmTag and the params
        // built for the winning loader.
        if (nativeResponse != null){
            String ecpmLevel = getEcpmTag();
            HashMap baiduParams = buildEcpmParams(adLoader);
            Logger.debug(AD_LOG_TAG, CipherUtil.decrypt("") + getSource().getSourceType() + CipherUtil.decrypt("") + positionId + CipherUtil.decrypt("") + ecpmLevel + CipherUtil.decrypt("") + baiduParams.toString());
            nativeResponse.biddingFail(ecpmLevel, baiduParams);
        }
    }

    @Override
    public void doShow(Activity activity) {
        // Without params or a banner container, the show is recorded as failed through
        // showFailStat and notifyShowFailed with -500, and nothing is rendered.
        if (params != null && params.getBannerContainer() != null) {
            // Missing ad data only skips the listener; rendering still runs when a container
            // exists.
            if (nativeAdData != null) {
                nativeAdData.setAdInteractionListener(new AdInteractionListener(adListener,null){
                    @Override
                    public void onAdShowed() {
                        super.onAdShowed();
                        // Only fixed-rate sources report the win at exposure, priced at the
                        // response's own ECPM level.
                        if (isFixedRate() && nativeResponse != null) {
                            Logger.debug(AD_LOG_TAG, CipherUtil.decrypt("") + getSource().getSourceType() + CipherUtil.decrypt("") + positionId + CipherUtil.decrypt("") + nativeResponse.getECPMLevel());
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                });
            }
            renderNativeView();
        } else {
            String errorStr = CipherUtil.decrypt("");
            Logger.error(AD_LOG_TAG, errorStr);
            showFailStat(errorStr);
            notifyShowFailed(-500, errorStr);
        }
    }

    @Override
    public void loadAfterInit() {
        // Height is the width divided by 1.7777778, a 16:9 box: a 1080 px wide app screen gives
        // just under 607.5, which the int cast truncates to 607.
        int screenWidth = ScreenUtils.getAppScreenWidth();
        RequestParameters requestParameters = new RequestParameters.Builder()
                .setWidth(screenWidth)
                .setHeight((int) (screenWidth / 1.7777778F))
                .build();
        baiduManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            /**
             *  请求原生广告成功,成功返回NativeResponse
             *
             *  @param nativeAdDataList 返回的具体广告内容
             */
            @Override
            public void onNativeLoad(List<NativeResponse> nativeAdDataList) {
                Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
                // A null or empty list goes to the failure path instead of announcing a load.
                if (nativeAdDataList == null || nativeAdDataList.size() == 0) {
                    String errorStr = CipherUtil.decrypt("");
                    loadFailStat(errorStr);
                    loadNext();
                    return;
                }
                nativeResponse = nativeAdDataList.get(0);
                // Fixed-rate sources take their current price from the response's ECPM level
                // string.
                if (isFixedRate()) {
                    double price = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                // Sent after nativeAdData exists, so a show started from onAdLoaded finds it.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            /**
             *  请求原生广告失败,
             *
             *  @param reason 返回广告失败的原因
             *  @param msg 广告失败的原因描述。
             */
            @Override
            public void onNativeFail(int reason, String msg) {
                String reasonStr = reason + CipherUtil.decrypt("") + msg;
                Logger.error(AD_LOG_TAG, CipherUtil.decrypt("") + reasonStr);
                // Both failure callbacks join code and message into one reason, record it and call
                // loadNext.
                loadFailStat(reasonStr);
                loadNext();
            }

            /**
             *  原生广告视频下载完成。
             */
            @Override
            public void onVideoDownloadSuccess() {
                Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
            }

            /**
             *  原生广告视频下载失败。
             */
            @Override
            public void onVideoDownloadFailed() {
                Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
            }

            /**
             *  没有返回广告
             *
             * @param reason 返回广告失败的原因
             * @param message 广告失败的原因描述。
             */
            @Override
            public void onNoAd(int reason, String message) {
                String reasonStr = reason + CipherUtil.decrypt("") + message;
                Logger.error(AD_LOG_TAG, CipherUtil.decrypt("") + reasonStr);
                loadFailStat(reasonStr);
                loadNext();
            }

            @Override
            public void onLpClosed() {
                // Closing the landing page is only logged, not forwarded to the listener.
                Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
            }
        });
    }

    @Override
    public boolean isVideo() {
        return true;
    }
}
