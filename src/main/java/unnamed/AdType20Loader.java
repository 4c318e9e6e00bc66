/*
 * Loads one CSJ express banner through createAdNative, keeps the first returned ad, and reports
 * load success or failure to the ad listener and the stats. doShow must follow a successful load
 * because it uses the stored ad. It wires the interaction events to the listener, calls render,
 * and only on render success puts the view into the banner container. getS2sRequestUrl asks the
 * CSJ ad manager for a bidding token for the same slot.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

/** CSJ loader of ad type 20: an express banner, rendered into the params' container. */
public class AdType20Loader extends CsjAdWorker {
    private TTNativeExpressAd bannerAd;

    public AdType20Loader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
            IAdListener listener, AdWorkerParams params, String sessionId) {
        super(context, source, item, listener, params, sessionId);
    }

    @Override
    public void loadAd() {
        createAdNative().loadBannerExpressAd(buildAdSlot(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The next source is asked for first, then the failure is recorded with the code
                // and message joined by decrypted fixed text.
                loadNext();
                loadFailStat(code + CipherUtil.decrypt("") + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad in the list is kept. Its media extra info supplies the request
                // ids, and the download listener is attached before load success is reported.
                bannerAd = ads.get(0);
                setRequestIds(bannerAd.getMediaExtraInfo());
                bannerAd.setDownloadListener(new DownloadListener(AdType20Loader.this));
                adListener.onAdLoaded();
            }
        });
    }

    @Override
    public void doShow(Activity activity) {
        // Read once when show starts and captured by the render callback below.
        ViewGroup container = params.getBannerContainer();
        bannerAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                adListener.onAdClicked();
            }

            @Override
            public void onAdDismiss() {
                adListener.onAdClosed();
            }

            @Override
            public void onAdShow(View view, int type) {
                adListener.onAdShowed();
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                // A render failure counts as a failed show: the stat is recorded and the listener
                // told, and the container is left untouched.
                showFailStat(code + CipherUtil.decrypt("") + message);
                adListener.onAdShowFailed();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Old views are removed first, so a repeated render replaces the banner rather
                // than stacking another one.
                container.removeAllViews();
                container.addView(view);
            }
        });
        // The view reaches the container only through onRenderSuccess, not through this call.
        bannerAd.render();
    }

    @Override
    public String getS2sRequestUrl() {
        // Subtypes 21 and 23 inherit this bidding-token call unchanged.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 1);
    }
}
