/*
 * Accepts a subscription key and value for later delivery.
 */
package unnamed;

/** Takes an event for a subscription, to be delivered by the bus. */
public interface EventListener {
    void post(CacheKey key, Object value);
}
