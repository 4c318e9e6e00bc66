/*
 * A map key pairing a target, compared by identity, with a descriptor, compared by equals; the
 * volatile isValid flag starts true and plays no part in equality or hashing.
 */
package unnamed;

public final class CacheKey {
    public final Object target;
    public final Element descriptor;
    public volatile boolean isValid;

    public CacheKey(Object target, Element descriptor) {
        this.target = target;
        this.descriptor = descriptor;
        this.isValid = true;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CacheKey)) {
            return false;
        } else {
            CacheKey key = (CacheKey) other;
            return this.target == key.target && this.descriptor.equals(key.descriptor);
        }
    }

    @Override
    public int hashCode() {
        // Target and descriptor.key must both be non-null here, or hashing throws
        // NullPointerException.
        return this.target.hashCode() + this.descriptor.key.hashCode();
    }
}
