package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

public class PageScrollHelper {

    private boolean preloadAll;
    private int currentPage;
    private int scrollState;

    private SparseBooleanArray selectedPages = new SparseBooleanArray();
    private SparseArray<Float> pageOffsets = new SparseArray<>();

    //last current page
    private int lastPage;
    private int pageCount;
    private float lastPosition;
    private PageChangeListener listener;

    public interface PageChangeListener {
        void onPageSelected(int page, int pageCount);
        void onPageUnselected(int page, int pageCount);
        void onPageIncoming(int page, int pageCount, float offset, boolean isevol);
        void onPageOutgoing(int page, int pageCount, float offset, boolean isevol);
    }

    private void notifyPageSelected(int page){
        if(listener != null){
            listener.onPageUnselected(page, pageCount);
        }
        selectedPages.put(page, true);
    }

    private void notifyPageOutgoing(int page, float offset, boolean isevol, boolean force) {
        // scroll state 1: dragging
        if (preloadAll || page == currentPage || scrollState == 1 || force) {
            if(listener != null){
                listener.onPageIncoming(page, pageCount, offset, isevol);
            }
            pageOffsets.put(page, 1 - offset);
        }
    }

    private void notifyPageIncoming(int page, float offset, boolean isevol, boolean all) {
        // scroll state 1: dragging
        if (!preloadAll && page != lastPage && scrollState != 1) {
            if (!(page == currentPage - 1 || page == currentPage + 1) || pageOffsets.get(page, 0f) == 1) {
                if(!all){
                    return;
                }
            }
        }
        if(listener != null){
            listener.onPageOutgoing(page, pageCount, offset, isevol);
        }
        pageOffsets.put(page, offset);
    }

    private void notifyPageUnselected(int page ){
        if(listener != null){
            listener.onPageSelected(page, pageCount);
        }
        selectedPages.put(page, false);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getScrollState() {
        return scrollState;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float offset = position + positionOffset;
        boolean isevol = lastPosition <= offset;
        // scroll state 0: idle
        if (scrollState != 0) {
            if (offset == lastPosition) {
                return;
            }
            int otherPage = position + 1;
            boolean towardsNext;
            if (positionOffset == 0 && isevol) {
                otherPage = position - 1;
                towardsNext = false;
            } else {
                towardsNext = true;
            }
            for (int p = 0; p < pageCount; p++) {
                if (p != position && p != otherPage && pageOffsets.get(p, 0f) != 1) {
                    notifyPageIncoming(p, 1, isevol, true);
                }
            }

            if (towardsNext) {
                if (isevol){
                    notifyPageIncoming(position, positionOffset, true, false);
                    notifyPageOutgoing(otherPage, positionOffset, true, false);
                }else{
                    float v2 = 1f - positionOffset;
                    notifyPageIncoming(otherPage, v2, false, false);
                    notifyPageOutgoing(position, v2, false, false);
                }
            } else {
                float v2 = 1f - positionOffset;
                notifyPageIncoming(otherPage, v2, true, false);
                notifyPageOutgoing(position, v2, true, false);
            }
        } else {
            for(int page=0; page<pageCount; page++){
                if(page != currentPage){
                    if(!selectedPages.get(page))
                        notifyPageSelected(page);
                    //这个时候set一个1，相当于卷上去了。
                    if(pageOffsets.get(page, 0f) != 1)
                        notifyPageIncoming(page, 1, false, true);
                }
            }

            notifyPageOutgoing(currentPage, 1, false, true);
            notifyPageUnselected(currentPage);
        }
        lastPosition = offset;
    }

    public void setCurrentPage(int currentPage) {
        lastPage = this.currentPage;
        this.currentPage = currentPage;
        notifyPageUnselected(this.currentPage);
        for (int i = 0; i < pageCount; i++) {
            if (i != this.currentPage && !selectedPages.get(i)) {
                notifyPageSelected(i);
            }
        }
    }

    public void setListener(PageChangeListener listener) {
        this.listener = listener;
    }

    public void setPreloadAll(boolean preloadAll) {
        this.preloadAll = preloadAll;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        selectedPages.clear();
        pageOffsets.clear();
    }
}
