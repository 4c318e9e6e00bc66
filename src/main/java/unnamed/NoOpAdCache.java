/*
 * Implements AdCache with no storage: writes, removals, updates and clears are ignored, and get
 * always returns null, so every lookup acts as a cache miss.
 */
package unnamed;

/**
 * 空实现。
 */
public class NoOpAdCache implements AdCache {
    @Override
    public void initialize() {

    }

    @Override
    public void put(String unitId, AdCache.AdResponseData adResponses) {

    }

    @Override
    public AdCache.AdResponseData get(String unitId) {
        return null;
    }

    @Override
    public void remove(String key) {

    }

    @Override
    public void update(String unitId, boolean ignoreExpire) {

    }

    @Override
    public void clear() {

    }
}
