/*
 * Declares an empty abstract subclass of TimeoutTaskBase that adds no members.
 */
package obrora;

public abstract class AbstractTimeoutTask extends TimeoutTaskBase {
}
