/*
 * Builds a shareable summary of a focus session from the stored statistics, registers it with the
 * server to get a share id, and reports share events. snapshot gathers today's total, the streak
 * and the lifetime total, then picks one achievement. prepare turns that snapshot into a
 * PreparedFocusShare and uses a local id when the server does not return one. track posts a single
 * event for a share id and discards any error.
 */
package com.seltano.clock.focus

import com.seltano.clock.api.ApiUrl
import com.seltano.clock.bean.FocusShareCreateResult
import com.seltano.clock.bean.FocusShareEventResult
import com.seltano.clock.bean.LoginInfo
import com.seltano.clock.ext.request

import java.util.UUID

import obrora.AppForegroundState
import obrora.ChannelInfo
import obrora.DeviceInfo
import obrora.HttpRequest
import obrora.toObservable

object FocusShareManager {
    const val CHANNEL_XIAOHONGSHU = "XIAOHONGSHU"
    const val CHANNEL_WECHAT = "WECHAT"
    const val CHANNEL_MOMENTS = "MOMENTS"
    const val CHANNEL_MORE = "MORE"

    /**
     * The lifetime total must already include this session, because selectAchievement subtracts
     * the session's duration to find the total before it.
     */
    fun snapshot(session: FocusSession): FocusShareSnapshot {
        val all = FocusStatsStore.recordedSessions()
        val todaySessions = FocusStatsStore.sessionsInRange(StatsRange.TODAY)
        val total = all.sumOf { it.actualDurationSeconds }
        val streak = FocusStatsStore.streakDays()
        val todaySeconds = todaySessions.sumOf { it.actualDurationSeconds }
        return FocusShareSnapshot(session, todaySeconds, streak, total, selectAchievement(session, todaySessions.size, total, streak))
    }

    suspend fun prepare(snapshot: FocusShareSnapshot): Result<PreparedFocusShare> {
        return runCatching {
            val deviceId = DeviceInfo.getInstance().deviceId.orEmpty()
            val accessToken = LoginInfo.getLoginInfo()?.accessToken.orEmpty()
            // Either identifier is enough. prepare returns a failed Result only when both are
            // blank.
            check(!deviceId.isBlank() || !accessToken.isBlank()) { "暂时无法识别设备，请稍后重试" }
            // Used as the share id when the share cannot be created on the server
            val localId = "local_${snapshot.session.sessionId}_${UUID.randomUUID()}"
            // Any exception, unsuccessful response or blank server id makes this step yield
            // localId. That way prepare still succeeds offline.
            val shareId = runCatching {
                val builder = HttpRequest.create("https://api.clockapp.example/core/focus/shares")
                    .add("clientShareId", "android_${snapshot.session.sessionId}_${snapshot.achievement.type}")
                    .add("sessionId", snapshot.session.sessionId)
                    .add("deviceId", deviceId)
                    .add("shareType", snapshot.achievement.type)
                    .add("theme", "FLIP")
                    .add("mode", snapshot.session.mode)
                    .add("tag", snapshot.session.tag)
                    .add("durationSeconds", snapshot.session.actualDurationSeconds)
                    .add("todayDurationSeconds", snapshot.todayDurationSeconds)
                    .add("streakDays", snapshot.streakDays)
                    .add("totalDurationSeconds", snapshot.totalDurationSeconds)
                    .add("milestoneValue", snapshot.achievement.value)
                    .add("appVersion", AppForegroundState.appVersion())
                    .add("channel", ChannelInfo.channel().orEmpty())
                // The token is sent only when it is non-blank, so a logged-out device identifies
                // itself by deviceId alone.
                if (!accessToken.isBlank()) {
                    builder.add("access_token", accessToken)
                }
                val response = builder.toObservable().request<FocusShareCreateResult>()
                check(response.isSuccess && !response.data.shareId.isBlank())
                response.data.shareId
            }.getOrElse { localId }
            PreparedFocusShare(shareId, snapshot)
        }
    }

    /**
     * All errors are swallowed, so callers never see a failure from this call. Adding nanoTime to
     * the event id keeps repeated events of the same type distinct.
     */
    suspend fun track(shareId: String, event: String, channel: String) {
        runCatching {
            HttpRequest.create(ApiUrl.INSTANCE.focusShareEvents(shareId))
                .add("eventId", "android_${event}_${shareId}_${System.nanoTime()}")
                .add("eventType", event)
                .add("channel", channel)
                .toObservable()
                .request<FocusShareEventResult>()
        }
    }

    private fun selectAchievement(current: FocusSession, todayCount: Int, totalSeconds: Int, streak: Int): FocusShareAchievement {
        val milestones = setOf(3, 7, 14, 30, 60, 100, 365)
        // The streak card is offered only on the first session of the day. For example, a 7-day
        // streak with one session today gives STREAK 7.
        if (todayCount == 1 && streak in milestones) {
            return FocusShareAchievement("STREAK", streak, "这一次，我坚持了", "天", "每天向前一点，时间会给出答案。")
        }
        val before = (totalSeconds - current.actualDurationSeconds).coerceAtLeast(0)
        val hourMilestones = listOf(10, 50, 100, 300, 500, 1000)
        // The first hour threshold that this session carried the total across wins. For example,
        // with a total of 36500 s and a session of 1500 s, before is 35000, which is under 36000
        // while the total is at least 36000, so the result is 10 hours.
        val milestone = hourMilestones.firstOrNull { before < it * 3600 && totalSeconds >= it * 3600 }
        if (milestone != null) {
            return FocusShareAchievement("TOTAL_HOURS", milestone, "我的专注累计达到", "小时", "专注的每一分钟，都在靠近想要的自己。")
        }
        // Minutes are rounded down with a floor of 1, so a 45-second session shows 1 minute.
        return FocusShareAchievement("SESSION", (current.actualDurationSeconds / 60).coerceAtLeast(1), "今天，我专注了", "分钟", "把时间留给真正重要的事。", FocusStatsStore.formatSeconds(current.actualDurationSeconds))
    }
}
