/*
 * Adapts CachePool's methods to the LoaderCacheOperate interface, with one delegation per method.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/** The loader cache keyed by a placement's cache key. */
public class LoaderCacheOperateImpl extends CachePool implements LoaderCacheOperate {
    public LoaderCacheOperateImpl() {
    }

    public LoaderCacheOperateImpl(String key) {
        super(key);
    }

    /**
     * putLoader and addLoader both call cacheLoader, so they behave the same.
     */
    @Override public void putLoader(String sceneKey, AdLoader adLoader) { cacheLoader(sceneKey, adLoader); }
    @Override public void addLoader(String sceneKey, AdLoader adLoader) { cacheLoader(sceneKey, adLoader); }
    @Override public AdLoader getLoader(String sceneKey) { return takeLoader(sceneKey); }
    /**
     * Passes fixed false and null arguments to takeTwoLoaders, leaving only the scene key, the
     * comparison loader and onlyParent to the caller.
     */
    @Override public AdLoader[] getLoaderPair(String sceneKey, AdLoader compareLoader, boolean onlyParent) {
        return takeTwoLoaders(sceneKey, false, null, null, compareLoader, onlyParent);
    }
    @Override public boolean hasLoader(String sceneKey) { return hasCachedLoader(sceneKey); }
    @Override public void removeLoader(String sceneKey) { clearPool(sceneKey); }
    @Override public AdLoader pickLoader(String sceneKey, AdLoader compareLoader, boolean secondHighest) {
        return takeLoaderWithFallback(sceneKey, false, compareLoader, secondHighest);
    }
    /**
     * Unlike getLoader, which calls takeLoader, this calls takeLoaderAllowing with true.
     */
    @Override public AdLoader pollLoader(String sceneKey) { return takeLoaderAllowing(sceneKey, true); }
}
