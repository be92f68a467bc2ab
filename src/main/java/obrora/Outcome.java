package obrora;

/**
 * What a ResultListener is handed through onResult; its callers call no member of it.
 */
public interface Outcome {
}
