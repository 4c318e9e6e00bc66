/*
 * Passes the blocked event names, and each event's blocked parameter names, on to ExcludingFilter
 * unchanged.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

/** The filter of a config whose list blocks the listed events and params. */
public class BlockListEventFilter extends ExcludingFilter {
    public BlockListEventFilter(HashSet<String> blockedEvents, HashMap<String, HashSet<String>> blockedParams) {
        super(blockedEvents, blockedParams);
    }
}
