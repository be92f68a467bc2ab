/*
 * Abstract timer contract whose subclasses implement setDelay, taking a long value, and stop.
 */
package obrora;

public abstract class Ticker {
   public abstract void setDelay(long delay);

   public abstract void stop();
}
