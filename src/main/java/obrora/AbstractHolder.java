package obrora;

/**
 * Abstract class with no members; it holds nothing and does nothing.
 */
public abstract class AbstractHolder {
}
