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

public class BaiduFeedAdLoader2 extends EcpmAdLoader {
    private BaiduNativeManager baiduNativeManager;
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
        this.baiduNativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    public void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        NativeResponse nativeResponse = this.nativeResponse;
        if (nativeResponse != null) {
            String ecpmTag = getEcpmTag();
            HashMap hashMap = buildEcpmParams(adLoader);
            Logger.debug(this.AD_LOG_TAG, CipherUtil.decrypt("") + getSource().getSourceType() + CipherUtil.decrypt("") + this.positionId + CipherUtil.decrypt("") + ecpmTag + CipherUtil.decrypt("") + hashMap.toString());
            nativeResponse.biddingFail(ecpmTag, hashMap);
        }
    }

    @Override
    public void doShow(Activity activity) {
        NativeAdData adData = this.nativeAdData;
        if (adData != null) {
            adData.setAdInteractionListener(new AdInteractionListener(this.adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (BaiduFeedAdLoader2.this.isFixedRate() && BaiduFeedAdLoader2.this.nativeResponse != null) {
                        Logger.debug(BaiduFeedAdLoader2.this.AD_LOG_TAG, CipherUtil.decrypt("") + BaiduFeedAdLoader2.this.getSource().getSourceType() + CipherUtil.decrypt("") + BaiduFeedAdLoader2.this.positionId + CipherUtil.decrypt("") + BaiduFeedAdLoader2.this.nativeResponse.getECPMLevel());
                        BaiduFeedAdLoader2.this.nativeResponse.biddingSuccess(BaiduFeedAdLoader2.this.nativeResponse.getECPMLevel());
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
                Logger.info(BaiduFeedAdLoader2.this.AD_LOG_TAG, CipherUtil.decrypt(""));
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
            public void onNativeFail(int i, String str) {
                String str2 = i + CipherUtil.decrypt("") + str;
                Logger.error(BaiduFeedAdLoader2.this.AD_LOG_TAG, CipherUtil.decrypt("") + str2);
                BaiduFeedAdLoader2.this.loadFailStat(str2);
                BaiduFeedAdLoader2.this.loadNext();
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
            public void onNativeLoad(List<NativeResponse> list) {
                Logger.info(BaiduFeedAdLoader2.this.AD_LOG_TAG, CipherUtil.decrypt(""));
                if (list == null || list.size() == 0) {
                    BaiduFeedAdLoader2.this.loadFailStat(CipherUtil.decrypt(""));
                    BaiduFeedAdLoader2.this.loadNext();
                    return;
                }
                BaiduFeedAdLoader2.this.nativeResponse = list.get(0);
                if (BaiduFeedAdLoader2.this.isFixedRate()) {
                    BaiduFeedAdLoader2 loader = BaiduFeedAdLoader2.this;
                    double parseEcpm = loader.parseEcpm(loader.nativeResponse.getECPMLevel());
                    BaiduFeedAdLoader2.this.setCurADSourceEcpmPrice(parseEcpm);
                }
                // style type 37 gets its own ad data and a video preload
                if (BaiduFeedAdLoader2.this.nativeResponse.getStyleType() == 37) {
                    Logger.info(BaiduFeedAdLoader2.this.AD_LOG_TAG, CipherUtil.decrypt(""));
                    BaiduFeedAdLoader2 loader = BaiduFeedAdLoader2.this;
                    loader.nativeAdData = new BaiduNativeAd(loader.context, BaiduFeedAdLoader2.this.nativeResponse, BaiduFeedAdLoader2.this.adListener);
                    ((XAdNativeResponse) BaiduFeedAdLoader2.this.nativeResponse).preloadVideoMaterial();
                } else {
                    Logger.info(BaiduFeedAdLoader2.this.AD_LOG_TAG, CipherUtil.decrypt(""));
                    BaiduFeedAdLoader2.this.nativeAdData = new BaiduImageNativeAd(BaiduFeedAdLoader2.this.nativeResponse, BaiduFeedAdLoader2.this.adListener);
                }
                if (BaiduFeedAdLoader2.this.adListener != null) {
                    BaiduFeedAdLoader2.this.adListener.onAdLoaded();
                }
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
            public void onNoAd(int i, String str) {
                String str2 = i + CipherUtil.decrypt("") + str;
                Logger.error(BaiduFeedAdLoader2.this.AD_LOG_TAG, CipherUtil.decrypt("") + str2);
                BaiduFeedAdLoader2.this.loadFailStat(str2);
                BaiduFeedAdLoader2.this.loadNext();
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
            public void onVideoDownloadFailed() {
                Logger.info(BaiduFeedAdLoader2.this.AD_LOG_TAG, CipherUtil.decrypt(""));
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
            public void onVideoDownloadSuccess() {
                Logger.info(BaiduFeedAdLoader2.this.AD_LOG_TAG, CipherUtil.decrypt(""));
            }
        };
        RequestParameters.Builder builder = new RequestParameters.Builder();
        AdWorkerParams adWorkerParams = this.params;
        if (adWorkerParams != null && adWorkerParams.getBannerContainer() != null && (width = this.params.getBannerContainer().getWidth()) > 0) {
            builder.setWidth(width);
        }
        this.baiduNativeManager.loadFeedAd(builder.build(), feedAdListener);
    }
}
