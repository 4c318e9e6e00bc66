/*
 * Pixel helpers based on the display metrics of the context's resources.
 */
package unnamed;

import android.content.Context;

/**
 * UI 尺寸相关的工具类
 *
 */
public final class DisplayUtils {

    public static int dpToPx(Context context, double n) {
        // Adds 0.5 before truncating so the result rounds: 10 dp at density 2.75 gives 27.5 + 0.5,
        // which becomes 28.
        return (int) (n * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
