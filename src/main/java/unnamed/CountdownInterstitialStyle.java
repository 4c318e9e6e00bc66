/*
 * Interstitial ad view that finds its parts in its own layout, starts two endless animations on
 * construction and shows a countdown through a nested presenter. The constructor spins the light
 * background and pulses the action button. initPresenter binds CountdownTextRender to the
 * countdown TextView, and getClickableView hands back the button. Subtitle, icon and info views
 * are reported as null.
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

/**
 * 插屏广告样式, 自渲染广告, 带倒计时
 */

public class CountdownInterstitialStyle extends BaseBannerAdView {

    /**
     * Set once in the constructor; if the layout has no such view it stays null and no pulse
     * starts.
     */
    private TextView adButton;

    public CountdownInterstitialStyle(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        View lightEffect = rootView.findViewById(R.id.light_bg);
        if (lightEffect != null) {
            // One full turn around the view's centre every 3000 ms, repeated forever at constant
            // speed.
            RotateAnimation mAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            mAnimation.setDuration(3000);
            mAnimation.setRepeatCount(Animation.INFINITE);
            mAnimation.setInterpolator(new LinearInterpolator());
            lightEffect.startAnimation(mAnimation);
        }
        adButton = rootView.findViewById(R.id.ad_btn);
        if (adButton != null) {
            // Scales from 70% to 105% around the centre over 200 ms and then back, forever, so
            // each full pulse takes 400 ms.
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
        setPresenter(new CountdownTextRender(getTextView()));
    }

    @Override
    @NonNull
    public View getClickableView() {
        return adButton;
    }

    @Override
    public TextView getTextView() {
        // Looked up on every call rather than cached; initPresenter uses it to bind the countdown
        // presenter.
        return rootView.findViewById(R.id.countdown_tv);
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
    public TextView getInfoView() {
        return null;
    }

    @Override
    public int getImageStyle() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_interction_style_7;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.banner_container);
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
    public TextView getTitleView() {
        return rootView.findViewById(R.id.ad_des);
    }

    public static class CountdownTextRender extends CountdownPresenter {

        public CountdownTextRender(TextView countdownTextView) {
            super(countdownTextView);
        }

        /**
         * Writes count into an HTML template and renders it. Once count drops below zero the text
         * is still set, and then the view is hidden.
         */
        @Override
        public void updateCountdown(int count) {
            TextView textView = getTextView();
            if (textView != null) {
                textView.setText(Html.fromHtml(String.format(CipherUtil.decrypt(""), count)));
            }
            if (count < 0) {
                ViewUtils.hide(textView);
            }
        }
    }

}
