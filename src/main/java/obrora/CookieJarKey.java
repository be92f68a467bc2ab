package obrora;

/**
 * The key under which a CookieStore saves and removes cookies; its callers call no member of it.
 */
public interface CookieJarKey {
}
