/*
 * Native ad view for the ssdk_native_ad_style_24 layout that exposes only an icon image. getView
 * returns rootView, a field of AbstractNativeAdView. Every other slot, such as title, body, cover,
 * main image, banner container, ad-choices view and call to action, returns null, so callers must
 * check for null before filling them. onRecycle does nothing, since this class keeps no state of
 * its own.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;

public class NativeAdStyle24 extends AbstractNativeAdView {

    public NativeAdStyle24(Context context, ViewGroup parent){
        super(context, parent);
    }

    @NonNull
    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_native_ad_style_24;
    }

    @Override
    public ImageView getIconView() {
        // Looks the view up again from rootView on each call instead of keeping it.
        return rootView.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public TextView getBodyView() {
        return null;
    }

    @Override
    public ImageView getCoverView() {
        return null;
    }

    @Override
    public ImageView getMainImageView() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return null;
    }

    @Override
    public View getAdChoicesView() {
        return null;
    }

    @Override
    public TextView getCallToActionView() {
        return null;
    }

    @Override
    public void onRecycle() {

    }
}
