/*
 * Declares an empty interface with no methods.
 */
package obrora;

public interface Restorable {
}
