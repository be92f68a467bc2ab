/*
 * Abstract class with no members; it defines no state or behavior.
 */
package obrora;

public abstract class PlaceholderTypeD {

    /* ================= 空抽象类 ================= */
}
