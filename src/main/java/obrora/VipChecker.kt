/*
 * isVip checks both sources on each call, calling normalize() each time, and either source alone
 * is enough.
 */
package obrora

import com.seltano.clock.utils.AccountUtil
import com.seltano.clock.utils.RewardAdPrivilegeManager

/**
 * Whether the user is VIP, from the real state only: the server's user info, or the local VIP
 * privilege. Never VIP by default.
 */
object VipChecker {
    @JvmField
    val instance = this

    /**
     * A missing userInfo counts as not VIP through the comparison with true.
     */
    @JvmStatic
    fun isVip(): Boolean = AccountUtil.userInfo?.isVipUser() == true ||
        RewardAdPrivilegeManager.normalize().privilege == RewardAdPrivilegeManager.Privilege.VIP
}
