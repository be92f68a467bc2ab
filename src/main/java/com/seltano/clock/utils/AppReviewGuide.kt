/*
 * Decides when to ask for an app review and shows the dialog. Counters and flags live in
 * PrefsStore under keys ending in DEFAULT_VERSION, while the last-prompt time uses a fixed key, so
 * the cooldown spans version keys. Callers count sessions with onMainSessionStarted.
 * promptIfEligible checks the activity, asks shouldAutoPrompt, then shows the dialog and records
 * the prompt count and time. onFinished runs at once when nothing is shown, or after the dialog is
 * dismissed while the activity is still alive.
 */
package com.seltano.clock.utils

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.seltano.clock.R
import obrora.PrefsStore

object AppReviewGuide {

    private const val DEFAULT_VERSION = "202601012"
    private const val KEY_LAUNCH_COUNT = "app_review_launch_count_"
    private const val KEY_PROMPT_COUNT = "app_review_prompt_count_"
    private const val KEY_ASSUMED_COMMENTED = "app_review_assumed_commented_"
    private const val KEY_AUTO_PROMPTED = "app_review_auto_prompted_"
    private const val KEY_LAST_PROMPT = "app_review_last_prompt_at"
    private const val MIN_LAUNCHES = 2
    private const val MAX_PROMPTS = 3
    /**
     * 48 hours, or 172,800,000 ms, between prompts.
     */
    private const val COOLDOWN_MS = 48L * 60L * 60L * 1000L

    const val CLOCK_DWELL_MS = 40_000L

    /**
     * Held only in memory, so it resets when the process restarts. It blocks a second dialog while
     * one is showing.
     */
    private var promptVisible = false

    /** 标记为已评价，之后不再自动弹窗 */
    fun markCommented() {
        // Setting the auto-prompted flag as well stops shouldAutoPrompt at its first stored check.
        PrefsStore.put(key(KEY_ASSUMED_COMMENTED), true)
        PrefsStore.put(key(KEY_AUTO_PROMPTED), true)
    }

    /** 每次进入主界面累加有效启动次数 */
    fun onMainSessionStarted() {
        val key = key(KEY_LAUNCH_COUNT)
        PrefsStore.put(key, PrefsStore.getInt(key, 0) + 1)
    }

    fun shouldAutoPrompt(isOnIdleScreen: Boolean = false): Boolean {
        if (promptVisible) return false
        if (PrefsStore.getBoolean(key(KEY_ASSUMED_COMMENTED), false)) return false
        val autoPrompted = PrefsStore.getBoolean(key(KEY_AUTO_PROMPTED), false)
        // Without a stored count, the auto-prompted flag counts as one prompt. With the flag set
        // and no count, 1 < 3, so checking continues.
        if (PrefsStore.getInt(key(KEY_PROMPT_COUNT), if (autoPrompted) 1 else 0) >= MAX_PROMPTS) return false
        val now = System.currentTimeMillis()
        val lastPrompt = PrefsStore.getLong(KEY_LAST_PROMPT, 0L)
        // The flag is set but no time is stored: the time is recorded now and the prompt refused,
        // which starts a full cooldown.
        if (autoPrompted && lastPrompt == 0L) {
            PrefsStore.put(KEY_LAST_PROMPT, now)
            return false
        }
        // 0 means no prompt was ever recorded, so there is no cooldown. If the last prompt was 23
        // hours ago, 23h < 48h and the result is false.
        if (lastPrompt > 0L && now - lastPrompt < COOLDOWN_MS) return false
        // 该场景下冷却已过且弹窗次数未满即可弹出，不要求启动次数
        if (isOnIdleScreen) return true
        // Outside the idle screen, at least two recorded main-session starts are required.
        return PrefsStore.getInt(key(KEY_LAUNCH_COUNT), 0) >= MIN_LAUNCHES
    }

    fun promptIfEligible(
        activity: Activity,
        isOnIdleScreen: Boolean = false,
        onFinished: () -> Unit,
    ): Boolean {
        // The window must have focus, and the activity must not be finishing or destroyed, before
        // any eligibility check runs.
        if (!activity.isFinishing &&
            !activity.isDestroyed &&
            activity.hasWindowFocus() &&
            shouldAutoPrompt(isOnIdleScreen)
        ) {
            val dialogView = activity.layoutInflater.inflate(R.layout.dialog_app_review, null)

            val dialog = AlertDialog.Builder(activity)
                .setView(dialogView)
                .create()

            dialogView.findViewById<View>(R.id.btn_review_support).setOnClickListener {
                AppFunctionUtils.appGrade()
                dialog.dismiss()
            }

            dialogView.findViewById<View>(R.id.btn_review_later).setOnClickListener {
                dialog.dismiss()
            }

            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(true)

            // An activity that is not a LifecycleOwner gets no observer, so its dialog is not
            // dismissed on destroy by this code.
            val lifecycle = (activity as? LifecycleOwner)?.lifecycle
            val lifecycleObserver = object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    dialog.dismiss()
                }
            }
            lifecycle?.addObserver(lifecycleObserver)
            // onFinished is skipped when the activity is finishing, destroyed or being recreated
            // for a configuration change.
            dialog.setOnDismissListener {
                promptVisible = false
                lifecycle?.removeObserver(lifecycleObserver)
                if (!activity.isFinishing && !activity.isDestroyed && !activity.isChangingConfigurations) {
                    onFinished()
                }
            }
            dialog.show()
            dialog.window?.let { dialogWindow ->
                dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The width is 400dp, capped at screen width minus 32dp. With density 2.0 and
                // 720px: min(800, 720−64) = 656px.
                val width = minOf(
                    (400 * activity.resources.displayMetrics.density).toInt(),
                    activity.resources.displayMetrics.widthPixels -
                        (32 * activity.resources.displayMetrics.density).toInt()
                )
                dialogWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            // Uses the same legacy default as shouldAutoPrompt, so with only the flag set, the
            // first recorded count becomes 2.
            promptVisible = true
            PrefsStore.put(
                key(KEY_PROMPT_COUNT),
                PrefsStore.getInt(
                    key(KEY_PROMPT_COUNT),
                    if (PrefsStore.getBoolean(key(KEY_AUTO_PROMPTED), false)) 1 else 0,
                ) + 1,
            )
            PrefsStore.put(KEY_LAST_PROMPT, System.currentTimeMillis())
            return true
        }
        // Runs synchronously before returning false.
        onFinished()
        return false
    }

    private fun key(prefix: String): String = prefix + DEFAULT_VERSION
}
