/*
 * Shows the membership card, picking one of three text and visibility layouts from the account's
 * membership data and the reward-ad privilege state. The binding inflates itself into this frame
 * the first time it is used, which happens during construction through update(). Call update()
 * again whenever membership may have changed, because nothing here refreshes the card on its own.
 */
package com.seltano.clock.view.vip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.seltano.clock.databinding.VipViewLayoutBinding
import com.seltano.clock.ext.lazyS
import com.seltano.clock.utils.AccountUtil
import com.seltano.clock.utils.RewardAdPrivilegeManager
import com.seltano.clock.vip.VipPurchaseManager
import obrora.RouterHelper

class VipView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
):FrameLayout(context,attributeSet,style) {

    /**
     * Because attachToRoot is true, the first access both inflates the layout and adds it as this
     * FrameLayout's child.
     */
    private val mBinding by lazyS {
        VipViewLayoutBinding.inflate(LayoutInflater.from(context),this,true)
    }

    init {
        initView()
    }

    private fun initView() {
        update()
    }


    /**
     * Construction does not install the listener, so the host must call this for the card to react
     * to taps.
     */
    fun setClick(){
        mBinding.layoutVip.setOnClickListener {
            RouterHelper.startActivity("/eoiiioe/exchange/coupon")
        }
    }

    fun update(){
        // Account membership counts only if isVipUser() is true and the expiration date is not
        // blank. A VIP flag with a blank date falls through to the local check.
        val isVip = AccountUtil.userInfo?.isVipUser() == true && AccountUtil.userInfo?.vipExpirationDate !=null && !AccountUtil.userInfo?.vipExpirationDate.isNullOrBlank()
        val rewardVipState = RewardAdPrivilegeManager.normalize()
        val localVip = rewardVipState.privilege == RewardAdPrivilegeManager.Privilege.VIP
        // Account membership takes priority over the local one: if both hold, the account's date
        // is shown.
        if(isVip){
            mBinding.plusTv.text = "PLUS用户"
            mBinding.gp.visibility = View.GONE
            mBinding.expTv.visibility = View.VISIBLE
            mBinding.expTv.text = "PLUS特权:${AccountUtil.userInfo?.vipExpirationDate}到期"
        } else if(localVip){
            mBinding.plusTv.text = "PLUS用户"
            mBinding.gp.visibility = View.GONE
            mBinding.expTv.visibility = View.VISIBLE
            mBinding.expTv.text = "PLUS特权:${VipPurchaseManager.localVipExpireText()}"
        }else{
            mBinding.plusTv.text = "兑换PLUS"
            mBinding.gp.visibility = View.VISIBLE
            mBinding.expTv.visibility = View.GONE
        }
    }
}
