/*
 * All five calls funnel into two ApiClient.RequestBuilder methods, postJson and getJson, and both
 * are given the io scheduler. request, asObservable and toListObservable are plain aliases of
 * toObservable.
 */
package obrora

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Sends an ApiClient request and gives its response text: execute as a GET with the params in the query, the
 * others as a POST with the params as one JSON body. Each subscribes on the io scheduler, where the observer is
 * called too.
 */
object RxRequests {
    /**
     * The builder's result is cast unchecked, so callers rely on every emitted item being a
     * String.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun toObservable(builder: ApiClient.RequestBuilder): Observable<String> =
        builder.postJson(Schedulers.io()) as Observable<String>

    @JvmStatic
    fun request(builder: ApiClient.RequestBuilder): Observable<String> = toObservable(builder)

    @JvmStatic
    fun asObservable(builder: ApiClient.RequestBuilder): Observable<String> = toObservable(builder)

    @JvmStatic
    fun toListObservable(builder: ApiClient.RequestBuilder): Observable<String> = toObservable(builder)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun execute(builder: ApiClient.RequestBuilder): Observable<String> =
        builder.getJson(Schedulers.io()) as Observable<String>
}

/**
 * Lets Kotlin write builder.toObservable() for the same POST call.
 */
fun ApiClient.RequestBuilder.toObservable(): Observable<String> = RxRequests.toObservable(this)
