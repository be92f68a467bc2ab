/*
 * Takes a URL string to load; implementations decide how loading happens.
 */
package obrora;

public interface UrlLoader {
    void loadUrl(String str);
}
