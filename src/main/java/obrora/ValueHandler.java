/*
 * It has one abstract method, so Java code can implement it with a lambda.
 */
package obrora;

/**
 * A handler that is called with one value (Callbacks.Callback is one).
 */
public interface ValueHandler {
   void call(Object value);
}
