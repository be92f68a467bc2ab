/*
 * A one-method callback; the item arrives untyped, so implementations must cast it.
 */
package obrora;

/**
 * A handler that is given one item (com.just.agentweb.g takes the page's security callback through it).
 */
public interface ItemHandler {
    void a(Object obj);
}
