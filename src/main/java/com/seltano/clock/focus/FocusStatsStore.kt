/*
 * Keeps every focus session as one JSON list under a single preferences key, and derives all focus
 * statistics from that list. Each write reads the whole list, changes it and saves the whole list
 * back. startSession puts a running session at the front. pauseSession and resumeSession change
 * its pause fields, and finishSession turns the elapsed time into actualDurationSeconds, then
 * either keeps or drops the session. Statistics read only recordedSessions: ended sessions of the
 * current owner that lasted at least 60 seconds, grouped by local calendar days. Upload runs
 * through pendingUploadSessions, buildPendingUploadPayload and markSessionsSynced, and cloud data
 * comes back through mergeCloudSessions.
 */
package com.seltano.clock.focus

import android.content.Context
import com.seltano.clock.R
import com.seltano.clock.utils.AccountUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import obrora.AnalyticsHelper
import obrora.AppContextProvider
import obrora.JsonUtils
import obrora.PrefsStore

/**
 * Nothing is cached in memory, so every public call re-reads the stored list and sees the latest
 * saved state.
 */
internal object FocusStatsStore {
    /**
     * One threshold serves two places: finishSession drops anything shorter, and recordedSessions
     * and pendingUploadSessions skip anything shorter.
     */
    private const val MIN_RECORDED_SECONDS = 60

    /**
     * Creates and stores a running session with no end time and exitReason "running", then logs a
     * start event. Each exam section's minutes become planned seconds, for example 45 minutes
     * gives 2700.
     */
    fun startSession(
        mode: String,
        tag: String,
        plannedDurationSeconds: Int,
        whiteNoiseScene: String,
        examSections: List<ExamSection> = emptyList()
    ): FocusSession {
        val now = System.currentTimeMillis()
        // The id comes from the start millisecond, so two starts in the same millisecond share one
        // id and the later one replaces the earlier one below.
        val sessionId = "focus_$now"
        // A signed-out user gets an empty owner id, and bindGuestSessionsToUser can claim the
        // session later.
        val ownerId = AccountUtil.getUserInfo()?.id.orEmpty()
        val stageResults = examSections.map { section ->
            FocusExamStageResult(
                name = section.name,
                plannedSeconds = section.minutes * 60
            )
        }
        val session = FocusSession(
            sessionId = sessionId,
            ownerId = ownerId,
            mode = mode,
            tag = tag,
            plannedDurationSeconds = plannedDurationSeconds,
            actualDurationSeconds = 0,
            startAtMillis = now,
            endAtMillis = 0L,
            completed = false,
            exitReason = "running",
            whiteNoiseScene = whiteNoiseScene,
            examStages = stageResults
        )
        val sessions = loadSessions().toMutableList()
        // Removing any entry with the same id keeps ids unique, and inserting at index 0 keeps the
        // newest start first.
        sessions.removeAll { it.sessionId == session.sessionId }
        sessions.add(0, session)
        saveSessions(sessions)
        AnalyticsHelper.onEventWithParams("focus_session_start", toEventMap(session))
        return session
    }

    /**
     * Gives every ownerless session, running ones included, to the given user. A blank user id, or
     * a list with nothing ownerless, returns before anything is saved.
     */
    fun bindGuestSessionsToUser(userId: String?) {
        if (userId.isNullOrBlank()) return
        val sessions = loadSessions()
        if (sessions.none { it.ownerId.isNullOrBlank() }) return

        saveSessions(
            sessions.map { session ->
                if (session.ownerId.isNullOrBlank()) {
                    session.copy(ownerId = userId)
                } else {
                    session
                }
            }
        )
    }

    /**
     * Closes a running session and returns it. It returns null for a blank or unknown id, and
     * returns the stored session unchanged, with no second event, if it already has an end time.
     * The result is returned and logged even when it is too short to be kept.
     */
    fun finishSession(sessionId: String?, completed: Boolean, exitReason: String): FocusSession? {
        if (sessionId.isNullOrBlank()) return null
        val sessions = loadSessions().toMutableList()
        val index = sessions.indexOfFirst { it.sessionId == sessionId }
        if (index == -1) return null
        val runningSession = sessions[index]
        if (runningSession.endAtMillis > 0L) return runningSession
        val now = System.currentTimeMillis()
        // A session finished while paused also subtracts the pause that is still open, so paused
        // time never counts as focus.
        val currentPausedMillis = if (runningSession.pausedAtMillis > 0L) {
            (now - runningSession.pausedAtMillis).coerceAtLeast(0L)
        } else {
            0L
        }
        // Worked example: start 0, now 1_800_000, earlier pauses 300_000, open pause since
        // 1_700_000 (100_000). That gives (1_800_000 − 300_000 − 100_000) / 1000 = 1400 seconds.
        // The division truncates, and the clamp stops a backwards clock from giving a negative
        // value.
        val actualSeconds = ((now - runningSession.startAtMillis - runningSession.pausedDurationMillis - currentPausedMillis) / 1000L).toInt()
            .coerceAtLeast(0)
        // The open pause is folded into pausedDurationMillis and pausedAtMillis is reset, so the
        // stored session no longer looks paused.
        val finishedSession = runningSession.copy(
            actualDurationSeconds = actualSeconds,
            endAtMillis = now,
            completed = completed,
            exitReason = exitReason,
            pausedAtMillis = 0L,
            pausedDurationMillis = runningSession.pausedDurationMillis + currentPausedMillis,
            examStages = buildExamStageResults(runningSession.examStages ?: emptyList(), actualSeconds)
        )
        // Sessions that are too short are discarded instead of being recorded
        if (finishedSession.actualDurationSeconds < MIN_RECORDED_SECONDS) {
            // A dropped session is gone from storage, so a later findSession or finishSession with
            // its id returns null.
            sessions.removeAt(index)
        } else {
            sessions[index] = finishedSession
        }
        saveSessions(sessions)
        AnalyticsHelper.onEventWithParams("focus_session_finish", toEventMap(finishedSession))
        return finishedSession
    }

    /**
     * Marks a running session as paused. A second pause keeps the first pause time, so the gap is
     * not shortened.
     */
    fun pauseSession(sessionId: String?) {
        updateRunningSession(sessionId) { session ->
            if (session.pausedAtMillis > 0L) return@updateRunningSession session
            session.copy(
                pausedAtMillis = System.currentTimeMillis()
            )
        }
    }

    /**
     * Adds the pause that just ended to the running total, for example paused at 10_000 and
     * resumed at 25_000 adds 15_000. A session that is not paused is left unchanged.
     */
    fun resumeSession(sessionId: String?) {
        updateRunningSession(sessionId) { session ->
            if (session.pausedAtMillis <= 0L) return@updateRunningSession session
            val pausedDelta = (System.currentTimeMillis() - session.pausedAtMillis).coerceAtLeast(0L)
            session.copy(
                pausedAtMillis = 0L,
                pausedDurationMillis = session.pausedDurationMillis + pausedDelta
            )
        }
    }

    /**
     * Searches every stored session, whatever its owner and whether it is running or ended.
     */
    fun findSession(sessionId: String?): FocusSession? {
        return loadSessions().firstOrNull { it.sessionId == sessionId }
    }

    /**
     * This is the base set for every statistic below: the current owner's sessions that have an
     * end time, at least 60 seconds and an exit reason other than "running".
     */
    fun recordedSessions(): List<FocusSession> {
        return sessionsForCurrentOwner()
            .filter { it.endAtMillis > 0L && it.actualDurationSeconds >= MIN_RECORDED_SECONDS && it.exitReason != "running" }
    }

    /**
     * These are the current owner's ended sessions of at least 60 seconds whose reportStatus is
     * "pending".
     */
    fun pendingUploadSessions(): List<FocusSession> {
        return sessionsForCurrentOwner()
            .filter { it.reportStatus == "pending" && it.endAtMillis > 0L && it.actualDurationSeconds >= MIN_RECORDED_SECONDS }
    }

    /**
     * The sessions go into the map as objects; turning them into a request body is left to the
     * caller.
     */
    fun buildPendingUploadPayload(): Map<String, Any?> {
        return mapOf(
            "schemaVersion" to 2,
            "generatedAtMillis" to System.currentTimeMillis(),
            "sessions" to pendingUploadSessions()
        )
    }

    /**
     * Sets reportStatus to "synced" on matching ids for all owners. Ids that are not stored are
     * ignored, and an empty list skips the rewrite.
     */
    fun markSessionsSynced(sessionIds: List<String>) {
        if (sessionIds.isEmpty()) return
        val syncedIdSet = sessionIds.toSet()
        val sessions = loadSessions().map { session ->
            if (session.sessionId in syncedIdSet) {
                session.copy(reportStatus = "synced")
            } else {
                session
            }
        }
        saveSessions(sessions)
    }

    /**
     * Merges cloud sessions into local storage by id. A cloud copy replaces the local one unless
     * the local one is still "pending". It gets the current user id when its own owner is blank,
     * which leaves it empty if no one is signed in. Local sessions missing from the cloud list
     * stay, and the result is re-sorted newest start first.
     */
    fun mergeCloudSessions(cloudSessions: List<FocusSession>) {
        if (cloudSessions.isEmpty()) return
        val ownerId = AccountUtil.getUserInfo()?.id.orEmpty()
        val mergedById = loadSessions()
            .associateBy { it.sessionId }
            .toMutableMap()

        // Local sessions still waiting for upload win over their cloud copies
        cloudSessions.forEach { cloudSession ->
            val localSession = mergedById[cloudSession.sessionId]
            mergedById[cloudSession.sessionId] = if (localSession?.reportStatus == "pending") {
                localSession
            } else {
                cloudSession
                    .copy(
                        ownerId = cloudSession.ownerId.takeIf { !it.isNullOrBlank() } ?: ownerId,
                        reportStatus = "synced"
                    )
            }
        }

        saveSessions(mergedById.values.sortedByDescending { it.startAtMillis })
    }

    /**
     * Recorded sessions whose completed flag is set; sessions that ended early are left out.
     */
    fun completedSessions(): List<FocusSession> {
        return recordedSessions().filter { it.completed }
    }

    /**
     * Bounds are half-open, so a session starting exactly at the end bound falls into the next
     * range.
     */
    fun sessionsInRange(range: StatsRange, now: Long = System.currentTimeMillis()): List<FocusSession> {
        val bounds = rangeBounds(range, now)
        return recordedSessions().filter { it.startAtMillis in bounds.first until bounds.second }
    }

    /**
     * Seconds are summed before dividing, so two 90-second sessions give 3 minutes rather than 1 +
     * 1.
     */
    fun totalMinutes(range: StatsRange, now: Long = System.currentTimeMillis()): Int {
        return sessionsInRange(range, now).sumOf { it.actualDurationSeconds } / 60
    }

    fun completedCountInRange(range: StatsRange, now: Long = System.currentTimeMillis()): Int {
        val bounds = rangeBounds(range, now)
        return completedSessions().count { it.startAtMillis in bounds.first until bounds.second }
    }

    /**
     * Returns [start, end) in the device time zone. TODAY ends at now + 1 so a session starting at
     * this very millisecond still counts, and ALL covers every non-negative timestamp.
     */
    fun rangeBounds(range: StatsRange, now: Long = System.currentTimeMillis()): Pair<Long, Long> {
        val calendar = Calendar.getInstance().apply { timeInMillis = now }
        return when (range) {
            StatsRange.TODAY -> {
                val start = startOfDay(calendar)
                start.timeInMillis to now + 1
            }
            StatsRange.WEEK -> {
                // Weeks start on Monday
                val start = startOfDay(calendar)
                val day = start.get(Calendar.DAY_OF_WEEK)
                // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7. A Wednesday (4) gives
                // MONDAY(2) − 4 = −2, and a Sunday gives −6, so both land on the Monday before.
                val offset = if (day == Calendar.SUNDAY) -6 else Calendar.MONDAY - day
                start.add(Calendar.DAY_OF_YEAR, offset)
                val startAt = start.timeInMillis
                // The end is the following Monday at midnight, reached by moving the same calendar
                // forward 7 days.
                start.add(Calendar.DAY_OF_YEAR, 7)
                startAt to start.timeInMillis
            }
            StatsRange.MONTH -> {
                // startOfDay changes this calendar in place, and setting day 1 then gives midnight
                // on the first of the month. The end is the first of the next month.
                val start = startOfDay(calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }
                val startAt = start.timeInMillis
                start.add(Calendar.MONTH, 1)
                startAt to start.timeInMillis
            }
            StatsRange.ALL -> 0L to Long.MAX_VALUE
        }
    }

    /**
     * Counts consecutive days with a recorded session, ending today or yesterday. With sessions
     * today, yesterday and three days ago it returns 2. With none today but sessions yesterday and
     * the day before it also returns 2. With neither today nor yesterday it returns 0.
     */
    fun streakDays(now: Long = System.currentTimeMillis()): Int {
        // Days are compared as yyyy-MM-dd strings, which lets a set lookup replace timestamp
        // arithmetic.
        val sessionDates = recordedSessions().map { dayKey(it.startAtMillis) }.toSet()
        val cursor = Calendar.getInstance().apply {
            timeInMillis = now
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // A streak may still be counted from yesterday if today has no session yet
        if (!sessionDates.contains(dayKey(cursor.timeInMillis))) {
            cursor.add(Calendar.DAY_OF_YEAR, -1)
        }
        var count = 0
        while (sessionDates.contains(dayKey(cursor.timeInMillis))) {
            count++
            cursor.add(Calendar.DAY_OF_YEAR, -1)
        }
        return count
    }

    /**
     * Builds seven buckets from Monday to Sunday of the current week, each labelled with a short
     * weekday name in the app locale. Each day covers exactly 86_400_000 ms from that day's
     * midnight.
     */
    fun weeklyBuckets(now: Long = System.currentTimeMillis()): List<FocusDayBucket> {
        val weekStart = rangeBounds(StatsRange.WEEK, now).first
        val days = (0..6).map { index ->
            Calendar.getInstance().apply {
                timeInMillis = weekStart
                add(Calendar.DAY_OF_YEAR, index)
            }
        }
        val sessions = recordedSessions()
        return days.map { cal ->
            val dayStart = cal.timeInMillis
            val dayEnd = dayStart + 86_400_000L
            // Each day's seconds are summed before dividing by 60, so sub-minute remainders are
            // lost only once per day.
            val seconds = sessions.filter { it.startAtMillis in dayStart until dayEnd }.sumOf { it.actualDurationSeconds }
            FocusDayBucket(label = weekdayLabel(cal), minutes = seconds / 60)
        }
    }

    /**
     * Same seven days as weeklyBuckets, split into minutes for the four known mode strings.
     * Sessions with any other mode are not counted in any field.
     */
    fun weeklyModeBuckets(now: Long = System.currentTimeMillis()): List<FocusDayModeBucket> {
        val weekStart = rangeBounds(StatsRange.WEEK, now).first
        val days = (0..6).map { index ->
            Calendar.getInstance().apply {
                timeInMillis = weekStart
                add(Calendar.DAY_OF_YEAR, index)
            }
        }
        val sessions = recordedSessions()
        // Each mode is truncated to whole minutes on its own, so the four fields can add up to
        // less than the day's total in weeklyBuckets.
        fun minutesFor(sessionsInDay: List<FocusSession>, mode: String) =
            sessionsInDay.filter { it.mode == mode }.sumOf { it.actualDurationSeconds } / 60

        return days.map { cal ->
            val dayStart = cal.timeInMillis
            val dayEnd = dayStart + 86_400_000L
            val sessionsInDay = sessions.filter { it.startAtMillis in dayStart until dayEnd }
            FocusDayModeBucket(
                label = weekdayLabel(cal),
                normalMinutes = minutesFor(sessionsInDay, "NORMAL"),
                flipMinutes = minutesFor(sessionsInDay, "FLIP"),
                studyMinutes = minutesFor(sessionsInDay, "STUDY"),
                examMinutes = minutesFor(sessionsInDay, "EXAM")
            )
        }
    }

    /**
     * Only modes that have sessions in the range appear. Buckets are sorted by minutes, largest
     * first, and ties keep the order in which groupBy first met each mode.
     */
    fun modeBuckets(
        range: StatsRange = StatsRange.WEEK,
        now: Long = System.currentTimeMillis()
    ): List<FocusModeBucket> {
        return sessionsInRange(range, now)
            .groupBy { it.mode }
            .map { (mode, sessions) ->
                val seconds = sessions.sumOf { it.actualDurationSeconds }
                FocusModeBucket(
                    mode = mode,
                    label = modeLabel(mode),
                    minutes = seconds / 60,
                    count = sessions.size,
                    color = modeColor(mode)
                )
            }
            .sortedByDescending { it.minutes }
    }

    fun tagBuckets(
        range: StatsRange = StatsRange.ALL,
        now: Long = System.currentTimeMillis()
    ): List<FocusTagBucket> {
        // Without an application context the hard-coded literal is used as the label for untagged
        // sessions.
        val uncategorized = appContext()?.getString(R.string.i18n_focus_uncategorized) ?: "未分类"
        // Null or blank tags share the uncategorized bucket. Other tags are grouped by their raw
        // stored string, without going through tagLabel.
        return sessionsInRange(range, now)
            .groupBy { session ->
                if (session.tag.isNullOrBlank()) uncategorized else session.tag
            }
            .map { (tag, sessions) ->
                FocusTagBucket(
                    tag = tag,
                    minutes = sessions.sumOf { it.actualDurationSeconds } / 60,
                    count = sessions.size
                )
            }
            .sortedByDescending { it.minutes }
    }

    /**
     * month is zero-based as in Calendar, so 0 is January. Each day gets level 0, 1 or 2 from
     * focusLevel, and getActualMaximum gives, for example, 29 days for February in a leap year.
     */
    fun monthCalendarDays(year: Int, month: Int): List<FocusMonthDay> {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, 1)
        }.also(::startOfDay)
        val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val sessions = recordedSessions()
        return (1..maxDay).map { day ->
            calendar.set(Calendar.DAY_OF_MONTH, day)
            val start = calendar.timeInMillis
            val end = start + 86_400_000L
            val seconds = sessions.filter { it.startAtMillis in start until end }.sumOf { it.actualDurationSeconds }
            FocusMonthDay(day = day, level = focusLevel(seconds / 60))
        }
    }

    /**
     * When countMode is true the minutes field holds the number of sessions that day instead of
     * minutes. Labels are two-digit days such as "05".
     */
    fun monthTrendBuckets(
        year: Int,
        month: Int,
        countMode: Boolean = false
    ): List<FocusDayBucket> {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, 1)
        }.also(::startOfDay)
        val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val sessions = recordedSessions()
        return (1..maxDay).map { day ->
            calendar.set(Calendar.DAY_OF_MONTH, day)
            val start = calendar.timeInMillis
            val end = start + 86_400_000L
            val daySessions = sessions.filter { it.startAtMillis in start until end }
            val value = if (countMode) {
                daySessions.size
            } else {
                daySessions.sumOf { it.actualDurationSeconds } / 60
            }
            FocusDayBucket(
                label = "%02d".format(Locale.CHINA, day),
                minutes = value
            )
        }
    }

    /**
     * Sums recorded time from 1 January at midnight up to, but not including, the next 1 January.
     */
    fun yearTotalMinutes(year: Int): Int {
        val start = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, 0)
            set(Calendar.DAY_OF_MONTH, 1)
        }.also(::startOfDay)
        val startAt = start.timeInMillis
        start.add(Calendar.YEAR, 1)
        val endAt = start.timeInMillis
        return recordedSessions()
            .filter { it.startAtMillis in startAt until endAt }
            .sumOf { it.actualDurationSeconds } / 60
    }

    /**
     * Produces twelve buckets for the zero-based months 0 to 11, labelled "01" to "12". The stored
     * list is read only once for all of them.
     */
    fun yearMonthBuckets(year: Int): List<FocusDayBucket> {
        val sessions = recordedSessions()
        return (0..11).map { month ->
            val start = Calendar.getInstance().apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month)
                set(Calendar.DAY_OF_MONTH, 1)
            }.also(::startOfDay)
            val startAt = start.timeInMillis
            start.add(Calendar.MONTH, 1)
            val endAt = start.timeInMillis
            val seconds = sessions
                .filter { it.startAtMillis in startAt until endAt }
                .sumOf { it.actualDurationSeconds }
            FocusDayBucket(
                label = "%02d".format(Locale.CHINA, month + 1),
                minutes = seconds / 60
            )
        }
    }

    /**
     * Each session's whole duration goes to the hour in which it started. A 40-minute session
     * starting at 09:50 adds 40 minutes to hour 9 and nothing to hour 10.
     */
    fun hourlyBuckets(
        range: StatsRange = StatsRange.WEEK,
        now: Long = System.currentTimeMillis()
    ): List<FocusHourBucket> {
        val sessions = sessionsInRange(range, now)
        return (0..23).map { hour ->
            val seconds = sessions.filter { session ->
                val calendar = Calendar.getInstance().apply { timeInMillis = session.startAtMillis }
                calendar.get(Calendar.HOUR_OF_DAY) == hour
            }.sumOf { it.actualDurationSeconds }
            FocusHourBucket(hour = hour, minutes = seconds / 60)
        }
    }

    /**
     * Summarises one month. earliestStart is the clock time of the session that started first in
     * the month, and latestEnd that of the session that ended last. A month with no sessions gives
     * zeros and "--:--".
     */
    fun monthSummary(year: Int, month: Int): FocusMonthSummary {
        val start = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, 1)
        }.also(::startOfDay)
        val startAt = start.timeInMillis
        start.add(Calendar.MONTH, 1)
        val endAt = start.timeInMillis
        val sessions = recordedSessions().filter { it.startAtMillis in startAt until endAt }
        val formatter = SimpleDateFormat("HH:mm", Locale.CHINA)
        val firstStartTime = sessions.minByOrNull { it.startAtMillis }?.startAtMillis
        val lastEndTime = sessions.maxByOrNull { it.endAtMillis }?.endAtMillis
        val longestSeconds = sessions.maxOfOrNull { it.actualDurationSeconds } ?: 0
        return FocusMonthSummary(
            totalMinutes = sessions.sumOf { it.actualDurationSeconds } / 60,
            longestSessionMinutes = longestSeconds / 60,
            earliestStart = firstStartTime?.let(formatter::format) ?: "--:--",
            latestEnd = lastEndTime?.let(formatter::format) ?: "--:--"
        )
    }

    /**
     * Returns a localized name for the four known modes, a hard-coded literal when no context
     * exists, and any other mode string unchanged.
     */
    fun modeLabel(mode: String): String {
        val context = appContext()
        return when (mode) {
            "NORMAL" -> context?.getString(R.string.i18n_focus_mode_normal) ?: "普通模式"
            "FLIP" -> context?.getString(R.string.i18n_focus_mode_flip) ?: "翻页模式"
            "STUDY" -> context?.getString(R.string.i18n_focus_mode_study) ?: "学霸模式"
            "EXAM" -> context?.getString(R.string.i18n_focus_mode_exam) ?: "考试模式"
            else -> mode
        }
    }

    /**
     * Translates preset tag strings into resource strings. Custom tags, and every tag when no
     * context exists, are returned as stored.
     */
    fun tagLabel(tag: String): String {
        val context = appContext()
        return when (tag) {
            "默认" -> context?.getString(R.string.i18n_focus_default_tag_label) ?: tag
            "论文" -> context?.getString(R.string.i18n_tag_thesis) ?: tag
            "考研" -> context?.getString(R.string.i18n_tag_grad_exam) ?: tag
            "自习" -> context?.getString(R.string.i18n_tag_self_study) ?: tag
            "背诵" -> context?.getString(R.string.i18n_tag_memorization) ?: tag
            "写作" -> context?.getString(R.string.i18n_tag_writing) ?: tag
            "阅读" -> context?.getString(R.string.i18n_tag_reading) ?: tag
            "刷题" -> context?.getString(R.string.i18n_tag_problem_solving) ?: tag
            "真题" -> context?.getString(R.string.i18n_tag_past_papers) ?: tag
            "网课" -> context?.getString(R.string.i18n_tag_online_course) ?: tag
            "画画" -> context?.getString(R.string.i18n_tag_drawing) ?: tag
            "面试" -> context?.getString(R.string.i18n_tag_interview) ?: tag
            "冥想" -> context?.getString(R.string.i18n_tag_meditation) ?: tag
            "健身" -> context?.getString(R.string.i18n_tag_fitness) ?: tag
            "跑步" -> context?.getString(R.string.i18n_tag_running) ?: tag
            "训练" -> context?.getString(R.string.i18n_tag_training) ?: tag
            "瑜伽" -> context?.getString(R.string.i18n_tag_yoga) ?: tag
            "数学学习" -> context?.getString(R.string.i18n_tag_math) ?: tag
            "英语学习" -> context?.getString(R.string.i18n_tag_english_study) ?: tag
            "写作业" -> context?.getString(R.string.i18n_tag_homework) ?: tag
            "模拟考" -> context?.getString(R.string.i18n_tag_mock_exam) ?: tag
            "深度工作" -> context?.getString(R.string.i18n_tag_deep_work) ?: tag
            "限时训练" -> context?.getString(R.string.i18n_tag_timed_training) ?: tag
            "翻页计时" -> context?.getString(R.string.i18n_tag_flip_timer) ?: tag
            "桌面学习" -> context?.getString(R.string.i18n_tag_desktop_study) ?: tag
            else -> tag
        }
    }

    /**
     * Known scene keys get a localized name or literal, and unknown keys are returned unchanged.
     */
    fun noiseLabel(scene: String): String {
        val context = appContext()
        return when (scene) {
            "forest" -> context?.getString(R.string.i18n_noise_forest) ?: "森林"
            "stream" -> context?.getString(R.string.i18n_noise_stream) ?: "溪流"
            "rain" -> context?.getString(R.string.i18n_noise_rain) ?: "雨声"
            "park" -> context?.getString(R.string.i18n_noise_park) ?: "日间小憩"
            "wave" -> context?.getString(R.string.i18n_noise_wave) ?: "海浪"
            "fireplace" -> context?.getString(R.string.i18n_noise_fireplace) ?: "壁炉"
            "birds" -> context?.getString(R.string.i18n_noise_birds) ?: "鸟鸣"
            "cafe" -> context?.getString(R.string.i18n_noise_cafe) ?: "咖啡馆"
            "fire" -> context?.getString(R.string.i18n_noise_fire) ?: "篝火"
            "white" -> context?.getString(R.string.i18n_noise_white) ?: "白噪"
            "none" -> context?.getString(R.string.i18n_noise_none) ?: "关闭"
            else -> scene
        }
    }

    /**
     * Zero or negative totals use the zero resource. 135 minutes gives hours 2 and minutes 15 for
     * the hours-and-minutes resource, while 45 uses the minutes-only resource.
     */
    fun formatDuration(totalMinutes: Int): String {
        val context = appContext()
        if (totalMinutes <= 0) {
            return context?.getString(R.string.i18n_focus_duration_zero) ?: "0分钟"
        }
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        return if (hours > 0) {
            context?.getString(R.string.i18n_focus_duration_hours_minutes, hours, minutes)
                ?: "${hours}小时 ${minutes}分钟"
        } else {
            context?.getString(R.string.i18n_focus_duration_minutes, minutes)
                ?: "${hours}小时 ${minutes}分钟"
        }
    }

    /**
     * Negative input is clamped to 0. 120 seconds shows as 2 minutes through the minutes resource,
     * and 125 as 2 minutes 5 seconds.
     */
    fun formatSeconds(seconds: Int): String {
        val safeSeconds = seconds.coerceAtLeast(0)
        val minutes = safeSeconds / 60
        val remainSeconds = safeSeconds % 60
        val context = appContext()
        return if (remainSeconds == 0) {
            context?.getString(R.string.i18n_focus_duration_minutes, minutes)
                ?: "${minutes}分钟"
        } else {
            context?.getString(R.string.i18n_focus_duration_minutes_seconds, minutes, remainSeconds)
                ?: "${minutes}分${remainSeconds}秒"
        }
    }

    /**
     * Follows the same branches and resources as formatDuration.
     */
    fun formatDurationShort(totalMinutes: Int): String {
        val context = appContext()
        if (totalMinutes <= 0) {
            return context?.getString(R.string.i18n_focus_duration_zero) ?: "0分钟"
        }
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        return if (hours > 0) {
            context?.getString(R.string.i18n_focus_duration_hours_minutes, hours, minutes)
                ?: "${hours}小时 ${minutes}分钟"
        } else {
            context?.getString(R.string.i18n_focus_duration_minutes, minutes)
                ?: "${hours}小时 ${minutes}分钟"
        }
    }

    fun formatRangeLabel(
        range: StatsRange,
        now: Long = System.currentTimeMillis()
    ): String {
        val bounds = rangeBounds(range, now)
        val formatter = java.text.SimpleDateFormat("yyyy.MM.dd", appLocale())
        val startAt = bounds.first
        // The end bound is exclusive, so one millisecond is taken off to show the last day inside
        // the range; a WEEK range then reads Monday to Sunday. The clamp keeps the end at or after
        // the start.
        val endAt = (bounds.second - 1).coerceAtLeast(startAt)
        return "${formatter.format(startAt)} - ${formatter.format(endAt)}"
    }

    // Spreads the actual focus time over the exam stages in order; the last stage takes the remainder
    private fun buildExamStageResults(
        stageResults: List<FocusExamStageResult>,
        actualSeconds: Int
    ): List<FocusExamStageResult> {
        // Worked example with planned 1800, 1800 and 1200 seconds. An actual 4000 gives 1800, 1800
        // and 400, and an actual 2500 gives 1800, 700 and 0. An actual 6000 gives the last stage
        // 2400, more than its plan.
        if (stageResults.isEmpty()) return emptyList()
        var remainSeconds = actualSeconds
        return stageResults.mapIndexed { index, stage ->
            val assignedSeconds = if (index == stageResults.lastIndex) {
                remainSeconds
            } else {
                minOf(stage.plannedSeconds, remainSeconds)
            }.coerceAtLeast(0)
            remainSeconds = (remainSeconds - assignedSeconds).coerceAtLeast(0)
            stage.copy(actualSeconds = assignedSeconds)
        }
    }

    /**
     * Only a session without an end time is changed, so pausing or resuming a finished session
     * does nothing. The list is saved after every transform, even when the transform returns the
     * session unchanged.
     */
    private fun updateRunningSession(
        sessionId: String?,
        transform: (FocusSession) -> FocusSession
    ) {
        if (sessionId.isNullOrBlank()) return
        val sessions = loadSessions().toMutableList()
        val index = sessions.indexOfFirst { it.sessionId == sessionId && it.endAtMillis <= 0L }
        if (index == -1) return
        sessions[index] = transform(sessions[index])
        saveSessions(sessions)
    }

    /**
     * Modes other than the four known ones get the same colour as NORMAL.
     */
    fun modeColor(mode: String): Int {
        return when (mode) {
            "NORMAL" -> 0xFFA8C7FF.toInt()
            "FLIP" -> 0xFFCCC2DC.toInt()
            "STUDY" -> 0xFF80D5C8.toInt()
            "EXAM" -> 0xFFFFB4AB.toInt()
            else -> 0xFFA8C7FF.toInt()
        }
    }

    /**
     * Gives 0 for no focus time, 1 for under 120 minutes and 2 for 120 minutes or more;
     * monthCalendarDays uses it for each day.
     */
    private fun focusLevel(minutes: Int): Int {
        return when {
            minutes <= 0 -> 0
            minutes < 120 -> 1
            else -> 2
        }
    }

    /**
     * A new formatter is created on each call, so calls do not share formatter state.
     */
    private fun dayKey(timeMillis: Long): String {
        return java.text.SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(timeMillis)
    }

    /**
     * Changes the given calendar in place and returns the same instance, so callers can use it
     * inside apply or also.
     */
    private fun startOfDay(calendar: Calendar): Calendar {
        return calendar.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    private fun weekdayLabel(calendar: Calendar): String {
        return java.text.SimpleDateFormat("EEE", appLocale()).format(calendar.time)
    }

    /**
     * Returns every stored session, of every owner, running or ended. A null result from JsonUtils
     * becomes an empty list.
     */
    fun loadSessions(): List<FocusSession> {
        val raw = PrefsStore.getString("focus_stats_sessions", "")
        return JsonUtils.fromJsonList(raw, FocusSession::class.java) ?: emptyList()
    }

    /**
     * Overwrites the whole stored list, so a session left out of the argument is deleted.
     */
    private fun saveSessions(sessions: List<FocusSession>) {
        PrefsStore.putString("focus_stats_sessions", JsonUtils.toJson(sessions))
    }

    // Signed-out users only see sessions without an owner
    private fun sessionsForCurrentOwner(): List<FocusSession> {
        // A signed-in user sees only sessions with exactly that owner id. Ownerless sessions stay
        // hidden from them until bindGuestSessionsToUser claims them.
        val currentOwnerId = AccountUtil.getUserInfo()?.id.orEmpty()
        return loadSessions().filter { session ->
            if (currentOwnerId.isBlank()) {
                session.ownerId.isNullOrBlank()
            } else {
                session.ownerId == currentOwnerId
            }
        }
    }

    /**
     * A null owner becomes an empty string, and the exam stages are sent as one JSON string rather
     * than a nested list.
     */
    private fun toEventMap(session: FocusSession): HashMap<String, Any?> {
        return hashMapOf(
            "sessionId" to session.sessionId,
            "ownerId" to (session.ownerId ?: ""),
            "mode" to session.mode,
            "tag" to session.tag,
            "plannedDurationSeconds" to session.plannedDurationSeconds,
            "actualDurationSeconds" to session.actualDurationSeconds,
            "startAtMillis" to session.startAtMillis,
            "endAtMillis" to session.endAtMillis,
            "completed" to session.completed,
            "exitReason" to session.exitReason,
            "whiteNoiseScene" to session.whiteNoiseScene,
            "pausedDurationMillis" to session.pausedDurationMillis,
            "examStages" to JsonUtils.toJson(session.examStages ?: emptyList<FocusExamStageResult>())
        )
    }

    /**
     * May return null; every caller then falls back to a hard-coded literal or the JVM default
     * locale.
     */
    private fun appContext(): Context? = AppContextProvider.get()

    private fun appLocale(): Locale {
        // Uses the first locale in the app configuration, or the JVM default when there is no
        // context.
        return appContext()?.resources?.configuration?.locales?.get(0) ?: Locale.getDefault()
    }
}
