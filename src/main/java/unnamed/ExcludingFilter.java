/*
 * An EventFilter that works as a blocklist: events in the inherited events set and parameters in
 * the given disabled set are rejected, and all others pass.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public class ExcludingFilter extends EventFilter {
    public ExcludingFilter(HashSet<String> excludedEvents, HashMap<String, HashSet<String>> excludedParams) {
        super(excludedEvents, excludedParams);
    }

    @Override
    public boolean isEventAllowed(String eventName) {
        return !events.contains(eventName);
    }

    @Override
    public boolean isParamAllowed(HashSet<String> disabledParam, String paramName) {
        return !disabledParam.contains(paramName);
    }
}
