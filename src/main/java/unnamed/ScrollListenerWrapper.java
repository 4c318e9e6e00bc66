/*
 * Wraps an AbsListView.OnScrollListener to pause an ImageLoader while the list is touch-scrolled
 * or flung, as configured, and to resume it when scrolling stops, forwarding every callback to an
 * optional delegate.
 */
package unnamed;

import android.widget.AbsListView;

public class ScrollListenerWrapper implements AbsListView.OnScrollListener {

    private final AbsListView.OnScrollListener delegate;
    private final boolean pauseOnTouchScroll;
    private final boolean pauseOnFling;
    /**
     * Must be non-null, because each scroll state change calls pause or resume on it.
     */
    private ImageLoader imageLoader;

    public ScrollListenerWrapper(ImageLoader imageLoader, boolean pauseOnTouchScroll, boolean pauseOnFling) {
        this(imageLoader, pauseOnTouchScroll, pauseOnFling, null);
    }

    public ScrollListenerWrapper(ImageLoader imageLoader, boolean pauseOnTouchScroll, boolean pauseOnFling, AbsListView.OnScrollListener delegate) {
        this.imageLoader = imageLoader;
        this.pauseOnTouchScroll = pauseOnTouchScroll;
        this.pauseOnFling = pauseOnFling;
        this.delegate = delegate;
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (delegate != null) {
            delegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Idle always resumes, even if nothing was paused. For example, with pauseOnFling true and
        // pauseOnTouchScroll false, loading continues while dragging, pauses on fling and resumes
        // at rest.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                imageLoader.resume();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if (pauseOnTouchScroll) {
                    imageLoader.pause();
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                if (pauseOnFling) {
                    imageLoader.pause();
                }
                break;
        }

        // The delegate runs after the loader has been paused or resumed, and is skipped when null.
        if (delegate != null) {
            delegate.onScrollStateChanged(view, scrollState);
        }
    }
}
