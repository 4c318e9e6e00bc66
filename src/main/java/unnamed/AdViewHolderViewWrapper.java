/*
 * Forwards each call to the wrapped holder; the constructor takes only an AdViewHolderView, so
 * casting the inherited holder back to that type cannot fail.
 */
package unnamed;

import android.widget.TextView;

/** A view holder with a text view, wrapped by a loader's wrapperRender: hands on to the holder it wraps. */
public class AdViewHolderViewWrapper extends AdViewHolderWrapper implements AdViewHolderView {
    public AdViewHolderViewWrapper(AdViewHolderView holder) {
        super(holder);
    }

    @Override
    public TextView getTextView() {
        return ((AdViewHolderView) holder).getTextView();
    }

    @Override
    public void setViewState(int state) {
        ((AdViewHolderView) holder).setViewState(state);
    }
}
