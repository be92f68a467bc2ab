package obrora;

/**
 * The listener contract that Listener and ExtendedListener name again; its callers call no member of it.
 */
public interface BaseListener {
}
