/*
 * Holds one inbox message as parsed by Gson, which accepts camelCase or snake_case keys for the
 * optional fields, and works out whether a VIP gift still needs to be claimed.
 */
package com.seltano.clock.bean.inbox

import com.google.gson.annotations.SerializedName

data class CloudInboxMessage(
    val id: String = "",
    val title: String = "",
    val content: String = "",
    @field:SerializedName(value = "primaryButtonText", alternate = ["primary_button_text"])
    val primaryButtonText: String? = "去看看",
    @field:SerializedName(value = "secondaryButtonText", alternate = ["secondary_button_text"])
    val secondaryButtonText: String? = "我知道了",
    @field:SerializedName(value = "actionRoute", alternate = ["action_route", "route"])
    val actionRoute: String? = null,
    @field:SerializedName(value = "messageType", alternate = ["message_type"])
    val messageType: String? = null,
    @field:SerializedName(value = "vipDaysOffer", alternate = ["vip_days_offer"])
    val vipDaysOffer: Int? = null,
    @field:SerializedName(value = "vipDaysGranted", alternate = ["vip_days_granted"])
    val vipDaysGranted: Int? = null,
    @field:SerializedName(value = "claimRequired", alternate = ["claim_required"])
    val claimRequired: Boolean? = null,
) {
    fun needsClaim(): Boolean {
        // An explicit true wins, while false or null falls through to the check on the message
        // type and day counts.
        if (claimRequired == true) return true
        if (messageType != "vip_gift") return false
        val offered = vipDaysOffer ?: 0
        if (offered <= 0) return false
        val granted = vipDaysGranted
        // For example, vip_gift with 7 days offered and granted null or 0 gives true, and granted
        // 7 gives false.
        return granted == null || granted == 0
    }
}
