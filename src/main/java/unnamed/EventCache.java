/*
 * Keeps one static map from string keys to objects, shared by every caller in the process.
 */
package unnamed;

import java.util.HashMap;

public class EventCache {
    private static final HashMap<String, Object> sCache = new HashMap<>();

    public static void clear() {
    }
}
