// Stand-in for BasePopup's BasePopupWindow (not served): only the type is used.
package razerdp.basepopup;

public abstract class BasePopupWindow {
}
