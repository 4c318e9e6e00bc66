/*
 * Interstitial template view that animates its layout and fills it from native ad data. The
 * constructor starts two animations, each only if its view exists: an endless 3-second rotation on
 * the light background and a fast pulsing scale on the ad button. The remaining overrides give
 * BaseBannerAdView the views of layout ssdk_interction_style_5, with no icon or title view.
 * bindData puts a cleaned-up title on the button. CountdownUpdater writes each count into
 * countdown_tv as HTML and hides the view once the count goes negative.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;

public class InterstitialStyle5View extends BaseBannerAdView {
    private TextView adButton;

    public InterstitialStyle5View(Context context, ViewGroup templateView) {
        super(context, templateView);
        View lightLayout = rootView.findViewById(R.id.light_bg);
        if (lightLayout != null) {
            // Pivots at half the view's own width and height, so the background spins about its
            // centre; the linear interpolator keeps the speed even across repeats.
            RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(3000);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setInterpolator(new LinearInterpolator());
            lightLayout.startAnimation(animation);
        }
        adButton = rootView.findViewById(R.id.ad_btn);
        if (adButton != null) {
            // Scales from 70% to 105% about the centre. With REVERSE and 200 ms per pass, the
            // button grows and shrinks once every 400 ms.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(200);
            adButton.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
    }

    @Override
    public void initPresenter() {
        setPresenter(new CountdownUpdater(getTextView()));
    }

    @NonNull
    @Override
    public View getAdButtonView() {
        return adButton;
    }

    @Override
    public TextView getTextView() {
        // Looked up on each call rather than stored; initPresenter hands this view to
        // CountdownUpdater.
        return rootView.findViewById(R.id.countdown_tv);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_interction_style_5;
    }

    @Override
    public TextView getAdButton() {
        return adButton;
    }
    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.banner_container);
    }

    @Override
    public void bindData(NativeAdData<?> adData) {
        super.bindData(adData);
        if (adButton != null) {
            String title = adData.getTitle();
            // A null title, or one of two characters or fewer, leaves the button text unchanged.
            if (title != null && title.length() > 2) {
                String str = adData.getTitle().replaceAll(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
                // Only a newline in the last position is dropped. For example, "ab\n" has
                // lastIndexOf 2, which equals length minus one, so it becomes "ab".
                if (str.lastIndexOf("\n") ==  str.length() -1) {
                    str = str.substring(0, str.length()-1);
                }
                adButton.setText(str);
            }
        }
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public TextView getAdDescView() {
        return rootView.findViewById(R.id.ad_des);
    }

    /**
     * This template has no icon view, and getAdTitleView likewise returns null.
     */
    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public TextView getAdTitleView() {
        return null;
    }

    public static class CountdownUpdater extends CountdownPresenter {
        public CountdownUpdater(TextView textView) {
            super(textView);
        }

        @Override
        public void updateCountdown(int countdown) {
            TextView textView = getTextView();
            if (textView != null) {
                // The count is formatted into a decrypted template and rendered through
                // Html.fromHtml.
                textView.setText(Html.fromHtml(String.format(CipherUtil.decrypt(""), countdown)));
            }
            // The text is set even for a negative count, and the view is then hidden.
            if (countdown < 0) {
                ViewUtils.hide(textView);
            }
        }
    }

    @Override
    public int getImageStyle() {
        return 1;
    }


}
