/*
 * Builds purchase requests from plans and records a locally activated membership in PrefsStore.
 * localVipExpireText reads the stored expiry back, so it stays empty until activateLocalVip has
 * run.
 */
package com.seltano.clock.vip

import com.seltano.clock.utils.AccountUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import obrora.PrefsStore

object VipPurchaseManager {
    const val PAY_CHANNEL_WECHAT = "wechat_app"

    /**
     * The order id joins the plan id and the current millisecond, so two requests for one plan in
     * the same millisecond share an id. The user id is empty when no user is signed in.
     */
    fun createPurchaseRequest(plan: VipPlan, payChannel: String = PAY_CHANNEL_WECHAT): VipPurchaseRequest {
        val now = System.currentTimeMillis()
        val userId = AccountUtil.userInfo?.id.orEmpty()
        return VipPurchaseRequest(
            orderId = "vip_${plan.id}_$now",
            planId = plan.id,
            userId = userId,
            payChannel = payChannel,
            amountCents = plan.priceCents,
            durationDays = plan.durationDays,
            createdAt = now
        )
    }

    fun activateLocalVip(request: VipPurchaseRequest) {
        PrefsStore.put("reward_num", "3")
        PrefsStore.put("vip_plan_id", request.planId)
        PrefsStore.put("vip_order_id", request.orderId)
        PrefsStore.put("vip_expire_time", calculateExpireTime(request.durationDays))
        PrefsStore.put("IS_SHOWED_AD_GUIDE", "true")
    }

    /**
     * Long.MAX_VALUE marks a permanent plan. Otherwise the result is the current time plus the
     * given days, and Calendar handles year rollover, so 30 days from Dec 20 lands in January.
     */
    private fun calculateExpireTime(durationDays: Int?): Long {
        if (durationDays == null) return Long.MAX_VALUE
        return Calendar.getInstance().run {
            add(Calendar.DAY_OF_YEAR, durationDays)
            timeInMillis
        }
    }

    fun localVipExpireText(): String {
        val expireTime = PrefsStore.getLong("vip_expire_time", 0L)
        // The permanent marker is checked first. A stored value of 0, or no value, gives an empty
        // string.
        return when {
            expireTime == Long.MAX_VALUE -> "永久有效"
            expireTime <= 0L -> ""
            else -> SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(expireTime)
        }
    }
}
