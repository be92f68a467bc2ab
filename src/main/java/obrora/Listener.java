/*
 * Interface that adds no methods of its own to BaseListener.
 */
package obrora;

public interface Listener extends BaseListener {
}
