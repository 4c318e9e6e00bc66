/*
 * Base worker for ads from the ad SDK that adds server-to-server bidding to S2SBiddingAdWorker.
 * For a bidding position (property PROPERTY_BIDDING) with bid mode MODE_DEFAULT, loadAfterInit
 * first requests a bid and passes its token, price and notice urls to applyBidResult. In every
 * other case it clears the bid and loads directly. After the auction the base class calls
 * biddingECPMWin or biddingECPMLoss and sendWinNotice or sendLossNotice; these fill placeholders
 * in the stored notice urls and request them, or hand client-side results to the subclass.
 * Subclasses use createRewardVideoAd, updateEcpmPrice and setAdvertisersEvent while loading and
 * showing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.gdtcore.GDTSource;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class GdtAdWorker extends S2SBiddingAdWorker {
    /**
     * Read once per worker from AdConfig. MODE_DEFAULT selects the server-to-server path in
     * loadAfterInit, in the notice senders and in isBiddingModeS2s; any other value leaves bidding
     * to the subclass callbacks.
     */
    public final int bidMode = AdConfig.getInstance().getBidMode();
    /**
     * Resolved in the constructor and may still be null; isSupportCache then returns false.
     */
    public Activity activity;
    /**
     * Placeholder tokens for price, winning source and status that sendWinNotice and reportStat
     * replace inside the notice urls.
     */
    private static final String PRICE_PLACEHOLDER = CipherUtil.decrypt("") + "__PRICE__";
    private static final String SOURCE_PLACEHOLDER = CipherUtil.decrypt("") + "__WINNER__";
    private static final String STATUS_PLACEHOLDER = CipherUtil.decrypt("") + "__STATUS__";

    /**
     * Falls back to the top activity when the context is not an activity, such as an application
     * context.
     */
    public GdtAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String sessionId) {
        super(context, source, item, listener, params, sessionId);
        this.activity = ActivityUtils.getActivityByContext(context);
        if (this.activity == null) {
            this.activity = ActivityUtils.getTopActivity();
        }
    }

    /**
     * NO_VALUE marks a missing ecpm in updateEcpmPrice, and PROPERTY_BIDDING is the property of
     * bidding positions. The MODE_ values serve both as bid modes and as the status codes that
     * reportStat writes into the loss url.
     */
    public interface BiddingModes {
        int NO_VALUE = -1;
        int PROPERTY_BIDDING = 5;
        int MODE_DEFAULT = 1;
        int MODE_BIDDING = 2;
        int MODE_CACHE = 3;
        int MODE_LOAD_FAILED = 4;
    }

    /**
     * Called only for bidding positions outside server-to-server mode, with a winner source name
     * and the base class's winnerPrice.
     */
    public abstract void onBiddingLoss(String winnerSource, int winnerPrice);

    public abstract void onBiddingWin();

    /**
     * The base class records the loss first; only client-side bidding then reaches onBiddingLoss.
     * Server-to-server losses reach the loss url through sendLossNotice instead.
     */
    @Override
    public void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        if (isBiddingMode()) {
            if (!isBiddingModeS2s()) {
                String winnerSourceName = winner.getSource().getSourceType().equals(CipherUtil.decrypt("")) ? CipherUtil.decrypt("") : CipherUtil.decrypt("");
                onBiddingLoss(winnerSourceName, winnerPrice);
            }
        }
    }

    /**
     * Same split as on a loss: the subclass hears of a win only in client-side bidding.
     */
    @Override
    public void biddingECPMWin(AdLoader adLoader) {
        super.biddingECPMWin(adLoader);
        if (isBiddingMode()) {
            if (!isBiddingModeS2s()) {
                onBiddingWin();
            }
        }
    }

    /**
     * Maps the winner's source type through AdSourceTypeResolver and reports it with winnerPrice
     * and status MODE_DEFAULT. reportStat sends nothing unless this is a server-to-server bid that
     * came with a loss url.
     */
    @Override
    public void sendLossNotice() {
        String sourceType = AdSourceTypeResolver.resolve(winnerLoader.getSource().getSourceType());
        reportStat(sourceType, winnerPrice, BiddingModes.MODE_DEFAULT);
    }

    /**
     * 替换价格占位符后请求竞胜通知地址
     */
    @Override
    public void sendWinNotice() {
        // Only a server-to-server bid that returned a win url sends a notice. A winNoticePrice of
        // 0 fills the price token with an empty string, while 350 writes 350. The filled url is
        // stored back, so a later call finds no token left to replace.
        if (winNoticeUrl != null) {
            if (property == BiddingModes.PROPERTY_BIDDING && bidMode == BiddingModes.MODE_DEFAULT) {
                winNoticeUrl = winNoticeUrl.replace(PRICE_PLACEHOLDER, winNoticePrice == 0 ? "" : String.valueOf(winNoticePrice));
                AdRequestBuilder.create(AdSdkManager.getApplication())
                        .url(winNoticeUrl)
                        .onSuccess(text -> logStatResponse(text))
                        .onError(error -> logVolleyFailure(error))
                        .build().send();
            }
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceTypeMapper.resolveAdSourceType(this);
    }

    /**
     * True whenever the bid mode is MODE_DEFAULT, whatever the property; the win and loss hooks
     * use it to skip the subclass callbacks.
     */
    @Override
    public boolean isBiddingModeS2s() {
        return bidMode == BiddingModes.MODE_DEFAULT;
    }

    /**
     * A worker that found no activity reports that it cannot be cached.
     */
    @Override
    public boolean isSupportCache() {
        return activity != null;
    }

    @Override
    public void loadAfterInit() {
        if (property == BiddingModes.PROPERTY_BIDDING) {
            if (bidMode == BiddingModes.MODE_DEFAULT) {
                // The SDK's buyer id goes into the bid request together with the app id and the
                // position id.
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                AdDataRequester.getInstance().requestBid(getAppId(), positionId, buyerId, new AdDataCallback<GdtBidResponse>() {
                    @Override
                    public void onSuccess(final GdtBidResponse bidResponse) {
                        // The response is handled on AdThreadExecutor. A worker that has already
                        // timed out drops it without any callback or stat.
                        AdThreadExecutor.execute(() -> {
                            if (isTimeOut) {
                                return;
                            }
                            String token = bidResponse.token;
                            boolean isSuccess = false;
                            List<GdtBidResponse.SeatBid> seatBids = bidResponse.seatBids;
                            if (seatBids != null && !seatBids.isEmpty()) {
                                // Only the first bid of the first seat is used. A missing list, a
                                // null price or an unparseable price leaves isSuccess false and
                                // leads to the failure path.
                                List<GdtBidResponse.SeatBid.Bid> bids = seatBids.get(0).bids;
                                if (bids != null && !bids.isEmpty()) {
                                    GdtBidResponse.SeatBid.Bid bid = bids.get(0);
                                    String bidPrice = bid.price;
                                    if (bidPrice != null) {
                                        try {
                                            // The price string is divided by 100, so "1250"
                                            // becomes 12.5.
                                            Double price = Double.parseDouble(bidPrice) / 100.0;
                                            String winUrl = bid.winNoticeUrl;
                                            String loseUrl = bid.lossNoticeUrl;
                                            applyBidResult(token, price, winUrl, loseUrl);
                                            isSuccess = true;
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            }
                            if (!isSuccess) {
                                // The server's no-bid reason becomes the error code of the
                                // failure.
                                String errorCode = bidResponse.noBidReason;
                                String errorMessage = CipherUtil.decrypt("");
                                postFailure(errorCode, errorMessage);
                            }
                        });
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // A failed request is reported with code 504 and the request's own
                        // message.
                        postFailure(String.valueOf(504), errorMsg);
                    }

                    // Also does nothing after a timeout. Otherwise it moves to the next loader,
                    // records the failure as code plus message, and asks reportStat to send status
                    // MODE_LOAD_FAILED with no source and no price.
                    private void postFailure(String errorCode, String errorMessage) {
                        AdThreadExecutor.execute(() -> {
                            if (isTimeOut) {
                                return;
                            }
                            loadNext();
                            loadFailStat(errorCode + CipherUtil.decrypt("") + errorMessage);
                            reportStat("", 0, BiddingModes.MODE_LOAD_FAILED);
                        });
                    }
                });
            } else {
                // Clears any bid price and token left by an earlier load, then loads directly.
                bidEcpm = null;
                bidToken = null;
                loadAd();
            }
        } else {
            bidEcpm = null;
            bidToken = null;
            loadAd();
        }
    }

    /**
     * 替换占位符后请求通知地址
     */
    public void reportStat(String adSource, int ecpm, int status) {
        // Fills the price, winner and status tokens and requests the loss url, only for
        // server-to-server bids that returned one. An ecpm of 0 leaves the price empty; ("x", 500,
        // 1) writes 500, x and 1. The filled url replaces the stored one, so a second call finds
        // no tokens and resends the same url.
        if (lossNoticeUrl != null) {
            if (property == BiddingModes.PROPERTY_BIDDING && bidMode == BiddingModes.MODE_DEFAULT) {
                lossNoticeUrl = lossNoticeUrl.replace(PRICE_PLACEHOLDER, ecpm == 0 ? "" : String.valueOf(ecpm))
                        .replace(SOURCE_PLACEHOLDER, adSource)
                        .replace(STATUS_PLACEHOLDER, String.valueOf(status));
                Logger.d(AD_LOG_TAG + CipherUtil.decrypt(""), CipherUtil.decrypt("") + lossNoticeUrl);
                AdRequestBuilder.create(AdSdkManager.getApplication())
                        .url(lossNoticeUrl)
                        .onSuccess(text -> logStatSuccess(text))
                        .onError(error -> logStatFailure(error))
                        .build().send();
            }
        }
    }

    /**
     * A mutedConfig of 0 leaves volume to the SDK default, 1 turns sound off, and any other value
     * turns it on. A non-empty bid token selects the token constructors. Every ad gets the reward
     * callback user id and extra data for server-side verification.
     */
    public RewardVideoAD createRewardVideoAd(Context context, String posId, RewardVideoADListener adListener, String token) {
        Boolean volumeOn;
        if (mutedConfig != 0) {
            volumeOn = mutedConfig != 1;
        } else {
            volumeOn = null;
        }
        RewardVideoAD rewardVideoAD;
        if (TextUtils.isEmpty(token)) {
            if (volumeOn == null) {
                rewardVideoAD = new RewardVideoAD(context, posId, adListener);
            } else {
                rewardVideoAD = new RewardVideoAD(context, posId, adListener, volumeOn);
            }
        } else {
            if (volumeOn != null) {
                rewardVideoAD = new RewardVideoAD(context, posId, adListener, volumeOn, token);
            } else {
                // The token constructor needs a volume flag, so an unset volume becomes true here.
                rewardVideoAD = new RewardVideoAD(context, posId, adListener, true, token);
            }
        }
        ServerSideVerificationOptions options = new ServerSideVerificationOptions
                .Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build();
        rewardVideoAD.setServerSideVerificationOptions(options);
        return rewardVideoAD;
    }

    /**
     * Copies advertiser fields into a temporary JSON object, including two fields from an app
     * object nested as a JSON string, and then into mStatisticsAdBean. Because of the finally
     * block, a malformed nested string still keeps the first three fields. A null info leaves the
     * bean untouched.
     */
    @Override
    public void setAdvertisersEvent() {
        JSONObject jsonObject = null;
        try {
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation != null) {
                jsonObject = new JSONObject();
                jsonObject.put(CipherUtil.decrypt(""), advertisersInformation.optString(CipherUtil.decrypt(""), null));
                jsonObject.put(CipherUtil.decrypt(""), advertisersInformation.optString(CipherUtil.decrypt(""), null));
                jsonObject.put(CipherUtil.decrypt(""), advertisersInformation.optString(CipherUtil.decrypt(""), null));

                JSONObject app = new JSONObject(advertisersInformation.optString(CipherUtil.decrypt(""), CipherUtil.decrypt("")));
                jsonObject.put(CipherUtil.decrypt(""), app.optString(CipherUtil.decrypt(""), null));
                jsonObject.put(CipherUtil.decrypt(""), app.optString(CipherUtil.decrypt(""), null));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.e(null, CipherUtil.decrypt(""));
        } finally {
            if (jsonObject != null) {
                mStatisticsAdBean.setAdAppName(jsonObject.optString(CipherUtil.decrypt(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(jsonObject.optString(CipherUtil.decrypt(""), null));
                mStatisticsAdBean.setAdAppPackageName(jsonObject.optString(CipherUtil.decrypt(""), null));
                mStatisticsAdBean.setAdDesc(jsonObject.optString(CipherUtil.decrypt(""), null));
                mStatisticsAdBean.setAdTitle(jsonObject.optString(CipherUtil.decrypt(""), null));
            }
        }
    }

    /**
     * 竞胜通知请求失败时记录日志
     */
    private void logVolleyFailure(VolleyError error) {
        Logger.d(AD_LOG_TAG, CipherUtil.decrypt(""));
    }

    /**
     * 竞胜通知请求成功时记录日志
     */
    private void logStatResponse(String text) {
        Logger.d(AD_LOG_TAG, CipherUtil.decrypt(""));
    }

    /**
     * 通知请求成功时记录日志
     */
    private void logStatSuccess(String text) {
        Logger.d(AD_LOG_TAG + CipherUtil.decrypt(""), CipherUtil.decrypt(""));
    }

    /**
     * 通知请求失败时记录日志
     */
    private void logStatFailure(VolleyError error) {
        Logger.d(AD_LOG_TAG + CipherUtil.decrypt(""), CipherUtil.decrypt(""));
    }

    public String getAppId() {
        // Requires the source to be a GDTSource; any other source throws ClassCastException.
        return ((GDTSource) getSource()).getAppId();
    }

    /**
     * Listeners that implement IAdListener2 receive the code and message, and other listeners get
     * the no-argument callback. With no listener, nothing happens.
     */
    public void notifyShowFailed(int code, String message) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, message));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    /**
     * A server-to-server bid ignores both arguments and uses the stored bidEcpm. Other bidding
     * positions divide ecpm by 100, so 250 gives 2.5, and skip NO_VALUE. Non-bidding positions
     * parse ecpmLevel the same way; a null or non-numeric level leaves the price unchanged.
     */
    public void updateEcpmPrice(int ecpm, String ecpmLevel) {
        if (property == BiddingModes.PROPERTY_BIDDING) {
            if (bidMode == BiddingModes.MODE_DEFAULT) {
                if (bidEcpm != null) {
                    setCurADSourceEcpmPrice(bidEcpm);
                }
            } else {
                if (ecpm != BiddingModes.NO_VALUE) {
                    setCurADSourceEcpmPrice((double) ecpm / 100);
                }
            }
        } else {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(ecpmLevel) / 100);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Copies a string placement request id from the extra info into the statistics bean; a missing
     * value or one of another type is ignored.
     */
    public void applyPlacementRequestId(Map<String, Object> extraInfo) {
        if (extraInfo != null) {
            Object obj = extraInfo.get(CipherUtil.decrypt(""));
            if (obj instanceof String) {
                String placementRequestId = (String) obj;
                mStatisticsAdBean.setPlacementRequestId(placementRequestId);
            }
        }
    }

    /**
     * Wraps the holder in AdViewHolderWrapper; the view overload below does the same with its own
     * wrapper type.
     */
    @Override
    public AdViewHolder wrapperRender(AdViewHolder param) {
        return new AdViewHolderWrapper(param);
    }

    @Override
    public AdViewHolderView wrapperRender(AdViewHolderView param) {
        return new AdViewHolderViewWrapper(param);
    }

}
