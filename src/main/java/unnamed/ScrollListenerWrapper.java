package unnamed;

import android.widget.AbsListView;

public class ScrollListenerWrapper implements AbsListView.OnScrollListener {

    private final AbsListView.OnScrollListener delegate;
    private final boolean loadOnTouchScroll;
    private final boolean loadOnFling;
    private ImageLoader imageLoader;

    public ScrollListenerWrapper(ImageLoader imageLoader, boolean loadOnTouchScroll, boolean loadOnFling) {
        this(imageLoader, loadOnTouchScroll, loadOnFling, null);
    }

    public ScrollListenerWrapper(ImageLoader imageLoader, boolean loadOnTouchScroll, boolean loadOnFling, AbsListView.OnScrollListener delegate) {
        this.imageLoader = imageLoader;
        this.loadOnTouchScroll = loadOnTouchScroll;
        this.loadOnFling = loadOnFling;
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
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                imageLoader.resume();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if (loadOnTouchScroll) {
                    imageLoader.pause();
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                if (loadOnFling) {
                    imageLoader.pause();
                }
                break;
        }

        if (delegate != null) {
            delegate.onScrollStateChanged(view, scrollState);
        }
    }
}
