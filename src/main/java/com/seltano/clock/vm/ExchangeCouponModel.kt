/*
 * Redeems a VIP code for the signed-in account and publishes the server's reply through a live
 * data field. exchange launches a coroutine in viewModelScope and builds a request carrying the
 * code and the current user's id. It then turns the Rx observable into a suspending call, which a
 * ResultObserver resumes with a success or failure RequestResult. A 30-second timeout turns a
 * missing reply into a failed result with code -1. Success shows a toast and sets exchangeCoupon,
 * while every failure, including thrown exceptions, only shows a toast.
 */
package com.seltano.clock.vm

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.brivolia.support.cloudtalking.frame.retrofitx.bean.BaseBean
import com.seltano.clock.bean.RequestResult
import com.seltano.clock.ext.lazyS
import com.seltano.clock.utils.AccountUtil
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import obrora.ApiClient
import obrora.ResultObserver
import obrora.RxRequests
import obrora.ToastHelper

class ExchangeCouponModel:ViewModel() {
    /**
     * Receives only successful redemption replies, so observers are never told about failures
     * through it.
     */
    val exchangeCoupon: UnPeekLiveData<BaseBean> by lazyS { UnPeekLiveData<BaseBean>() }
    fun exchange(vipCode: String) {
        viewModelScope.launch {
            try {
                val url = "https://api.service.example/core/user/vip/redeem"
                val observable = RxRequests.toObservable(
                    ApiClient.newRequest(url).addParam(
                        "vipCode", vipCode
                    ).addParam("userId", AccountUtil.userInfo?.id)
                )
                val showToast = false
                // withTimeoutOrNull cancels the suspended wait after 30000 ms and yields null,
                // which the branch below turns into a failed result.
                val timedResult = withTimeoutOrNull(30000L) {
                    suspendCancellableCoroutine<RequestResult<BaseBean>> { continuation ->
                        observable.subscribe(object : ResultObserver<BaseBean>(BaseBean::class.java) {
                            override fun failed(result: BaseBean) {
                                Log.d("ListObjectObserver", "request fail code=${result.code},msg=${result.msg}")
                                continuation.resume(RequestResult(false, result)) { }
                            }

                            override fun success(result: BaseBean) {
                                continuation.resume(RequestResult(true, result)) { }
                            }
                        })
                        continuation.invokeOnCancellation { }
                    }
                }
                // No response within the timeout yields a failed result
                val requestListResult = if (timedResult != null) {
                    if (!timedResult.isSuccess && showToast) {
                        ToastUtils.showShort(timedResult.data.msg)
                    }
                    timedResult
                } else {
                    if (showToast) {
                        ToastUtils.showShort("请求超时")
                    }
                    // The timeout bean is created by reflection, so BaseBean needs an accessible
                    // no-argument constructor; if creating it throws, the catch below shows the
                    // generic failure toast.
                    val bean = BaseBean::class.java.newInstance().apply {
                        code = -1
                        msg = "请求超时"
                    }
                    RequestResult(false, bean)
                }
                if (requestListResult.isSuccess) {
                    ToastHelper.show("兑换成功")
                    exchangeCoupon.value = requestListResult.data
                } else {
                    val msg = requestListResult.data.msg
                    // A blank server message falls back to the generic failure text, and a null
                    // message is passed on as null.
                    ToastHelper.show(msg?.ifBlank { "兑换失败，请稍后重试" })
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                ToastHelper.show("兑换失败，请稍后重试")
            }
        }
    }
}
