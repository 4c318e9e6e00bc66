/*
 * Maps the view ids of the style-5 native ad layout onto the base class's view slots. The same
 * button view serves as both click target and button text. The image container is rendered by an
 * AdvancedBannerRender. There is no logo slot, and the shake group may be absent.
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

public class NativeAdStyle5Render extends AbstractNativeAdView {

    public NativeAdStyle5Render(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @NonNull
    @Override
    public View getClickView() {
        // This returns the same view as getButtonText, so the ad's button is what users click.
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_native_ad_style_5;
    }

    @Override
    public TextView getButtonText() {
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getLogoView() {
        // This style supplies no logo view.
        return null;
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public TextView getIconNameView() {
        return rootView.findViewById(R.id.tv_ad_icon_name);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.iv_tag);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.tv_ad_title);
    }

    @Nullable
    @Override
    public ViewGroup getShakeGroup() {
        // This is marked Nullable, so callers must handle a layout without the shake group.
        return rootView.findViewById(R.id.fl_shake_group);
    }

    @Override
    public void initBannerRender(){
        // This reads the container from rootView, so the layout must already be inflated.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }
}
