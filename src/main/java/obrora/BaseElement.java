package obrora;

/**
 * The base class of AbstractBaseFragment; it declares no members beyond its no-arg constructor.
 */
public abstract class BaseElement {
}
