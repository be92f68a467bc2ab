/*
 * Wraps a plain Executor as an RxJava Scheduler; the two false flags select non-interruptible
 * workers and non-fair task ordering.
 */
package obrora;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.schedulers.ExecutorScheduler;

import java.util.concurrent.Executor;

public abstract class ExecutorSchedulers {
   @NonNull
   public static final Scheduler fromExecutor(@NonNull Executor executor) {
      return new ExecutorScheduler(executor, false, false);
   }
}
