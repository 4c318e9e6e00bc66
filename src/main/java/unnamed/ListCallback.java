/*
 * A callback for a list load that reports either an empty result or the loaded items.
 */
package unnamed;

import java.util.List;

public interface ListCallback<T> {

    void onEmpty();

    void onLoaded(List<T> list);
}
