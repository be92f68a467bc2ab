package obrora;

/**
 * The base of timeout tasks (AbstractTimeoutTask); it declares no members.
 */
public abstract class TimeoutTaskBase {
}
