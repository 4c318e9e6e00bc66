/*
 * Callback contract that combines a page's init, release and refresh lifecycle with pager-style
 * scroll and selection notifications.
 */
package unnamed;

/**
 * 扩展的页面监听接口
 */
public interface ExtendedPageListener {

    void onPageInit();

    void onPageRelease();

    void onPageRefresh();

    // 页面滚动
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    // 页面选中
    void onPageSelected(int position);

    // 滚动状态改变
    void onPageScrollStateChanged(int state);
}
