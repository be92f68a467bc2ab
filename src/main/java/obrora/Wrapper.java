package obrora;

/**
 * What AbstractWrapper is: a wrapper around a Delegate; its callers call no member of it.
 */
public interface Wrapper {
}
