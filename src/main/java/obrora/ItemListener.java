/*
 * Callback that receives a UiModel together with an int operation code.
 */
package obrora;

public interface ItemListener {
    void onItemEvent(UiModel uiModel, int operation);
}
