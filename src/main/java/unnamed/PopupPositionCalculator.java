/*
 * Declares a contract, typed by a BasePopupWindow subclass, for checking an anchor view and
 * computing or applying a popup's position from that anchor, x/y offsets and gravity.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;
import android.widget.PopupWindow;

import razerdp.basepopup.BasePopupWindow;

public interface PopupPositionCalculator<P extends BasePopupWindow> {
    boolean isAnchorInvalid(P popup, View anchor, int offsetX, int offsetY);

    /**
     * Deprecated along with applyAnchorPoint, which takes a Point of the kind this method returns.
     */
    @Deprecated
    Point calculateAnchorPoint(P popup, View anchor, int offsetX, int offsetY);

    int calculateGravityOffset(int gravity, boolean alignBgravity, int offset);

    boolean interceptLayout(P popup, PopupWindow popupWindow, View anchor, int offsetX, int offsetY, int gravity);

    @Deprecated
    void applyAnchorPoint(P popup, View anchor, Point point, int offsetX, int offsetY);
}
