/*
 * Presents VIP plans from VipPlanRepository as month, year and lifetime cards, with a grid of
 * benefit texts below them. It tracks the chosen plan, and on purchase it builds a request through
 * VipPurchaseManager, activates VIP locally and shows the order ID. selectedPlan starts at the
 * first plan flagged recommended. It changes only through selectPlan, which also restyles the
 * cards and relabels the purchase button. The status line prefers server account data over the
 * local privilege. onCreate itself opens the exchange coupon route and finishes the activity.
 */
package com.seltano.clock.activity

import android.graphics.Paint
import android.os.Bundle
import android.widget.GridLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.brivolia.support.common.ui.BaseActivity
import com.seltano.clock.databinding.ActivityVipPurchaseBinding
import com.seltano.clock.utils.AccountUtil
import com.seltano.clock.utils.RewardAdPrivilegeManager
import com.seltano.clock.vip.VipPlan
import com.seltano.clock.vip.VipPlanRepository
import com.seltano.clock.vip.VipPurchaseManager
import obrora.RouterHelper
import obrora.ToastHelper

@Route(path = "/eoiiioe/vip/purchase")
class VipPurchaseActivity : BaseActivity<ActivityVipPurchaseBinding>() {

    /**
     * The cards are bound by index 0, 1 and 2, so the list must hold at least three plans, in
     * month, year, lifetime order.
     */
    private val plans = VipPlanRepository.INSTANCE.plans()
    /**
     * first throws NoSuchElementException if no plan is recommended. This runs during
     * construction, before onCreate.
     */
    private var selectedPlan: VipPlan = plans.first { it.recommended }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        redirectToExchangeCoupon()
    }

    private fun initView() {
        mBinding.titleBar.leftView.setOnClickListener { finish() }
        renderBenefits()
        bindPlanViews()
        selectPlan(selectedPlan)
        updateVipState()
        mBinding.purchaseButton.setOnClickListener {
            val request = VipPurchaseManager.createPurchaseRequest(selectedPlan)
            // The local privilege is granted right after the request is built, and updateVipState
            // then reads it, so the status line changes at once.
            VipPurchaseManager.activateLocalVip(request)
            updateVipState()
            mBinding.orderHintTv.text = "订单号：${request.orderId}"
            ToastHelper.show("PLUS开通成功，免广告权益已生效")
        }
    }

    private fun redirectToExchangeCoupon() {
        RouterHelper.startActivity("/eoiiioe/exchange/coupon")
        finish()
    }

    private fun bindPlanViews() {
        bindPlan(plans[0], mBinding.monthBadge, mBinding.monthTitle, mBinding.monthDesc, mBinding.monthPrice, mBinding.monthOriginal)
        bindPlan(plans[1], mBinding.yearBadge, mBinding.yearTitle, mBinding.yearDesc, mBinding.yearPrice, mBinding.yearOriginal)
        bindPlan(plans[2], mBinding.lifetimeBadge, mBinding.lifetimeTitle, mBinding.lifetimeDesc, mBinding.lifetimePrice, mBinding.lifetimeOriginal)

        mBinding.planMonth.setOnClickListener { selectPlan(plans[0]) }
        mBinding.planYear.setOnClickListener { selectPlan(plans[1]) }
        mBinding.planLifetime.setOnClickListener { selectPlan(plans[2]) }
    }

    private fun bindPlan(
        plan: VipPlan,
        badge: TextView,
        title: TextView,
        desc: TextView,
        price: TextView,
        original: TextView,
    ) {
        badge.text = plan.badge
        title.text = plan.title
        desc.text = plan.description
        price.text = plan.priceText
        original.text = plan.originalPriceText
        // The strike-through flag is ORed into the existing flags so they stay set. Repeating the
        // call gives the same result.
        original.paintFlags = original.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    private fun renderBenefits() {
        // Clearing first keeps repeated calls from stacking duplicate benefit views.
        mBinding.benefitsContainer.removeAllViews()
        VipPlanRepository.INSTANCE.benefits().forEach { item ->
            val tv = TextView(this).apply {
                text = item
                textSize = 13f
                // The literal is ARGB with full alpha; toInt gives the signed int that
                // setTextColor expects.
                setTextColor(0xFFE7E0D4.toInt())
                setBackgroundResource(com.seltano.clock.R.drawable.bg_vip_benefit)
                setPadding(dp(14), dp(10), dp(14), dp(10))
            }
            val params = GridLayout.LayoutParams().apply {
                // A zero width with a column weight of 1 lets the cells split the row width
                // equally among the columns.
                width = 0
                height = GridLayout.LayoutParams.WRAP_CONTENT
                columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                setMargins(0, 0, dp(8), dp(8))
            }
            mBinding.benefitsContainer.addView(tv, params)
        }
    }

    private fun selectPlan(plan: VipPlan) {
        selectedPlan = plan
        // Cards match on plan id rather than object identity. The card whose plan id equals the
        // selection gets the selected background, and the rest get the normal one.
        mBinding.planMonth.setBackgroundResource(if (plan.id == plans[0].id) com.seltano.clock.R.drawable.bg_vip_plan_selected else com.seltano.clock.R.drawable.bg_vip_plan_normal)
        mBinding.planYear.setBackgroundResource(if (plan.id == plans[1].id) com.seltano.clock.R.drawable.bg_vip_plan_selected else com.seltano.clock.R.drawable.bg_vip_plan_normal)
        mBinding.planLifetime.setBackgroundResource(if (plan.id == plans[2].id) com.seltano.clock.R.drawable.bg_vip_plan_selected else com.seltano.clock.R.drawable.bg_vip_plan_normal)
        mBinding.purchaseButton.text = "立即开通 ${plan.priceText}"
    }

    private fun updateVipState() {
        val localVip = RewardAdPrivilegeManager.normalize().privilege == RewardAdPrivilegeManager.Privilege.VIP
        val serverVip = AccountUtil.userInfo?.isVipUser() == true
        mBinding.vipStateTv.text = when {
            // A server VIP wins even when a local VIP privilege also exists. A null expiration
            // date shows as empty text after the prefix.
            serverVip -> "会员有效期至 ${AccountUtil.userInfo?.vipExpirationDate.orEmpty()}"
            localVip -> "会员有效期：${VipPurchaseManager.localVipExpireText()}"
            else -> "当前未开通"
        }
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel; for example, 14 dp at density 2.75
     * is 38.5 + 0.5 = 39 px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()
}
