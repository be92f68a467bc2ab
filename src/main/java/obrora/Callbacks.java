/*
 * Nests Callback, a ValueHandler subtype that redeclares call as taking one Object and returning
 * nothing.
 */
package obrora;

public abstract class Callbacks {
   public interface Callback extends ValueHandler {
      @Override
      void call(Object value);
   }
}
