/*
 * Declares an empty abstract base type with no fields or methods.
 */
package obrora;

public abstract class AbstractTask2 {
}
