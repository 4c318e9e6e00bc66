/*
 * Maps the views of one native ad layout for AbstractNativeAdView. Each getter looks its view up
 * by id in rootView, and the button doubles as the click target. renderBanner installs an
 * AdvancedBannerRender over the fl_ad_img container. getImageView returns null, so this layout has
 * no separate image view.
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

public class NativeStyle6Render extends AbstractNativeAdView {


    public NativeStyle6Render(Context context, ViewGroup container) {
        super(context,container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_native_ad_style_6;
    }

    @Override
    public void renderBanner() {
        // The render draws into getBannerContainer's view, so fl_ad_img must exist in the layout
        // when this runs.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }

    @Override
    @NonNull
    public View getClickView() {
        // Clicks are bound to the button alone; because the result is marked non-null, R.id.btn
        // must be present in the layout.
        return getButtonView();
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.btn);
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.icon_img);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.ad_title);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.des_tv);
    }

    @Override
    public ImageView getImageView() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

}
