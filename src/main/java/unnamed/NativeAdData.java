/*
 * Subclasses supply the title, description and button text and implement registerViews, while this
 * class keeps the ad object, the registered view and the IAdListener. Subclasses such as
 * MeishuNativeAdData route network click and exposure callbacks to notifyAdClicked and
 * notifyAdShowed, which forward them to the current listener and drop them when none is set.
 * Optional parts default to null, 0 or false unless a subclass overrides them.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.telmeno.core.adcore.core.IAdListener;

import java.util.Collections;
import java.util.List;

/** One loaded native (feed) ad of a network: its texts and images for a view, and the view's registration for clicks and exposure. */
public abstract class NativeAdData<T> {
    protected T adData;
    /**
     * Filled by subclasses; getImageUrlList returns this same list, which is null until a subclass
     * sets it.
     */
    protected List<String> imageUrls;
    private IAdListener adListener;
    private View adView;

    public NativeAdData(T adData, IAdListener adListener) {
        this.adData = adData;
        this.adListener = adListener;
    }

    /**
     * Records the view for getAdView and then registers it as the only click view. The singleton
     * list is immutable, so registerViews must not add to it.
     */
    public void registerView(ViewGroup container, View view) {
        adView = view;
        registerViews(container, Collections.singletonList(view));
    }

    public abstract void registerViews(ViewGroup container, List<View> clickViews);

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getButtonText();

    public String getIconUrl() {
        return null;
    }

    public List<String> getImageUrlList() {
        return imageUrls;
    }

    public boolean isDownloadAd() {
        return false;
    }

    public int getAdLogoResId() {
        return 0;
    }

    public String getAdLogoUrl() {
        return null;
    }

    public View getMediaView() {
        return null;
    }

    public String getBrandName() {
        return null;
    }

    public String getSourceName() {
        return null;
    }

    public void destroy() {
    }

    public View getAdView() {
        return adView;
    }

    public IAdListener getAdListener() {
        return adListener;
    }

    /**
     * Replaces the listener; passing null silences later notify calls instead of making them fail.
     */
    public void setAdInteractionListener(IAdListener adListener) {
        this.adListener = adListener;
    }

    public void notifyAdClicked() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    public void notifyAdShowed() {
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }
}
