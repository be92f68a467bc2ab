/*
 * Supplies an untyped object on demand through its single get method.
 */
package obrora;

public interface ValueProvider {

    Object get();

}
