/*
 * Delivers posted events to subscribers on one background task per instance. post queues a message
 * and hands this runner to the dispatcher's executor only when it is not already running. run
 * drains the queue until it stays empty, then stops. The running flag is set under this object's
 * lock, so post does not start a second runner while one is draining.
 */
package obrora;

import java.util.logging.Level;

public final class EventQueueRunner implements Runnable, Poster {
   public volatile boolean running;
   public final Dispatcher dispatcher;
   public final MessageQueue queue;

   public EventQueueRunner(Dispatcher dispatcher) {
      this.dispatcher = dispatcher;
      this.queue = new MessageQueue();
   }

   @Override
   public void post(Target target, Object event) {
      Message3 message = Message3.obtain(target, event);
      synchronized (this) {
         this.queue.enqueue(message);
         if (!this.running) {
            this.running = true;
            this.dispatcher.getExecutorService().execute(this);
         }
      }
   }

   @Override
   public void run() {
      boolean stopped = false;
      try {
         while (true) {
            // Waits with a timeout so an idle runner ends instead of holding an executor thread
            // forever.
            Message3 message = this.queue.poll(1000);
            if (message == null) {
               // check again under the lock before stopping
               synchronized (this) {
                  message = this.queue.poll();
                  if (message == null) {
                     this.running = false;
                     stopped = true;
                     return;
                  }
               }
            }
            this.dispatcher.invokeSubscriber(message);
         }
      } catch (InterruptedException e) {
         this.dispatcher.getLogger().log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
         return;
      } finally {
         // After an interruption or an exception from invokeSubscriber, clear the flag so a later
         // post starts a new runner.
         if (!stopped) {
            this.running = false;
         }
      }
   }
}
