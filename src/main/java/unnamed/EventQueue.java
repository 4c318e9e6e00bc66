/*
 * Holds events first in, first out in an unbounded blocking queue, so enqueue never blocks.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Events in the order they were posted. */
public final class EventQueue {
    private final LinkedBlockingQueue<Event> events = new LinkedBlockingQueue<>();

    public void enqueue(Event event) {
        events.add(event);
    }

    public Event poll() {
        // Returns null at once when empty.
        return events.poll();
    }

    public Event pollWithTimeout(int millis) throws InterruptedException {
        // Waits up to the given milliseconds and returns null on timeout.
        return events.poll(millis, TimeUnit.MILLISECONDS);
    }
}
