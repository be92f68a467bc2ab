/*
 * Wraps one OkHttp client builder and a Retrofit-made ApiService behind fluent request builders
 * that return RxJava Observable<String> results. Setters such as setDebug, addInterceptor,
 * setCache and the timeouts change the shared builder. They take effect only when initService next
 * builds a client from it and stores the resulting ApiService. Each RequestBuilder collects a URL
 * plus params, items or a body, then picks one ApiService call and subscribes it on the given
 * scheduler, which defaults to io. initService must run before any request is sent.
 */
package obrora;

import android.util.Log;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class ApiClient {
    /**
     * Static entry point; its newRequest always binds builders to INSTANCE, so INSTANCE is the
     * object whose initService must have run.
     */
    public static final Companion companion = new Companion(null);
    /** The same object under the name Java callers of a Kotlin companion use. */
    public static final Companion Companion = companion;
    /**
     * System property that points every API request at one server, e.g. http://127.0.0.1:8080: initService then
     * sends each request there with its path and query kept. Unset, each request goes to its own host.
     */
    public static final String API_BASE_PROPERTY = "clock.api.base";
    public static final ApiClient INSTANCE = new ApiClient();
    /**
     * Set by initService or setApiService; read through getApiService, which will not hand out a
     * null value.
     */
    public ApiService apiService;
    /**
     * Created in the constructor with 15000 ms connect, read and write timeouts; every
     * configuration method mutates this same builder.
     */
    public final OkHttpClient.Builder builder;

    /**
     * Inner class, so each request goes through the ApiService of the ApiClient that created it;
     * one builder holds one URL and its data.
     */
    public final class RequestBuilder {
        /**
         * Sent by postItems when not empty; otherwise the multipart body is posted instead.
         */
        public List items;
        public MultipartBody multipartBody;
        /**
         * Values for get, delete and postJson; a repeated key keeps only the last value.
         */
        public Map params;
        public RequestBody requestBody;
        public String url;

        public RequestBuilder() {
            this.params = new HashMap();
            this.items = new ArrayList();
        }

        public final RequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public final RequestBuilder setMultipartBody(MultipartBody multipartBody) {
            ArgChecks.checkNotNullParameter(multipartBody, "body");
            this.multipartBody = multipartBody;
            return this;
        }

        public final RequestBuilder addParam(String key, Object obj) {
            // A null key or value is skipped without error; a repeated key overwrites, e.g.
            // add("a", 1) then add("a", 2) leaves a = 2.
            if (key != null && obj != null) {
                this.params.put(key, obj);
            }
            return this;
        }

        public final RequestBuilder param(String key, Object obj) {
            return addParam(key, obj);
        }

        public final RequestBuilder add(String key, Object obj) {
            return addParam(key, obj);
        }

        /** Posts the multipart body (or the items) on the io scheduler. */
        public final Observable<String> asObservable() {
            // Since this goes through postItems, a non-empty items list wins over the multipart
            // body.
            return postItems(Schedulers.io());
        }

        public static Observable getJsonDefault(RequestBuilder requestBuilder, Scheduler scheduler, int i, Object obj) {
            // Bit 1 of the mask means the scheduler argument was left out: i = 1 replaces it with
            // Schedulers.io(), i = 0 keeps the caller's scheduler.
            if ((i & 1) != 0) {
                Scheduler scheduler_ = Schedulers.io();
                ArgChecks.checkNotNullExpressionValue(scheduler_, "io(...)");
                scheduler = scheduler_;
            }
            return requestBuilder.getJson(scheduler);
        }

        public final Observable<String> delete(Scheduler scheduler) {
            ArgChecks.checkNotNullParameter(scheduler, "scheduler");
            // A body, when set, takes precedence, and params are then not sent at all.
            if (this.requestBody != null) {
                Observable<String> observable = ApiClient.this.getApiService().delete(this.url, this.requestBody).subscribeOn(scheduler);
                ArgChecks.checkNotNull(observable);
                return observable;
            }
            Observable<String> observable2 = ApiClient.this.getApiService().delete(this.url, this.params).subscribeOn(scheduler);
            ArgChecks.checkNotNullExpressionValue(observable2, "subscribeOn(...)");
            return observable2;
        }

        public final Observable getJson(Scheduler scheduler) {
            ArgChecks.checkNotNullParameter(scheduler, "scheduler");
            // The request starts only when the returned Observable is subscribed, and subscribeOn
            // moves that work onto the scheduler.
            Observable<String> observable = ApiClient.this.getApiService().get(this.url, this.params).subscribeOn(scheduler);
            ArgChecks.checkNotNullExpressionValue(observable, "subscribeOn(...)");
            return observable;
        }

        public static Observable postJsonDefault(RequestBuilder requestBuilder, Scheduler scheduler, int i, Object obj) {
            // Same default-mask rule as getJsonDefault.
            if ((i & 1) != 0) {
                Scheduler scheduler_ = Schedulers.io();
                ArgChecks.checkNotNullExpressionValue(scheduler_, "io(...)");
                scheduler = scheduler_;
            }
            return requestBuilder.postJson(scheduler);
        }

        public final Observable postJson(Scheduler scheduler) {
            ArgChecks.checkNotNullParameter(scheduler, "scheduler");
            Log.d("postJSON", String.valueOf(this.url));
            // The whole params map is serialized into one JSON string sent as the body; the URL is
            // logged under the tag postJSON first.
            Observable<String> observable = ApiClient.this.getApiService().postJsonBody(this.url, JsonUtils.toJson(this.params)).subscribeOn(scheduler);
            ArgChecks.checkNotNullExpressionValue(observable, "subscribeOn(...)");
            return observable;
        }

        public static Observable postItemsDefault(RequestBuilder requestBuilder, Scheduler scheduler, int i, Object obj) {
            if ((i & 1) != 0) {
                scheduler = Schedulers.io();
                ArgChecks.checkNotNullExpressionValue(scheduler, "io(...)");
            }
            return requestBuilder.postItems(scheduler);
        }

        public final Observable postItems(Scheduler scheduler) {
            ArgChecks.checkNotNullParameter(scheduler, "scheduler");
            // An empty items list falls back to the multipart body given to setMultipartBody.
            if (!this.items.isEmpty()) {
                Observable<String> observable = ApiClient.this.getApiService().postItems(this.url, this.items).subscribeOn(scheduler);
                ArgChecks.checkNotNullExpressionValue(observable, "subscribeOn(...)");
                return observable;
            }
            Observable<String> observable2 = ApiClient.this.getApiService().postMultipart(this.url, this.multipartBody).subscribeOn(scheduler);
            ArgChecks.checkNotNullExpressionValue(observable2, "subscribeOn(...)");
            return observable2;
        }
    }

    public static final class Companion {
        /**
         * The marker is ignored; both constructors produce the same empty companion.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        public final ApiClient getInstance() {
            return ApiClient.getInstance();
        }

        public final RequestBuilder newRequest(String str) {
            // Always uses INSTANCE, whatever ApiClient object is at hand.
            RequestBuilder requestBuilder = ApiClient.companion.getInstance().new RequestBuilder();
            requestBuilder.setUrl(str);
            return requestBuilder;
        }

        public final RequestBuilder get(String str) {
            return newRequest(str);
        }
    }

    public static final ApiClient getInstance() {
        return INSTANCE;
    }

    /**
     * newRequest, request and postJson(String) are identical: each only creates a builder with the
     * URL, and the HTTP method is chosen later by the call that sends it.
     */
    public static RequestBuilder newRequest(String url) {
        return companion.newRequest(url);
    }

    public static RequestBuilder request(String url) {
        return companion.newRequest(url);
    }

    public static RequestBuilder postJson(String url) {
        return companion.newRequest(url);
    }

    public ApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        this.builder = builder;
        // 15000 ms is 15 seconds each for connect, read and write; the setters below overwrite
        // single values.
        long j = 15000;
        builder.connectTimeout(j, TimeUnit.MILLISECONDS);
        builder.readTimeout(j, TimeUnit.MILLISECONDS);
        builder.writeTimeout(j, TimeUnit.MILLISECONDS);
    }

    public final ApiClient setDebug(boolean z) {
        // true adds a new LoggingInterceptor on every call, so two calls add two; false only
        // disables Logger and leaves any interceptor already added.
        if (z) {
            this.builder.addInterceptor(new LoggingInterceptor());
        }
        Logger.setEnabled(z);
        return this;
    }

    public final OkHttpClient.Builder getClientBuilder() {
        return this.builder;
    }

    public final ApiClient addInterceptor(Interceptor interceptor) {
        // A null interceptor is skipped rather than passed to OkHttp.
        if (interceptor != null) {
            this.builder.addInterceptor(interceptor);
        }
        return this;
    }

    public final ApiService getApiService() {
        ApiService apiService2 = apiService;
        if (apiService2 != null) {
            return apiService2;
        }
        // Reached when neither initService nor setApiService has run; the property name is handed
        // to ArgChecks.throwUninitializedPropertyAccessException.
        ArgChecks.throwUninitializedPropertyAccessException("apiService");
        return null;
    }

    public final void setApiService(ApiService apiService2) {
        ArgChecks.checkNotNullParameter(apiService2, "<set-?>");
        apiService = apiService2;
    }

    public final void initService() {
        Retrofit.Builder retrofitBuilder = newRetrofitBuilder();
        // Retrofit requires a base URL; withApiBase can still send requests to another host when
        // each call is made.
        retrofitBuilder.baseUrl("http://api-server.example/");
        // A new client is built from the builder's current state on every call, so configuration
        // changed afterwards needs another initService.
        retrofitBuilder.client(withApiBase(this.builder).build());
        Object create = retrofitBuilder.build().create(ApiService.class);
        ArgChecks.checkNotNullExpressionValue(create, "create(...)");
        setApiService((ApiService) create);
    }

    /**
     * The builder as it is or, when API_BASE_PROPERTY is set, a copy that rewrites each request's scheme, host and
     * port to that server's.
     */
    static OkHttpClient.Builder withApiBase(OkHttpClient.Builder builder) {
        // Read on each initService; the empty default means no redirect.
        String base = System.getProperty(API_BASE_PROPERTY, "");
        if (base.isEmpty()) {
            return builder;
        }
        // HttpUrl.get throws IllegalArgumentException for a malformed value, so a bad property
        // makes initService fail.
        HttpUrl target = HttpUrl.get(base);
        // build().newBuilder() copies the configuration, so the interceptor lands on the copy and
        // the shared builder stays unchanged across repeated initService calls.
        return builder.build().newBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        });
    }

    public final Retrofit.Builder newRetrofitBuilder() {
        Retrofit.Builder builder = new Retrofit.Builder();
        // Scalar converter only, so responses arrive as raw String; the RxJava3 adapter lets
        // ApiService methods return Observable.
        builder.addConverterFactory(ScalarsConverterFactory.create());
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        return builder;
    }

    public final ApiClient setCache(File file, int i) {
        // Ignored when the directory is null or the size is not positive; the int is the cache's
        // maximum size in bytes.
        if (file != null && i > 0) {
            this.builder.cache(new Cache(file, i));
        }
        return this;
    }

    public final ApiClient setConnectTimeout(long j) {
        // Milliseconds, e.g. 30000 for 30 seconds; the same unit applies to the read and write
        // setters.
        this.builder.connectTimeout(j, TimeUnit.MILLISECONDS);
        return this;
    }

    public final ApiClient setReadTimeout(long j) {
        this.builder.readTimeout(j, TimeUnit.MILLISECONDS);
        return this;
    }

    public final ApiClient setWriteTimeout(long j) {
        this.builder.writeTimeout(j, TimeUnit.MILLISECONDS);
        return this;
    }
}
