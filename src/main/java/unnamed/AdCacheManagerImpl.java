/*
 * Adapts CachePool to the AdCacheManager interface by forwarding each call, with no state of its
 * own. putLoader and addLoader make the same call. getLoader and peekLoader differ only in that
 * peekLoader calls takeLoaderAllowing with true.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/** The high-eCPM pool cache, keyed by placement type. */
public class AdCacheManagerImpl extends CachePool implements AdCacheManager {
    public AdCacheManagerImpl() {
    }

    /**
     * Passes the key to the CachePool constructor; the constructor with no arguments uses the
     * CachePool constructor that takes none.
     */
    public AdCacheManagerImpl(String key) {
        super(key);
    }

    @Override public boolean hasCache(String key) { return hasCachedLoader(key); }
    @Override public void putLoader(String key, AdLoader loader) { cacheLoader(key, loader); }
    @Override public AdLoader getLoader(String key) { return takeLoader(key); }
    @Override public void addLoader(String key, AdLoader loader) { cacheLoader(key, loader); }
    @Override public AdLoader[] getLoadersFor(String key, AdLoader loader, boolean isMulti) {
        // Always passes false and two nulls to takeTwoLoaders and forwards only key, loader and
        // isMulti.
        return takeTwoLoaders(key, false, null, null, loader, isMulti);
    }
    @Override public AdLoader peekLoader(String key) { return takeLoaderAllowing(key, true); }
    @Override public void removeLoader(String key) { clearPool(key); }
    @Override public AdLoader getOrPutLoader(String key, AdLoader loader, boolean isMulti) {
        // Always passes false and forwards key, loader and isMulti.
        return takeLoaderWithFallback(key, false, loader, isMulti);
    }
}
