/*
 * Each helper does nothing for a null view; hide uses GONE, so the hidden view also gives up its
 * layout space.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Null-safe view visibility and removal. */
public class ViewUtils {
    public static void removeView(View view) {
        // A view with no parent, or whose parent is not a ViewGroup, is left where it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
