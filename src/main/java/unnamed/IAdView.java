/*
 * Implementations bind a NativeAdData, expose their close control and switch their display state
 * by an int.
 */
package unnamed;

import android.view.View;

/** A style view that AdViewFactory creates: it shows a native ad, closes, and shows a countdown state. */
public interface IAdView {
    void bindAd(NativeAdData<?> adData);

    View getCloseView();

    void setViewState(int state);
}
