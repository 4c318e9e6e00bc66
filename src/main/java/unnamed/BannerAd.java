package unnamed;

/** A banner ad view. */
public class BannerAd {
}
