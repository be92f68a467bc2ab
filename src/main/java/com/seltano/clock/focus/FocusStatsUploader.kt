/*
 * Sends locally pending focus sessions to the server as one batch and marks the sessions the
 * server accepts as synced. Every upload goes through tryUploadIfNeeded, which needs a login token
 * and a trigger-dependent decision. registerBackgroundUpload calls it when the last started
 * activity stops. The volatile flags uploading and uploadAgain are shared between callers and the
 * IO coroutine: they keep one request in flight and replay one more attempt if a trigger arrived
 * meanwhile. The time of the last attempt is kept in preferences and throttles APP_START uploads.
 */
package com.seltano.clock.focus

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.seltano.clock.bean.FocusSessionBatchResult
import com.seltano.clock.bean.LoginInfo
import com.seltano.clock.bean.RequestResult
import com.seltano.clock.utils.AccountUtil
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import obrora.AppForegroundState
import obrora.ApiClient
import kotlinx.coroutines.Dispatchers
import obrora.ChannelInfo
import kotlinx.coroutines.GlobalScope
import obrora.DeviceInfo
import kotlinx.coroutines.launch
import obrora.PrefsStore
import obrora.ResultObserver
import obrora.RxRequests

object FocusStatsUploader {
    private const val MIN_BATCH_COUNT = 3
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, so a session pending for a full day forces an APP_START
     * upload.
     */
    private const val MAX_SYNC_DELAY_MS = 24 * 60 * 60 * 1000L
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, the minimum gap between attempts for the APP_START trigger.
     */
    private const val MIN_RETRY_INTERVAL_MS = 30 * 60 * 1000L

    /**
     * True from the moment an upload starts until its coroutine's finally block runs.
     */
    @Volatile
    private var uploading = false

    /**
     * Records that a trigger arrived during an upload, so the finally block starts one more
     * attempt.
     */
    @Volatile
    private var uploadAgain = false

    enum class UploadTrigger {
        SESSION_FINISH,
        APP_START,
        APP_BACKGROUND,
    }

    fun tryUploadIfNeeded(trigger: UploadTrigger) {
        if (!hasLoginToken()) {
            return
        }
        if (!shouldUpload(trigger)) {
            return
        }
        uploadPendingInternal()
    }

    fun registerBackgroundUpload(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Counts activities between onStart and onStop across the app; with two started and
            // one stopped it is 1, so no upload happens until the second also stops.
            private var startedCount = 0

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

            override fun onActivityStarted(activity: Activity) {
                startedCount++
            }

            override fun onActivityResumed(activity: Activity) = Unit

            override fun onActivityPaused(activity: Activity) = Unit

            override fun onActivityStopped(activity: Activity) {
                startedCount--
                if (startedCount == 0) {
                    tryUploadIfNeeded(UploadTrigger.APP_BACKGROUND)
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    private fun hasLoginToken(): Boolean {
        // A null login info and a null, empty or whitespace-only token all count as logged out.
        return !LoginInfo.getLoginInfo()?.accessToken.isNullOrBlank()
    }

    private fun shouldUpload(trigger: UploadTrigger): Boolean {
        val sessions = FocusStatsStore.pendingUploadSessions()
        if (sessions.isEmpty()) {
            return false
        }
        // These two triggers upload whenever anything is pending and skip the throttle and size
        // checks below.
        if (trigger == UploadTrigger.SESSION_FINISH || trigger == UploadTrigger.APP_BACKGROUND) {
            return true
        }

        val now = System.currentTimeMillis()
        val lastUploadAt = PrefsStore.instance.getLong("focus_stats_last_upload_at", 0L)
        // A stored 0 means no attempt was recorded, so the throttle is skipped; an attempt 20
        // minutes ago gives 20 < 30 and APP_START returns false.
        if (lastUploadAt > 0L && now - lastUploadAt < MIN_RETRY_INTERVAL_MS) {
            return false
        }

        // With 4 pending and the oldest ended 25 hours ago, 25h >= 24h and it uploads; if the
        // oldest ended 2 hours ago it returns false, since 4 < 6.
        val oldestPending = sessions.minOf { it.endAtMillis }
        return sessions.size >= 6 ||
            now - oldestPending >= MAX_SYNC_DELAY_MS
    }

    private fun uploadPendingInternal() {
        // Calls made during an upload only set uploadAgain, so at most one follow-up runs after
        // the current request.
        if (uploading) {
            uploadAgain = true
            return
        }
        val sessions = FocusStatsStore.pendingUploadSessions()
        if (sessions.isEmpty()) {
            return
        }

        uploading = true
        // Stamped when the attempt starts, not on success, so failed attempts also hold back
        // APP_START retries.
        PrefsStore.instance.putLong("focus_stats_last_upload_at", System.currentTimeMillis())

        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The payload carries the snapshot read above; sessions stored after it wait for a
                // later batch.
                val request = ApiClient.newRequest("https://api.focus-sync.example/core/focus/sessions/batch")
                    .addParam("schemaVersion", 2)
                    .addParam("generatedAtMillis", System.currentTimeMillis())
                    .addParam("deviceId", DeviceInfo.instance.deviceId)
                    .addParam("userId", AccountUtil.userInfo?.id ?: "")
                    .addParam("appVersion", AppForegroundState.appVersion())
                    .addParam("channel", ChannelInfo.instance.channel() ?: "")
                    .addParam("sessions", sessions.map { FocusSessionUploadPayloadKt.toUploadPayload(it) })

                val observable = RxRequests.request(request)
                val showToast = false
                // Turns the observer callbacks into a suspend result; if neither callback fires
                // within 30 seconds the block yields null.
                var result = withTimeoutOrNull(30_000L) {
                    suspendCancellableCoroutine<RequestResult<FocusSessionBatchResult>> { continuation ->
                        observable.subscribe(object : ResultObserver<FocusSessionBatchResult>(FocusSessionBatchResult::class.java) {
                            override fun success(result: FocusSessionBatchResult) {
                                continuation.resume(RequestResult(true, result)) { }
                            }

                            override fun failed(result: FocusSessionBatchResult) {
                                Log.d("ListObjectObserver", "request fail code=${result.code},msg=${result.msg}")
                                continuation.resume(RequestResult(false, result)) { }
                            }
                        })
                        continuation.invokeOnCancellation { }
                    }
                }
                if (result != null) {
                    if (!result.isSuccess && showToast) {
                        ToastUtils.showShort(result.data.msg)
                    }
                } else {
                    if (showToast) {
                        ToastUtils.showShort("请求超时")
                    }
                    // A timed-out request is reported as a failed result
                    result = RequestResult(
                        false,
                        FocusSessionBatchResult::class.java.newInstance().apply {
                            // Code -1 marks the timeout result built here through newInstance,
                            // which needs a no-argument constructor.
                            code = -1
                            msg = "请求超时"
                        },
                    )
                }

                // Only ids the server lists as accepted are marked synced, and blank ids are
                // dropped; rejected or omitted sessions stay pending.
                if (result.isSuccess) {
                    val acceptedIds = result.data.acceptedSessionIds
                        ?.filter { it.isNotBlank() }
                        .orEmpty()
                    if (acceptedIds.isNotEmpty()) {
                        FocusStatsStore.markSessionsSynced(acceptedIds)
                    }
                }
            } catch (e: Exception) {
                // Sessions that were not accepted stay pending for a later attempt
            } finally {
                // Cleared in finally so that a failure or exception does not leave later calls
                // stuck in the uploadAgain path.
                uploading = false
                if (uploadAgain) {
                    uploadAgain = false
                    // The replay uses APP_BACKGROUND, so it skips the throttle and uploads
                    // whenever sessions remain and a token exists.
                    tryUploadIfNeeded(UploadTrigger.APP_BACKGROUND)
                }
            }
        }
    }
}
