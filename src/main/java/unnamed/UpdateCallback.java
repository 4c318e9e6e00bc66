/*
 * Callback for an update step that returns a boolean and for enabled and visible state changes.
 */
package unnamed;

public interface UpdateCallback {

    boolean onUpdate();

    void onEnabledChanged(boolean isEnabled);

    void onVisibleChanged(boolean isVisible);
}
