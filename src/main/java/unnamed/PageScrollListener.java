/*
 * Receives page scroll state, offset and selection events, plus the current list of page rectangle
 * pairs.
 */
package unnamed;

import java.util.List;

public interface PageScrollListener {
    void onPageScrollStateChanged(int state);

    void onPagesChanged(List<RectPair> pages);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
