/*
 * Single-method callback, onRefresh, taking no arguments and returning nothing.
 */
package unnamed;

public interface RefreshListener {

    void onRefresh();
}
