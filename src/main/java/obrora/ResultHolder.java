package obrora;

/**
 * Abstract with no members, so Unit1's methods are left to subclasses.
 */
public abstract class ResultHolder implements Unit1 {
}
