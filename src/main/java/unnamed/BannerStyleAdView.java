/*
 * Native ad style whose ad view is a banner container found in the inflated style layout, rendered
 * with an AdvancedBannerRender. Of the optional views only the title is provided; main image,
 * action button, ad tag, subtitle and close view are null, so the inherited close handling never
 * attaches.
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
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class BannerStyleAdView extends AbstractNativeAdView {
    public BannerStyleAdView(Context context, ViewGroup parentViewGroup) {
        super(context, parentViewGroup);
    }

    @NonNull
    @Override
    public View getAdView() {
        // The ad view and the banner container are the same view, looked up by id in container on
        // each call.
        return getBannerContainer();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_native_ad_style_13;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return container.findViewById(R.id.news_single_img);
    }

    @Nullable
    @Override
    public TextView getTitleView() {
        return container.findViewById(R.id.news_title);
    }

    @Nullable
    @Override
    public View getCloseView() {
        // A null here makes AbstractNativeAdView.bindAd skip the close button for this style.
        return null;
    }

    @Override
    public void renderBanner() {
        // Each call builds a new render around the current banner container.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }

    @Override
    public ImageView getMainImageView() {
        return null;
    }

    @Override
    public TextView getActionButton() {
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        return null;
    }

    @Override
    public TextView getSubTitleView() {
        return null;
    }
}
