/*
 * Declares the callbacks a banner ad reports through. Each passes the BannerAd it concerns, and
 * three of them also carry a new width and height.
 */
package unnamed;

/** A banner ad's callbacks. */
public abstract class BannerAdListener {
    public abstract void onAdLoaded(BannerAd bannerAd);
    public abstract void onAdClicked(BannerAd bannerAd);
    public abstract void onAdClosed(BannerAd bannerAd);
    public abstract void onContentSizeChanged(BannerAd bannerAd, int width, int height);
    public abstract void onSizeChanged(BannerAd bannerAd, int width, int height);
    public abstract void onAdFailed(BannerAd bannerAd, Throwable throwable);
    public abstract void onLayoutChanged(BannerAd bannerAd, int width, int height);
}
