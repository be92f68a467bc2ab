/*
 * Declares an empty abstract subclass of AbstractResultHolder that adds no members.
 */
package obrora;

public abstract class AbstractDeviceHolder extends AbstractResultHolder {
}
