package unnamed;

/** Universal-Image-Loader's memory cache base, as one of the SDK's bitmap caches. */
public abstract class BaseMemoryCache extends com.nostra13.universalimageloader.cache.memory.BaseMemoryCache implements BitmapCache {
}
