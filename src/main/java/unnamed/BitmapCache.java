package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;

/**
 * 关于位图缓存的接口
 */
public interface BitmapCache {
    /**
     * 根据键获取位图
     * @param key 缓存项的键
     */
    Bitmap get(String key);

    /**
     * 存放位图到缓存
     * @param key 缓存项的键
     * @param bitmap 要存入缓存的位图
     */
    boolean put(String key, Bitmap bitmap);

    /**
     * 清空缓存
     */
    void clear();

    /**
     * 根据键从缓存中移除对应的位图
     * @param key 缓存项的键
     */
    Bitmap remove(String key);

    /**
     * 返回缓存中所有键的集合
     */
    Collection<String> keys();
}
