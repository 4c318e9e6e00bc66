/*
 * Native ad style without a banner image. Views are found by id in the inflated no-banner layout,
 * and the action button serves as the ad view. The close button is shown and wired by
 * AbstractNativeAdView.bindAd. renderBanner does nothing and the main image is null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmeno.core.R;

public class NoBannerAdView extends AbstractNativeAdView {
    public NoBannerAdView(Context context, ViewGroup parentViewGroup) {
        super(context, parentViewGroup);
    }

    @NonNull @Override
    public View getAdView() {
        // The action button, not the whole container, is returned as the ad view.
        return getActionButton();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_native_ad_style_no_banner;
    }

    @Nullable @Override
    public TextView getActionButton() {
        return container.findViewById(R.id.btn);
    }

    @Override
    public void renderBanner() {

    }

    @Override
    public ViewGroup getBannerContainer() {
        // There is no separate banner area, so the whole inflated container serves as the banner
        // container.
        return container;
    }

    @Override
    public void bindAd(NativeAdData<?> adData) {
        // Only delegates; the close button setup comes from AbstractNativeAdView.
        super.bindAd(adData);
    }

    @Nullable @Override
    public View getCloseView() {
        return container.findViewById(R.id.close_btn);
    }

    @Nullable @Override
    public ImageView getIconView() {
        return container.findViewById(R.id.icon);
    }

    @Nullable @Override
    public TextView getTitleView() {
        return container.findViewById(R.id.title);
    }

    @Nullable @Override
    public ImageView getAdTagView() {
        return container.findViewById(R.id.ad_tag);
    }

    @Nullable @Override
    public TextView getSubTitleView() {
        return container.findViewById(R.id.sub_title);
    }

    @Nullable @Override
    public ImageView getMainImageView() {
        return null;
    }
}
