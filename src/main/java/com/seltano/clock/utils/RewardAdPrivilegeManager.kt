/*
 * All reads go through normalize(), which derives the end from the stored count and time and
 * writes NORMAL back once that end has passed, so expiry needs no timer. recordRewardWatched()
 * steps up from that normalized state, and each reset clears only its own kind of privilege.
 */
package com.seltano.clock.utils

import java.util.Calendar
import obrora.PrefsStore

/**
 * The remove-ads privilege. A reward video watched in the NORMAL state gives an hour without ads;
 * one more within that hour gives the rest of the day, until 24:00. Each ends on its own time.
 * VIP is set only from the account (AdCenterManager.setVipNoAd for a server VIP user,
 * VipPurchaseManager.activateLocalVip for a purchase) and never by a reward.
 *
 * Stored as the count that other code reads: reward_num "0" none, "1" hour, "2" day, "3" VIP,
 * with the time of the last granting reward in reward_time and a VIP's end in vip_expire_time
 * (unset: no end of its own).
 */
object RewardAdPrivilegeManager {
    enum class Privilege { NORMAL, HOUR, DAY, VIP }

    data class State(val privilege: Privilege, val remainingMillis: Long = 0)

    private const val REWARD_NUM = "reward_num"
    private const val REWARD_TIME = "reward_time"
    private const val VIP_EXPIRE_TIME = "vip_expire_time"
    private const val HOUR_MILLIS = 60 * 60 * 1000L

    /**
     * The current privilege with its remaining time (0 for a VIP without an end). A privilege
     * whose time has passed is dropped from the store here and NORMAL is returned.
     */
    @JvmStatic
    fun normalize(): State {
        val now = System.currentTimeMillis()
        val rewardTime = PrefsStore.getLong(REWARD_TIME, 0L)
        // Any other count, "0" included, returns NORMAL at once without touching the store.
        val (privilege, end) = when (PrefsStore.getString(REWARD_NUM, "0")) {
            "1" -> Privilege.HOUR to rewardTime + HOUR_MILLIS
            "2" -> Privilege.DAY to startOfNextDay(rewardTime)
            "3" -> Privilege.VIP to PrefsStore.getLong(VIP_EXPIRE_TIME, 0L)
            else -> return State(Privilege.NORMAL)
        }
        // An end of 0, which only a VIP without a stored end has, never expires; an HOUR granted
        // at 10:00 is dropped from exactly 11:00.
        if (end in 1..now) {
            if (privilege == Privilege.VIP) clearVipState() else resetToNormal()
            return State(Privilege.NORMAL)
        }
        // E.g. a DAY granted at 15:00 shows nine hours left, until midnight.
        return State(privilege, if (end > 0) end - now else 0)
    }

    @JvmStatic
    fun isAdFree(): Boolean = normalize().privilege != Privilege.NORMAL

    /** A watched reward video: NORMAL becomes HOUR and HOUR becomes DAY; DAY and VIP stay. */
    @JvmStatic
    fun recordRewardWatched() {
        // Because it steps from the normalized state, an expired HOUR restarts as a fresh HOUR
        // rather than becoming DAY.
        val next = when (normalize().privilege) {
            Privilege.NORMAL -> "1"
            Privilege.HOUR -> "2"
            else -> return
        }
        PrefsStore.put(REWARD_NUM, next)
        // The watch time becomes the grant time: HOUR runs one hour from it, and DAY runs to the
        // midnight after it.
        PrefsStore.put(REWARD_TIME, System.currentTimeMillis())
    }

    /** Drops an hour or day privilege; VIP stays. */
    @JvmStatic
    fun resetToNormal() {
        if (PrefsStore.getString(REWARD_NUM, "0") != "3") {
            PrefsStore.put(REWARD_NUM, "0")
            PrefsStore.remove(REWARD_TIME)
        }
    }

    /** Drops the VIP state; an hour or day privilege stays. */
    @JvmStatic
    fun clearVipState() {
        if (PrefsStore.getString(REWARD_NUM, "0") == "3") {
            PrefsStore.put(REWARD_NUM, "0")
        }
        // Removed even when the count was not "3".
        PrefsStore.remove(VIP_EXPIRE_TIME)
    }

    private fun startOfNextDay(time: Long): Long = Calendar.getInstance().run {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        // Uses the default time zone; adding to DAY_OF_YEAR rolls over the year, so a reward on 31
        // December ends at 1 January 00:00.
        add(Calendar.DAY_OF_YEAR, 1)
        timeInMillis
    }
}
