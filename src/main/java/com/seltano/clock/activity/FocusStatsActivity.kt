/*
 * Draws every section from FocusStatsStore queries and keeps only the view choices as fields: the
 * distribution range, duration or count for the trend, the shown month and the shown year. bindAll
 * redraws everything and ends with bindDistribution and bindHistory, which the tabs and arrows
 * also call on their own. onCreate draws the local data at once, then asks FocusStatsSyncManager
 * to refresh and redraws when it calls back, if the screen is still alive.
 */
package com.seltano.clock.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.brivolia.support.common.ui.BaseActivity
import com.seltano.clock.base.RouterUri
import com.seltano.clock.databinding.ActivityFocusStatsBinding
import com.seltano.clock.focus.FocusStatsStore
import com.seltano.clock.focus.FocusStatsSyncManager
import com.seltano.clock.focus.StatsRange

import java.util.Calendar

import obrora.RouterHelper
import obrora.VipChecker

/**
 * Focus statistics from FocusStatsStore: today, this week by day and mode, the distribution by tag
 * and hour, exam stages, and, for VIP users only, the month, trend and year history. Opening it
 * merges the sessions that the server keeps for this user or device.
 */
@Route(path = "/eoiiioe/focus_stats")
class FocusStatsActivity : BaseActivity<ActivityFocusStatsBinding>() {

    /**
     * Stays WEEK until a tab is tapped; the tabs offer only TODAY, WEEK and MONTH.
     */
    private var range = StatsRange.WEEK
    /**
     * false plots minutes in the month trend, true plots session counts.
     */
    private var trendCount = false
    /**
     * One Calendar instance, moved by the month arrows; its year and month select the calendar and
     * the trend.
     */
    private val month = Calendar.getInstance()
    /**
     * Starts at the current year but moves separately from month, so the year chart and the month
     * view can show different years.
     */
    private var year = month.get(Calendar.YEAR)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        bindAll()
        FocusStatsSyncManager.refresh(VipChecker.isVip()) {
            // The callback can arrive after the user has left; the check skips drawing into a
            // finishing or destroyed activity.
            if (!isFinishing && !isDestroyed) bindAll()
        }
    }

    private fun initView() {
        mBinding.titleBar.getLeftView().setOnClickListener { finish() }
        listOf(mBinding.tabDistToday to StatsRange.TODAY, mBinding.tabDistWeek to StatsRange.WEEK, mBinding.tabDistMonth to StatsRange.MONTH)
            .forEach { (tab, tabRange) ->
                tab.text = RANGE_NAMES.getValue(tabRange)
                tab.setOnClickListener {
                    range = tabRange
                    bindDistribution()
                }
            }
        mBinding.tabTrendDuration.text = "时长"
        mBinding.tabTrendCount.text = "次数"
        mBinding.tabTrendDuration.setOnClickListener { trendCount = false; bindHistory() }
        mBinding.tabTrendCount.setOnClickListener { trendCount = true; bindHistory() }
        mBinding.btnMonthPrev.text = "‹"
        mBinding.btnMonthNext.text = "›"
        mBinding.btnYearPrev.text = "‹"
        mBinding.btnYearNext.text = "›"
        // Calendar.add rolls the year over, so January minus one month becomes December of the
        // year before.
        mBinding.btnMonthPrev.setOnClickListener { month.add(Calendar.MONTH, -1); bindHistory() }
        mBinding.btnMonthNext.setOnClickListener { month.add(Calendar.MONTH, 1); bindHistory() }
        mBinding.btnYearPrev.setOnClickListener { year--; bindHistory() }
        mBinding.btnYearNext.setOnClickListener { year++; bindHistory() }
        mBinding.btnUnlockHistory.text = "兑换 VIP 查看历史统计"
        mBinding.btnUnlockHistory.setOnClickListener { RouterHelper.startActivity(RouterUri.EXCHANGE_COUPON) }
    }

    private fun bindAll() {
        val store = FocusStatsStore
        mBinding.tvHeroWeekTotal.text = store.formatDuration(store.totalMinutes(StatsRange.WEEK))
        mBinding.tvHeroWeekRange.text = store.formatRangeLabel(StatsRange.WEEK)
        mBinding.tvHeroAllMinutes.text = "累计 ${store.formatDuration(store.totalMinutes(StatsRange.ALL))}"
        mBinding.tvHeroCompletedCount.text = "累计完成 ${store.completedCountInRange(StatsRange.ALL)} 次"

        val todayMinutes = store.totalMinutes(StatsRange.TODAY)
        mBinding.tvTodayTotal.text = store.formatDuration(todayMinutes)
        mBinding.tvTodaySummary.text = "今日完成 ${store.completedCountInRange(StatsRange.TODAY)} 次 · 连续 ${store.streakDays()} 天"
        val todayTags = store.tagBuckets(StatsRange.TODAY)
        mBinding.chartTodayDonut.setBuckets(todayTags, "今日\n${todayMinutes}分钟")
        // The legend lines are built in the same order as the chart's buckets.
        fillLegend(mBinding.layoutTodayTagLegend, todayTags.map { "${store.tagLabel(it.tag)} ${store.formatDuration(it.minutes)}" })

        mBinding.tvWeekTotal.text = store.formatDuration(store.totalMinutes(StatsRange.WEEK))
        mBinding.tvWeekRange.text = store.formatRangeLabel(StatsRange.WEEK)
        mBinding.tvCompletedCount.text = "本周完成 ${store.completedCountInRange(StatsRange.WEEK)} 次"
        val days = store.weeklyModeBuckets()
        mBinding.chartWeekMode.setBuckets(days)
        // The legend lists this week's modes first, then one line per day with any minutes; days
        // with 0 minutes are left out.
        fillLegend(mBinding.layoutModeLegend, store.modeBuckets(StatsRange.WEEK).map { "${it.label} ${store.formatDuration(it.minutes)} · ${it.count}次" } +
            days.filter { it.totalMinutes > 0 }.map { "${it.label} ${store.formatDuration(it.totalMinutes)}" })

        bindDistribution()
        bindHistory()
    }

    private fun bindDistribution() {
        val store = FocusStatsStore
        // Marks the tab of the current range as selected, so a tap shows as chosen.
        listOf(mBinding.tabDistToday to StatsRange.TODAY, mBinding.tabDistWeek to StatsRange.WEEK, mBinding.tabDistMonth to StatsRange.MONTH)
            .forEach { (tab, tabRange) -> tab.isSelected = tabRange == range }
        val minutes = store.totalMinutes(range)
        mBinding.tvDistributionRange.text = store.formatRangeLabel(range)
        mBinding.tvTotalMinutes.text = store.formatDuration(minutes)
        val tags = store.tagBuckets(range)
        // The centre text shows the range name and raw minutes, such as 本周 over 95分钟, while the
        // total above it is formatted.
        mBinding.chartDonut.setBuckets(tags, "${RANGE_NAMES.getValue(range)}\n${minutes}分钟")
        fillLegend(mBinding.layoutTagLegend, tags.map { "${store.tagLabel(it.tag)} ${store.formatDuration(it.minutes)} · ${it.count}次" })
        mBinding.chartHourly.setBuckets(store.hourlyBuckets(range))

        // Only EXAM sessions in the chosen range count here; when there are none, the block hides.
        val exams = store.sessionsInRange(range).filter { it.mode == "EXAM" }
        mBinding.layoutExamAnalysis.visibility = if (exams.isEmpty()) View.GONE else View.VISIBLE
        mBinding.tvExamAnalysisSummary.text =
            "考试模式 ${exams.size} 次 · ${store.formatSeconds(exams.sumOf { it.actualDurationSeconds })}"
        // The stage rows come from the first exam session in the list only, not from all of them.
        fillLegend(mBinding.layoutExamStages, exams.firstOrNull()?.examStages.orEmpty().map {
            "${it.name} ${store.formatSeconds(it.actualSeconds)} / ${store.formatSeconds(it.plannedSeconds)}"
        })
    }

    private fun bindHistory() {
        // Past months and years are for VIP users only; the paywall leads to the coupon screen.
        val vip = VipChecker.isVip()
        mBinding.layoutHistoryContent.visibility = if (vip) View.VISIBLE else View.GONE
        mBinding.layoutHistoryPaywall.visibility = if (vip) View.GONE else View.VISIBLE
        // Non-VIP users see the paywall, and none of the month or year queries run.
        if (!vip) return
        val store = FocusStatsStore
        val y = month.get(Calendar.YEAR)
        // Calendar.MONTH is 0-based, so m + 1 is shown: March is m = 2 and reads 3月.
        val m = month.get(Calendar.MONTH)
        mBinding.tvMonthTitle.text = "${y}年${m + 1}月"
        mBinding.calendarView.setMonth(y, m, store.monthCalendarDays(y, m))
        val summary = store.monthSummary(y, m)
        mBinding.tvMonthTotal.text = "本月 ${store.formatDuration(summary.totalMinutes)}"
        mBinding.tvMonthLongest.text = "最长 ${store.formatDuration(summary.longestSessionMinutes)}"
        mBinding.tvMonthEarliest.text = "最早开始 ${summary.earliestStart}"
        mBinding.tvMonthLatest.text = "最晚结束 ${summary.latestEnd}"
        mBinding.tabTrendDuration.isSelected = !trendCount
        mBinding.tabTrendCount.isSelected = trendCount
        mBinding.chartTrend.setBuckets(store.monthTrendBuckets(y, m, trendCount))
        mBinding.tvYearTitle.text = "${year}年"
        mBinding.tvYearTotal.text = store.formatDuration(store.yearTotalMinutes(year))
        mBinding.chartYear.setBuckets(store.yearMonthBuckets(year))
    }

    private fun fillLegend(layout: LinearLayout, lines: List<String>) {
        layout.orientation = LinearLayout.VERTICAL
        // Clearing first lets bindAll and bindDistribution run again without duplicate rows.
        layout.removeAllViews()
        lines.forEach { line ->
            layout.addView(TextView(this).apply { text = line })
        }
    }

    private companion object {
        /**
         * RANGE_NAMES must hold every range a tab can set, because getValue throws on a missing
         * key.
         */
        val RANGE_NAMES = mapOf(StatsRange.TODAY to "今日", StatsRange.WEEK to "本周", StatsRange.MONTH to "本月", StatsRange.ALL to "全部")
    }
}
