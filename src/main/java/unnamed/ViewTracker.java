/*
 * Checks once, when the class loads, whether each web view and list view class can be loaded, and
 * keeps each answer in a static flag.
 */
package unnamed;

import android.view.View;

import java.lang.reflect.Method;

/** Which list and web view classes the app has, for click tracking. */
public class ViewTracker {
    public static boolean hasX5WebView = present("com.tencent.smtt.sdk.WebView");
    public static boolean hasAndroidxRecyclerView = present("androidx.recyclerview.widget.RecyclerView");
    public static boolean hasSupportRecyclerView = present("android.support.v7.widget.RecyclerView");
    public static boolean hasCustomRecyclerView;
    public static Class customRecyclerViewClass;
    public static Method recyclerViewMethod;

    /**
     * Catches Throwable rather than just ClassNotFoundException, so errors raised while loading or
     * linking the class also count as absent.
     */
    private static boolean present(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /** The item-position method of a RecyclerView-like class. */
    public static Method findRecyclerViewMethod(Class clazz) throws NoSuchMethodException {
        // Caches the method in the static field, replacing any earlier one; getMethod finds only
        // public methods and throws when the class has no such method taking a View.
        recyclerViewMethod = clazz.getMethod("getChildAdapterPosition", View.class);
        return recyclerViewMethod;
    }
}
