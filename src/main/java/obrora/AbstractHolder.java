package obrora;

/**
 * Abstract class with no members; it holds nothing and does nothing.
 * Empty abstract base type that declares no fields or methods.
 */
public abstract class AbstractHolder {
}
