/*
 * Renders a native ad layout with a marquee, an action button, a title, a tag icon, a shake group,
 * a close button and an image container driven by AdvancedBannerRender. The constructor styles the
 * marquee and hides it, and setMarqueeVisible later shows or hides it after the base class has
 * handled the flag.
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
import com.telmeno.core.adcore.ad.view.AdMarqueeView;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

/**
 * 带跑马灯效果的原生广告样式渲染器，继承 {@link AbstractNativeAdView}。
 * <p>
 * {@code styleType} 为 2 或 3 时对跑马灯颜色进行自定义设置。
 * 描述文字、Logo 和角标在此样式中不可见。
 */
public class BannerStyleRender extends AbstractNativeAdView {

    private final View marqueeView;

    public BannerStyleRender(Context context, ViewGroup parent, int styleType) {
        super(context, parent);
        // rootView comes from the base class. The marquee is optional: when the view is missing
        // this field is null and the styling below is skipped.
        marqueeView = rootView.findViewById(R.id.adMarqueeView);
        // styleType 2 sets one fixed colour pair and 3 sets two fixed groups of three colours; any
        // other value only sets the style.
        if (marqueeView != null) {
            ((AdMarqueeView) marqueeView).setAdMarqueeViewStyle(styleType);
            // 效果样式，对跑马灯颜色进行个性化设置
            if (styleType == 2) {
                ((AdMarqueeView) marqueeView).setColors(new int[]{0xFFFF9CB1, 0xFFFF9CB1});
            } else if (styleType == 3) {
                ((AdMarqueeView) marqueeView).setColorGroups(new int[]{0xFF3ADCFF, 0xFFF74DFF, 0xFF49FF41},
                        new int[]{0xFFFF5959, 0xFFF3FF32, 0xFF4BFFFC});
            }
            // Starts hidden whatever the style, until setMarqueeVisible(true) is called.
            ViewUtils.hide(marqueeView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_native_ad_style_10;
    }

    @Override
    @NonNull
    public View getAdButtonView() {
        // Returns the same view as getAdButtonText, so the button and its label are one TextView.
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public ImageView getTagIcon() {
        return rootView.findViewById(R.id.iv_tag);
    }

    @Override
    public void setMarqueeVisible(boolean visible) {
        // The base class handles the flag first; this override then toggles the marquee view
        // itself.
        super.setMarqueeVisible(visible);
        if (visible) {
            ViewUtils.show(marqueeView);
        } else {
            ViewUtils.hide(marqueeView);
        }
    }

    @Override
    @Nullable
    public ViewGroup getShakeGroup() {
        return rootView.findViewById(R.id.fl_shake_group);
    }

    @Override
    public void initBannerRender() {
        // The banner render is built on the image container returned by getBannerContainer.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }

    /** 跑马灯样式中无描述文字 */
    @Override
    public TextView getDescView() {
        return null;
    }

    /** 跑马灯样式中无 Logo */
    @Override
    public ImageView getLogoView() {
        return null;
    }

    /** 跑马灯样式中无角标 */
    @Override
    public ImageView getBadgeView() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    @Override
    public TextView getAdButtonText() {
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.tv_ad_title);
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }
}
