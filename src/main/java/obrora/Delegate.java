package obrora;

/**
 * What an AbstractWrapper wraps; its callers call no member of it.
 */
public interface Delegate {
}
