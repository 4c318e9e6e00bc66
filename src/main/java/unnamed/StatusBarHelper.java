/*
 * Adds a plain view across the top of the window's decor view, as tall as the status bar, whose
 * background color acts as the bar's tint. setLightMode toggles only the light-status-bar flag on
 * the decor and leaves the other visibility flags as they are.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Tints a translucent status bar (KitKat) with a view of the bar's height under it. */
public class StatusBarHelper {
    private final View decor;
    private final View tintView;

    public StatusBarHelper(Activity activity) {
        decor = activity.getWindow().getDecorView();
        tintView = new View(activity);
        ((ViewGroup) decor).addView(tintView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight(activity.getResources()), Gravity.TOP));
    }

    public void setLightMode(boolean light) {
        int flags = decor.getSystemUiVisibility();
        // For example, light true ORs the flag into the current flags, and false masks it out with
        // its complement.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void setColor(int color) {
        tintView.setBackgroundColor(color);
    }
}
