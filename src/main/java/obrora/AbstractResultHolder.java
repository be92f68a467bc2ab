package obrora;

/**
 * The base of result holders (AbstractDeviceHolder); it declares no members.
 */
public abstract class AbstractResultHolder {
}
