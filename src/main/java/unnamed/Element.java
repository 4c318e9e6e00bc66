/*
 * Compares and hashes only by key, so two Elements with equal strings are the same map or set
 * entry.
 */
package unnamed;

/** A subscriber method as a cache key's descriptor, equal by its key. */
public class Element {
    public final String key;

    public Element(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        // A null key makes equals and hashCode throw.
        return other instanceof Element && key.equals(((Element) other).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
