/*
 * Wraps a SplashAD as a splash ad worker that supports caching and bidding. loadAd builds the SDK
 * object and only fetches it, with the bid token when there is one. On success the listener
 * records ECPM and sets loaded. doShow later renders the ad into the banner container taken from
 * params. The loaded flag decides how onNoAD is treated: before load it counts as a load failure
 * and hands over to loadNext, after load as a show failure. Bidding win and loss notices go to the
 * same splashAd, so they do nothing until loadAd has run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtSplashAd extends GdtAdWorker {

    private SplashAD splashAd;
    /**
     * Set once by onADTick and not reset in this class, so onVideoFinish reaches adListener at
     * most once per instance.
     */
    private boolean videoFinished;

    /**
     * Becomes true in onADLoaded; onNoAD reads it to tell a show-phase failure from a load
     * failure.
     */
    private boolean loaded;

    public GdtSplashAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem configItem,
                       IAdListener adListener, AdWorkerParams params, String sessionId) {
        super(ctx, adSource, configItem, adListener, params, sessionId);
    }

    /**
     * Caching fits this worker because loadAd only fetches the ad and showing happens later in
     * doShow.
     */
    @Override
    public boolean isSupportCache() {
        return true;
    }

    /**
     * Calls showAd only when the container exists, is attached to a window and the activity is
     * non-null and not finishing. Otherwise it reports a show failure with code -500, and
     * adListener never gets onAdShowed.
     */
    private void showInBanner(Activity activity) {
        boolean isContainerReady = params != null && params.getBannerContainer() != null;
        boolean isActivityAlive = activity != null && !activity.isFinishing();

        // The short-circuit in isContainerReady means params and its container are known non-null
        // before this dereference.
        boolean isCanShow = isContainerReady && params.getBannerContainer().isAttachedToWindow() && isActivityAlive;
        Logger.info(AD_LOG_TAG, StringDecoder.decode("") + isCanShow);
        if(isCanShow) {
            splashAd.showAd(params.getBannerContainer());
        }else {
            Logger.error(null, StringDecoder.decode(""));
            notifyShowFailed(-500, StringDecoder.decode(""));
            showFailStat(StringDecoder.decode(""));
        }
    }

    /**
     * Needs loadAd to have run, since showInBanner calls showAd on splashAd.
     */
    @Override
    public void doShow(Activity activity) {
        showInBanner(activity);
    }

    /**
     * Walks a chain of private fields by reflection. The first field is read from splashAd's
     * grandparent class. Three more are each looked up on the runtime class of the previous value.
     * The last is read from a superclass and cast to JSONObject. A missing field or null link
     * throws to the caller.
     */
    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        Object p = splashAd;
        p = ReflectUtils.getFieldValue(p, p.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        p = ReflectUtils.getFieldValue(p, p.getClass(), StringDecoder.decode(""));
        p = ReflectUtils.getFieldValue(p, p.getClass(), StringDecoder.decode(""));
        p = ReflectUtils.getFieldValue(p, p.getClass(), StringDecoder.decode(""));
        return (JSONObject) ReflectUtils.getFieldValue(p, p.getClass().getSuperclass(), StringDecoder.decode(""));
    }

    @Override
    public void loadAd() {

        SplashADListener splashListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                Logger.info(AD_LOG_TAG, StringDecoder.decode(""));
                if(adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                // A null error falls back to code 500 and an empty message.
                int errorcode ;
                String errormsg;
                if(error != null) {
                    errorcode = error.getErrorCode();
                    errormsg =error.getErrorMsg();
                }else {
                    errorcode = 500;
                    errormsg = ("");
                }
                Logger.error(AD_LOG_TAG, StringDecoder.decode("") + errorcode + StringDecoder.decode("") + errormsg);
                loadSucceed = false;
                // Once the ad has loaded, a no-ad callback is a show failure, and no other source
                // is tried.
                if(loaded){
                    notifyShowFailed(errorcode , errormsg);
                    showFailStat(errorcode + StringDecoder.decode("") +errormsg);
                }else {
                    // Before load, the stat report and load-failure stat are followed by loadNext,
                    // which moves on to the next source.
                    reportStat("",0 ,3);
                    loadFailStat(errorcode + StringDecoder.decode("") +errormsg);
                    loadNext();
                }

            }
            @Override
            public void onADPresent() {
                //展示成功
                Logger.info(AD_LOG_TAG, StringDecoder.decode(""));

                if(adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                //点击
                Logger.info(AD_LOG_TAG, StringDecoder.decode(""));

                if(adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // Fires when 900 ms or less remain. With ticks at 1900 and 900, it fires at 900.
                // If the tick jumps from 1900 to 850, it fires at 850. The flag then stops later
                // ticks.
                if(millisUntilFinished <= 900 //剩余0.9秒
                        && adListener != null //监听不为空
                        && !videoFinished) { //没有回调过
                    Logger.info(AD_LOG_TAG, StringDecoder.decode("") + millisUntilFinished);
                    adListener.onVideoFinish();
                    videoFinished = true;
                }
            }

            @Override
            public void onADExposure() {
                Logger.info(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                // The price is stored before adListener.onAdLoaded, so listeners see it when they
                // are notified.
                updateEcpmPrice(splashAd.getECPM(),splashAd.getECPMLevel());
                loaded = true;
                applyPlacementRequestId(splashAd.getExtraInfo());
                if(adListener != null) {
                    adListener.onAdLoaded();
                }

            }
        };
        // TextUtils.isEmpty treats null and "" alike, and both choose the constructor without a
        // bid token.
        if (TextUtils.isEmpty(bidToken)) {
            splashAd = new SplashAD(context, getPositionId(), splashListener,
                    5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), splashListener,
                    5000, bidToken);
        }
        // 单独调用拉广告接口
        splashAd.fetchAdOnly();
    }

    /**
     * Passes the winning price, a fixed 1 and the winner platform; skipped if loadAd never created
     * splashAd.
     */
    @Override
    public void onBiddingLoss(String winnerPlatform, int cpmPrice) {
        if (splashAd != null) {
            Logger.debug(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + winnerPlatform + StringDecoder.decode("")  + cpmPrice);
            splashAd.sendLossNotification(cpmPrice, 1, winnerPlatform);
        }
    }

    @Override
    public void onBiddingWin() {
        if(splashAd != null){
            // bidPrice comes from the parent worker.
            splashAd.sendWinNotification(bidPrice);
        }
    }
    /**
     * ECPM is available from splashAd in onADLoaded.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }



}
