/*
 * Passes every response through after reading its body into a string, and when that JSON body
 * carries code 401 it tries to refresh the login token first. The refresh request is sent through
 * the app's request layer and waited on with runBlocking. On success the stored login info is
 * replaced and the original request is sent again with new Auth and Authorization headers. On any
 * refresh failure the user is sent back to login. Every other case returns a rebuilt copy of the
 * original response.
 */
package com.seltano.clock.net.interceptor

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.seltano.clock.bean.LoginInfo
import com.seltano.clock.bean.RequestResult
import com.seltano.clock.utils.AccountUtil
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.IOException
import obrora.ApiClient
import obrora.ResultObserver
import obrora.RxRequests

class InvalidTokenResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        // string() reads and consumes the body stream, so each return path below must build a new
        // body from this string. A null body returns untouched, and an empty one skips straight to
        // the final rebuild.
        val result = response.body?.string() ?: return response

        if (result.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(result)
                // 1. 判断 code 是否为 401，非 401 直接构建新响应返回
                if (!jsonObject.has("code") || jsonObject.getInt("code") != 401) {
                    return response.newBuilder()
                        .body(
                            ResponseBody.create(
                                response.body?.contentType(),
                                result
                            )
                        )
                        .build()
                }

                // 2. 空安全处理：LoginInfo 非空才处理
                val loginInfo = LoginInfo.getLoginInfo()
                // Without stored login info, a 401 body falls through to the final rebuild and
                // reaches the caller unchanged.
                if (loginInfo != null) {

                    // 3. 阻塞等待刷新 Token 的结果（30 秒超时）
                    val tokenResult = runBlocking {
                        val reqObservable = RxRequests.toObservable(
                            ApiClient
                                .newRequest("https://api.clock-service.example/core/sys/auth/token")
                                .addParam("refreshToken", loginInfo.refreshToken)
                        )
                        // Because this is fixed at false, neither toast branch below runs.
                        val showToast = false

                        // After 30000 ms with no resume, withTimeoutOrNull gives null, and the
                        // else branch turns that into a failed result with code -1.
                        val requestResult = withTimeoutOrNull(30000L) {
                            suspendCancellableCoroutine<RequestResult<LoginInfo>> { continuation ->
                                reqObservable.subscribe(object : ResultObserver<LoginInfo>(LoginInfo::class.java) {
                                    override fun failed(result: LoginInfo) {
                                        Log.d("ListObjectObserver", "request fail code=${result.code},msg=${result.msg}")
                                        continuation.resume(RequestResult(false, result)) { }
                                    }

                                    override fun success(result: LoginInfo) {
                                        continuation.resume(RequestResult(true, result)) { }
                                    }

                                    // A body with code 2003 is dropped before processData, so the end of the
                                    // request resumes the wait with a failure.
                                    override fun onComplete() {
                                        if (continuation.isActive) failed(failure())
                                    }
                                })
                                continuation.invokeOnCancellation { }
                            }
                        }

                        if (requestResult != null) {
                            if (!requestResult.isSuccess && showToast) {
                                ToastUtils.showShort(requestResult.data.msg)
                            }
                            requestResult
                        } else {
                            // 超时：构造失败结果
                            if (showToast) {
                                ToastUtils.showShort("请求超时")
                            }
                            val timeoutInfo = LoginInfo::class.java.newInstance().apply {
                                code = -1
                                msg = "请求超时"
                            }
                            RequestResult(false, timeoutInfo)
                        }
                    }

                    when {
                        tokenResult.isSuccess -> {
                            // Token 刷新成功
                            val newLoginInfo = tokenResult.data
                            // The new login info is stored before the retry, so later requests
                            // that read LoginInfo see the refreshed tokens.
                            LoginInfo.refreshToken(newLoginInfo)

                            // 4. 关闭旧响应
                            response.close()

                            // 5. 设置新的请求头：Auth 与 Bearer 格式的 Authorization
                            val newToken = newLoginInfo.accessToken ?: ""
                            // The retry copies the original request and replaces both headers. A
                            // null accessToken sends an empty Auth value and "Bearer " alone. The
                            // retried response is returned as it comes, so a second 401 is not
                            // refreshed again here.
                            val newRequest = chain.request().newBuilder()
                                .header("Auth", newToken)
                                .header("Authorization", "Bearer $newToken")
                                .build()

                            // 6. 用新请求重新发起请求并返回
                            return chain.proceed(newRequest)
                        }
                        // The 400 case and the else case both call requireLoginAgain and then
                        // leave the try block. The original 401 body is then returned through the
                        // final rebuild.
                        tokenResult.data.code == 400 -> {
                            // 7. 刷新返回 400：要求重新登录
                            AccountUtil.requireLoginAgain()
                        }
                        else -> {
                            // 8. 其他刷新失败情况：要求重新登录
                            AccountUtil.requireLoginAgain()
                        }
                    }
                }
            } catch (e: Throwable) {
                // An IOException is rethrown so OkHttp reports it as a call failure. Any other
                // throwable, such as a JSONException for a non-JSON body, is printed, and the
                // original body is passed through.
                if (e is IOException) throw e
                // 9. 打印异常堆栈
                e.printStackTrace()
            }
        }

        // 10. 非特殊情况：用原响应数据重建 ResponseBody 返回
        return response.newBuilder()
            .body(
                ResponseBody.create(
                    response.body?.contentType(),
                    result
                )
            )
            .build()
    }
}
