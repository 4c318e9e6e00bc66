/*
 * Process-wide one-shot holder for a pending route and a pending target. The setters store them,
 * and each take method returns the stored value and clears it, so a second take returns null until
 * a value is set again.
 */
package unnamed;

import android.util.Pair;

public class NavigationState {
    private Pair<String, Class<? extends AdActivityRoute>> pendingRoute;

    private PendingTarget pendingTarget;
    private static volatile NavigationState instance;

    /**
     * Double-checked locking on a volatile field builds the instance once.
     */
    public static NavigationState getInstance() {
        if (instance == null) {
            synchronized (NavigationState.class) {
                if (instance == null) {
                    instance = new NavigationState();
                }
            }
        }
        return instance;
    }

    public Pair<String, Class<? extends AdActivityRoute>> takePendingRoute() {
        Pair<String, Class<? extends AdActivityRoute>> temp = pendingRoute;
        pendingRoute = null;
        return temp;
    }

    public PendingTarget takePendingTarget() {
        PendingTarget temp = pendingTarget;
        pendingTarget = null;
        return temp;
    }

    public void setPendingTarget(PendingTarget target) {
        pendingTarget = target;
    }

    public void setPendingRoute(String routeId, Class<? extends AdActivityRoute> route) {
        // A new pair replaces any route not yet taken.
        pendingRoute = new Pair<>(routeId, route);
    }
}
