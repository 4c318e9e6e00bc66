/*
 * Supplies the layout and view lookups for one interaction-style banner ad view built on
 * BaseBannerAdView. Each getter looks its view up by id in rootView on every call. bindData runs
 * the base binding, then fills a small icon and a second title and subtitle. This layout provides
 * no ad-tag view and no image view, so those getters return null. renderBanner installs no banner
 * render.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;

public class InteractionStyle6Render extends BaseBannerAdView {

    public InteractionStyle6Render(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_interction_style_6;
    }

    /**
     * Left empty, so this style sets no banner render.
     */
    @Override
    public void renderBanner() {

    }

    @Override
    public void bindData(NativeAdData<?> adData) {
        super.bindData(adData);
        // The icon, title_2 and sub_title_2 views are filled only for non-null data; they are
        // separate from the views returned by getIconView, getTitleView and getDescriptionView.
        if(adData != null){
            ImageView iv = rootView.findViewById(R.id.iv_app_icon_small);
            ImageLoader.getInstance().displayImage(
                    adData.getIconUrl(),
                    iv,
                    ImageOptions.defaultOptions()
            );
            TextView title = rootView.findViewById(R.id.title_2);
            title.setText(adData.getTitle());
            TextView subtitle = rootView.findViewById(R.id.sub_title_2);
            subtitle.setText(adData.getDescription());
        }
    }

    @Override
    @NonNull
    public View getClickView() {
        // The whole bottom container is the click target, and the annotation promises it is
        // non-null, so the layout must contain it.
        return rootView.findViewById(R.id.bottom_container);
    }

    @Override
    public TextView getCountdownView() {
        return rootView.findViewById(R.id.sceneAdSdk_count_down_close);
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.tv_view);
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.iv_close);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.icon);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.title);
    }

    /**
     * This layout has no ad-tag view, so callers receive null here and from getImageView.
     */
    @Override
    public ImageView getAdTagView() {
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.sub_title);
    }

    @Override
    public ImageView getImageView() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.fl_empty_ad_container);
    }

}
