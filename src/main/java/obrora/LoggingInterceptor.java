/*
 * Each request passes through OkHttp's logger unchanged; only the lines it produces are
 * redirected, to Logger.debug under the tag ApiClient.
 */
package obrora;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs each request and response with its body through Logger (ApiClient.setDebug).
 */
public final class LoggingInterceptor implements Interceptor {
    /**
     * BODY level records the headers and whole bodies in both directions; the level is fixed when
     * the interceptor is built.
     */
    private final HttpLoggingInterceptor delegate =
            new HttpLoggingInterceptor(message -> Logger.debug("ApiClient", message)).setLevel(HttpLoggingInterceptor.Level.BODY);

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
