/*
 * Declares an empty abstract base class with no members of its own.
 */
package obrora;

public abstract class AbstractCounter {
}
