/*
 * Single-method interface whose provide method returns a Target2.
 */
package obrora;

public interface Provider {
   Target2 provide();
}
