// Stand-in for SmartRefreshLayout 1.x's RefreshHeader (not served), under the name the SDK uses: only the type is used.
package unnamed;

public interface RefreshHeaderComponent {
}
