/*
 * Loads a CSJ ad with or without server-to-server bidding, and sends the bid's win and loss
 * notices. Outside bidding mode loadAfterInit goes straight to loadAd. In bidding mode it fetches
 * a bid through S2SBiddingManager and stores the markup, price and notice URLs via applyBidResult;
 * every failure goes through postFailure to onBidFailed on the ad thread. buildAdSlot then builds
 * the CSJ request from the position id, the screen or container size and any bid markup.
 * setAdvertisersEvent copies the ad's app details into the statistics bean.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.csjcore.bidding.entry.S2SResultResponse;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class CsjAdWorker extends S2SBiddingAdWorker {

    /**
     * The bid markup from the S2S reply. handleResponse sets it, prepareLoad may rewrite it with
     * the price, and buildAdSlot attaches it to the slot when it is non-empty.
     */
    public String adMarkup;


    public CsjAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String sessionId) {
        super(context, adSource, positionConfigItem, listener, params, sessionId);

    }

    /**
     * Success and error targets for the notice requests below. Each one only logs, so a failed
     * notice changes no state.
     */
    private void logBidSuccess(String response) {
        Logger.d(AD_LOG_TAG, CipherUtil.decrypt(""));
    }

    private void logBidError(VolleyError error) {
        Logger.d(AD_LOG_TAG, CipherUtil.decrypt(""));
    }

    private void onBidFailed(String errorCode, String msg) {
        // Once isTimeOut is set, a late failure records nothing and starts nothing.
        if (isTimeOut) {
            return;
        }
        // The next loader is started before the fail stat and the no-ad report are sent.
        loadNext();
        // The stat text is errorCode, then the decrypt result, then msg, joined by concatenation;
        // a null code or msg appears as "null".
        String errorMsg = errorCode + CipherUtil.decrypt("") +msg;
        loadFailStat(errorMsg);
        sendNoAdReport();
    }


    private void postFailure(final String errorCode, final String msg) {
        // Moves onBidFailed onto AdThreadExecutor, so failures from the token check and from the
        // bid callbacks are handled on the same executor.
        AdThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                onBidFailed(errorCode, msg);
            }
        });
    }

    private void logWinNotice(String response) {
        Logger.d(AD_LOG_TAG + CipherUtil.decrypt(""), CipherUtil.decrypt(""));
    }

    private void logWinError(VolleyError error) {
        Logger.d(AD_LOG_TAG + CipherUtil.decrypt(""), CipherUtil.decrypt(""));
    }

    private void logLossNotice(String response) {
        Logger.d(AD_LOG_TAG + CipherUtil.decrypt(""), CipherUtil.decrypt(""));
    }

    private void logLossError(VolleyError error) {
        Logger.d(AD_LOG_TAG + CipherUtil.decrypt(""), CipherUtil.decrypt(""));
    }
    public void setRequestIds(Map<String, Object> extraMaps) {
        // A null map or a non-String value leaves both ids unchanged. A String is stored as both
        // the CSJ request id and the placement request id.
        if (extraMaps != null) {
            Object csjAdRequestId = extraMaps.get(CipherUtil.decrypt(""));
            if (csjAdRequestId instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) csjAdRequestId);
                mStatisticsAdBean.setPlacementRequestId((String) csjAdRequestId);
            }
        }
    }

    /**
     * 无广告返回通知,向服务器发送无填充请求.
     */
    @Override
    public void biddingS2sHadLoadGetNoAD() {
        // The base behaviour runs first. Then each URL in lossNoticeUrl, parsed as a JSON array of
        // strings, gets one substitution and is sent once.
        super.biddingS2sHadLoadGetNoAD();
        List<String> noAdUrlsList = JSON.parseArray(lossNoticeUrl, String.class);
        // fastjson's parseArray gives null for null text, which skips the loop.
        if(noAdUrlsList != null){
            for(String url : noAdUrlsList){
                String fillUrl = url.replace(CipherUtil.decrypt(""),CipherUtil.decrypt(""));
                Logger.d(AD_LOG_TAG + CipherUtil.decrypt(""),CipherUtil.decrypt("") + fillUrl);
                AdRequestBuilder.create(AdSdkManager.getApplication())
                        .url(fillUrl).onSuccess(this::logLossNotice).onError(this::logLossError).build().send();

            }
        }

    }

    @Override
    public void sendNoAdReport() {
        // Only a bidding worker that has loss notice URLs reports; any other returns at once.
        if (lossNoticeUrl == null || !isBiddingMode()) {
            return;
        }
        String winSource = "";
        // winSource is mapped from the winner's source type through the comparison chain. With no
        // winnerLoader, or no match, it keeps its initial value.
        if(winnerLoader != null) {
            String sourceType = winnerLoader.getSource().getSourceType();
            if (sourceType.equals(CipherUtil.decrypt(""))) {
                winSource = CipherUtil.decrypt("");
            } else if (sourceType.equals(CipherUtil.decrypt(""))) {
                winSource = CipherUtil.decrypt("");
            } else if (sourceType.equals(CipherUtil.decrypt(""))) {
                winSource = CipherUtil.decrypt("");
            } else if (sourceType.equals(CipherUtil.decrypt(""))) {
                winSource = CipherUtil.decrypt("");
            } else if (sourceType.equals(CipherUtil.decrypt(""))) {
                winSource = CipherUtil.decrypt("");
            } else if (sourceType.equals(CipherUtil.decrypt(""))) {
                winSource = CipherUtil.decrypt("");
            }
        }
        List<String> noAdUrlsList = JSON.parseArray(lossNoticeUrl, String.class);
        if(noAdUrlsList != null) {
            for (String url : noAdUrlsList) {
                // Each URL gets three substitutions in turn: a fixed pair, then bidPrice in its
                // string form, then winSource.
                url = url.replace(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
                url = url.replace(CipherUtil.decrypt(""), bidPrice + "");
                url = url.replace(CipherUtil.decrypt(""), winSource);
                Logger.d(AD_LOG_TAG + CipherUtil.decrypt(""), CipherUtil.decrypt("") + bidPrice + CipherUtil.decrypt("") + winSource);
                AdRequestBuilder.create(AdSdkManager.getApplication())
                        .url(url).onSuccess(this::logWinNotice).onError(this::logWinError).build().send();
            }
        }

    }

    @Override
    public void sendLoadReport() {
        // Win notices go out only in bidding mode with a non-null winNoticeUrl, and each URL is
        // sent unchanged, once.
        if (winNoticeUrl == null || !isBiddingMode()) {
            return;
        }
        List<String> winUrlsList = JSON.parseArray(winNoticeUrl, String.class);
        if (winUrlsList != null) {
            for (String url : winUrlsList) {
                AdRequestBuilder.create(AdSdkManager.getApplication())
                        .url(url).onSuccess(this::logBidSuccess).onError(this::logBidError).build().send();
            }
        }

    }

    @Override
    public void prepareLoad() {
        // Example: a bidEcpm of 150000 gives 150000 / 1000.0 / 100.0 = 1.5, which is written into
        // adMarkup as "1.5".
        double fcdPrice = bidEcpm / 1000.0 / 100.0;
        // With a fixed price the markup is left as it is and only logged. Either way the base
        // prepareLoad runs last.
        if (!AdConfig.getInstance().isAdPriceFixed()) {
            adMarkup = adMarkup.replace(CipherUtil.decrypt(""), fcdPrice + "");
            Logger.d(AD_LOG_TAG, CipherUtil.decrypt("") + getSceneAdId()
                    + CipherUtil.decrypt("") + getPositionId() + CipherUtil.decrypt("") + fcdPrice
                    + CipherUtil.decrypt(""));
        } else {
            Logger.d(AD_LOG_TAG, CipherUtil.decrypt("") + getSceneAdId()
                    + CipherUtil.decrypt("") + getPositionId() + CipherUtil.decrypt(""));
        }
        super.prepareLoad();
    }

    public abstract String getS2sRequestUrl();

    @Override
    public void loadAfterInit() {
        // Outside bidding mode no S2S request is made.
        if (!isBiddingMode()) {
            loadAd();
            return;
        }
        String token = getS2sRequestUrl();
        // A null or empty token fails at once with code 504, without calling S2SBiddingManager.
        if (TextUtils.isEmpty(token)) {
            postFailure(String.valueOf(504), CipherUtil.decrypt(""));
            return;
        }
        S2SBiddingManager.getInstance().requestS2S(token, sceneAdId, positionId, new AdDataCallback<S2SResultResponse>() {
            @Override
            public void onSuccess(S2SResultResponse response) {
                // The reply is handled on AdThreadExecutor, not on the thread the manager calls
                // back on.
                AdThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        handleResponse(response);
                    }
                });
            }

            private void handleResponse(S2SResultResponse response) {
                // A reply that arrives after the timeout is ignored entirely, and adMarkup is left
                // untouched.
                if (isTimeOut) {
                    return;
                }
                // adMarkup is set before the checks, so a reply that then fails still leaves its
                // adm here.
                adMarkup = response.adm;
                if (!TextUtils.isEmpty(adMarkup)) {
                    try {
                        // A missing or non-numeric price throws: for example, "abc" raises
                        // NumberFormatException. The empty catch swallows it, and control falls to
                        // the failure path below.
                        Double price = Double.parseDouble(response.price);
                        List<String> winUrl = response.winNoticeUrl;
                        List<String> loseUrl = response.lossNoticeUrl;
                        // The URL lists are stored as JSON text, which sendLoadReport and
                        // sendNoAdReport read back with parseArray.
                        applyBidResult(adMarkup, price, JSON.toJSONString(winUrl), JSON.toJSONString(loseUrl));
                        return;
                    } catch (Exception e) {
                    }
                }

                // Reached when adm is empty or parsing failed. The reply's statusCode and desc
                // become the failure, and desc is replaced when empty.
                String errorCode = response.statusCode;
                String msg = response.desc;
                if (TextUtils.isEmpty(msg)) {
                    msg = CipherUtil.decrypt("");
                }
                postFailure(errorCode, msg);
            }

            @Override
            public void onFail(String error) {
                // Transport failures use the same 504 code as the empty-token case.
                postFailure(String.valueOf(504), error);

            }
        });
    }

    public void applyBuilderExtras(AdSlot.Builder builder) {
        // Prime settings go onto the builder only when AdConfig enables them; otherwise only a log
        // line is written.
        if (AdConfig.getInstance().isPrimeEnabled()) {
            Logger.i(AD_LOG_TAG, CipherUtil.decrypt("") + positionId + CipherUtil.decrypt("") + targetCSJPrimeId + CipherUtil.decrypt("") + randomCsjSeqId);
            builder.setPrimeRit(targetCSJPrimeId).setAdloadSeq(randomCsjSeqId);
        } else {
            Logger.i(AD_LOG_TAG, CipherUtil.decrypt("") + positionId + CipherUtil.decrypt(""));
        }
    }

    public AdSlot buildAdSlot() {
        // Starts from the app's screen size; only a splash slot may replace it with the
        // container's size.
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();

        // One ad per request with deep links allowed; the user id and media extra come from the
        // reward-callback helpers.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder().setCodeId(positionId).setSupportDeepLink(true)
                .setAdCount(1).setImageAcceptedSize(width, height)
                .setUserID(makeRewardCallbackUserid())//用户id
                .setMediaExtra(makeRewardCallbackExtraData()) //附加参数
                .setOrientation(1);
        applyBuilderExtras(adSlotBuilder);

        if (supportRenderControl) {
            adSlotBuilder = adSlotBuilder.supportRenderControl();
        }
        // Markup is attached only when present, so a load outside bidding, where adMarkup is still
        // null, builds a plain slot.
        if (!TextUtils.isEmpty(adMarkup)) {
            adSlotBuilder.withBid(adMarkup);
        }
        //拉取开屏广告宽高可调广告
        if (getAdSourceType() == AdSourceType.SPLASH && params != null) {
            ViewGroup viewGroup = params.getBannerContainer();
            // A null container keeps the screen size set above. A container not yet laid out, such
            // as 0 by 800, also falls back to the screen size.
            if (viewGroup != null) {
                int adImageW = viewGroup.getWidth();
                int adImageH = viewGroup.getHeight();
                if (adImageW > 0 && adImageH > 0) {
                    adSlotBuilder.setImageAcceptedSize(adImageW, adImageH);
                } else {
                    adSlotBuilder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
        }
        return adSlotBuilder.build();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }


    public TTAdNative createAdNative() {
        return TTAdSdk.getAdManager().createAdNative(context);
    }


    @Override
    public void setAdvertisersEvent() {
        // appInfo stays null unless the advertisers object has the key, and only a non-null
        // appInfo is copied in the finally block.
        JSONObject appInfo = null;
        try {
            // The cast throws if getAdvertisersInformation returns another type, and the catch
            // takes that like any parse error.
            JSONObject advertisersObject = (JSONObject) getAdvertisersInformation();
            if (advertisersObject != null && advertisersObject.has(CipherUtil.decrypt(""))) {
                // The value under that key is itself JSON text. It is parsed into a new object,
                // which then gets two fields copied from the outer one.
                appInfo =  new JSONObject(advertisersObject.optString(CipherUtil.decrypt("") ,CipherUtil.decrypt("")));
                appInfo.put(CipherUtil.decrypt(""), advertisersObject.optString(CipherUtil.decrypt(""), null));
                appInfo.put(CipherUtil.decrypt(""), advertisersObject.optString(CipherUtil.decrypt(""), null));
            }
        } catch (Throwable e) {
            // Any failure is logged, and if a reflection object exists its class name is recorded
            // in the statistics bean.
            Logger.e(null, CipherUtil.decrypt(""));
            if (getAdReflectionObject() != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdReflectionObject().getClass().getName());
            }
        } finally {
            // This runs even after a failure: if appInfo was parsed but a later put threw, the
            // five fields are still copied from it.
            if (appInfo != null) {
                mStatisticsAdBean.setAdAppName(appInfo.optString(CipherUtil.decrypt(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(appInfo.optString(CipherUtil.decrypt(""), null));
                mStatisticsAdBean.setAdAppPackageName(appInfo.optString(CipherUtil.decrypt(""), null));
                mStatisticsAdBean.setAdDesc(appInfo.optString(CipherUtil.decrypt(""), null));
                mStatisticsAdBean.setAdTitle(appInfo.optString(CipherUtil.decrypt(""), null));
            }
        }
    }

    public Object getAdReflectionObject() {
        // Returns null here, so the class name is recorded only when a subclass returns an object.
        return null;
    }

    /**
     * Defaults to false; when set, buildAdSlot calls supportRenderControl() on the builder.
     */
    public boolean supportRenderControl;
}
