/*
 * Keeps the focus choices (mode, tag, minutes, exam sections) in fields and redraws the screen
 * from them. selectMode switches panels and calls bindExamPlan or bindMinutes, and both the slider
 * and the preset boxes feed setMinutes. Plain minutes persist under setting_focus_time; the exam
 * plan persists through ExamPlan and is reloaded after each edit. startFocus opens a session and
 * starts the timer for a result, and onActivityResult finds that session by its remembered id and
 * opens the result screen only if it has an end time.
 */
package com.seltano.clock.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.alibaba.android.arouter.facade.annotation.Route
import com.brivolia.support.common.ui.BaseActivity
import com.seltano.clock.bean.FocusTimeBean
import com.seltano.clock.databinding.ActivityFocusManagerBinding
import com.seltano.clock.databinding.DialogExamSectionBinding
import com.seltano.clock.databinding.ItemExamSectionBinding
import com.seltano.clock.focus.ExamPlan
import com.seltano.clock.focus.ExamSection
import com.seltano.clock.focus.FocusStatsStore
import com.seltano.clock.focus.FocusWhiteNoiseConfig
import com.seltano.clock.focus.FocusWhiteNoiseSheet
import com.seltano.clock.focus.StatsRange
import com.seltano.clock.focus.WhiteNoiseScene

import obrora.PrefsStore
import obrora.RouterHelper

/**
 * The focus set-up screen: mode, minutes, tag, the exam plan, white noise, and this week's total.
 * Start records a session in FocusStatsStore and opens the timer (/eoiiioe/focus) with its id;
 * when the timer comes back with that session finished, the result screen shows it.
 */
@Route(path = "/eoiiioe/focus_manager")
class FocusManagerActivity : BaseActivity<ActivityFocusManagerBinding>() {

    /**
     * Holds one of NORMAL, FLIP, STUDY or EXAM. Each value must be a key of MODE_TEXTS, because
     * selectMode reads it with getValue, which throws on a missing key.
     */
    private var mode = "NORMAL"
    private var tag = "默认"
    /**
     * 25 stays the value unless initView reads a positive stored one.
     */
    private var minutes = 25
    private var examSections: List<ExamSection> = emptyList()
    /**
     * Set by startFocus and cleared in onActivityResult once the session is found, so each started
     * session is looked up only once.
     */
    private var pendingSessionId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so the week's total includes a session finished while this
        // screen was behind the timer.
        bindWeekPreview()
    }

    private fun initView() {
        // A saved 40 gives 40. When nothing is saved, getInt returns the default 0, which fails
        // the check and keeps 25.
        minutes = PrefsStore.getInt(KEY_FOCUS_TIME, 0).takeIf { it > 0 } ?: minutes
        examSections = ExamPlan.load()
        mBinding.ivBack.setOnClickListener { finish() }
        val openStats = View.OnClickListener { RouterHelper.startActivity("/eoiiioe/focus_stats") }
        mBinding.tvFocusStats.text = "专注统计"
        mBinding.tvFocusStats.setOnClickListener(openStats)
        mBinding.tvStatsEnter.setOnClickListener(openStats)
        mBinding.cardStatsPreview.setOnClickListener(openStats)
        mBinding.tvStatsEnter.text = "查看统计"

        val tabs = listOf(mBinding.tabNormal to "NORMAL", mBinding.tabFlip to "FLIP", mBinding.tabStudy to "STUDY", mBinding.tabExam to "EXAM")
        tabs.forEach { (tab, tabMode) ->
            tab.text = FocusStatsStore.modeLabel(tabMode)
            tab.setOnClickListener { selectMode(tabMode) }
        }

        mBinding.seekbar.max = ExamPlan.MAX_TOTAL_MINUTES
        mBinding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags count here. bindMinutes sets progress in code, and without this
                // check that would call setMinutes again. Progress 0 becomes 1 minute.
                if (fromUser) setMinutes(progress.coerceAtLeast(1))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
        // zip pairs the four boxes with the four presets in order, so checkBox1 is 15 minutes and
        // checkBox4 is 60; an extra item on either side would be dropped.
        listOf(mBinding.checkBox1, mBinding.checkBox2, mBinding.checkBox3, mBinding.checkBox4)
            .zip(PRESET_MINUTES)
            .forEach { (box, preset) ->
                box.text = "${preset}分钟"
                box.setOnClickListener { setMinutes(preset) }
            }
        mBinding.tvEditTime.text = "拖动滑块调整时长"

        mBinding.tvFocusTag.setOnClickListener { chooseTag() }
        mBinding.btnAddExamSection.text = "添加阶段"
        mBinding.btnAddExamSection.setOnClickListener { editExamSection(-1) }

        mBinding.cardWhiteNoiseGuide.setOnClickListener { openWhiteNoise() }
        mBinding.tvWhiteNoiseGuideAction.setOnClickListener { openWhiteNoise() }
        mBinding.tvSoundlabEntry.text = "声音实验室"
        mBinding.tvSoundlabEntry.setOnClickListener { RouterHelper.startActivity("/eoiiioe/sound_lab") }

        mBinding.btStartFocus.text = "开始专注"
        mBinding.btStartFocus.setOnClickListener { startFocus() }

        // The initial mode is drawn after all listeners are set; it shows the saved minutes or the
        // stored exam plan.
        selectMode(mode)
        bindTag()
        bindWhiteNoise()
    }

    private fun selectMode(newMode: String) {
        mode = newMode
        val (icon, subtitle, notice) = MODE_TEXTS.getValue(newMode)
        listOf(mBinding.tabNormal to "NORMAL", mBinding.tabFlip to "FLIP", mBinding.tabStudy to "STUDY", mBinding.tabExam to "EXAM")
            .forEach { (tab, tabMode) ->
                tab.isSelected = tabMode == newMode
                // The indicator slides under the selected tab by taking that tab's left edge as
                // its x offset.
                if (tabMode == newMode) mBinding.modeTabIndicator.translationX = tab.left.toFloat()
            }
        mBinding.tvModeTitle.text = FocusStatsStore.modeLabel(newMode)
        mBinding.tvModeSubtitle.text = subtitle
        mBinding.tvModeNotice.text = notice
        mBinding.tvFeatureIcon.text = icon
        mBinding.tvFeatureTitle.text = FocusStatsStore.modeLabel(newMode)
        mBinding.tvFeatureDesc.text = subtitle
        mBinding.layoutFlipPreview.visibility = if (newMode == "FLIP") View.VISIBLE else View.GONE
        val exam = newMode == "EXAM"
        mBinding.layoutExamPlan.visibility = if (exam) View.VISIBLE else View.GONE
        mBinding.layoutCheckTime.visibility = if (exam) View.GONE else View.VISIBLE
        // Only one panel is bound: exam mode shows the section list, the other modes show the
        // preset boxes. bindExamPlan ends by calling bindMinutes as well.
        if (exam) bindExamPlan() else bindMinutes()
    }

    private fun setMinutes(value: Int) {
        if (mode == "EXAM") {
            // In the exam mode the minutes are the plan's total: the sections share the new total.
            examSections = ExamPlan.resize(examSections, value)
            ExamPlan.save(examSections)
            bindExamPlan()
        } else {
            minutes = value
            PrefsStore.putInt(KEY_FOCUS_TIME, value)
            bindMinutes()
        }
    }

    /**
     * In exam mode, minutes is ignored and the plan's total is used, so switching modes never
     * loses the other mode's value.
     */
    private fun plannedMinutes(): Int = if (mode == "EXAM") ExamPlan.total(examSections) else minutes

    private fun bindMinutes() {
        val planned = plannedMinutes()
        mBinding.tvFocusMinute.text = "${planned}分钟"
        mBinding.seekbar.progress = planned
        // A box lights only on an exact match, so 30 planned minutes lights none of them.
        listOf(mBinding.checkBox1, mBinding.checkBox2, mBinding.checkBox3, mBinding.checkBox4)
            .zip(PRESET_MINUTES)
            .forEach { (box, preset) -> box.isSelected = preset == planned }
    }

    private fun bindExamPlan() {
        // The list is rebuilt from scratch each time, so the indexes captured by the row click
        // listeners always match examSections.
        mBinding.layoutExamSections.removeAllViews()
        examSections.forEachIndexed { index, section ->
            val row = ItemExamSectionBinding.inflate(layoutInflater, mBinding.layoutExamSections, false)
            row.tvExamSectionIndex.text = (index + 1).toString()
            row.tvExamSectionName.text = section.name
            row.tvExamSectionMinutes.text = "${section.minutes}分钟"
            row.root.setOnClickListener { editExamSection(index) }
            mBinding.layoutExamSections.addView(row.root)
        }
        mBinding.tvExamPlan.text = "考试计划 · 共${ExamPlan.total(examSections)}分钟"
        bindMinutes()
    }

    /** Edits the section at [index], or adds one when it is -1. */
    private fun editExamSection(index: Int) {
        // getOrNull turns -1, or any index past the end, into null, which picks the add layout
        // with no delete button.
        val section = examSections.getOrNull(index)
        val dialogBinding = DialogExamSectionBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).create()
        dialogBinding.tvExamDialogTitle.text = if (section == null) "添加阶段" else "编辑阶段"
        dialogBinding.etExamSectionName.setText(section?.name.orEmpty())
        dialogBinding.etExamSectionMinutes.setText(section?.minutes?.toString().orEmpty())
        dialogBinding.btnDeleteExamSection.visibility = if (section == null) View.GONE else View.VISIBLE
        dialogBinding.btnCancelExamSection.setOnClickListener { dialog.dismiss() }
        dialogBinding.btnDeleteExamSection.setOnClickListener {
            // Removes by position, not by value, so of two identical sections one remains.
            updateExamPlan(examSections.filterIndexed { i, _ -> i != index })
            dialog.dismiss()
        }
        dialogBinding.btnSaveExamSection.setOnClickListener {
            // A blank or non-numeric minutes field falls back to ExamPlan.MIN_SECTION_MINUTES, so
            // "abc" saves as that minimum; a blank name is kept as an empty string.
            val edited = ExamSection(
                dialogBinding.etExamSectionName.text.toString(),
                dialogBinding.etExamSectionMinutes.text.toString().toIntOrNull() ?: ExamPlan.MIN_SECTION_MINUTES
            )
            updateExamPlan(if (section == null) examSections + edited else examSections.mapIndexed { i, s -> if (i == index) edited else s })
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun updateExamPlan(sections: List<ExamSection>) {
        ExamPlan.save(sections)
        // Reloading after the save shows the list as ExamPlan stored it, not the list that was
        // passed in.
        examSections = ExamPlan.load()
        bindExamPlan()
    }

    private fun chooseTag() {
        val labels = TAGS.map { FocusStatsStore.tagLabel(it) }.toTypedArray()
        AlertDialog.Builder(this)
            .setItems(labels) { _, which ->
                tag = TAGS[which]
                bindTag()
            }
            .show()
    }

    private fun bindTag() {
        mBinding.tvFocusTag.text = "标签：${FocusStatsStore.tagLabel(tag)}"
    }

    private fun openWhiteNoise() {
        // The sheet's callback saves the choice first, so bindWhiteNoise then reads the new values
        // from the config.
        FocusWhiteNoiseSheet(this, { enabled, scene, volume ->
            FocusWhiteNoiseConfig.INSTANCE.save(enabled, scene, volume)
            bindWhiteNoise()
        }).show(FocusWhiteNoiseConfig.INSTANCE.isEnabled, FocusWhiteNoiseConfig.INSTANCE.scene(), FocusWhiteNoiseConfig.INSTANCE.volume())
    }

    private fun bindWhiteNoise() {
        val config = FocusWhiteNoiseConfig.INSTANCE
        // While noise is off, the label shows the NONE scene whatever scene is still saved.
        mBinding.tvWhiteNoiseGuideAction.text = if (config.isEnabled) {
            "白噪音：${FocusStatsStore.noiseLabel(config.scene().id)}"
        } else {
            "白噪音：${FocusStatsStore.noiseLabel(WhiteNoiseScene.NONE.id)}"
        }
    }

    private fun bindWeekPreview() {
        mBinding.tvWeekPreviewTotal.text = FocusStatsStore.formatDuration(FocusStatsStore.totalMinutes(StatsRange.WEEK))
        mBinding.tvWeekPreviewHint.text =
            "本周完成${FocusStatsStore.completedCountInRange(StatsRange.WEEK)}次 · 连续${FocusStatsStore.streakDays()}天"
    }

    private fun startFocus() {
        val config = FocusWhiteNoiseConfig.INSTANCE
        val planned = plannedMinutes()
        // The planned length goes in as seconds, so 25 minutes becomes 1500. Exam sections are
        // passed only in exam mode.
        val session = FocusStatsStore.startSession(
            mode,
            tag,
            planned * 60,
            if (config.isEnabled) config.scene().id else WhiteNoiseScene.NONE.id,
            if (mode == "EXAM") examSections else emptyList()
        )
        pendingSessionId = session.sessionId
        // The timer counts from a stored focus_bean before its extra: the choice goes there too
        PrefsStore.putObject("focus_bean", FocusTimeBean(minuteNumber = planned, secondNumber = 0, maxSecondNumber = 59, start = false))
        RouterHelper.startActivityForResult(this, "/eoiiioe/focus", Bundle().apply {
            putInt("focus_time", planned)
            putString(FocusActivity.EXTRA_SESSION_ID, session.sessionId)
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return while an id is pending leads to the lookup, whatever the request or result
        // code; when no stored session matches, nothing happens.
        val session = FocusStatsStore.findSession(pendingSessionId) ?: return
        // Cleared before the end-time check, so a session without an end time is not looked up
        // again on a later return.
        pendingSessionId = null
        // A session that the timer finished, and that lasted long enough to be kept, has a result.
        if (session.endAtMillis > 0L) {
            startActivity(Intent(this, FocusResultActivity::class.java).putExtra(FocusActivity.EXTRA_SESSION_ID, session.sessionId))
        }
    }

    private companion object {
        const val KEY_FOCUS_TIME = "setting_focus_time"
        val PRESET_MINUTES = listOf(15, 25, 45, 60)
        /**
         * These are the stored tag values, while the shown text comes from
         * FocusStatsStore.tagLabel; the first entry equals the default tag.
         */
        val TAGS = listOf(
            "默认", "论文", "考研", "自习", "背诵", "写作", "阅读", "刷题", "真题", "网课", "画画", "面试", "冥想",
            "健身", "跑步", "训练", "瑜伽", "数学学习", "英语学习", "写作业", "模拟考", "深度工作", "限时训练", "翻页计时", "桌面学习"
        )
        val MODE_TEXTS = mapOf(
            "NORMAL" to Triple("◎", "专注当下的一件事", "计时结束会提醒你"),
            "FLIP" to Triple("▤", "翻页时钟倒计时，适合放在桌面", "横屏放置效果更好"),
            "STUDY" to Triple("✎", "长时段学习，减少中途打断", "中途退出会记为放弃"),
            "EXAM" to Triple("✓", "按审题、作答、检查分段规划", "总时长为各阶段之和")
        )
    }
}
