/*
 * Native news-style ad view with a single image. It maps each role the base view asks for to a
 * view in its own layout and renders the image area through AdvancedBannerRender. The info text is
 * the clickable area, and subtitle and icon views are not provided.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

/**
 * 新闻单图样式
 */
public class NewsStyleBanner extends AbstractNativeAdView {

    public NewsStyleBanner(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_native_ad_style_3;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getInfoView() {
        return rootView.findViewById(R.id.news_info);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public TextView getSubtitleView() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public void renderBanner() {
        // The render is attached to the same container getBannerContainer returns, looked up anew
        // from rootView.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }

    @NonNull
    @Override
    public View getClickableView() {
        return getInfoView();
    }

}
