/*
 * Holds a single fixed int constant.
 */
package obrora;

public abstract class StringResIds {
   public static final int stringResId = 2132018778;
}
