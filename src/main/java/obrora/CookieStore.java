/*
 * Declares how cookies are loaded for a URL, and how they are saved or removed under a
 * CookieJarKey.
 */
package obrora;

import java.util.List;

import okhttp3.HttpUrl;

public interface CookieStore {
    List loadCookies(HttpUrl httpUrlRef);

    void removeCookie(CookieJarKey cookieJarKey, String str);

    void saveCookies(CookieJarKey cookieJarKey, CookieList cookieList);
}
