package obrora;

/**
 * The item an ItemListener is told about; its callers call no member of it.
 */
public interface UiModel {
}
