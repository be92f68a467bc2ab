/*
 * Abstract class with no fields or methods; it adds no behavior.
 */
package obrora;

public abstract class PlaceholderTypeA {

    /* ================= 空抽象类 ================= */
}
