/*
 * Binds native ad data into a large-image layout that has its own close button and a countdown
 * text. Each getter looks its view up by id in rootView on every call, so it returns null when the
 * layout lacks that id. bindData lets the base class bind first and then loads the ad's image into
 * the banner view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;

//大图类型广告，自带关闭按钮的
public class NativeInteractionStyle4Holder extends BaseBannerAdView {


    public NativeInteractionStyle4Holder(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_interction_style_4;
    }



    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    public ImageView getBannerImage() {
        return rootView.findViewById(R.id.banner_2);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.banner_container);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.little_icon);
    }

    @Override
    public int getImageStyle() {
        return 1;
    }


    @NonNull
    @Override
    public View getButton() {
        return rootView.findViewById(R.id.btn);
    }

    /**
     * Returns the same view as getButton, so that id must name a TextView or the implicit cast
     * fails.
     */
    @Override
    public TextView getButtonText() {
        return rootView.findViewById(R.id.btn);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.title);
    }

    @Override
    public TextView getDescView() {
        return rootView.findViewById(R.id.des);
    }

    @Override
    public TextView getCountdownText() {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public void bindData(NativeAdData<?> data) {
        super.bindData(data);
        // getBannerImage can return null when the layout lacks the id, which is why the image is
        // loaded only after this check.
        ImageView bannerImage = getBannerImage();

        if (bannerImage != null) {
            new ImageViewCallback(bannerImage).onComplete(data);
        }

    }

}
