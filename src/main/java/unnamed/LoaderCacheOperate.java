/*
 * Cache contract for ad loaders keyed by a scene key. It adds to ICacheOperate ways to store, look
 * up, check, remove and take out loaders, some measured against an optional compare loader that
 * may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.cache.ICacheOperate;

public interface LoaderCacheOperate extends ICacheOperate {
    void putLoader(String sceneKey, AdLoader adLoader);

    void addLoader(String sceneKey, AdLoader adLoader);

    AdLoader getLoader(String sceneKey);

    AdLoader[] getLoaderPair(String sceneKey, @Nullable AdLoader compareLoader,boolean onlyParent);

    boolean hasLoader(String sceneKey);

    void removeLoader(String sceneKey);

    AdLoader pickLoader(String sceneKey, @Nullable AdLoader compareLoader, boolean secondHighest);

    AdLoader pollLoader(String sceneKey);
}
