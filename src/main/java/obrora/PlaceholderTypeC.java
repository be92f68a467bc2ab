/*
 * Abstract class declaring nothing; it carries no fields or methods.
 */
package obrora;

public abstract class PlaceholderTypeC {

    /* ================= 空抽象类 ================= */
}
