/*
 * Loads a CSJ splash, stores it and reports the load; a failure goes to the next source and to the
 * stats. doShow needs a loaded splash: it wires clicks, shows and time-over to the listener, then
 * swaps the container's content for the splash view. It overrides getAdSourceType to report
 * SPLASH.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/** CSJ loader of ad type 7: a splash in the params' container. */
public class AdType7Loader extends CsjAdWorker {
    private TTSplashAd splashAd;

    public AdType7Loader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
            IAdListener listener, AdWorkerParams params, String sessionId) {
        super(context, source, item, listener, params, sessionId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void loadAd() {
        createAdNative().loadSplashAd(buildAdSlot(), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // The next source is asked for before the failure is recorded with the code and
                // message joined by decrypted fixed text.
                loadNext();
                loadFailStat(code + CipherUtil.decrypt("") + message);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // The splash is stored and its request ids set before onAdLoaded, so doShow can
                // use it as soon as the load is announced.
                splashAd = ad;
                setRequestIds(ad.getMediaExtraInfo());
                adListener.onAdLoaded();
            }
        });
    }

    @Override
    public void doShow(Activity activity) {
        ViewGroup container = params.getBannerContainer();
        splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                adListener.onAdClicked();
            }

            @Override
            public void onAdShow(View view, int type) {
                adListener.onAdShowed();
            }

            // The splash running out of time is reported as a close, the only close signal wired
            // here.
            @Override
            public void onAdTimeOver() {
                adListener.onAdClosed();
            }
        });
        // The listener is set before the view is attached, and the container is emptied first so
        // only the splash remains in it.
        container.removeAllViews();
        container.addView(splashAd.getSplashView());
    }

    @Override
    public String getS2sRequestUrl() {
        // Same slot as loadAd, so the bidding token matches the ad this loader requests.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 3);
    }
}
