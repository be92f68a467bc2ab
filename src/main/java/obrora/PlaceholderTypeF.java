/*
 * Abstract class declaring no members, so it adds no behavior.
 */
package obrora;

public abstract class PlaceholderTypeF {

    /* ================= 空抽象类 ================= */
}
