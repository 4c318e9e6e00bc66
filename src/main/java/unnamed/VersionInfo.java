/*
 * Two shared, mutable maps hold the current and minimum version of each network, keyed by network.
 * Nothing in this class fills them, and both getters return null for a key that was never put.
 * Version pairs an int code with a display name.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The versions of the network SDKs in the build and the least each needs, by network key. */
public class VersionInfo {
    public static final Map<String, Version> CURRENT = new HashMap<>();
    public static final Map<String, Version> MINIMUM = new HashMap<>();

    public static Version getCurrentVersion(String key) {
        return CURRENT.get(key);
    }

    public static Version getMinVersion(String key) {
        return MINIMUM.get(key);
    }

    public static class Version {
        private final int code;
        private final String name;

        public Version(int code, String name) {
            this.code = code;
            this.name = name;
        }

        public int getCode() { return code; }
        public String getName() { return name; }
    }
}
