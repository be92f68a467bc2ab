/*
 * Interface extending BaseContract that adds no members of its own.
 */
package obrora;

public interface ListenerContract extends BaseContract {
}
