/*
 * Abstract class with no fields or methods; it defines no behavior.
 */
package obrora;

public abstract class PlaceholderTypeH {

    /* ================= 空抽象类 ================= */
}
