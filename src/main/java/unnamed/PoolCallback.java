/*
 * Callback that receives a map from placement type to CachedLoader.
 */
package unnamed;

import java.util.HashMap;

/** Receives the pools' best loader per placement type. */
public interface PoolCallback {
    void deliver(HashMap<Integer, CachedLoader> pool);
}
