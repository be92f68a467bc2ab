/*
 * The two logins share one piece of state, the last QQ listener, kept so that onActivityResult can
 * route QQ's result to it; the WeChat path only sends an auth request.
 */
package com.seltano.clock.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.seltano.clock.base.ConstantsApp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import obrora.ToastHelper
import org.json.JSONObject

/**
 * Starts the WeChat and QQ logins. WeChat answers through WXEntryActivity (ApplicationViewModel.loginWebChatCode);
 * QQ answers the listener given here once the host activity hands QQ's result on (onActivityResult).
 */
object ThirdPartyLoginUtil {
    /**
     * Replaced on each QQ login, so only the latest attempt's callback can run.
     */
    private var qqListener: IUiListener? = null

    fun loginByWX() {
        val api = WXUtils.getInstance().iwxApi
        // Without the app installed, the user gets a toast and no request is sent.
        if (!api.isWXAppInstalled) {
            ToastHelper.show("请先安装微信")
            return
        }
        api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "wechat_login"
        })
    }

    fun loginByQQ(context: Context, onLogin: (token: String, openId: String) -> Unit) {
        // Any context that is not an Activity returns without logging in or calling onLogin.
        val activity = context as? Activity ?: return
        val listener = object : IUiListener {
            override fun onComplete(response: Any?) {
                val json = response as? JSONObject ?: return
                val token = json.optString("access_token")
                val openId = json.optString("openid")
                // optString gives "" for a missing key, so a response lacking either field never
                // reaches onLogin.
                if (token.isNotEmpty() && openId.isNotEmpty()) onLogin(token, openId)
            }

            override fun onError(error: UiError) {
                ToastHelper.show(error.errorMessage)
            }

            // A cancel does nothing, so onLogin never runs.
            override fun onCancel() {
            }
        }
        qqListener = listener
        Tencent.createInstance(ConstantsApp.QQ_APP_ID, activity.applicationContext).login(activity, "all", listener)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener)
    }
}
