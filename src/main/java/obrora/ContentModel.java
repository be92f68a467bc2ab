package obrora;

/**
 * The content-model type that AbstractLayer implements; its callers call no member of it.
 */
public interface ContentModel {
}
