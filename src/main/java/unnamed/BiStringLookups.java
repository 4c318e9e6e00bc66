/*
 * Forwards a key plus one extra argument to the given two-argument lookup, returning its result.
 */
package unnamed;

import org.apache.commons.text.lookup.BiStringLookup;

public final class BiStringLookups {
    public static String lookupString(BiStringLookup stringLookup,
                                      String key, Object extra) {
        return stringLookup.lookup(key, extra);
    }
}
