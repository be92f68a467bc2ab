/*
 * Sends each log call to the LogSink delegate when one is set, and otherwise to android.util.Log
 * with the same tag and message. Debug and info output is dropped when enabled is false, while
 * both logError forms always write. The static Default helpers let a caller pass a mask in place
 * of a real enabled value; marker is never read.
 */
package obrora;

import android.util.Log;

public final class TaggedLogger {
   /**
    * Each method copies this field into a local first, so one null check covers the call even if
    * the field changes meanwhile.
    */
   public LogSink delegate;

   public TaggedLogger(LogSink delegate) {
      this.delegate = delegate;
   }

   // 掩码第 3 位置位时 enabled 取默认值 true
   public static void logDebugDefault(TaggedLogger logger, String tag, String message, boolean enabled, int mask, Object marker) {
      // For example, mask 5 gives 5 & 4 = 4, so enabled becomes true even if false was passed;
      // mask 3 gives 0 and keeps the passed value.
      if ((mask & 4) != 0) {
         enabled = true;
      }

      logger.logDebug(tag, message, enabled);
   }

   public final void logInfo(String tag, String message, boolean enabled) {
      if (enabled) {
         LogSink sink = this.delegate;
         if (sink != null) {
            sink.info(tag, message);
         } else {
            Log.i(tag, message);
         }
      }

   }

   // 掩码第 3 位置位时 enabled 取默认值 true
   public static void logInfoDefault(TaggedLogger logger, String tag, String message, boolean enabled, int mask, Object marker) {
      if ((mask & 4) != 0) {
         enabled = true;
      }

      logger.logInfo(tag, message, enabled);
   }

   public final void logDebug(String tag, String message, boolean enabled) {
      if (enabled) {
         LogSink sink = this.delegate;
         if (sink != null) {
            sink.debug(tag, message);
         } else {
            Log.d(tag, message);
         }
      }

   }

   public final void logError(String tag, String message) {
      LogSink sink = this.delegate;
      if (sink != null) {
         sink.error(tag, message);
      } else {
         Log.e(tag, message);
      }

   }

   public final void logError(String tag, String message, Throwable failure) {
      LogSink sink = this.delegate;
      if (sink != null) {
         sink.error(tag, message, failure);
      } else {
         Log.e(tag, message, failure);
      }

   }
}
