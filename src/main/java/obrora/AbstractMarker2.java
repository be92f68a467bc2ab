/*
 * Declares an empty abstract class with no members or behavior.
 */
package obrora;

public abstract class AbstractMarker2 {
}
