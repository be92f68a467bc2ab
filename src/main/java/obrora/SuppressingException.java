/*
 * Attaches a suppressed exception through Throwable.addSuppressed when the Android SDK level read
 * at class load is 19 or higher, or when it cannot be read at all. Lower levels fall back to the
 * parent's addSuppressed.
 */
package obrora;

public abstract class SuppressingException extends PlatformSupport {
   private final boolean isAtLeastSdk(int version) {
      Integer sdkInt = SuppressingException.VersionHolder.sdkInt;
      if (sdkInt == null) {
         // An unknown level, as on a plain JVM, counts as new enough.
         return true;
      } else {
         return sdkInt >= version;
      }
   }

   @Override
   public void addSuppressed(Throwable cause, Throwable exception) {
      if (this.isAtLeastSdk(19)) {
         cause.addSuppressed(exception);
      } else {
         // For example, an SDK level of 18 fails the check for 19 and reaches this branch.
         super.addSuppressed(cause, exception);
      }

   }

   public static final class VersionHolder {
      public static final SuppressingException.VersionHolder INSTANCE = new SuppressingException.VersionHolder();
      // Android SDK level read by reflection; null when it is not available.
      public static final Integer sdkInt;

      static {
         Integer value;
         try {
            // Any failure here, such as a missing Build class, leaves the value null.
            Object field = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get((Object)null);
            if (field instanceof Integer) {
               value = (Integer)field;
            } else {
               value = null;
            }
         } catch (Throwable e) {
            value = null;
         }

         // Zero or negative values are also treated as unknown.
         sdkInt = value != null && value > 0 ? value : null;
      }
   }
}
