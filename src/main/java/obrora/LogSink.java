/*
 * Subclasses implement only log. The helper methods stamp each call with the current thread and
 * the wall-clock time and pass a fixed level.
 */
package obrora;

/**
 * Where TaggedLogger sends its lines instead of android.util.Log: one log call per line, with the level
 * (1 verbose, 2 debug, 4 info, 8 warn, 16 error, 32 assert, as AndroidLogSink reads them), the thread and the time.
 */
public abstract class LogSink {

   public abstract void log(int level, Thread thread, long time, String tag, String message, Throwable throwable);

   public void debug(String tag, String message) {
      log(2, Thread.currentThread(), System.currentTimeMillis(), tag, message, null);
   }

   public void info(String tag, String message) {
      log(4, Thread.currentThread(), System.currentTimeMillis(), tag, message, null);
   }

   public void error(String tag, String message) {
      // Passes a null throwable, so log implementations must accept null there.
      error(tag, message, null);
   }

   public void error(String tag, String message, Throwable throwable) {
      // Level 16, with the throwable handed on when there is one.
      log(16, Thread.currentThread(), System.currentTimeMillis(), tag, message, throwable);
   }
}
