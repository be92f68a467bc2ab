package obrora;

/**
 * Whom a pooled Message2 is for; Message2 calls no member of it.
 */
public interface MessageTarget {
}
