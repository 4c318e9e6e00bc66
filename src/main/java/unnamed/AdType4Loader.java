/*
 * Requests CSJ feed ads and wraps the first one in a TtNativeAdData bound to this loader and the
 * ad listener, then reports the load. A failure moves on to the next source and records the stat.
 * doShow hands the activity to the parent's renderNativeView.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

/** CSJ loader of ad type 4: a feed ad, shown in the host's container in the item's style. */
public class AdType4Loader extends CsjAdWorker {
    public AdType4Loader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
            IAdListener listener, AdWorkerParams params, String sessionId) {
        super(context, source, item, listener, params, sessionId);
    }

    @Override
    public void loadAd() {
        createAdNative().loadFeedAd(buildAdSlot(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // The next source is asked for first, then the failure is recorded with the code
                // and message joined by decrypted fixed text.
                loadNext();
                loadFailStat(code + CipherUtil.decrypt("") + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // The request ids come from the same first ad that is wrapped below, and
                // nativeAdData is set before onAdLoaded, so it is already in place when the load
                // is announced.
                setRequestIds(ads.get(0).getMediaExtraInfo());
                nativeAdData = new TtNativeAdData(ads.get(0), adListener, AdType4Loader.this);
                adListener.onAdLoaded();
            }
        });
    }

    @Override
    public void doShow(Activity activity) {
        renderNativeView(activity);
    }

    @Override
    public String getS2sRequestUrl() {
        // Subtypes 16 and 17 inherit this bidding-token call unchanged.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 5);
    }
}
