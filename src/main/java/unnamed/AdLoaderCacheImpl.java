/*
 * Adapts CachePool's loader-caching methods to the AdLoaderCache interface, with each interface
 * method forwarding its key to one pool method. Lookups pass false as the pool's second argument.
 * removeLoader alone passes true, and then removes the loader it found under that key.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/** The strategy cache: loaders by strategy key, preferring the same placement and virtual placement. */
public class AdLoaderCacheImpl extends CachePool implements AdLoaderCache {
    public AdLoaderCacheImpl() {
    }

    /**
     * Hands the key to the CachePool constructor; the no-argument form leaves the pool's own
     * construction as is.
     */
    public AdLoaderCacheImpl(String key) {
        super(key);
    }

    @Override public void put(String key, AdLoader value) { cacheLoader(key, value); }
    @Override public AdLoader get(String key) { return takeLoader(key); }
    @Override public AdLoader findLoader(String key, String positionId, String source) {
        return takeLoaderForPosition(key, false, positionId, source);
    }
    @Override public AdLoader[] findLoaders(String key, String positionId, String source, AdLoader adLoader, boolean add) {
        return takeTwoLoaders(key, false, positionId, source, adLoader, add);
    }
    @Override public AdLoader findLoaderChecked(String key, String positionId, String type, AdLoader controlLoader, boolean operate) {
        return takeLoaderCore(key, false, positionId, type, controlLoader, operate);
    }
    /**
     * Removal takes two steps: takeLoaderAllowing finds the loader, and only a non-null result
     * goes to the two-argument removeLoader overload, so a miss returns null and changes nothing.
     */
    @Override public AdLoader removeLoader(String key) {
        AdLoader loader = takeLoaderAllowing(key, true);
        if (loader != null) removeLoader(key, loader);
        return loader;
    }
    @Override public AdLoader findLoaderByPosition(String positionId, String type, String key2) {
        // The third parameter is the strategy key and goes first to takeLoaderForPosition;
        // positionId and type follow in the same order findLoader uses.
        return takeLoaderForPosition(key2, false, positionId, type);
    }
    @Override public void clearPosition(String positionId) { clearPool(positionId); }
    @Override public boolean hasLoader(String key) { return hasCachedLoader(key); }
    @Override public void replaceLoader(String key, AdLoader value) { cacheLoader(key, value); }
    @Override public AdLoader getOrReplace(String key, AdLoader adLoader, boolean get) {
        return takeLoaderWithFallback(key, false, adLoader, get);
    }
    @Override public boolean isCached(String passByPosition, String type) { return hasCachedLoader(passByPosition); }
}
