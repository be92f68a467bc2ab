/*
 * Interface with no methods; implementing it brings no obligations or behavior.
 */
package obrora;

public interface EmptyMarkerInterface {

    /* ================= 空接口 ================= */
}
