package obrora

import com.brivolia.support.cloudtalking.frame.retrofitx.bean.BaseBean
import com.seltano.clock.bean.RequestResult
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Waits for one response of an RxRequests observable, read by ResultObserver.
 */
object RxAwait {
    suspend inline fun <reified T : BaseBean> await(observable: Observable<String>): RequestResult<T> =
        suspendCancellableCoroutine { continuation ->
            val observer = object : ResultObserver<T>(T::class.java) {
                override fun success(result: T) = continuation.resume(RequestResult(true, result))

                override fun failed(result: T) = continuation.resume(RequestResult(false, result))

                // BaseObserver drops a body with code 2003, or one it can't read, before processData: the request's end
                // then resumes the wait with a failure.
                override fun onComplete() {
                    if (continuation.isActive) failed(failure())
                }
            }
            continuation.invokeOnCancellation { observer.dispose() }
            observable.subscribe(observer)
        }
}
