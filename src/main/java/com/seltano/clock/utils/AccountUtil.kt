/*
 * Keeps the signed-in user's profile in memory and in PrefsStore, refreshes it from the account
 * server, and tears down account-bound state when the session ends. Reads go through loadUserInfo,
 * which fills the in-memory cache from stored JSON on first access. Writes go through
 * saveUserInfo, which persists the profile, moves guest focus data and countdown data to the
 * account, and posts EventAccountChanged(true). clear() undoes this and posts
 * EventAccountChanged(false). Network callbacks switch to the main thread before touching the
 * cache, and requireLoginAgain does its work on the main looper.
 */
package com.seltano.clock.utils

import android.os.Handler
import android.os.Looper
import com.seltano.clock.bean.EventAccountChanged
import com.seltano.clock.bean.LoginInfo
import com.seltano.clock.bean.UserInfo
import com.seltano.clock.countdown.CountdownSyncManager
import com.seltano.clock.dialog.LoginDialog
import com.seltano.clock.ext.topActivity
import com.seltano.clock.focus.FocusStatsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import obrora.ApiClient
import obrora.JsonUtils
import obrora.PrefsStore
import obrora.ResultObserver
import obrora.RxRequests
import obrora.ToastHelper
import org.greenrobot.eventbus.EventBus

object AccountUtil {
    private const val USER_INFO = "USER_INFO"
    private const val LOGIN_PROMPT_INTERVAL_MS = 1500L
    /**
     * Null means either not loaded yet or signed out, so loadUserInfo rereads preferences on every
     * access while signed out.
     */
    private var userInfoCache: UserInfo? = null
    /**
     * Only read and written inside the main-looper post in requireLoginAgain.
     */
    private var lastLoginPromptAt = 0L

    /**
     * Only 401 and 400 count as a lost session; any other code, such as 500, leaves the login
     * intact.
     */
    fun isTokenInvalid(code: Int): Boolean {
        return code == 401 || code == 400
    }

    fun requireLoginAgain(message: String = "登录已失效，请重新登录") {
        // Posting lets any thread call this, and the time check runs inside the post. For example,
        // calls at t=0 and t=900 ms give one toast and dialog, and a call at t=1600 ms prompts
        // again.
        Handler(Looper.getMainLooper()).post {
            val now = System.currentTimeMillis()
            if (now - lastLoginPromptAt < LOGIN_PROMPT_INTERVAL_MS) return@post
            lastLoginPromptAt = now
            clear()
            ToastHelper.show(message)
            // If no activity is on top, only the toast appears after the account is cleared.
            topActivity()?.let { LoginDialog.show(it) }
        }
    }

    fun updateUserInfo(onUpdated: ((UserInfo?) -> Unit)? = null) {
        RxRequests.execute(
            ApiClient.newRequest("https://api.account.example/core/user/info")
                .addParam("access_token", LoginInfo.getLoginInfo()?.accessToken)
        )
            .subscribe(object : ResultObserver<UserInfo>(UserInfo::class.java) {
                override fun success(result: UserInfo) {
                    // The userInfo setter runs saveUserInfo, which posts an EventBus event, so
                    // both it and the callback run on the main thread.
                    GlobalScope.launch(Dispatchers.Main) {
                        userInfo = result
                        onUpdated?.invoke(result)
                    }
                }

                override fun failed(result: UserInfo) {
                    GlobalScope.launch(Dispatchers.Main) {
                        // Other failure codes do not log the user out; the caller just receives
                        // null.
                        if (isTokenInvalid(result.code)) {
                            requireLoginAgain()
                        }
                        onUpdated?.invoke(null)
                    }
                }
            })
    }

    /**
     * A null argument only empties the cache: the stored JSON, login info and sync data remain,
     * unlike clear(). A profile that is not VIP also drops any VIP reward state.
     */
    private fun saveUserInfo(userInfo: UserInfo?) {
        userInfoCache = userInfo
        if (userInfo != null) {
            if (!userInfo.isVipUser()) {
                RewardAdPrivilegeManager.clearVipState()
            }
            PrefsStore.put(USER_INFO, JsonUtils.toJson(userInfo))
            FocusStatsStore.bindGuestSessionsToUser(userInfo.id)
            CountdownSyncManager.prepareLocalDataForLogin()
            CountdownSyncManager.scheduleSync()
            EventBus.getDefault().post(EventAccountChanged(true))
        }
    }

    private fun loadUserInfo(): UserInfo? {
        userInfoCache?.let { return it }
        val content = PrefsStore.getString(USER_INFO, "")
        // An empty string means nothing is stored. The result is cached either way.
        val userInfo = if (content.isEmpty()) null else JsonUtils.fromJson(content, UserInfo::class.java)
        userInfoCache = userInfo
        return userInfo
    }

    fun clear() {
        // The id must be read before the cache and stored JSON are removed, because afterwards the
        // getter returns null and the countdown cleanup needs the old id.
        val oldId = userInfo?.id
        RewardAdPrivilegeManager.clearVipState()
        userInfoCache = null
        PrefsStore.remove(USER_INFO)
        LoginInfo.clear()
        PrefsStore.remove("countdown_login_guide_dismiss_until")
        CountdownSyncManager.clearLocalDataOnLogout(oldId)
        EventBus.getDefault().post(EventAccountChanged(false))
    }

    /**
     * The getter always goes through the cache and preferences, and assigning to it triggers all
     * the side effects of saveUserInfo.
     */
    var userInfo: UserInfo?
        @JvmName("userInfo") get() = loadUserInfo()
        @JvmName("userInfo") set(userInfo) {
            saveUserInfo(userInfo)
        }

    /** userInfo under the names its callers in both languages use. */
    fun getUserInfo(): UserInfo? = loadUserInfo()

    fun setUserInfo(userInfo: UserInfo?) = saveUserInfo(userInfo)
}
