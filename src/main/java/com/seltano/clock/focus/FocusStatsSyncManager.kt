/*
 * Pulls focus sessions from a paged remote query on an IO coroutine, merges them into
 * FocusStatsStore, then calls back on the main thread. refresh launches syncAll, which binds guest
 * sessions to the current user and loops over fetchPage until paging ends. fetchPage limits each
 * request to 30 seconds and turns a timeout into a failed result with code -1. requestPage turns
 * the Rx observable into a suspending call. If a page fails, the loop stops, but the sessions
 * already gathered are still merged.
 */
package com.seltano.clock.focus

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.brivolia.support.cloudtalking.frame.retrofitx.bean.BaseBean
import com.seltano.clock.focus.FocusSession
import com.seltano.clock.bean.FocusSessionQueryResult
import com.seltano.clock.bean.RequestResult
import com.seltano.clock.utils.AccountUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.suspendCancellableCoroutine
import obrora.ApiClient
import obrora.DeviceInfo
import obrora.RxRequests
import obrora.ResultObserver

object FocusStatsSyncManager {

    private const val PAGE_SIZE = 500

    /**
     * Returns at once. Because the work runs in GlobalScope, it is not tied to the caller's
     * lifecycle.
     */
    fun refresh(historyRequested: Boolean, onComplete: (() -> Unit)? = null) {
        GlobalScope.launch(Dispatchers.IO) {
            syncAll(historyRequested, onComplete)
        }
    }

    private suspend fun syncAll(historyRequested: Boolean, onComplete: (() -> Unit)?) {
        try {
            // Runs before any page is fetched, so the merge below sees guest sessions already
            // bound. The id is null when no user info is present.
            FocusStatsStore.bindGuestSessionsToUser(AccountUtil.userInfo?.id)

            val sessions = ArrayList<FocusSession>()
            // An empty cursor asks for the first page.
            var cursor = ""

            do {
                val result = fetchPage(historyRequested, cursor)

                if (!result.isSuccess) {
                    break
                }

                sessions.addAll(result.data.sessions ?: emptyList())
                // The cursor is kept so the loop can stop if the server sends back the same cursor
                // it was given, which would otherwise repeat forever.
                val previousCursor = cursor
                cursor = result.data.nextCursor ?: ""
            } while (result.data.hasMore && !cursor.isBlank() && cursor != previousCursor)

            FocusStatsStore.mergeCloudSessions(sessions)
        } catch (e: Throwable) {
            // A failed sync is dropped; onComplete still runs below.
        } finally {
            // The finally block also runs after a caught exception, so onComplete is always
            // called, and always on the main thread.
            withContext(Dispatchers.Main) {
                onComplete?.invoke()
            }
        }
    }

    private suspend fun fetchPage(
        historyRequested: Boolean,
        cursor: String,
        showToast: Boolean = false
    ): RequestResult<FocusSessionQueryResult> {
        // The result is null only when 30 seconds pass before requestPage resumes.
        val result = withTimeoutOrNull(30_000L) { requestPage(historyRequested, cursor) }
        if (result == null) {
            if (showToast) {
                ToastUtils.showShort("请求超时")
            }
            // The timeout result has the same shape as a server failure, so callers only need to
            // check isSuccess.
            return RequestResult<FocusSessionQueryResult>(
                false,
                FocusSessionQueryResult().also {
                    it.code = -1
                    it.msg = "请求超时"
                }
            )
        }
        if (!result.isSuccess && showToast) {
            ToastUtils.showShort(result.data.msg)
        }
        return result
    }

    private suspend fun requestPage(historyRequested: Boolean, cursor: String): RequestResult<FocusSessionQueryResult> {
        val userId = AccountUtil.userInfo?.id ?: ""
        val observable = RxRequests.request(
            ApiClient.newRequest("https://api.focus.example/core/focus/sessions/query")
                .addParam("deviceId", DeviceInfo.getInstance().deviceId)
                .addParam("userId", userId)
                .addParam("historyRequested", historyRequested)
                .addParam("cursor", cursor)
                .addParam("pageSize", PAGE_SIZE)
        )

        // Both callbacks resume normally with a success flag, so a server failure arrives as a
        // value, not an exception.
        return suspendCancellableCoroutine { cont ->
            observable.subscribe(object : ResultObserver<BaseBean>(FocusSessionQueryResult::class.java) {
                override fun success(result: BaseBean) {
                    // The cast is unchecked. It relies on the body having been parsed as
                    // FocusSessionQueryResult, the class given to the observer.
                    @Suppress("UNCHECKED_CAST")
                    cont.resume(RequestResult(true, result) as RequestResult<FocusSessionQueryResult>) { }
                }

                override fun failed(result: BaseBean) {
                    Log.d("ListObjectObserver", "request fail code=${result.code},msg=${result.msg}")
                    @Suppress("UNCHECKED_CAST")
                    cont.resume(RequestResult(false, result) as RequestResult<FocusSessionQueryResult>) { }
                }
            })
            cont.invokeOnCancellation { }
        }
    }
}
