/*
 * Styles the Android status bar of an activity or window, covering colour, transparency, dark
 * icons and full-screen flags, and measures the bar's height. The height lookup tries a reflective
 * read of a resource id, then Resources.getIdentifier, then a 36 dp default. The first positive
 * result is stored in one static cache shared by every caller. Each styling method branches on API
 * level. Lollipop and later draw the bar background through the window, KitKat uses the
 * translucent flag, and older versions are either left alone or made full screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

public class StatusBarUtils {

    /**
     * 字体颜色深色模式
     */
    public static void setLightStatusBar(Activity activity) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, and OR-ing it in keeps the
        // visibility flags already set on the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 默认状态栏高度（dp）
    */
    private static final int defaultHeightDp = 36;

    /**
     * 获取默认状态栏高度（dp转像素）
    */
    private static int getDefaultStatusBarHeight() {
        return DensityUtils.dpToPx(defaultHeightDp);
    }

    /**
     * Zero or a negative value means the height has not been resolved yet. Once the field is
     * positive, every later call returns it without any lookup. The field is a plain static with
     * no synchronization.
     */
    private static int cachedStatusBarHeight = 0;

    //获取状态栏高度
    public static int getStatusBarHeight(Resources resources) {
        // resources为空时直接返回默认高度
        if (resources == null) {
            // This path leaves the cache untouched, so a later call that passes real resources
            // still performs the full lookup.
            return getDefaultStatusBarHeight();
        }
        // 缓存无效时通过反射读取系统资源
        if (cachedStatusBarHeight <= 0) {
            try {
                // A class is loaded by a decoded name and instantiated, and one of its public
                // fields is parsed as an integer resource id. A missing class or field, a
                // non-numeric value or an unknown resource id is caught and logged, and the
                // fallbacks below then run.
                Class<?> c = Class.forName(CipherUtil.decrypt(""));
                Object obj = c.newInstance();
                Field field = c.getField(CipherUtil.decrypt(""));
                int resId = Integer.parseInt(field.get(obj).toString());
                cachedStatusBarHeight = resources.getDimensionPixelSize(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (cachedStatusBarHeight <= 0) {
            // 备用方案：通过系统资源ID获取
            cachedStatusBarHeight = getStatusBarHeightFromResources(resources);
        }
        if (cachedStatusBarHeight <= 0) {
            // 兜底方案：返回默认值
            cachedStatusBarHeight = getDefaultStatusBarHeight();
        }
        // If both lookups fail, the default is cached, and from then on even a call with valid
        // resources returns that default.
        return cachedStatusBarHeight;
    }

    /**
     * 备用方案：通过系统资源ID获取
     */
    private static int getStatusBarHeightFromResources(Resources resources) {
        // getIdentifier returns 0 when no matching resource exists. The -1 below then fails the
        // caller's positive check and leads to the default.
        int resourceId = resources.getIdentifier(CipherUtil.decrypt(""), CipherUtil.decrypt(""), CipherUtil.decrypt(""));
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return -1;
    }

    /**
     * 兼容不同Android版本的状态栏高度获取
     */
    public static int getStatusBarHeightCompat(Resources resources) {
        int height = 0;
        // Android KitKat以下版本直接返回0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            height = getStatusBarHeight(resources);
        }
        return height;
    }

    /**
     * 将View的高度设置为状态栏高度
     *
     * @param context 上下文对象
     * @param view    需要处理的View
     */
    public static void applyStatusBarPadding(Context context, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Only the height is replaced. A view that has no layout params yet keeps its size,
            // but the height is still computed and cached.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(context.getResources());
            if (layoutParams != null) {
                //替换高度
                layoutParams.height = statusBarHeight;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(@NonNull Activity activity, boolean isTransparent, int color, int colorKitkat) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setSystemUiVisibility replaces the whole flag set and clears any light-status flag
            // set earlier, so setLightStatusBar has to run after this call.
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be present, and the translucent flag absent,
            // for setStatusBarColor to take effect.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // API 23 and later get color and, when isTransparent is true, dark icons. API 21 and
            // 22 have no dark-icon flag and get colorKitkat instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(color);
                if (isTransparent) {
                    StatusBarUtils.setLightStatusBar(activity);
                }
            } else {
                window.setStatusBarColor(colorKitkat);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                // Any exception from StatusBarHelper is swallowed, which leaves only the
                // translucent flag applied.
                StatusBarHelper statusBarHelper = new StatusBarHelper(activity);
                statusBarHelper.setLightMode(true);
                statusBarHelper.setColor(colorKitkat);
            } catch (Exception e) {
            }
        }
    }

    /**
     * A null activity or window is ignored. The flag sequence matches setStatusBarColor with a
     * transparent colour, but the icon style is never changed.
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }

        Window window = activity.getWindow();
        if (window != null) {
            // 支持 Android 5.0 及以上（透明状态栏）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 清除可能存在的标志
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // 添加全屏布局标志
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                );
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // 设置状态栏颜色为透明
                window.setStatusBarColor(Color.TRANSPARENT);

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 支持 Android 4.4 - 4.x（半透明状态栏）
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    public static void setStatusBarTint(Activity activity, boolean isDarkContent) {
        if (activity == null) return;

        // Tracing both cases: false gives isTransparent true, so API 23 and later add dark icons
        // and older versions use 0x33000000, black at alpha 0x33. True leaves the icons alone and
        // uses Color.TRANSPARENT on every version.
        boolean isTransparent = !isDarkContent;

        setStatusBarColor(
                activity,
                isTransparent,
                Color.TRANSPARENT,
                isTransparent ? 0x33000000 : Color.TRANSPARENT // API 23 以下使用的颜色
        );
    }
    /**
     * 配置全屏模式（KitKat以下全屏，否则半透明状态栏）
     */
    public static void setFullScreen(Window window){
        // Passing the same value as flag and mask sets just that bit. Below KitKat there is no
        // translucent status bar, so the bar is hidden instead.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
