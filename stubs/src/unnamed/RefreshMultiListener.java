// Stand-in for SmartRefreshLayout 1.x's OnMultiPurposeListener (not served), under the name the SDK uses.
package unnamed;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshMultiListener {
    void onHeaderMoving(RefreshHeaderComponent header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    void onHeaderReleased(RefreshHeaderComponent header, int headerHeight, int maxDragHeight);

    void onHeaderStartAnimator(RefreshHeaderComponent header, int headerHeight, int maxDragHeight);

    void onHeaderFinish(RefreshHeaderComponent header, boolean success);

    void onFooterMoving(RefreshFooterComponent footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);

    void onFooterReleased(RefreshFooterComponent footer, int footerHeight, int maxDragHeight);

    void onFooterStartAnimator(RefreshFooterComponent footer, int footerHeight, int maxDragHeight);

    void onFooterFinish(RefreshFooterComponent footer, boolean success);

    void onRefresh(RefreshContainer refreshLayout);

    void onLoadMore(RefreshContainer refreshLayout);

    void onStateChanged(RefreshContainer refreshLayout, RefreshState oldState, RefreshState newState);
}
