/*
 * Overrides seven banner callbacks with empty bodies, so load, click, close, size, layout and
 * failure events passed to it are discarded.
 */
package unnamed;

public class NoOpAdListener extends BannerAdListener {
    @Override
    public void onAdLoaded(BannerAd bannerAd) {

    }

    @Override
    public void onAdClicked(BannerAd bannerAd) {

    }

    @Override
    public void onAdClosed(BannerAd bannerAd) {

    }

    @Override
    public void onContentSizeChanged(BannerAd bannerAd, int realContentWidth, int realContentHeight) {

    }

    @Override
    public void onSizeChanged(BannerAd bannerAd, int width, int height) {

    }

    @Override
    public void onAdFailed(BannerAd bannerAd, Throwable throwable) {

    }

    @Override
    public void onLayoutChanged(BannerAd bannerAd, int width, int height) {

    }
}
