/*
 * Empty abstract class with no fields, methods or constructor of its own.
 */
package obrora;

public abstract class AbstractAdapter {
}
