package obrora;

/**
 * The contract that ListenerContract extends; its callers call no member of it.
 */
public interface BaseContract {
}
