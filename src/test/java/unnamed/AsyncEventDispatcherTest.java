/*
 * Checks that AsyncEventDispatcher delivers queued events on a thread other than the poster's, in
 * the order they were posted, and only to subscriptions still marked valid. The test class
 * subscribes itself through CacheKey on onEvent, interleaving five posts to a valid key with five
 * to one marked invalid.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AsyncEventDispatcherTest {
    /**
     * Synchronised because onEvent runs on the dispatcher's thread while the test thread reads the
     * list.
     */
    private final List<Object> received = Collections.synchronizedList(new ArrayList<>());
    /**
     * volatile so that the test thread sees the delivering thread that was recorded.
     */
    private volatile Thread deliveredOn;

    public void onEvent(Object value) {
        received.add(value);
        deliveredOn = Thread.currentThread();
    }

    @Test
    public void deliversQueuedEventsInOrderOnTheBusExecutorToValidSubscriptionsOnly() throws Exception {
        AsyncEventDispatcher dispatcher = new AsyncEventDispatcher(new EventBus());
        CacheKey key = new CacheKey(this, new Element("onEvent"));
        CacheKey removed = new CacheKey(this, new Element("onEvent"));
        // A subscription flagged as removed must receive nothing, even though it names the same
        // method.
        removed.isValid = false;
        for (int i = 0; i < 5; i++) {
            dispatcher.post(key, i);
            dispatcher.post(removed, -i);
        }
        // Waits up to about 2 seconds for the five valid deliveries.
        for (int i = 0; i < 200 && received.size() < 5; i++) {
            Thread.sleep(10);
        }
        // The extra pause gives any wrongly delivered negative value time to show up before the
        // list is compared.
        Thread.sleep(50);
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), received);
        assertNotEquals(Thread.currentThread(), deliveredOn);
    }
}
