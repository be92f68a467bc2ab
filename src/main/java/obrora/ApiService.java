/*
 * Query parameters go in a map for GET and for the second delete. The other calls send a body.
 * postItems turns the list into JSON text through JsonUtils and hands it to postJsonBody.
 */
package obrora;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The Retrofit service that ApiClient.initService creates: every call takes an absolute URL and yields the raw
 * response text (ApiClient's scalars converter).
 */
public interface ApiService {
    @GET
    Observable<String> get(@Url String url, @QueryMap Map<String, Object> params);

    @HTTP(method = "DELETE", hasBody = true)
    Observable<String> delete(@Url String url, @Body RequestBody body);

    @DELETE
    Observable<String> delete(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * The header marks the string as JSON, so the caller must pass JSON text that is already
     * encoded.
     */
    @POST
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<String> postJsonBody(@Url String url, @Body String json);

    /** The list as a JSON array body. */
    default Observable<String> postItems(String url, List<?> items) {
        // An empty list becomes [] and is still sent.
        return postJsonBody(url, JsonUtils.toJson(items));
    }

    @POST
    Observable<String> postMultipart(@Url String url, @Body MultipartBody body);
}
