/*
 * Abstract class with no fields or methods for subclasses to inherit.
 */
package obrora;

public abstract class PlaceholderTypeE {

    /* ================= 空抽象类 ================= */
}
