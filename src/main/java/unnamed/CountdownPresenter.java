/*
 * Holds the countdown TextView for subclasses. setViewState passes its state straight to
 * updateCountdown, which takes it as a number of seconds.
 */
package unnamed;

import android.widget.TextView;

/** Shows an interaction style's countdown state on its countdown text. */
public abstract class CountdownPresenter {
    private final TextView textView;

    public CountdownPresenter(TextView textView) {
        this.textView = textView;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setViewState(int state) {
        updateCountdown(state);
    }

    public abstract void updateCountdown(int seconds);
}
