/*
 * Reads one session from FocusStatsStore by the id in the intent and fills the screen from it,
 * together with today's totals, the exam stage rows and a share preview built from
 * FocusShareManager's snapshot. Sharing runs in lifecycleScope: prepare and render run on the IO
 * dispatcher, the system chooser opens on the main thread, and then a share click is tracked.
 */
package com.seltano.clock.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.brivolia.support.common.ui.BaseActivity
import com.seltano.clock.databinding.ActivityFocusResultBinding
import com.seltano.clock.focus.FocusShareCardRenderer
import com.seltano.clock.focus.FocusShareManager
import com.seltano.clock.focus.FocusShareSnapshot
import com.seltano.clock.focus.FocusStatsStore
import com.seltano.clock.focus.StatsRange

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import obrora.RouterHelper
import obrora.ToastHelper

/**
 * The end of a focus session (the manager opens it when the timer comes back with the session
 * finished): planned against actual time, the exam stages, today's total, and a share card.
 */
class FocusResultActivity : BaseActivity<ActivityFocusResultBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val session = FocusStatsStore.findSession(intent.getStringExtra(FocusActivity.EXTRA_SESSION_ID))
        // With no matching session there is nothing to show, so the screen closes before any view
        // is set.
        if (session == null) {
            finish()
            return
        }
        val store = FocusStatsStore
        mBinding.titleBar.getLeftView().setOnClickListener { finish() }
        mBinding.tvSessionLabel.text = "${store.modeLabel(session.mode)} · ${store.tagLabel(session.tag)} · " +
            if (session.completed) "已完成" else "提前结束"
        mBinding.tvPlannedDuration.text = "计划 ${store.formatSeconds(session.plannedDurationSeconds)}"
        mBinding.tvActualDuration.text = "实际 ${store.formatSeconds(session.actualDurationSeconds)}"
        mBinding.tvTodayDuration.text = "今日 ${store.formatDuration(store.totalMinutes(StatsRange.TODAY))}"
        mBinding.tvTodaySummaryResult.text = "今日完成 ${store.completedCountInRange(StatsRange.TODAY)} 次"

        // A null stage list counts as empty, which hides the exam block.
        val stages = session.examStages.orEmpty()
        mBinding.layoutExamResult.visibility = if (stages.isEmpty()) View.GONE else View.VISIBLE
        mBinding.tvExamSummary.text = "共 ${stages.size} 个阶段"
        // Adds one plain TextView per stage, showing actual against planned time.
        stages.forEach { stage ->
            mBinding.layoutExamStages.addView(TextView(this).apply {
                text = "${stage.name} ${store.formatSeconds(stage.actualSeconds)} / ${store.formatSeconds(stage.plannedSeconds)}"
            })
        }

        val snapshot = FocusShareManager.snapshot(session)
        val achievement = snapshot.achievement
        mBinding.tvShareAchievement.text = achievement.title
        // A SESSION achievement shows its ready-made displayText with no unit; other types show
        // the number and the unit separately.
        mBinding.tvSharePreviewValue.text = if (achievement.type == "SESSION") achievement.displayText else achievement.value.toString()
        mBinding.tvSharePreviewUnit.text = if (achievement.type == "SESSION") "" else achievement.unit
        mBinding.tvShareAction.text = "分享"
        mBinding.btnShare.setOnClickListener { share(snapshot) }
        mBinding.btnViewStats.text = "查看统计"
        mBinding.btnViewStats.setOnClickListener { RouterHelper.startActivity("/eoiiioe/focus_stats") }
        mBinding.btnDone.text = "完成"
        mBinding.btnDone.setOnClickListener { finish() }
    }

    private fun share(snapshot: FocusShareSnapshot) {
        lifecycleScope.launch {
            // prepare returns a Result. On failure its message, or a fallback text, is shown and
            // the share stops.
            val prepared = withContext(Dispatchers.IO) { FocusShareManager.prepare(snapshot) }.getOrElse {
                ToastHelper.show(it.message ?: "分享失败")
                return@launch
            }
            // Rendering is wrapped in runCatching, so any exception it throws shows a toast and
            // stops the share.
            val uri = runCatching {
                withContext(Dispatchers.IO) { FocusShareCardRenderer.INSTANCE.render(this@FocusResultActivity, prepared) }
            }.getOrElse {
                ToastHelper.show("分享失败")
                return@launch
            }
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the rendered image at the
            // URI.
            val send = Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_TEXT, FocusShareCardRenderer.INSTANCE.shareText(prepared))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(send, "分享"))
            // Tracked after the chooser opens, so it records opening the chooser, not a completed
            // send.
            withContext(Dispatchers.IO) { FocusShareManager.track(prepared.shareId, "share_click", FocusShareManager.CHANNEL_MORE) }
        }
    }
}
