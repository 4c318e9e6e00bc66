/*
 * Declares a key-value store for AdLoader objects on top of ICacheOperate: put, get, replace and
 * remove by key, plus lookups that narrow by optional position id and source or type arguments.
 * Matching rules and storage live in the implementations.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.cache.ICacheOperate;

/**
 * 广告loader的缓存
 * 定义了一堆针对key-value的操作
 */
public interface AdLoaderCache extends ICacheOperate {

    /**
     * Interface fields are implicitly public static final, so this tag is computed once when the
     * interface is initialised and is shared by every implementation.
     */
    String cacheTag = CipherUtil.decrypt("");

    void put(String key, AdLoader value);

    /**
     * 得到对应的值
     */
    AdLoader get(String key);

    /**
     * 找到对应的loader
     */
    AdLoader findLoader(String key, @Nullable String positionId, @Nullable String source);

    /**
     * 找到对应的loader,可能会对其进行操作
     */
    AdLoader[] findLoaders(String key, @Nullable String positionId, @Nullable String source, @Nullable AdLoader adLoader, boolean add);

    /**
     * 找到对应的loader,或者细粒度控制
     */
    AdLoader findLoaderChecked(String key, @Nullable String positionId, @Nullable String type, @Nullable AdLoader controlLoader, boolean operate);

    AdLoader removeLoader(String key);

    AdLoader findLoaderByPosition(String positionId, @Nullable String type, @Nullable String key2);

    void clearPosition(String positionId);

    /**
     * 判断是否有这个loader
     */
    boolean hasLoader(String key);

    void replaceLoader(String key, AdLoader value);

    AdLoader getOrReplace(String key, @Nullable AdLoader adLoader, boolean get);

    boolean isCached(String passByPosition, String type);
}
