/*
 * Loads a CSJ full-screen video and exposes onVideoError and onVideoLoaded as shared steps that
 * AdType2Loader also calls for reward videos. A failed load tries the next source and records the
 * stat; a success stores the request ids before announcing the load. doShow must follow a
 * successful load: it attaches VideoListener and then shows the video over the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.Map;

/** CSJ loader of ad type 5: a full-screen video over the activity. */
public class AdType5Loader extends CsjAdWorker {
    /**
     * Set only by this class's loadAd; AdType2Loader keeps its own ad and leaves this null.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    public AdType5Loader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
            IAdListener listener, AdWorkerParams params, String sessionId) {
        super(context, source, item, listener, params, sessionId);
    }

    @Override
    public void loadAd() {
        createAdNative().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                onVideoError(code, message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                fullScreenVideoAd = ad;
                onVideoLoaded(ad.getMediaExtraInfo());
            }
        });
    }

    /**
     * The next source is asked for before the failure is recorded; the stat text joins the code
     * and message with decrypted fixed text.
     */
    public void onVideoError(int code, String message) {
        loadNext();
        loadFailStat(code + CipherUtil.decrypt("") + message);
    }

    /**
     * Request ids are stored before onAdLoaded, so anything reacting to the load can already read
     * them.
     */
    public void onVideoLoaded(Map<String, Object> mediaExtraInfo) {
        setRequestIds(mediaExtraInfo);
        adListener.onAdLoaded();
    }

    @Override
    public void doShow(Activity activity) {
        // The interaction listener is attached before the show call, so events from the moment of
        // showing reach the ad listener.
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new VideoListener());
        fullScreenVideoAd.showFullScreenVideoAd(activity);
    }

    @Override
    public String getS2sRequestUrl() {
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 8);
    }

    /** Hands a shown video's events on: shown, clicked, finished, the reward verified (a reward video's) and closed. */
    public class VideoListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener,
            TTRewardVideoAd.RewardAdInteractionListener {
        @Override
        public void onAdShow() {
            adListener.onAdShowed();
        }

        @Override
        public void onAdVideoBarClick() {
            adListener.onAdClicked();
        }

        @Override
        public void onVideoComplete() {
            adListener.onVideoFinish();
        }

        @Override
        public void onRewardVerify(boolean verified) {
            // An unverified reward sends nothing, so onStimulateSuccess fires only when
            // verification succeeds.
            if (verified) {
                adListener.onStimulateSuccess();
            }
        }

        @Override
        public void onAdClose() {
            adListener.onAdClosed();
        }
    }
}
