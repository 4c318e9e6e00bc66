package unnamed;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public class EmptyRefreshListener implements RefreshMultiListener{
    @Override
    public void onFooterReleased(RefreshFooterComponent refreshLayout, int shrinkHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderReleased(RefreshHeaderComponent refreshHeader, int offset, int headerHeight) {

    }

    @Override
    public void onHeaderFinish(RefreshHeaderComponent refreshHeader, boolean isDragging) {

    }

    @Override
    public void onFooterFinish(RefreshFooterComponent refreshLayout, boolean fromLoadMore) {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooterComponent refreshLayout, int shrinkHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterMoving(RefreshFooterComponent refreshLayout, boolean success, float percent, int offset, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderMoving(RefreshHeaderComponent refreshHeader, boolean success, float percent, int offset, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onRefresh(@NonNull RefreshContainer refreshFooter) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshContainer refreshFooter) {

    }

    @Override
    public void onHeaderStartAnimator(RefreshHeaderComponent refreshHeader, int extendHeight, int frameTime) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshContainer refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }
}
