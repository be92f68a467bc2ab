/*
 * Final class whose single eagerly created instance is exposed through INSTANCE.
 */
package obrora;

public final class SharedInstance {

    public static final SharedInstance INSTANCE = new SharedInstance();
}
