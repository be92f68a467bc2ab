/*
 * Abstract class with no members; it adds no state or behavior.
 */
package obrora;

public abstract class EmptyAbstractBase {

    /* ================= 空抽象类 ================= */
}
