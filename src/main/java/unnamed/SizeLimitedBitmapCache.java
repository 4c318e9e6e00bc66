/*
 * Tracks the total byte size of the bitmaps it holds, alongside the base cache. put evicts through
 * the subclass's evictOldest until a new bitmap fits, and remove and clear keep the list and total
 * in step with the base cache.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.utils.L;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 限制总大小的位图内存缓存。放入位图时检查其大小，超出限制时按实现规则移除旧的位图。
 */
public abstract class SizeLimitedBitmapCache extends BaseMemoryCache {

    private static final int MAX_WARNING_SIZE_MB = 16;
    private static final int MAX_SIZE_BYTES = MAX_WARNING_SIZE_MB * 1024 * 1024;

    private final int sizeLimit;
    private final AtomicInteger  currentSize;
    private final List<Bitmap> bitmaps = Collections.synchronizedList(new LinkedList<Bitmap>());

 /**
  * Constructor
  *
  * @param sizeLimit 最大缓存大小限制（以字节为单位）。
  */
 public SizeLimitedBitmapCache(int sizeLimit) { 
     super(); 
     this.sizeLimit = sizeLimit;
     currentSize = new AtomicInteger();
     // Going above 16 MB (16777216 bytes) only logs a warning, and the limit is still kept as
     // given.
     if (sizeLimit > MAX_SIZE_BYTES) {
         L.w("You set too large memory cache size (more than %1$d Mb)", MAX_WARNING_SIZE_MB);
     }
 }

    @Override
    public boolean put(String key, Bitmap value) {
        boolean putSuccessfully = false;
        // 计算添加的bitmap的大小        
        final int valueSize = sizeOf(value);
        // 获取大小限制        
        final int sizeLimit = getSizeLimit(); 
        // 获取添加前缓存的总大小        
        int curCacheSize = currentSize.get();
        // Strictly less, so a bitmap at or over the limit goes only to the base cache and put
        // returns false. With limit 100, total 80 and a new size of 30, bitmaps are evicted until
        // the total is 70 or less.
        if (valueSize < sizeLimit) {
            // 移除旧的位图，直到新的位图能放入缓存
            while (curCacheSize + valueSize > sizeLimit) {
                Bitmap removedValue = evictOldest();
                if (bitmaps.remove(removedValue)) {
                    curCacheSize = currentSize.addAndGet(-sizeOf(removedValue));
                }
            }
            bitmaps.add(value);
            currentSize.addAndGet(valueSize);
            putSuccessfully = true;
        }
        // 不论是否放入受限集合，都交给父类缓存
        super.put(key, value);
        return putSuccessfully;
    }

    @Override
    public void clear() {
        bitmaps.clear();
        currentSize.set(0);
        super.clear();
    }
    /**
     * Returns max memory cache size
     *
     * @return total allocated memory space
     */
    public int getSizeLimit() { 
        return sizeLimit; 
    }

    @Override
    public Bitmap remove(String key) {
        // The bitmap is looked up before removal because only the base cache maps keys to bitmaps.
        Bitmap value = super.get(key);
        if (value != null) {
            if (bitmaps.remove(value)) {
                currentSize.addAndGet(-sizeOf(value));
            }
        }
        return super.remove(key);
    }

    public abstract int sizeOf(Bitmap value);

    public abstract Bitmap evictOldest();
}
