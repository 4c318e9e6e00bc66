/*
 * Immutable event carrying one type code, set at construction.
 */
package unnamed;

/** EventBus event: 1 the app came to the foreground, 2 it went to the background. */
public class AppVisibilityEvent {
    public final int type;

    public AppVisibilityEvent(int type) {
        this.type = type;
    }
}
