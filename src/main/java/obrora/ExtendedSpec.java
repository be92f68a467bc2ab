package obrora;

/**
 * Adds no members beyond those of BaseSpec and cannot be instantiated.
 */
public abstract class ExtendedSpec extends BaseSpec {
}
