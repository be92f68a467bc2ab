/*
 * Provides three static hooks taking an int; each body is empty.
 */
package obrora;

public abstract class IntEventHooks {
    public static void onEventStart(int i) {
    }

    public static void onEventEnd(int i) {
    }

    public static void onEventCancel(int i) {
    }
}
