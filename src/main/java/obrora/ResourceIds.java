/*
 * Two fixed int constants exposed as static finals.
 */
package obrora;

public abstract class ResourceIds {
   public static final int firstId = 2131230853;
   public static final int secondId = 2131230854;
}
