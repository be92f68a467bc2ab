/*
 * Loads one page of vertical wallpapers and publishes it, tagged with its page number, through
 * wallPaper. getWallpaper skips a page equal to the one recorded in the page field. Otherwise it
 * launches a coroutine that turns the Rx list observable into a suspending call, which a
 * ListObjectObserver resumes. A 30-second timeout becomes a failed RequestListResult with code -1.
 * On success a copy of the list is posted as Pair(page, list); on failure the recorded page is
 * cleared if it still matches, and the server or timeout message is shown as a toast.
 */
package com.seltano.clock.vm

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.seltano.clock.bean.RequestListResult
import com.seltano.clock.bean.WallPaperResponse
import com.seltano.clock.ext.lazyS
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import obrora.ApiClient
import obrora.ListObjectObserver
import obrora.RxRequests

class WallpaperViewModel : ViewModel() {
    /**
     * The first value of the pair is the page the list was requested for, so observers can match
     * each list to its page.
     */
    val wallPaper: UnPeekLiveData<Pair<Int, List<WallPaperResponse.ResBean.VerticalBean>>> by lazyS { UnPeekLiveData<Pair<Int, List<WallPaperResponse.ResBean.VerticalBean>>>() }

    /**
     * Starts at -1 and goes back to -1 after a failure, so at those times no non-negative page
     * number is blocked by the guard below.
     */
    var page = -1

    /**
     * limit defaults to 30 and is sent as a request parameter together with page.
     */
    fun getWallpaper(page: Int, limit: Int = 30) {
        // The page is recorded before the request runs, so repeating the same page is skipped while
        // it is pending or after it succeeded; a failed or timed-out request clears it again.
        if (page == this.page) {
            return
        }
        this.page = page
        viewModelScope.launch {
            val url = "https://api.service.example/core/api/wallpaper/vertical"
            val observable = RxRequests.toListObservable(
                ApiClient.newRequest(url).addParam(
                    "page", page
                ).addParam("limit", limit)
            )
            val showToast = false
            // After 30000 ms without a callback the wait is cancelled and null is returned, which
            // the else branch below turns into a failure.
            val timedResult = withTimeoutOrNull(30000L) {
                suspendCancellableCoroutine<RequestListResult<WallPaperResponse.ResBean.VerticalBean>> { continuation ->
                    observable.subscribe(object : ListObjectObserver<WallPaperResponse.ResBean.VerticalBean>(
                        WallPaperResponse.ResBean.VerticalBean::class.java
                    ) {
                        override fun failed(
                            data: List<WallPaperResponse.ResBean.VerticalBean>?,
                            code: Int,
                            msg: String
                        ) {
                            Log.d("ListObjectObserver", "request fail code=$code,msg=$msg")
                            // The failure keeps any data, code and msg the observer delivered, so
                            // the toast below can show the server's message.
                            val failure = RequestListResult(false, data)
                            failure.msg = msg
                            failure.code = code
                            continuation.resume(failure) { }
                        }

                        override fun success(result: List<WallPaperResponse.ResBean.VerticalBean>, msg: String) {
                            continuation.resume(RequestListResult(true, result)) { }
                        }
                    })
                    continuation.invokeOnCancellation { }
                }
            }
            // No response within the timeout yields a failed result
            val requestListResult = if (timedResult != null) {
                if (!timedResult.isSuccess && showToast) {
                    ToastUtils.showShort(timedResult.msg)
                }
                timedResult
            } else {
                if (showToast) {
                    ToastUtils.showShort("请求超时")
                }
                // A timeout has no data; it gets code -1 and a fixed message instead.
                val timeoutResult = RequestListResult<WallPaperResponse.ResBean.VerticalBean>(false, null)
                timeoutResult.msg = "请求超时"
                timeoutResult.code = -1
                timeoutResult
            }
            if (requestListResult.isSuccess) {
                // toList copies the delivered list before posting it. If data is null, nothing is
                // posted and the page stays recorded, so later calls for that page are still
                // skipped.
                val copyList = requestListResult.data?.toList()
                copyList?.let {
                    wallPaper.value = Pair(page, it)
                }
            } else {
                // Clears only when no newer page has been requested. For example, page 2 is in
                // flight and getWallpaper(3) sets page to 3; if page 2 then fails, page stays 3
                // and page 3 remains guarded.
                if (this@WallpaperViewModel.page == page) {
                    this@WallpaperViewModel.page = -1
                }
                // Shown regardless of showToast, so every failure, timeouts included, produces a
                // toast.
                ToastUtils.showShort(requestListResult.msg)
            }
        }
    }
}
