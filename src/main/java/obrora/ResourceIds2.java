/*
 * Holds one compile-time int constant named themeColorRes.
 */
package obrora;

public abstract class ResourceIds2 {
    public static final int themeColorRes = 2131099720;
}
