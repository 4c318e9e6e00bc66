/*
 * Resizes an activity's content child so it stays above the soft keyboard. The constructor takes
 * the first child of the content frame and registers a global-layout listener on it. On each
 * layout pass, resizeContent compares the window's visible height with the frame's measured height
 * and sets the child's height to match. release removes the listener and stops further resizing.
 * The activity's content view must be set before construction.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardLayoutFixer {
    private View child;
    private final FrameLayout content;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private FrameLayout.LayoutParams childParams;
    private int lastVisibleHeight;

    public KeyboardLayoutFixer(Activity activity) {
        content = activity.findViewById(android.R.id.content);
        // If the content frame has no child yet, this is null and the listener registration below
        // fails.
        child = content.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                handleGlobalLayout(KeyboardLayoutFixer.this);
            }
        };
        child.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The content is a FrameLayout, so this cast holds; the same params object is changed in
        // place by resizeContent.
        childParams = (FrameLayout.LayoutParams) child.getLayoutParams();
    }

    public static void handleGlobalLayout(KeyboardLayoutFixer fixer) {
        fixer.resizeContent();
    }

    /**
     * 计算当前可视区域的高度
     */
    private int computeVisibleHeight() {
        Rect rect = new Rect();
        child.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    private void resizeContent() {
        int visibleHeight = computeVisibleHeight();
        // Work happens only when the visible height changed, so the requestLayout below does not
        // retrigger resizing on every pass.
        if (visibleHeight != lastVisibleHeight) {
            int rootHeight = content.getMeasuredHeight();
            int keyboardHeight = rootHeight - visibleHeight;
            //说明键盘弹起
            if (keyboardHeight > (rootHeight / 4)) {
                // On API 19 and above, the status bar height is added, so 2000 − 800 + status bar
                // height.
                if(Build.VERSION.SDK_INT>=19)
                    childParams.height = rootHeight - keyboardHeight + StatusBarUtils.getStatusBarHeight(content.getResources());
                else
                    childParams.height = rootHeight - keyboardHeight;
            } else {
                //说明键盘隐藏
                childParams.height = rootHeight;
            }

            // Applies the changed height, and records the visible height so the same value is not
            // handled twice.
            child.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    public void release() {
        if(null != layoutListener && null != child){
            // Also clears the listener field, so a second release does nothing.
            child.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
    }
}
