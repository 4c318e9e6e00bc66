package unnamed;

/** A rendered ad's view holder, which a loader may wrap (wrapperRender). */
public interface AdViewHolder {
}
