/*
 * User profile data, made parcelable by @Parcelize, whose VIP status comes from an integer flag.
 */
package com.seltano.clock.bean

import android.os.Parcelable

import com.brivolia.support.cloudtalking.frame.retrofitx.bean.BaseBean
import kotlinx.parcelize.Parcelize

/**
 * 用户信息
 */
@Parcelize
data class UserInfo(
        val id: String? = "",
        val realName: String? = "",
        val avatar: String? = "",
        val vipExpirationDate: String? = "",
        val isVip: Int? = 0
) : BaseBean(), Parcelable {
    /**
     * Only an isVip of exactly 1 counts, so 0, null or any other value gives false.
     */
    fun isVipUser(): Boolean {
        return isVip == 1
    }
}
