package obrora;

/**
 * What a Provider provides; its callers call no member of it.
 */
public interface Target2 {
}
