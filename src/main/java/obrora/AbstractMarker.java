/*
 * Empty abstract base type with no fields or methods.
 */
package obrora;

public abstract class AbstractMarker {
}
