/*
 * Decides whether the sound-lab focus mix may play or be applied, based on VIP privilege.
 * Privilege comes from VipChecker, then the account's user info, then the reward-ad privilege,
 * checked in that order.
 */
package com.seltano.clock.soundlab

import com.seltano.clock.utils.AccountUtil
import com.seltano.clock.utils.RewardAdPrivilegeManager
import obrora.RouterHelper
import obrora.ToastHelper
import obrora.VipChecker

object SoundLabAccess {

    fun canPlayAppliedMix(): Boolean {
        if (!SoundLabMixStore.isFocusMixApplied()) return false
        if (hasVipPrivilege()) return true
        // Once privilege is gone, the applied flag is cleared, so later calls stop at the first
        // check until the mix is applied again.
        SoundLabMixStore.clearFocusApply()
        return false
    }

    fun hasVipPrivilege(): Boolean {
        if (VipChecker.isVip()) return true
        AccountUtil.getUserInfo()?.let { if (it.isVipUser()) return true }
        return when (RewardAdPrivilegeManager.normalize().privilege) {
            RewardAdPrivilegeManager.Privilege.VIP -> true
            else -> false
        }
    }

    fun requireVipForApply(): Boolean {
        if (hasVipPrivilege()) return true
        ToastHelper.show("保存并应用到专注需要兑换 VIP")
        RouterHelper.startActivity("/eoiiioe/exchange/coupon")
        return false
    }
}
