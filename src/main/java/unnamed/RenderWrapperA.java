package unnamed;

/** A view holder wrapped by a loader's wrapperRender: the holder it wraps. */
public class RenderWrapperA implements AdViewHolder {
    protected final AdViewHolder holder;

    public RenderWrapperA(AdViewHolder holder) {
        this.holder = holder;
    }
}
