/*
 * Enables the remove-on-cancel policy of a ScheduledThreadPoolExecutor through a Method looked up
 * once when the class loads. setRemoveOnCancel returns true only when the executor is of that
 * type, the method was found and the call succeeded. Every other outcome, including an exception
 * thrown by invoke, yields false instead of propagating.
 */
package obrora;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class ExecutorCompat {
   public static final boolean setRemoveOnCancel(Executor executor) {
      try {
         // instanceof also accepts subclasses of ScheduledThreadPoolExecutor; any other Executor,
         // or null, returns false.
         ScheduledThreadPoolExecutor scheduled = executor instanceof ScheduledThreadPoolExecutor ? (ScheduledThreadPoolExecutor)executor : null;
         if (scheduled == null) {
            return false;
         }

         Method method = removeOnCancelMethod;
         if (method == null) {
            return false;
         }

         // The true argument is autoboxed to Boolean for the reflective call.
         method.invoke(scheduled, true);
         return true;
      } catch (Throwable e) {
         return false;
      }
   }

   // 通过反射查找，找不到时为 null
   public static final Method removeOnCancelMethod;

   static {
      Method method = null;
      try {
         Class[] parameterTypes = new Class[]{boolean.class};
         method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", parameterTypes);
      } catch (Throwable e) {
      }

      removeOnCancelMethod = method;
   }
}
