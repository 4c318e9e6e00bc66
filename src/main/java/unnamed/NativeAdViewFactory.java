/*
 * Chooses the view for an ad from StatusInfo: the interaction flag picks one of two style tables,
 * adStyle picks the entry, and each view is built on the given container.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/** The style views by the ad's style: the interaction (interstitial) ones and the native (feed/banner) ones. */
public class NativeAdViewFactory implements AdViewFactory {
    @NonNull
    @Override
    public IAdView create(@NonNull Context context, @NonNull StatusInfo statusInfo) {
        // The same style number can mean different views: style 5 gives InterstitialStyle5View
        // here but NativeAdStyle5Render below.
        if (statusInfo.interaction) {
            switch (statusInfo.adStyle) {
                case 5: return new InterstitialStyle5View(context, statusInfo.container);
                case 6: return new InteractionStyle6Render(context, statusInfo.container);
                case 7: return new CountdownInterstitialStyle(context, statusInfo.container);
                case 9: return new CountdownInteractionRender(context, statusInfo.container);
                // Any interaction style other than 5, 6, 7 or 9 falls back to
                // NativeInteractionStyle4Holder, so the method never returns null.
                default: return new NativeInteractionStyle4Holder(context, statusInfo.container);
            }
        }
        switch (statusInfo.adStyle) {
            case 3: return new NewsStyleBanner(context, statusInfo.container);
            case 5: return new NativeAdStyle5Render(context, statusInfo.container);
            case 6: return new NativeStyle6Render(context, statusInfo.container);
            case 10: return new BannerStyleRender(context, statusInfo.container, 1);
            case 13: return new BannerStyleAdView(context, statusInfo.container);
            case 24: return new NativeAdStyle24(context, statusInfo.container);
            case 28: return new NativeStyle28Holder(context, statusInfo.container);
            // Unlisted native styles, such as 4, fall back to NoBannerAdView.
            default: return new NoBannerAdView(context, statusInfo.container);
        }
    }
}
