/*
 * An immutable record of one membership order, and a null durationDays means permanent.
 */
package com.seltano.clock.vip

data class VipPurchaseRequest(
    val orderId: String,
    val planId: String,
    val userId: String,
    val payChannel: String,
    val amountCents: Int,
    val durationDays: Int?,
    val createdAt: Long,
)
