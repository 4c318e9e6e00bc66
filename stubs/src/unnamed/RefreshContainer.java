// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served), under the name the SDK uses: only the type is used.
package unnamed;

public interface RefreshContainer {
}
