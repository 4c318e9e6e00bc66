/*
 * Returns its argument unchanged, null included.
 */
package unnamed;

/** The name a bid notice gives the winning network: its source type. */
public class AdSourceTypeResolver {
    public static String resolve(String sourceType) {
        return sourceType;
    }
}
