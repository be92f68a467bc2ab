/*
 * Forwards log records to Android's Log, choosing the priority from the level value; the thread
 * and time arguments are not used.
 */
package obrora;

import android.util.Log;

public final class AndroidLogSink extends LogSink {
   public static final AndroidLogSink INSTANCE = new AndroidLogSink();

   @Override
   public void log(int level, Thread thread, long time, String tag, String message, Throwable throwable) {
      // levels are bit flags
      switch (level) {
         case 1:
            Log.v(tag, message, throwable);
            break;
         case 2:
            Log.d(tag, message, throwable);
            break;
         case 4:
            Log.i(tag, message, throwable);
            break;
         case 8:
            Log.w(tag, message, throwable);
            break;
         case 16:
            Log.e(tag, message, throwable);
            break;
         // Level 32 also goes to Log.e, so the two highest levels both log as errors.
         case 32:
            Log.e(tag, message, throwable);
            break;
         // Any other value, including a combination of flags such as 3, logs nothing.
         default:
            break;
      }

   }
}
