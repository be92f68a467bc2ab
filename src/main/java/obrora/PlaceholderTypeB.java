/*
 * Abstract class with no members; subclasses inherit no state or behavior.
 */
package obrora;

public abstract class PlaceholderTypeB {

    /* ================= 空抽象类 ================= */
}
