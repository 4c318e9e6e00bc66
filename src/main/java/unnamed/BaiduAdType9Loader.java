/*
 * Loads one Baidu feed ad and shows it through the inherited native view rendering, always wrapped
 * as BaiduNativeAd and never as the image-only variant. loadAfterInit sends a request with default
 * parameters; onNativeLoad keeps the first response, prices it for fixed-rate sources, wraps it
 * and then tells the listener it loaded. Failures record their reason with loadFailStat and call
 * loadNext. Unlike the type 8 loader, closing the landing page is forwarded to the listener as
 * onAdClosed, and the source type is reported as FEED.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduAdType9Loader extends EcpmAdLoader {

    private final BaiduNativeManager nativeManager;
    /**
     * Set by onNativeLoad; biddingECPMLoss and the win report at exposure both use it and skip
     * while it is still null.
     */
    private NativeResponse nativeResponse;

    public BaiduAdType9Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sessionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sessionId);
        nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    public void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // Loss report to the SDK: the tag from getEcpmTag plus buildEcpmParams for the winning
        // loader, sent only once a response exists.
        if (nativeResponse != null) {
            String str = getEcpmTag();
            HashMap<String, Object> hashMap = buildEcpmParams(adLoader);
            Logger.debug(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + this.positionId + StringDecoder.decode("") + str + StringDecoder.decode("") + hashMap.toString());
            nativeResponse.biddingFail(str, hashMap);
        }
    }

    @Override
    public void doShow(Activity activity) {
        if (nativeAdData != null) {
            nativeAdData.setAdInteractionListener(new AdInteractionListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // Only fixed-rate sources report the win, at exposure, priced at the
                    // response's own ECPM level.
                    if (isFixedRate() && nativeResponse != null) {
                        Logger.debug(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }

        // Style 2 is set on every show, right before rendering.
        this.adStyle = 2;
        renderNativeView();

    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void loadAfterInit() {
        // No size is requested here, unlike the container-width request of the type 8 loader.
        RequestParameters build = new RequestParameters.Builder().build();
        this.nativeManager.loadFeedAd(build, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                Logger.info(AD_LOG_TAG, StringDecoder.decode(""));
                // The listener may be null; the close is forwarded only when one exists.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onNativeFail(int i, String str) {
                String fail = i + StringDecoder.decode("") + str;
                Logger.error(AD_LOG_TAG, StringDecoder.decode("") + fail);
                // Code and message are joined into one reason, recorded, and then loadNext is
                // called; onNoAd follows the same path.
                loadFailStat(fail);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                Logger.info(AD_LOG_TAG, StringDecoder.decode(""));
                // A null or empty list counts as a failure.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    return;
                }
                nativeResponse = list.get(0);
                if (isFixedRate()) {
                    setCurADSourceEcpmPrice(parseEcpm(nativeResponse.getECPMLevel()));
                }
                // Made on every load regardless of style type, and set before onAdLoaded so that a
                // show started from that callback finds it.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int i, String str) {
                String fail = i + StringDecoder.decode("") + str;
                Logger.error(AD_LOG_TAG, StringDecoder.decode("") + fail);
                loadFailStat(fail);
                loadNext();
            }

            @Override
            public void onVideoDownloadFailed() {
                // A failed video download is only logged; the loaded ad is kept.
                Logger.error(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadSuccess() {
                Logger.info(AD_LOG_TAG, StringDecoder.decode(""));
            }
        });
    }

}
