/*
 * Builds a dialog body with the subclass's content text above one button showing the subclass's
 * positive text, laid out vertically. The click listener is read when createContentView runs.
 * setPositiveClickListener must therefore be called before the view is created, because a later
 * call does not reach the button.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeno.core.login.dialogs.BaseAntiDialog;

/**
 * 提示弹窗：一段内容和一个确认按钮
 */
public abstract class BaseInfoDialog extends BaseAntiDialog {
    private View.OnClickListener positiveClickListener;

    public void setPositiveClickListener(View.OnClickListener positiveClickListener) {
        this.positiveClickListener = positiveClickListener;
    }

    public abstract String getPositiveText();

    public abstract String getContentText();

    @Override
    protected View createContentView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView content = new TextView(context);
        content.setText(getContentText());
        Button positive = new Button(context);
        positive.setText(getPositiveText());
        positive.setOnClickListener(positiveClickListener);
        layout.addView(content);
        layout.addView(positive);
        return layout;
    }
}
