/*
 * Declares a key-addressed store of ad loaders on top of ICacheOperate. Only signatures appear
 * here, so each implementation decides how entries are kept and replaced.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.cache.ICacheOperate;

public interface AdCacheManager extends ICacheOperate {
    public static final String CACHE_KEY = CipherUtil.decrypt("");


    public boolean hasCache(String key);

    public void putLoader(String key, AdLoader loader);

    public AdLoader getLoader(String key);

    public void addLoader(String key, AdLoader loader);

    public AdLoader[] getLoadersFor(String key, @Nullable AdLoader loader, boolean isMulti);

    public AdLoader peekLoader(String key);

    public void removeLoader(String key);

    /**
     * Takes a nullable loader and a multi flag. What it returns for an absent key is up to the
     * implementation.
     */
    public AdLoader getOrPutLoader(String key, @Nullable AdLoader loader, boolean isMulti);
}
