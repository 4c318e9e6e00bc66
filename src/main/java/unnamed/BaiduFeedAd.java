/*
 * Loads one Baidu native feed ad for a position and exposes it to the ad framework as
 * nativeAdData. The constructor creates a BaiduNativeManager for positionId. loadAfterInit
 * requests ads, keeps the first response, records its eCPM on fixed-rate positions, wraps it as a
 * video or image ad and tells adListener it loaded; failures and empty results record a failure
 * stat and call loadNext. doShow and biddingECPMLoss act on the response stored by a successful
 * load, reporting a bidding win when shown or a bidding loss to the SDK.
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
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd extends EcpmAdLoader {

    private BaiduNativeManager nativeManager;
    /**
     * Set only by a successful onNativeLoad. It is null until then, which turns the bidding
     * reports below into no-ops.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String sessionId) {
        super(ctx, adSource, positionConfigItem, listener, adWorkerParams, sessionId);
        this.nativeManager = new BaiduNativeManager(ctx, positionId);
    }

    /**
     * Attaches the show listener only when a load produced ad data, yet always goes on to render.
     */
    @Override
    public void doShow(Activity rootActivity) {
        if (nativeAdData != null) {
            nativeAdData.setAdInteractionListener(new AdInteractionListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // Fixed-rate positions report a win using the ad's own eCPM level as the
                    // price.
                    if (isFixedRate() && nativeResponse != null) {
                        Logger.d(AD_LOG_TAG, CipherUtil.decrypt("") + getSource().getSourceType() + CipherUtil.decrypt("") + positionId + CipherUtil.decrypt("") + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        adStyle = 2;
        renderNativeView();
    }

    @Override
    public void biddingECPMLoss(AdLoader ecpmLoseBy) {
        super.biddingECPMLoss(ecpmLoseBy);
        if (nativeResponse != null) {
            String ecpmTag = getEcpmTag();
            HashMap params = buildEcpmParams(ecpmLoseBy);
            Logger.d(AD_LOG_TAG, CipherUtil.decrypt("") + getSource().getSourceType() + CipherUtil.decrypt("") + positionId + CipherUtil.decrypt("") + ecpmTag + CipherUtil.decrypt("") + params.toString());
            nativeResponse.biddingFail(ecpmTag, params);
        }
    }

    @Override
    public void loadAfterInit() {
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int reason, String msg) {
                // Failure and no-fill take the same path: log, record the code with the message,
                // and move on to the next source via loadNext.
                String errorMsg = reason + CipherUtil.decrypt("") + msg;
                Logger.e(AD_LOG_TAG, CipherUtil.decrypt("") + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                Logger.i(AD_LOG_TAG, CipherUtil.decrypt(""));
                // An empty list is treated as a load failure rather than a fill.
                if (list == null || list.size() == 0) {//容错处理
                    loadFailStat(CipherUtil.decrypt(""));
                    loadNext();
                } else {
                    // Only the first response is used; any others are ignored.
                    nativeResponse = list.get(0);
                    if (isFixedRate()) {
                        // The eCPM level string is parsed into the price that bidding comparisons
                        // read.
                        double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                    }
                    if (nativeResponse.getStyleType() == 37) { //视频广告位
                        Logger.i(AD_LOG_TAG, CipherUtil.decrypt(""));
                        // Video ads start preloading their material right after wrapping, before
                        // any show call.
                        nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                        ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                    } else {
                        Logger.i(AD_LOG_TAG, CipherUtil.decrypt(""));
                        nativeAdData = new BaiduImageNativeAd(nativeResponse, adListener);
                    }
                    // The loaded event fires only after nativeAdData is set, so a following doShow
                    // finds it.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onNoAd(int reason, String msg) {
                String errorMsg = reason + CipherUtil.decrypt("") + msg;
                Logger.e(AD_LOG_TAG, CipherUtil.decrypt("") + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
            }

            @Override
            public void onLpClosed() {
                Logger.i(AD_LOG_TAG, CipherUtil.decrypt(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                Logger.i(AD_LOG_TAG, CipherUtil.decrypt(""));
            }

            @Override
            public void onVideoDownloadSuccess() {
                Logger.i(AD_LOG_TAG, CipherUtil.decrypt(""));
            }
        });
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }
}
