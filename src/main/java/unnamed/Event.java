/*
 * Pairs a subscription key with the value to deliver; both are fixed and set only through
 * Event.of.
 */
package unnamed;

/** An event waiting in a queue for its subscription. */
public final class Event {
    public final CacheKey key;
    public final Object value;

    private Event(CacheKey key, Object value) {
        this.key = key;
        this.value = value;
    }

    public static Event of(CacheKey key, Object value) {
        return new Event(key, value);
    }
}
