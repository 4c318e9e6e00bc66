/*
 * Each handler tries a launch config itself and passes it down the chain only if it declines.
 */
package unnamed;

import android.content.Context;

/** One link of the launch chain: handles a launch command itself or hands it to the next. */
public abstract class LaunchHandler {
    public static final String KEY_ACTION = "action";
    public static final String KEY_DATA = "data";
    private LaunchHandler next;

    /**
     * Returns the handler just attached so links can be chained: a.setNext(b).setNext(c) links a
     * to b to c.
     */
    public LaunchHandler setNext(LaunchHandler next) {
        this.next = next;
        return next;
    }

    public boolean launch(Context context, String config) {
        // Stops at the first handler whose doLaunchSelf returns true. False comes back only when
        // every handler, down to the last, declines.
        return doLaunchSelf(context, config) || next != null && next.launch(context, config);
    }

    public abstract boolean doLaunchSelf(Context context, String config);
}
