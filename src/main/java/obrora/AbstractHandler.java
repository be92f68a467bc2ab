package obrora;

/**
 * Adds nothing beyond implementing Handler1 and cannot be instantiated.
 */
public abstract class AbstractHandler implements Handler1 {
}
