/*
 * Extends AdViewHolder with access to a text view and an integer view state.
 */
package unnamed;

import android.widget.TextView;

public interface AdViewHolderView extends AdViewHolder {
    TextView getTextView();

    void setViewState(int state);
}
