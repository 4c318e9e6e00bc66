/*
 * Binds native ad data into a layout with a title, description, icon, tag, button, image container
 * and an animated marquee. The marquee is found and styled once in the constructor and is later
 * shown or hidden through setMarqueeActive. The other getters look their views up by id in
 * rootView on each call. This layout has no separate banner image view, so getBannerImage yields
 * null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.AdMarqueeView;

/**
 * 原生广告
 */
public class NativeStyle28Holder extends AbstractNativeAdView {


    private final View marqueeView;

    public NativeStyle28Holder(Context context, ViewGroup root) {
        super(context, root);
        // Kept in a field because setMarqueeActive toggles it later. The casts below require this
        // view to be an AdMarqueeView.
        marqueeView = rootView.findViewById(R.id.adMarqueeView);
        if (marqueeView != null) {
            ((AdMarqueeView) marqueeView).setAdMarqueeViewStyle(3);
            ((AdMarqueeView) marqueeView).setColorGroups(
                    new int[]{0xFF3ADCFF, 0xFFF74DFF, 0xFF49FF41}, new int[]{0xFFFF5959, 0xFFF3FF32, 0xFF4BFFFC});
        }
    }

    @NonNull
    @Override
    public View getButton() {
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_native_ad_style_28;
    }

    /**
     * Returns the same view as getButton, so tv_ad_btn must be a TextView.
     */
    @Override
    public TextView getButtonText() {
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.tv_ad_icon);
    }


    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.tv_ad_title);
    }

    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.iv_tag);
    }

    @Override
    public TextView getDescView() {
        return rootView.findViewById(R.id.tv_ad_desc);
    }

    @Override
    public void setMarqueeActive(boolean active) {
        super.setMarqueeActive(active);
        // The base class is told first, then the marquee view is shown or hidden to match.
        if (active) {
            ViewUtils.show(marqueeView);
        } else {
            ViewUtils.hide(marqueeView);
        }
    }

    @Override
    public ImageView getBannerImage() {
        return null;
    }
}
