/*
 * Describes one membership plan, with prices in cents; a null durationDays means a permanent plan.
 */
package com.seltano.clock.vip

data class VipPlan(
    val id: String,
    val title: String,
    val badge: String,
    val priceCents: Int,
    val originalPriceCents: Int,
    val durationDays: Int?,
    val description: String,
    val recommended: Boolean = false,
) {
    /**
     * Integer division drops the cents, so 1999 shows as ¥19.
     */
    val priceText: String get() = "¥${priceCents / 100}"
    val originalPriceText: String get() = "¥${originalPriceCents / 100}"
}
