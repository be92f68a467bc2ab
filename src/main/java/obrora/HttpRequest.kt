/*
 * create hands the URL to ApiClient.newRequest and returns that builder unchanged.
 */
package obrora

/**
 * A request built with add(key, value) and sent with toObservable(): the same builder as ApiClient.newRequest.
 */
object HttpRequest {
    @JvmStatic
    fun create(url: String): ApiClient.RequestBuilder = ApiClient.newRequest(url)
}
