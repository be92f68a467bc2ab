package obrora;

/**
 * The spec base class that ExtendedSpec extends; it declares no members.
 */
public abstract class BaseSpec {
}
