/*
 * Adapts an SDK native ad to NativeAdData. The text getters read from the SDK ad, and
 * registerViews forwards its click and show callbacks to the listener through notifyAdClicked and
 * notifyAdShowed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

/** A Kuaishou native ad. */
public class KsNativeAdData extends NativeAdData<KsNativeAd> {
    public KsNativeAdData(KsNativeAd adData, IAdListener listener) {
        super(adData, listener);
    }

    @Override
    public void registerViews(ViewGroup container, List<View> clickViews) {
        // Registers the container and the click views with the SDK. Each SDK click or show
        // callback is turned into the matching NativeAdData notification.
        adData.registerViewForInteraction(container, clickViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                notifyAdClicked();
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                notifyAdShowed();
            }
        });
    }

    @Override
    public String getTitle() {
        // The app name serves as the title.
        return adData.getAppName();
    }

    @Override
    public String getDescription() {
        return adData.getAdDescription();
    }

    @Override
    public String getButtonText() {
        return adData.getActionDescription();
    }
}
