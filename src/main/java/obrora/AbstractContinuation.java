package obrora;

/**
 * Abstract and empty, so it adds no members to Unit1.
 */
public abstract class AbstractContinuation implements Unit1 {
}
