/*
 * Runs the account and login requests: account deletion, logout, third-party sign-in by open id or
 * by an auth response's code and state, token refresh and user-info lookup. Each public method
 * launches a coroutine in viewModelScope, wraps an Rx request observable in
 * suspendCancellableCoroutine bounded by a 30 s timeout, and always ends up with a RequestResult
 * whose flag chooses the branch. Successful outcomes are published through the four live-data
 * fields below or written to the account store through LoginInfo and AccountUtil. refreshToken
 * needs saved login info and getUserInfo needs a caller-supplied LoginInfo, so both depend on a
 * sign-in having completed earlier.
 */
package com.seltano.clock.vm

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.brivolia.support.cloudtalking.frame.retrofitx.bean.BaseBean
import com.seltano.clock.bean.LoginInfo
import com.seltano.clock.bean.RequestResult
import com.seltano.clock.bean.UserInfo
import com.seltano.clock.ext.lazyS
import com.seltano.clock.utils.AccountUtil
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import obrora.ApiClient
import obrora.ResultObserver
import obrora.RxRequests

class LoginViewModel : ViewModel() {

    /**
     * Receives the LoginInfo after a successful sign-in by either third-party route; the value is
     * set on the main dispatcher that viewModelScope uses, so setting value directly is allowed.
     */
    val loginResult by lazyS { UnPeekLiveData<LoginInfo>() }
    val logout by lazyS { UnPeekLiveData<BaseBean>() }
    val userInfo by lazyS { UnPeekLiveData<UserInfo>() }
    val deleteAccountResult by lazyS { UnPeekLiveData<BaseBean>() }

    /**
     * Only a successful response reaches deleteAccountResult; any failure, timeout included, shows
     * the response message as a toast instead.
     */
    fun deleteAccount() {
        viewModelScope.launch {
            val observable = RxRequests.toObservable(
                ApiClient.newRequest("https://api.service.example/core/sys/auth/delete-account")
            )
            // With this flag false, the toasts inside the also and run blocks below never show, so
            // user-facing messages come only from the branch after the result.
            val showToast = false
            // Waits up to 30 s for the response; a timeout yields a failed result with code -1.
            val result = withTimeoutOrNull(30000L) {
                // Suspends until the observer calls failed or success; the server's bean is
                // carried unchanged and only the boolean says which callback fired.
                suspendCancellableCoroutine<RequestResult<BaseBean>> { cancellableContinuation ->
                    observable.subscribe(object : ResultObserver<BaseBean>(BaseBean::class.java) {
                        override fun failed(result: BaseBean) {
                            Log.d("ListObjectObserver", "request fail code=${result.code},msg=${result.msg}")
                            // If the timeout has already cancelled this continuation, resume drops
                            // the value and calls the empty onCancellation lambda instead of
                            // throwing.
                            cancellableContinuation.resume(RequestResult(false, result)) { }
                        }

                        override fun success(result: BaseBean) {
                            cancellableContinuation.resume(RequestResult(true, result)) { }
                        }
                    })
                    cancellableContinuation.invokeOnCancellation { }
                }
            }?.also {
                // also returns its receiver, so a non-null result passes through the elvis
                // unchanged and the run block is reached only when the timeout returned null.
                if (!it.isSuccess && showToast) ToastUtils.showShort(it.data.msg)
            } ?: run {
                if (showToast) ToastUtils.showShort("请求超时")
                // newInstance needs a public no-argument constructor on the bean class; the
                // synthetic failure always has code -1 and the fixed timeout message.
                RequestResult(false, BaseBean::class.java.newInstance().apply {
                    code = -1
                    msg = "请求超时"
                })
            }
            // result is never null here, because a timeout has been replaced by the synthetic
            // failure above.
            if (result.isSuccess) {
                deleteAccountResult.value = result.data
            } else {
                ToastUtils.showShort(result.data.msg)
            }
        }
    }

    /**
     * A failed or timed-out logout only writes the log line; nothing is posted and no toast
     * appears, so observers of logout hear only of success.
     */
    fun logout() {
        viewModelScope.launch {
            val observable = RxRequests.toObservable(
                ApiClient.newRequest("https://api.service.example/core/sys/auth/logout")
            )
            val showToast = false
            val result = withTimeoutOrNull(30000L) {
                suspendCancellableCoroutine<RequestResult<BaseBean>> { cancellableContinuation ->
                    observable.subscribe(object : ResultObserver<BaseBean>(BaseBean::class.java) {
                        override fun failed(result: BaseBean) {
                            Log.d("ListObjectObserver", "request fail code=${result.code},msg=${result.msg}")
                            cancellableContinuation.resume(RequestResult(false, result)) { }
                        }

                        override fun success(result: BaseBean) {
                            cancellableContinuation.resume(RequestResult(true, result)) { }
                        }
                    })
                    cancellableContinuation.invokeOnCancellation { }
                }
            }?.also {
                if (!it.isSuccess && showToast) ToastUtils.showShort(it.data.msg)
            } ?: run {
                if (showToast) ToastUtils.showShort("请求超时")
                RequestResult(false, BaseBean::class.java.newInstance().apply {
                    code = -1
                    msg = "请求超时"
                })
            }
            if (result.isSuccess) {
                logout.value = result.data
            }
        }
    }

    /**
     * Sends the open id and token with openType "qq" to the third-party auth endpoint that wxLogin
     * also uses, and handles the reply the same way.
     */
    fun qqLogin(openId: String, token: String) {
        viewModelScope.launch {
            val observable = RxRequests.toObservable(
                ApiClient.newRequest("https://api.service.example/core/sys/auth/third")
                    .addParam("openId", openId)
                    .addParam("openType", "qq")
                    .addParam("token", token)
            )
            val showToast = false
            val result = withTimeoutOrNull(30000L) {
                suspendCancellableCoroutine<RequestResult<LoginInfo>> { cancellableContinuation ->
                    observable.subscribe(object : ResultObserver<LoginInfo>(LoginInfo::class.java) {
                        override fun failed(result: LoginInfo) {
                            Log.d("ListObjectObserver", "request fail code=${result.code},msg=${result.msg}")
                            cancellableContinuation.resume(RequestResult(false, result)) { }
                        }

                        override fun success(result: LoginInfo) {
                            cancellableContinuation.resume(RequestResult(true, result)) { }
                        }
                    })
                    cancellableContinuation.invokeOnCancellation { }
                }
            }?.also {
                if (!it.isSuccess && showToast) ToastUtils.showShort(it.data.msg)
            } ?: run {
                if (showToast) ToastUtils.showShort("请求超时")
                RequestResult(false, LoginInfo::class.java.newInstance().apply {
                    code = -1
                    msg = "请求超时"
                })
            }
            if (result.isSuccess) {
                // Stored account state is cleared first, then the new login info is saved, and
                // loginResult is set last, so an observer reacting to it runs after both calls
                // have returned.
                AccountUtil.clear()
                LoginInfo.saveLoginInfo(result.data)
                loginResult.value = result.data
            } else {
                ToastUtils.showShort(result.data.msg)
            }
        }
    }

    /**
     * Exchanges the saved refresh token for new tokens; there is no toast on any path, only a
     * forced re-login on failure.
     */
    fun refreshToken() {
        viewModelScope.launch {
            // With no saved login info the coroutine ends at once and sends no request.
            val loginInfo = LoginInfo.getLoginInfo() ?: return@launch
            val observable = RxRequests.toObservable(
                ApiClient.newRequest("https://api.service.example/core/sys/auth/token")
                    .addParam("refreshToken", loginInfo.refreshToken)
            )
            val showToast = false
            val result = withTimeoutOrNull(30000L) {
                suspendCancellableCoroutine<RequestResult<LoginInfo>> { cancellableContinuation ->
                    observable.subscribe(object : ResultObserver<LoginInfo>(LoginInfo::class.java) {
                        override fun failed(result: LoginInfo) {
                            Log.d("ListObjectObserver", "request fail code=${result.code},msg=${result.msg}")
                            cancellableContinuation.resume(RequestResult(false, result)) { }
                        }

                        override fun success(result: LoginInfo) {
                            cancellableContinuation.resume(RequestResult(true, result)) { }
                        }
                    })
                    cancellableContinuation.invokeOnCancellation { }
                }
            }?.also {
                if (!it.isSuccess && showToast) ToastUtils.showShort(it.data.msg)
            } ?: run {
                if (showToast) ToastUtils.showShort("请求超时")
                RequestResult(false, LoginInfo::class.java.newInstance().apply {
                    code = -1
                    msg = "请求超时"
                })
            }
            // For example, a 30 s timeout gives code -1 and isSuccess false, which lands in
            // requireLoginAgain just as a server-side refusal does.
            if (result.isSuccess) {
                LoginInfo.refreshToken(result.data)
            } else {
                AccountUtil.requireLoginAgain()
            }
        }
    }


    /**
     * Forwards the auth response's code and state with openType "wechat_app"; on success it
     * follows the same clear, save, publish order as qqLogin.
     */
    fun wxLogin(resp: SendAuth.Resp) {
        viewModelScope.launch {
            val observable = RxRequests.toObservable(
                ApiClient.newRequest("https://api.service.example/core/sys/auth/third")
                    .addParam("code", resp.code)
                    .addParam("openType", "wechat_app")
                    .addParam("state", resp.state)
            )
            val showToast = false
            val result = withTimeoutOrNull(30000L) {
                suspendCancellableCoroutine<RequestResult<LoginInfo>> { cancellableContinuation ->
                    observable.subscribe(object : ResultObserver<LoginInfo>(LoginInfo::class.java) {
                        override fun failed(result: LoginInfo) {
                            Log.d("ListObjectObserver", "request fail code=${result.code},msg=${result.msg}")
                            cancellableContinuation.resume(RequestResult(false, result)) { }
                        }

                        override fun success(result: LoginInfo) {
                            cancellableContinuation.resume(RequestResult(true, result)) { }
                        }
                    })
                    cancellableContinuation.invokeOnCancellation { }
                }
            }?.also {
                if (!it.isSuccess && showToast) ToastUtils.showShort(it.data.msg)
            } ?: run {
                if (showToast) ToastUtils.showShort("请求超时")
                RequestResult(false, LoginInfo::class.java.newInstance().apply {
                    code = -1
                    msg = "请求超时"
                })
            }
            if (result.isSuccess) {
                AccountUtil.clear()
                LoginInfo.saveLoginInfo(result.data)
                loginResult.value = result.data
            } else {
                ToastUtils.showShort(result.data.msg)
            }
        }
    }

    /**
     * Uses the access token of the given LoginInfo rather than reading the saved one, so callers
     * can query right after a fresh sign-in.
     */
    fun getUserInfo(loginInfo: LoginInfo) {
        viewModelScope.launch {
            val observable = RxRequests.toObservable(
                ApiClient.newRequest("https://api.service.example/core/user/info")
                    .addParam("access_token", loginInfo.accessToken)
            )
            val showToast = false
            val result = withTimeoutOrNull(30000L) {
                suspendCancellableCoroutine<RequestResult<UserInfo>> { cancellableContinuation ->
                    observable.subscribe(object : ResultObserver<UserInfo>(UserInfo::class.java) {
                        override fun failed(result: UserInfo) {
                            Log.d("ListObjectObserver", "request fail code=${result.code},msg=${result.msg}")
                            cancellableContinuation.resume(RequestResult(false, result)) { }
                        }

                        override fun success(result: UserInfo) {
                            cancellableContinuation.resume(RequestResult(true, result)) { }
                        }
                    })
                    cancellableContinuation.invokeOnCancellation { }
                }
            }?.also {
                if (!it.isSuccess && showToast) ToastUtils.showShort(it.data.msg)
            } ?: run {
                if (showToast) ToastUtils.showShort("请求超时")
                RequestResult(false, UserInfo::class.java.newInstance().apply {
                    code = -1
                    msg = "请求超时"
                })
            }
            if (result.isSuccess) {
                // The user info is stored in AccountUtil before it is posted, so observers reading
                // AccountUtil see the new data.
                AccountUtil.setUserInfo(result.data)
                userInfo.value = result.data
            } else {
                // The failure code decides between a forced re-login and a toast; the timeout's
                // code -1 goes through this same check.
                if (AccountUtil.isTokenInvalid(result.data.code))
                    AccountUtil.requireLoginAgain()
                else ToastUtils.showShort(result.data.msg)
            }
        }
    }

}
