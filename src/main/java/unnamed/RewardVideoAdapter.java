/*
 * Wraps a GDT RewardVideoAD. loadAd builds a listener, creates the ad through createRewardVideoAd
 * with the bid token and starts loading. The SDK callbacks become IAdListener events, stats and
 * ECPM updates. The adLoaded flag records the first successful load, which turns repeated onADLoad
 * calls into no-ops and decides whether onError counts as a show failure or a load failure. The
 * shown flag and the SDK's hasShown keep doShow from playing the ad twice. The bidding callbacks
 * forward win and loss results to the SDK, and getAdvertisersInformation reads advertiser JSON out
 * of SDK objects by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import org.json.JSONObject;

/**
 * 激励视频
 */
public class RewardVideoAdapter extends GdtAdWorker {
    /**
     * Set true by the first onADLoad and never reset in this class. From then on an onError is
     * treated as a show failure.
     */
    private boolean adLoaded = false;
    /**
     * Null until loadAd runs. doShow, isShow and both bidding methods check for null first, but
     * getAdvertisersInformation does not.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Set before showAD is called, so a second doShow returns even if the SDK has not yet updated
     * hasShown.
     */
    private boolean shown = false;

    public RewardVideoAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sessionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sessionId);
    }

    @Override
    public void doShow(Activity activity) {
        if (this.shown) {
            Logger.warn(null, CipherUtil.decrypt(""));
            return;
        }
        // Calling doShow before loadAd does nothing and logs nothing.
        if (this.rewardVideoAd != null) {
            if (this.rewardVideoAd.hasShown()) {
                Logger.warn(null, CipherUtil.decrypt(""));
                return;
            }
            this.shown = true;
            this.rewardVideoAd.showAD();
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public void loadAd() {
        RewardVideoADListener gdtRewardAdListener = new RewardVideoADListener() {
            @Override // com.qq.e.ads.rewardvideo.RewardVideoADListener
            public void onADClick() {
                Logger.debug(RewardVideoAdapter.this.AD_LOG_TAG, CipherUtil.decrypt(""));
                if (RewardVideoAdapter.this.adListener != null) {
                    RewardVideoAdapter.this.adListener.onAdClicked();
                }
            }

            @Override // com.qq.e.ads.rewardvideo.RewardVideoADListener
            public void onADClose() {
                // Closing always reports onRewardFinish and then onAdClosed, in that order,
                // whether or not onReward fired earlier.
                Logger.debug(RewardVideoAdapter.this.AD_LOG_TAG, RewardVideoAdapter.this.toString() + CipherUtil.decrypt(""));
                if (RewardVideoAdapter.this.adListener != null) {
                    RewardVideoAdapter.this.adListener.onRewardFinish();
                    RewardVideoAdapter.this.adListener.onAdClosed();
                }
            }

            @Override // com.qq.e.ads.rewardvideo.RewardVideoADListener
            public void onADExpose() {
                Logger.debug(RewardVideoAdapter.this.AD_LOG_TAG, RewardVideoAdapter.this.toString() + CipherUtil.decrypt("") + RewardVideoAdapter.this.sceneAdId + CipherUtil.decrypt("") + RewardVideoAdapter.this.positionId);
            }

            @Override // com.qq.e.ads.rewardvideo.RewardVideoADListener
            public void onADLoad() {
                Logger.debug(RewardVideoAdapter.this.AD_LOG_TAG, RewardVideoAdapter.this.toString() + CipherUtil.decrypt("") + RewardVideoAdapter.this.sceneAdId + CipherUtil.decrypt("") + RewardVideoAdapter.this.positionId);
                // If the SDK calls onADLoad again, this guard keeps the price, the request id and
                // onAdLoaded from being applied twice.
                if (RewardVideoAdapter.this.adLoaded) {
                    return;
                }
                RewardVideoAdapter.this.adLoaded = true;
                // The ECPM and its level are read from the loaded ad. loadSucceed is set before
                // the listener is notified, so the listener already sees the success flag.
                RewardVideoAdapter.this.updateEcpmPrice(RewardVideoAdapter.this.rewardVideoAd.getECPM(), RewardVideoAdapter.this.rewardVideoAd.getECPMLevel());
                RewardVideoAdapter.this.applyPlacementRequestId(RewardVideoAdapter.this.rewardVideoAd.getExtraInfo());
                RewardVideoAdapter.this.loadSucceed = true;
                if (RewardVideoAdapter.this.adListener != null) {
                    RewardVideoAdapter.this.adListener.onAdLoaded();
                }
            }

            @Override // com.qq.e.ads.rewardvideo.RewardVideoADListener
            public void onADShow() {
                Logger.debug(RewardVideoAdapter.this.AD_LOG_TAG, RewardVideoAdapter.this.toString() + CipherUtil.decrypt("") + RewardVideoAdapter.this.sceneAdId + CipherUtil.decrypt("") + RewardVideoAdapter.this.positionId);
                if (RewardVideoAdapter.this.adListener != null) {
                    RewardVideoAdapter.this.adListener.onAdShowed();
                }
            }

            @Override // com.qq.e.ads.rewardvideo.RewardVideoADListener
            public void onError(AdError adError) {
                int i = 500;
                String str = "";
                // A null adError only produces the log line, with no stat, no listener call and no
                // fallback.
                if (adError != null) {
                    i = adError.getErrorCode();
                    str = adError.getErrorMsg();
                }
                Logger.debug(RewardVideoAdapter.this.AD_LOG_TAG, RewardVideoAdapter.this.toString() + CipherUtil.decrypt("") + RewardVideoAdapter.this.sceneAdId + CipherUtil.decrypt("") + RewardVideoAdapter.this.positionId + CipherUtil.decrypt("") + (adError != null ? adError.getErrorMsg() : ""));
                if (adError != null) {
                    // After a successful load, an error means playback failed. It is recorded as a
                    // show-failure stat and passed on through notifyShowFailed.
                    if (RewardVideoAdapter.this.adLoaded) {
                        RewardVideoAdapter.this.showFailStat(adError.getErrorCode() + CipherUtil.decrypt("") + adError.getErrorMsg());
                        RewardVideoAdapter.this.notifyShowFailed(i, str);
                        return;
                    }
                    // Before a load succeeds, an error is reported as a stat and a load failure,
                    // and loadNext moves on to the next source.
                    RewardVideoAdapter.this.reportStat("", 0, 3);
                    RewardVideoAdapter.this.loadFailStat(adError.getErrorCode() + CipherUtil.decrypt("") + adError.getErrorMsg());
                    RewardVideoAdapter.this.loadNext();
                }
            }

            @Override // com.qq.e.ads.rewardvideo.RewardVideoADListener
            public void onReward(Map<String, Object> map) {
                Logger.debug(RewardVideoAdapter.this.AD_LOG_TAG, RewardVideoAdapter.this.toString() + CipherUtil.decrypt(""));
                // The reward map value is only logged. onStimulateSuccess fires whatever the value
                // is. A null map would throw here.
                Object obj = map.get(CipherUtil.decrypt(""));
                Logger.debug(RewardVideoAdapter.this.AD_LOG_TAG, RewardVideoAdapter.this.toString() + obj);
                if (RewardVideoAdapter.this.adListener != null) {
                    RewardVideoAdapter.this.adListener.onStimulateSuccess();
                }
            }

            @Override // com.qq.e.ads.rewardvideo.RewardVideoADListener
            public void onVideoCached() {
                Logger.debug(RewardVideoAdapter.this.AD_LOG_TAG, RewardVideoAdapter.this.toString() + CipherUtil.decrypt(""));
            }

            @Override // com.qq.e.ads.rewardvideo.RewardVideoADListener
            public void onVideoComplete() {
                Logger.debug(RewardVideoAdapter.this.AD_LOG_TAG, RewardVideoAdapter.this.toString() + CipherUtil.decrypt(""));
                if (RewardVideoAdapter.this.adListener != null) {
                    RewardVideoAdapter.this.adListener.onVideoFinish();
                }
            }
        };
        // The ad is stored before loadAD starts, because onADLoad reads rewardVideoAd for the ECPM
        // and the extra info. The listener has to exist first because it is passed in when the ad
        // is created.
        this.rewardVideoAd = createRewardVideoAd(this.application, this.positionId, gdtRewardAdListener, this.bidToken);
        this.rewardVideoAd.loadAD();
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public boolean isShow() {
        // Reports true if this adapter started playback or the SDK says the ad has shown, and
        // false before any load.
        if (this.shown) {
            return true;
        }
        if (this.rewardVideoAd == null) {
            return false;
        }
        return this.rewardVideoAd.hasShown();
    }

    @Override
    public void onBiddingLoss(String winnerSource, int winnerPrice) {
        // A loss reported before loadAd is ignored.
        if (this.rewardVideoAd == null) {
            return;
        }
        Logger.debug(this.AD_LOG_TAG, CipherUtil.decrypt("") + getSource().getSourceType() + CipherUtil.decrypt("") + this.positionId + CipherUtil.decrypt("") + winnerSource + CipherUtil.decrypt("") + winnerPrice);
        this.rewardVideoAd.sendLossNotification(winnerPrice, 1, winnerSource);
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Walks four private fields. The first is declared on the ad's grandparent class, the next
        // two on the runtime classes of the objects found, and the last on the superclass of the
        // third object. A missing field or a null step throws, and the error propagates to the
        // caller.
        Object firstLevel = ReflectUtils.getFieldValue(this.rewardVideoAd, this.rewardVideoAd.getClass().getSuperclass().getSuperclass(), CipherUtil.decrypt(""));
        Object secondLevel = ReflectUtils.getFieldValue(firstLevel, firstLevel.getClass(), CipherUtil.decrypt(""));
        Object thirdLevel = ReflectUtils.getFieldValue(secondLevel, secondLevel.getClass(), CipherUtil.decrypt(""));
        return (JSONObject) ReflectUtils.getFieldValue(thirdLevel, thirdLevel.getClass().getSuperclass(), CipherUtil.decrypt(""));
    }

    @Override
    public void onBiddingWin() {
        if (this.rewardVideoAd != null) {
            // Reports this adapter's own bidPrice as the winning price.
            this.rewardVideoAd.sendWinNotification(this.bidPrice);
        }
    }
}
