/*
 * Renders an interaction banner whose views come from the style-9 layout. The constructor starts
 * two endless animations: a light that spins and a bottom button that pulses. A presenter rewrites
 * the countdown text each tick. bindData reflows the button label before showing it. Most view
 * getters look the view up by id on every call.
 */
package unnamed;

import android.content.Context;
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

public class CountdownInteractionRender extends BaseBannerAdView {


    //底部按钮
    private final TextView bottomButton;

    /**
     * Both animations start as soon as the view is built, before any data is bound.
     */
    public CountdownInteractionRender(Context context, ViewGroup parent) {
        super(context, parent);
        bottomButton = rootView.findViewById(R.id.bottom_btn);


        //旋转动画
        View foLight = rootView.findViewById(R.id.fo_light);
        // The rotation pivots on the view's own centre, so the light spins in place.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                .RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(6 * 1000);//-从0-360度旋转,用时6000ms
        rotateAnimation.setRepeatCount(Animation.INFINITE);//-重复播放
        LinearInterpolator lirInterpolator = new LinearInterpolator();//-设置插入器,LineInterpolator是线性渐变，意味着速率不变
        rotateAnimation.setInterpolator(lirInterpolator);
        foLight.startAnimation(rotateAnimation);


        //缩放动画
        float scaleSmall = 0.9f;
        float scaleLarge = 1.05f;
        // The scale runs from 0.9 to 1.05 of the button's size, pivoting on its centre.
        ScaleAnimation scaleAnimationMax = new ScaleAnimation(
                scaleSmall, scaleLarge, scaleSmall, scaleLarge, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                .RELATIVE_TO_SELF, 0.5f);
        // Reverse with endless repeats makes the button grow and then shrink again. Each 200 ms
        // leg makes one full pulse 400 ms long.
        scaleAnimationMax.setRepeatMode(Animation.REVERSE);
        scaleAnimationMax.setRepeatCount(Animation.INFINITE);
        scaleAnimationMax.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimationMax.setDuration(200);
        bottomButton.setAnimation(scaleAnimationMax);
        // setAnimation only attaches the animation to the button, and start schedules it to run.
        scaleAnimationMax.start();
    }

    @Override
    public void initPresenter() {
        // The presenter writes into the countdown text view found by getTextView.
        setPresenter(new CountdownTextUpdater(getTextView()));
    }


    @NonNull
    @Override
    public View getClickView() {
        // The pulsing button is also the click target.
        return bottomButton;
    }

    @Override
    public TextView getTextView() {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_interction_style_9;
    }

    @Override
    public TextView getButtonText() {
        return bottomButton;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public void bindData(NativeAdData<?> nativeAdData) {
        super.bindData(nativeAdData);

        String buttonText = nativeAdData.getButtonText();

        // Labels of two characters or fewer are left as the layout's default text.
        if (bottomButton != null && buttonText != null && buttonText.length() > 2) {
            //处理换行
            buttonText = nativeAdData.getButtonText().replaceAll(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
            // This strips one trailing newline, so "Open\n" becomes "Open". Without a newline,
            // lastIndexOf gives -1, which cannot equal length - 1 here.
            if (buttonText.lastIndexOf("\n") == buttonText.length() - 1) {//最后一个换行要去掉
                buttonText = buttonText.substring(0, buttonText.length() - 1);
            }
            bottomButton.setText(buttonText);
        }
    }


    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.icon);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.sub_title);
    }

    @Override
    public ImageView getLogoView() {
        // This style has no logo view.
        return null;
    }

    @Override
    public TextView getIconNameView() {
        return null;
    }

    @Override
    public int getImageStyle() {
        return 1;
    }

    /**
     * Formats the remaining seconds into the text view. When the count reaches zero it switches to
     * a fixed label.
     */
    public static class CountdownTextUpdater extends CountdownPresenter {

        public CountdownTextUpdater(TextView textView) {
            super(textView);
        }

        @Override
        public void updateCountdown(int seconds) {
            TextView textView = getTextView();
            if (textView != null) {
                // Zero and negative counts both show the fixed text.
                if (seconds > 0) {
                    textView.setText(String.format(CipherUtil.decrypt(""), seconds));
                } else {
                    textView.setText(CipherUtil.decrypt(""));
                }
            }
        }
    }
}
