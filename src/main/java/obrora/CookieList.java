package obrora;

/**
 * The cookies a CookieStore saves under a key; its callers call no member of it.
 */
public interface CookieList {
}
