/*
 * Inflates the privacy checkbox layout into the activity's container, taps the box and then
 * invokes each clickable link in its text, printing the checked state and the text of each link. A
 * protocol listener prints which callback each link reaches.
 */
package example;

import static example.ExampleRun.out;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.login.dialogs.BaseMinWidthDialog;
import com.telmeno.core.login.views.PrivacyCheckBox;

import java.util.List;

/** privacy: the host's login screen holds the privacy checkbox: a tap on the box, then on each protocol link. */
final class PrivacyJob {
    static void run(ExampleActivity activity, List<String> args) throws Exception {
        // Attaches to the container, so the box is the container's first child only while the
        // container starts empty.
        LayoutInflater.from(activity).inflate(R.layout.module_anti_addiction_privacy_check_box, activity.container);
        PrivacyCheckBox box = (PrivacyCheckBox) activity.container.getChildAt(0);
        box.setItemClickListener(new BaseMinWidthDialog.OnProtocolClickListener() {
            @Override public void onUserProtocolClick() { print("listener onUserProtocolClick"); }
            @Override public void onPrivacyClick() { print("listener onPrivacyClick"); }
        });
        TextView text = box.findViewById(R.id.tv_content);
        out("text " + text.getText());
        out("checked " + box.isChecked());
        // Prints the state before and after a plain performClick, so the output shows what one tap
        // does to the checked state.
        box.performClick();
        out("tap box, checked " + box.isChecked());
        Spanned spanned = (Spanned) text.getText();
        // Assumes the content text is Spanned; links are visited in the order getSpans returns
        // them.
        for (ClickableSpan link : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            out("tap link " + spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)));
            // Calls onClick directly instead of sending a touch, so only the span's handler runs.
            link.onClick(text);
        }
    }

    private static void print(String line) {
        try {
            out(line);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
