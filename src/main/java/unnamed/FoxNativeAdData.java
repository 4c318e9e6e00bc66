/*
 * Wraps a Fox custom ad for native display: its media and ad view are one FoxPlayerView, built
 * with the application context when the data is created, and clicks on the given views are
 * reported both to the ad and to the listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.mediamain.android.adx.view.custom.FoxADXCustomAd;
import com.mediamain.android.view.widget.FoxPlayerView;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

/** A TuiA/Fox custom (native) ad; its media is the Fox player, which is the view the loader pauses and resumes. */
public class FoxNativeAdData extends NativeAdData<FoxADXCustomAd> {
    private final String tag;
    private final FoxPlayerView player;

    public FoxNativeAdData(String tag, FoxADXCustomAd adData, IAdListener listener) {
        super(adData, listener);
        this.tag = tag;
        player = new FoxPlayerView(AdSdkManager.getApplication());
    }

    @Override
    public void registerViews(ViewGroup container, List<View> clickViews) {
        for (View view : clickViews) {
            // Replaces any click listener already set on each view.
            view.setOnClickListener(v -> {
                Logger.info(tag, "click");
                // The ad is told about the click first, then the host listener.
                adData.adClicked();
                notifyAdClicked();
            });
        }
    }

    @Override
    public View getMediaView() {
        // Both getMediaView and getAdView return the same player instance.
        return player;
    }

    @Override
    public View getAdView() {
        return player;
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
        // Always null, so the host shows no button text from this ad.
        return null;
    }
}
