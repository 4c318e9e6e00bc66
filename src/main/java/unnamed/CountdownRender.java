package unnamed;

import android.widget.TextView;

/**
 * 倒计时渲染器。
 * <p>
 * 继承 {@link CountdownPresenter}，将倒计时秒数格式化后显示在 TextView 上，
 * 秒数小于 0 时隐藏。
 */
public class CountdownRender extends CountdownPresenter {

    public CountdownRender(TextView textView) {
        super(textView);
    }

    /** 显示格式化后的秒数，小于 0 时隐藏 */
    @Override
    public void updateCountdown(int num) {
        TextView tView = getTextView();
        if (tView != null) {
            tView.setText(String.format(StringFog.decrypt(""), num));
        }
        if (num < 0) {
            ViewUtils.hide(tView);
        }
    }
}
