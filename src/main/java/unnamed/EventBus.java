/*
 * Runs posters on a cached thread pool and hands each queued event to its subscriber by
 * reflection, checking that the subscription is still valid and logging failures instead of
 * throwing them.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;

/** The bus AsyncEventDispatcher posts on: its executor runs the poster, deliver() calls the subscriber. */
public class EventBus {
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final java.util.logging.Logger logger = java.util.logging.Logger.getLogger("EventBus");

    public ExecutorService getExecutor() {
        return executor;
    }

    public java.util.logging.Logger getLogger() {
        return logger;
    }

    /** Calls the subscriber's method that the subscription's descriptor names with the event's value, while it is valid. */
    public void deliver(Event event) {
        CacheKey key = event.key;
        // Events for a subscription that is no longer valid are dropped silently.
        if (!key.isValid) {
            return;
        }
        try {
            // getMethods covers public methods only, inherited ones included; every public
            // one-argument method with the descriptor's name is invoked, so overloads are all
            // called.
            for (Method method : key.target.getClass().getMethods()) {
                if (method.getName().equals(key.descriptor.key) && method.getParameterTypes().length == 1) {
                    method.invoke(key.target, event.value);
                }
            }
        } catch (Exception e) {
            // The first failing invoke, for example a value of the wrong type, ends the loop, so
            // later matching methods are not called.
            logger.log(Level.SEVERE, "could not deliver to " + key.descriptor.key, e);
        }
    }
}
