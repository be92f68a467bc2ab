/*
 * Handles a tap on the remove-ads entry according to the current reward privilege. normalize()
 * supplies the current level. HOUR and NORMAL open RemoveRewardVideoActivity, while DAY and VIP
 * only show a toast. HOUR also tells the user that one more video unlocks all-day use. Each branch
 * logs its own analytics event.
 */
package com.seltano.clock.utils

import android.app.Activity
import android.content.Intent
import com.seltano.clock.ttad.RemoveRewardVideoActivity
import obrora.AnalyticsHelper
import obrora.ToastHelper

object AppAdControlUtils {
    /**
     * 根据当前去广告特权状态处理点击
     */
    fun calRewardClick(activity: Activity) {
        val privilegeInfo = RewardAdPrivilegeManager.normalize()
        when (privilegeInfo.privilege) {
            RewardAdPrivilegeManager.Privilege.HOUR -> {
                activity.startActivity(Intent(activity, RemoveRewardVideoActivity::class.java))
                ToastHelper.show("再观看完一个视频，即可获得全天无广告畅用特权")
                AnalyticsHelper.onEvent("clickRemoveAdFirst")
            }
            RewardAdPrivilegeManager.Privilege.DAY -> {
                ToastHelper.show("恭喜获得全天畅用特权，权益截止今日24:00")
                AnalyticsHelper.onEvent("clickRemoveAdSecond")
            }
            RewardAdPrivilegeManager.Privilege.VIP -> {
                ToastHelper.show("恭喜获得VIP畅用特权")
                AnalyticsHelper.onEvent("clickRemoveAdVip")
            }
            RewardAdPrivilegeManager.Privilege.NORMAL -> {
                activity.startActivity(Intent(activity, RemoveRewardVideoActivity::class.java))
                AnalyticsHelper.onEvent("clickRemoveAdNormal")
            }
        }
    }
}
