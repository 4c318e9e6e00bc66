// Stand-in for SmartRefreshLayout 1.x's RefreshFooter (not served), under the name the SDK uses: only the type is used.
package unnamed;

public interface RefreshFooterComponent {
}
