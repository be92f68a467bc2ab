package obrora;

import java.util.List;

/**
 * Cookies are read by URL but saved and removed by jar key.
 */
public interface CookieStore {
    List loadCookies(HttpUrlRef httpUrlRef);

    void removeCookie(CookieJarKey cookieJarKey, String str);

    void saveCookies(CookieJarKey cookieJarKey, CookieList cookieList);
}
