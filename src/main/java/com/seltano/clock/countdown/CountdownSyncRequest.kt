/*
 * Turns a callback-based countdown sync request into a suspending call that resumes once with a
 * RequestResult.
 */
package com.seltano.clock.countdown

import android.util.Log
import com.brivolia.support.cloudtalking.frame.retrofitx.bean.BaseBean
import com.seltano.clock.bean.RequestResult
import com.seltano.clock.bean.countdown.CountdownSyncResult
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.suspendCancellableCoroutine
import obrora.ResultObserver

// Suspends until the observable reports success or failure, wrapping the bean in a RequestResult.
internal suspend fun requestCountdownSync(
    observable: Observable<String>,
): RequestResult<CountdownSyncResult> = suspendCancellableCoroutine { continuation ->
    observable.subscribe(object : ResultObserver<BaseBean>(CountdownSyncResult::class.java) {
        override fun failed(bean: BaseBean) {
            Log.d("ListObjectObserver", "request fail code=${bean.code},msg=${bean.msg}")
            // Failure resumes normally with a false flag instead of throwing, so callers must
            // check the flag; the empty lambda is the cancellation handler passed to resume.
            continuation.resume(RequestResult(false, bean as CountdownSyncResult)) { }
        }

        override fun success(bean: BaseBean) {
            // The cast relies on the observer producing a CountdownSyncResult for the class it was
            // given.
            continuation.resume(RequestResult(true, bean as CountdownSyncResult)) { }
        }
    })
    continuation.invokeOnCancellation { }
}
