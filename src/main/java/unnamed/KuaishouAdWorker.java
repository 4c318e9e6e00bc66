/*
 * Base for ad workers that load through the KsAdSDK load manager, adding a server-side bidding
 * step before the load. In bidding mode, loadAfterInit gets a token from the SDK and submits it
 * through ApiClient. On a usable reply it stores the serialized bid in bidResponse and hands the
 * price to applyBidResult, and buildSceneBuilder then attaches that bid to every scene it builds.
 * Outside bidding mode it calls loadAd directly. Failures are posted to AdThreadExecutor and
 * dropped once isTimeOut is set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KuaishouAdWorker extends S2SBiddingAdWorker {

    /**
     * Null until a bid succeeds; from then on every scene built by buildSceneBuilder carries it.
     */
    public String bidResponse;
    public KuaishouAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sessionId) {
        super(ctx, source, positionConfigItem, adListener, params, sessionId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // An eCPM is available only when a bid supplied the price.
        return isBiddingMode();
    }

    @Override
    public void sendWinNotice() {
        String finalUrl = this.winNoticeUrl;
        if (finalUrl != null) {
            // Every occurrence of the marker in winNoticeUrl is replaced with getEcpmByProperty();
            // with no stored URL, no notice is sent.
            finalUrl = finalUrl.replace(CipherUtil.decrypt(""), String.valueOf(getEcpmByProperty()));
            Logger.debug(AD_LOG_TAG + CipherUtil.decrypt(""), CipherUtil.decrypt("") + finalUrl);
            AdRequestBuilder.builder(AdSdkManager.getApplication())
                    .url(finalUrl)
                    .success((response) -> {
                        logBidResponse(response);
                    })
                    .fail((error) -> {
                        logBidError(error);
                    })
                    .build().request();
        }
    }

    private void logBidError(VolleyError error) {
        Logger.debug(AD_LOG_TAG + CipherUtil.decrypt(""), CipherUtil.decrypt(""));
    }

    private void logBidResponse(String response) {
        Logger.debug(AD_LOG_TAG + CipherUtil.decrypt(""), CipherUtil.decrypt(""));
    }

    public void runWhenSdkReady(Runnable postRunnable) {
        // Without a load manager the runnable is dropped, and loadNext and the failure stat run
        // instead.
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(CipherUtil.decrypt(""));
            return;
        }
        postRunnable.run();
    }

    private String getBidRequestToken() {
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        }
        KsScene ksScene = buildSceneBuilder().build();
        return KsAdSDK.getLoadManager().getBidRequestToken(ksScene);
    }

    public KsScene.Builder buildSceneBuilder() {
        // positionId must parse as a long, or this throws NumberFormatException.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> extraData = new HashMap<>();
        extraData.put(CipherUtil.decrypt(""), makeRewardCallbackUserid());
        extraData.put(CipherUtil.decrypt(""), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(extraData);
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        return builder;
    }

    @Override
    public void onLoadFailure() {

    }

    @Override
    public void loadAfterInit() {
        if (isBiddingMode()) {
            String token = getBidRequestToken();
            // A missing token ends the bidding load with code 504 before any request is sent.
            if (TextUtils.isEmpty(token)) {
                postLoadFailure(String.valueOf(504), CipherUtil.decrypt(""));
                return;
            }
            ApiClient.getInstance().submitReport(token, positionId, new AdDataCallback<ResponseData>() {
                @Override
                public void onSuccess(ResponseData responseData) {
                    boolean validItem = (responseData.data != null)
                            && (responseData.data.items != null)
                            && (!responseData.data.items.isEmpty());
                    if (validItem) {
                        // Only the first bid item is used.
                        ResponseData.BidData.BidItem item = responseData.data.items.get(0);
                        if (!TextUtils.isEmpty(item.priceText)) {
                            try {
                                // A non-empty priceText is required, but it is then overwritten
                                // with priceValue, which both the template and the cpm use.
                                item.priceText = item.priceValue;
                                if (item.template != null) {
                                    item.template = item.template.replace(CipherUtil.decrypt(""), item.priceText);
                                }
                                // priceValue is in hundredths: 1250 gives a cpm of 12.5. A null or
                                // non-numeric value throws, the exception is swallowed, and
                                // control falls through to the 504 failure below.
                                Double cpm = Double.parseDouble(item.priceValue) / 100d;
                                bidResponse = JSON.toJSONString(responseData.data);
                                applyBidResult(bidResponse, cpm, item.template, null);
                                // Returning here skips the failure call reached by every other
                                // path.
                                return;
                            } catch (Exception ignore) {
                            }
                        }
                    }
                    postLoadFailure(String.valueOf(504), CipherUtil.decrypt(""));
                }
                @Override
                public void onFail(String errorMsg) {
                    postLoadFailure(String.valueOf(504), errorMsg);
                }
            });
        } else {
            loadAd();
        }
    }

    private void postLoadFailure(String errorCode, String errorMsg) {
        // Failure handling runs on AdThreadExecutor rather than in the caller.
        AdThreadExecutor.post(() -> {
            failIfNotTimedOut(errorCode, errorMsg);
        });
    }

    private void failIfNotTimedOut(String errorCode, String errorMsg) {
        // Once the load has timed out, a late failure is ignored: neither loadNext nor the stats
        // run.
        if (isTimeOut) {
            return;
        }
        loadNext();
        loadFailStat(errorCode + CipherUtil.decrypt("") + errorMsg);
        // onLoadFailure has an empty body in this class, so subclasses decide what it does.
        onLoadFailure();
    }

    @Override
    public void setAdvertisersEvent(){
        AdInfo adInfo;
        try {
            // A result that is not an AdInfo throws ClassCastException, which is caught below like
            // any other failure.
            adInfo = (AdInfo) getAdvertisersInformation();

            if (adInfo == null)
                return;
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.error(null, CipherUtil.decrypt(""));
            return;
        }
        if (adInfo.adBaseInfo == null)
            return;
        // When an app name is present, the developer and package are recorded too; otherwise
        // productName is used as the app name. The description is set in both cases.
        if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
            mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
            mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
            mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
        } else {
            mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
        }
        mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
    }
}
