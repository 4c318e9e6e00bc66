/*
 * Turns pager scroll callbacks into per-page listener events: selected, unselected, incoming and
 * outgoing with an offset. onPageScrolled drives the events. While scrolling, it reports the two
 * pages in motion and pushes every other page fully out. When idle, it settles every other page as
 * outgoing and the current page as selected. Two sparse arrays remember what each page was last
 * told, so repeats are suppressed. setPageCount must run first, since it sets the loop bound and
 * clears those records.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

public class PageScrollHelper {

    private boolean preloadAll;
    private int currentPage;
    /**
     * Set only through setScrollState; the code treats 0 as idle and 1 as dragging.
     */
    private int scrollState;

    private SparseBooleanArray unselectedPages = new SparseBooleanArray();
    /**
     * Last offset reported per page, read as how far out the page is: 0 is fully in view and 1 is
     * fully out, with missing entries read as 0.
     */
    private SparseArray<Float> pageOffsets = new SparseArray<>();

    //last current page
    private int lastPage;
    private int pageCount;
    private float lastPosition;
    private PageChangeListener listener;

    public interface PageChangeListener {
        void onPageSelected(int page, int pageCount);
        void onPageUnselected(int page, int pageCount);
        void onPageIncoming(int page, int pageCount, float offset, boolean leftToRight);
        void onPageOutgoing(int page, int pageCount, float offset, boolean leftToRight);
    }

    private void notifyPageUnselected(int page){
        if(listener != null){
            listener.onPageUnselected(page, pageCount);
        }
        // Recorded so the idle pass and setCurrentPage do not send unselected again for this page.
        unselectedPages.put(page, true);
    }

    private void notifyPageIncoming(int page, float offset, boolean leftToRight, boolean force) {
        // scroll state 1: dragging
        if (preloadAll || page == currentPage || scrollState == 1 || force) {
            if(listener != null){
                listener.onPageIncoming(page, pageCount, offset, leftToRight);
            }
            // Incoming offsets are stored inverted, so a page arriving at 1 is stored as 0,
            // meaning fully in.
            pageOffsets.put(page, 1 - offset);
        }
    }

    private void notifyPageOutgoing(int page, float offset, boolean leftToRight, boolean all) {
        // scroll state 1: dragging
        if (!preloadAll && page != lastPage && scrollState != 1) {
            // Outside dragging and preloadAll, and for pages other than lastPage, only a neighbour
            // of the current page not already fully out gets the event, unless all forces it.
            if (!(page == currentPage - 1 || page == currentPage + 1) || pageOffsets.get(page, 0f) == 1) {
                if(!all){
                    return;
                }
            }
        }
        if(listener != null){
            listener.onPageOutgoing(page, pageCount, offset, leftToRight);
        }
        pageOffsets.put(page, offset);
    }

    private void notifyPageSelected(int page ){
        if(listener != null){
            listener.onPageSelected(page, pageCount);
        }
        unselectedPages.put(page, false);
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
        // Direction comes from comparing with the previous call: lastPosition 2.3 and offset 2.5
        // give true, and an equal value also counts as true.
        boolean leftToRight = lastPosition <= offset;
        // scroll state 0: idle
        if (scrollState != 0) {
            // An unchanged position sends nothing and leaves lastPosition as it is.
            if (offset == lastPosition) {
                return;
            }
            int otherPage = position + 1;
            boolean towardsNext;
            // An offset of exactly 0 while moving forward means position has just arrived.
            // Example: position 3 after 2.9 makes page 2 outgoing at 1 and page 3 incoming at 1.
            if (positionOffset == 0 && leftToRight) {
                otherPage = position - 1;
                towardsNext = false;
            } else {
                towardsNext = true;
            }
            // Every page outside the moving pair that is not yet recorded as fully out is forced
            // fully out.
            for (int p = 0; p < pageCount; p++) {
                if (p != position && p != otherPage && pageOffsets.get(p, 0f) != 1) {
                    notifyPageOutgoing(p, 1, leftToRight, true);
                }
            }

            if (towardsNext) {
                // Example: position 2 with offset 0.3 gives page 2 outgoing 0.3 and page 3
                // incoming 0.3; moving backward, page 3 goes out and page 2 comes in at 0.7.
                if (leftToRight){
                    notifyPageOutgoing(position, positionOffset, true, false);
                    notifyPageIncoming(otherPage, positionOffset, true, false);
                }else{
                    float v2 = 1f - positionOffset;
                    notifyPageOutgoing(otherPage, v2, false, false);
                    notifyPageIncoming(position, v2, false, false);
                }
            } else {
                float v2 = 1f - positionOffset;
                notifyPageOutgoing(otherPage, v2, true, false);
                notifyPageIncoming(position, v2, true, false);
            }
        } else {
            // When idle, every non-current page is marked unselected if it is not already, and
            // pushed fully out; then the current page is forced fully in and selected.
            for(int page=0; page<pageCount; page++){
                if(page != currentPage){
                    if(!unselectedPages.get(page))
                        notifyPageUnselected(page);
                    //这个时候set一个1，相当于卷上去了。
                    if(pageOffsets.get(page, 0f) != 1)
                        notifyPageOutgoing(page, 1, false, true);
                }
            }

            notifyPageIncoming(currentPage, 1, false, true);
            notifyPageSelected(currentPage);
        }
        // Kept for the direction and no-change checks on the next call.
        lastPosition = offset;
    }

    public void setCurrentPage(int currentPage) {
        // The previous page is remembered so its outgoing events pass the filter while it leaves.
        lastPage = this.currentPage;
        this.currentPage = currentPage;
        // Selected is always sent, while unselected goes only to pages not yet recorded as
        // unselected, so each page gets it once until it is selected again.
        notifyPageSelected(this.currentPage);
        for (int i = 0; i < pageCount; i++) {
            if (i != this.currentPage && !unselectedPages.get(i)) {
                notifyPageUnselected(i);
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
        // Both records are cleared, so with the new count every page starts with unselected false
        // and offset 0.
        unselectedPages.clear();
        pageOffsets.clear();
    }
}
