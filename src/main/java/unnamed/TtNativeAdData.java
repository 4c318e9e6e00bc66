/*
 * Wraps a TTNativeAd so the shared native ad base can report its events. The constructor attaches
 * a DownloadListener bound to the loader. registerViews routes the SDK's clicks and impressions to
 * the base notifiers, while the text getters and destroy pass straight through to the wrapped ad.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

/** A CSJ native ad; an app ad's downloads are reported to its loader. */
public class TtNativeAdData extends NativeAdData<TTNativeAd> {
    public TtNativeAdData(TTNativeAd adData, IAdListener listener, AdLoader loader) {
        super(adData, listener);
        adData.setDownloadListener(new DownloadListener(loader));
    }

    @Override
    public void registerViews(ViewGroup container, List<View> clickViews) {
        // The same list is passed as both the click views and the creative views, so a normal
        // click and a creative click from any of them both reach notifyAdClicked.
        adData.registerViewForInteraction(container, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                notifyAdClicked();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                notifyAdClicked();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                notifyAdShowed();
            }
        });
    }

    @Override
    public String getTitle() {
        return adData.getTitle();
    }

    @Override
    public String getDescription() {
        return adData.getDescription();
    }

    @Override
    public String getButtonText() {
        return adData.getButtonText();
    }

    @Override
    public void destroy() {
        adData.destroy();
    }
}
