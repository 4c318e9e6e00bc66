/*
 * Holds the wrapped view holder in a final field for subclasses to forward calls to.
 */
package unnamed;

/** A view holder wrapped by a loader's wrapperRender: the holder it wraps. */
public class AdViewHolderWrapper implements AdViewHolder {
    protected final AdViewHolder holder;

    public AdViewHolderWrapper(AdViewHolder holder) {
        this.holder = holder;
    }
}
