package com.seltano.clock.inbox

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.brivolia.support.cloudtalking.frame.retrofitx.bean.BaseBean
import com.seltano.clock.activity.MainActivity
import com.seltano.clock.api.ApiUrl
import com.seltano.clock.bean.EventAccountChanged
import com.seltano.clock.bean.LoginInfo
import com.seltano.clock.bean.RequestResult
import com.seltano.clock.bean.inbox.CloudInboxMessage
import com.seltano.clock.bean.inbox.CloudInboxPendingResult
import com.seltano.clock.dialog.LoginDialog
import com.seltano.clock.utils.AccountUtil
import com.seltano.clock.view.DialogHelper
import io.reactivex.rxjava3.core.Observable
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import obrora.ApiClient
import obrora.ResultObserver
import obrora.RxRequests
import obrora.ToastHelper

/**
 * Application-wide singleton whose mutable flags are read and written from main-thread callbacks;
 * the IO coroutines touch only the fetching flag.
 */
object CloudInboxManager {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var registered = false
    private var homeReady = false
    private var fetching = false
    private var showing = false
    /**
     * A weak reference so a stopped activity can still be garbage-collected; it holds whichever
     * activity was most recently started or resumed.
     */
    private var topActivityRef: WeakReference<Activity>? = null
    /**
     * A single shared Runnable instance, so removeCallbacks in scheduleFetch can cancel a pending
     * fetch before a new one is posted.
     */
    private val fetchRunnable = Runnable { fetchAndShow() }

    /**
     * Repeat calls return early, so the EventBus subscription and lifecycle callbacks are attached
     * at most once per process.
     */
    fun register(application: Application) {
        if (registered) return
        registered = true
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            // Every start of MainActivity, including a return from another screen, marks home as
            // ready and queues a fetch after 1200 ms.
            override fun onActivityStarted(activity: Activity) {
                topActivityRef = WeakReference(activity)
                if (activity is MainActivity) {
                    homeReady = true
                    scheduleFetch(1200)
                }
            }
            // Resume only refreshes the top activity and the ready flag; it queues no fetch, so a
            // fetch is not scheduled twice on each start-and-resume pair.
            override fun onActivityResumed(activity: Activity) {
                topActivityRef = WeakReference(activity)
                if (activity is MainActivity) homeReady = true
            }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * Debounces fetches: two calls 500 ms apart with the default delay leave one pending run, 1200
     * ms after the second call. Nothing is queued before MainActivity has started once.
     */
    fun scheduleFetch(delayMillis: Long = 1200) {
        if (!homeReady) return
        mainHandler.removeCallbacks(fetchRunnable)
        mainHandler.postDelayed(fetchRunnable, delayMillis)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountChanged(event: EventAccountChanged) {
        if (event.loggedIn && homeReady) {
            scheduleFetch(600)
        }
    }

    private fun fetchAndShow() {
        // Proceeds only when MainActivity is the tracked top activity, is not finishing, both
        // login and user info exist, and no fetch or dialog is already active.
        if (topActivityRef?.get() !is MainActivity || topActivityRef?.get()?.isFinishing == true) return
        if (LoginInfo.getLoginInfo() == null) return
        if (AccountUtil.getUserInfo() == null) return
        if (fetching || showing) return
        fetching = true
        // Marks the inbox as busy before the network call so other home popups are held off while
        // the request is in flight.
        HomePopupCoordinator.markCloudInboxBusy(true)
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val result = suspendRequestResult<CloudInboxPendingResult> {
                    RxRequests.toObservable(
                        ApiClient.newRequest("https://api.inbox.example/core/message/pending").param("limit", 1)
                    )
                }
                // Requests at most one pending item; an empty or null list gives a null message
                // and takes the not-found branch.
                val nextMessage = result.data.items.orEmpty().firstOrNull()
                if (result.isSuccess && nextMessage != null && !nextMessage.id.isBlank()) {
                    mainHandler.post { showMessage(nextMessage) }
                } else {
                    // Busy is cleared on the main thread only when no dialog has opened in the
                    // meantime, so an open dialog keeps ownership of the busy flag.
                    mainHandler.post {
                        if (!showing) {
                            HomePopupCoordinator.markCloudInboxBusy(false)
                        }
                    }
                }
            } catch (e: Throwable) {
                mainHandler.post {
                    if (!showing) {
                        HomePopupCoordinator.markCloudInboxBusy(false)
                    }
                }
            } finally {
                // Runs on the IO thread after either branch has posted to the main thread, so a
                // later fetch can start once this request has settled.
                fetching = false
            }
        }
    }

    /**
     * Called on the main thread. It rechecks the top activity because it may have changed while
     * the request ran. If MainActivity is gone, it retries in 3000 ms instead of dropping the
     * message.
     */
    private fun showMessage(message: CloudInboxMessage) {
        if (showing) {
            return
        }
        val activity = topActivityRef?.get() as? MainActivity
        if (activity == null || activity.isFinishing) {
            scheduleFetch(3000)
            return
        }
        showing = true
        HomePopupCoordinator.markCloudInboxBusy(true)
        val needsClaim = message.needsClaim()
        // Messages that need no claim count as already claimed, which routes them to the plain-ack
        // branch when the third callback runs.
        var claimSucceeded = !needsClaim

        DialogHelper.showCloudInboxMessage(
            activity,
            message,
            { finish ->
                if (LoginInfo.getLoginInfo() == null) {
                    // Without login the claim is not sent; the login dialog opens and
                    // finish(false) reports the failure to the dialog.
                    LoginDialog.show(activity)
                    finish(false)
                } else {
                    ack(message.id) { success ->
                        if (success) {
                            claimSucceeded = true
                            AccountUtil.updateUserInfo()
                            // The offered day count wins over the granted one. With offer null and
                            // granted 30, days is 30 and the toast names 30 days. An offer of 0 is
                            // not null, so the generic success toast is shown.
                            val days = message.vipDaysOffer ?: message.vipDaysGranted
                            ToastHelper.show(
                                if (days != null && days > 0) {
                                    "领取成功，已到账 $days 天会员"
                                } else {
                                    "领取成功，会员权益已到账"
                                }
                            )
                        } else {
                            ToastHelper.show("领取失败，请稍后重试")
                        }
                        // Runs inside the ack callback, so the dialog only learns the outcome
                        // after the server has replied.
                        finish(success)
                    }
                }
            },
            {
                // Clears the flags, then acks only messages that need no claim; claimable ones are
                // acked through the claim path. The next fetch follows after 800 ms.
                showing = false
                HomePopupCoordinator.markCloudInboxBusy(false)
                if (!needsClaim) {
                    ack(message.id)
                }
                scheduleFetch(800)
            },
            {
                showing = false
                HomePopupCoordinator.markCloudInboxBusy(false)
                // A claimable message closed without a successful claim is fetched again after
                // 2500 ms, so it can reappear. A successful claim or a plain message moves on
                // after 800 ms; a plain message is also acked first.
                if (needsClaim && !claimSucceeded) {
                    scheduleFetch(2500)
                } else if (needsClaim && claimSucceeded) {
                    scheduleFetch(800)
                } else {
                    ack(message.id)
                    scheduleFetch(800)
                }
            }
        )
    }

    /**
     * A blank id reports failure at once without a request; onFinished, when given, is always
     * posted to the main thread.
     */
    private fun ack(id: String, onFinished: ((Boolean) -> Unit)? = null) {
        if (id.isBlank()) {
            onFinished?.invoke(false)
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            // Exceptions from the request collapse to false, so callers see a single boolean
            // result.
            val success = runCatching {
                val result = suspendRequestResult<CloudInboxPendingResult> {
                    RxRequests.asObservable(ApiClient.newRequest(ApiUrl.inboxAck(id)))
                }
                result.isSuccess
            }.getOrDefault(false)
            onFinished?.let { callback ->
                mainHandler.post { callback(success) }
            }
        }
    }

    // Waits up to 30 s for the request; a timeout yields a failed result with code -1.
    private suspend inline fun <reified T : BaseBean> suspendRequestResult(
        showToast: Boolean = false,
        createObservable: () -> Observable<*>
    ): RequestResult<T> {
        val observable = createObservable()
        val result = withTimeoutOrNull(30000L) {
            // Bridges the Rx callback into a suspension; whichever of failed or success fires
            // first resumes the coroutine with its flag and bean.
            suspendCancellableCoroutine<RequestResult<T>> { continuation ->
                observable.subscribe(object : ResultObserver<T>(T::class.java) {
                    override fun failed(result: T) {
                        Log.d("ListObjectObserver", "request fail code=" + result.code + ",msg=" + result.msg)
                        continuation.resume(RequestResult(false, result)) { _: Throwable -> }
                    }

                    override fun success(result: T) {
                        continuation.resume(RequestResult(true, result)) { _: Throwable -> }
                    }
                })
                continuation.invokeOnCancellation { }
            }
        }
        if (result != null) {
            if (!result.isSuccess && showToast) {
                ToastUtils.showShort(result.data.msg)
            }
            return result
        }
        if (showToast) {
            ToastUtils.showShort("请求超时")
        }
        // The timeout result is built by reflection through the no-argument constructor of T, then
        // given code -1 and a timeout message.
        val timeoutBean = T::class.java.newInstance().apply {
            code = -1
            msg = "请求超时"
        }
        return RequestResult(false, timeoutBean)
    }
}
