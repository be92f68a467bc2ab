/*
 * Abstract class with no members and no behavior of its own.
 */
package obrora;

public abstract class ReservedHolder10 {
}
