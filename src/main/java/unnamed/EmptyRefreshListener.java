/*
 * Gives each header, footer, refresh, load-more and state-change callback an empty body, so a
 * subclass overrides only the events it cares about and the rest are ignored.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The class is not abstract, so it can also be passed as it is wherever a listener is required but
 * no event needs handling.
 */
public class EmptyRefreshListener implements RefreshMultiListener{
    /**
     * None of these methods does anything, so an override has no need to call super.
     */
    @Override
    public void onFooterReleased(RefreshFooterComponent footer, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderReleased(RefreshHeaderComponent header, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderFinish(RefreshHeaderComponent header, boolean success) {

    }

    @Override
    public void onFooterFinish(RefreshFooterComponent footer, boolean success) {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooterComponent footer, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterMoving(RefreshFooterComponent footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderMoving(RefreshHeaderComponent header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onRefresh(@NonNull RefreshContainer refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshContainer refreshLayout) {

    }

    @Override
    public void onHeaderStartAnimator(RefreshHeaderComponent header, int headerHeight, int maxDragHeight) {

    }

    /**
     * Transitions between refresh states are ignored unless a subclass overrides this.
     */
    @Override
    public void onStateChanged(@NonNull RefreshContainer refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }
}
