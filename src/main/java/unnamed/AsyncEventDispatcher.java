/*
 * Queues posted events and drains them with one executor task at a time, passing each to the host
 * EventBus in queue order. post submits a drain task only when none is running. run waits up to
 * 1000 ms for each next event and stops only after a locked recheck finds the queue empty.
 */
package unnamed;

import java.util.logging.Level;

public final class AsyncEventDispatcher implements Runnable, EventListener {
   private final EventBus host;
   private final EventQueue queue;
   private volatile boolean running;

   public AsyncEventDispatcher(EventBus host) {
      this.host = host;
      this.queue = new EventQueue();
   }

   @Override
   public void post(CacheKey key, Object value) {
      Event event = Event.of(key, value);
      synchronized (this) {
         this.queue.enqueue(event);
         // Because running is checked and set under the lock, at most one drain task is submitted
         // per dispatcher.
         if (!this.running) {
            this.running = true;
            this.host.getExecutor().execute(this);
         }

      }
   }

   @Override
   public void run() {
      try {
         while(true) {
            Event message = this.queue.pollWithTimeout(1000);
            if (message == null) {
               // This recheck holds the same lock as post, so an event enqueued just before
               // running is cleared is either seen here, or post sees running false and starts a
               // new task.
               synchronized(this) {
                  message = this.queue.poll();
                  if (message == null) {
                     this.running = false;
                     break;
                  }
               }
            }

            this.host.deliver(message);
         }
      } catch (InterruptedException e) {
         this.host.getLogger().log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
      } finally {
         // Cleared on interruption as well, so the next post can start a drain task again.
         this.running = false;
      }

   }
}
