/*
 * Returns the string property stored under a key; implementations choose the source.
 */
package obrora;

public interface SystemPropertyReader {
    String getProperty(String key);
}
