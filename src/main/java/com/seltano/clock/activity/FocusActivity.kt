/*
 * Runs a minutes-and-seconds focus countdown on two flip views, ticking once a second from a
 * java.util.Timer whose task posts each decrement to the UI thread. The digits, the running flag,
 * the button tag and the session id are written to PrefsStore under "focus_bean" when the page is
 * reset or closed while running. loadSaveData reads them back on the next launch and restarts the
 * countdown if it was running. Each run feeds a FocusStatsStore session that is resumed while
 * ticking, paused when stopped, and finished as completed at zero or as given up from the exit
 * dialog.
 */
package com.seltano.clock.activity

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
import android.content.res.Configuration
import android.media.MediaPlayer
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.brivolia.support.common.ui.BaseActivity
import com.seltano.clock.R
import com.seltano.clock.TimeTAG
import com.seltano.clock.bean.FocusTimeBean
import com.seltano.clock.bean.InspirationalBean
import com.seltano.clock.databinding.ActivityFocusBinding
import com.seltano.clock.focus.FocusStatsStore
import com.seltano.clock.focus.FocusStatsUploader
import com.seltano.clock.utils.AppFunctionUtils
import com.seltano.clock.utils.SettingItemUtil
import com.mylhyl.circledialog.BaseCircleDialog
import java.util.Timer
import java.util.TimerTask
import kotlin.random.Random
import com.mylhyl.circledialog.CircleDialog as CircleDialogBuilder
import com.mylhyl.circledialog.CircleViewHolder
import obrora.ImmersiveHelper
import com.blankj.utilcode.util.LogUtils
import obrora.PrefsStore

/**
 * isStart tracks whether a Timer is ticking and isExit marks that the user chose to leave. The
 * exit button, the give-up button and the continue button set isExit, and onDestroy reads both
 * flags to decide whether to save.
 */
@Route(path = "/eoiiioe/focus")
class FocusActivity : BaseActivity<ActivityFocusBinding>() {
    //是否退出
    var isExit = false

    //计时器
    private var taskTimer: Timer? = null

    //开始计时
    var isStart = false
    /**
     * Minutes still to count. An intent extra or focus-time setting of zero or less falls back to
     * 5, but a value restored from a saved bean is used as is.
     */
    private var minuteNumber: Int = 5
    /**
     * Seconds digit counted down by start(). It reaches -1 only inside a tick, where it rolls over
     * to maxSecondNumber.
     */
    var secondNumber = 0
    /**
     * Value secondNumber rolls over to when a minute turns. resetTime sets it back to 59, while a
     * saved bean may restore another value.
     */
    var maxSecondNumber = 59
    /**
     * Intent extra key for the starting minutes; initView reads it with a default of 5.
     */
    var FOCUS_TIME_BUNDLE = "focus_time"

    // The FocusStatsStore session this timer records (the manager starts it), or null
    private var sessionId: String? = null

    // 页面内播放音效开关
    private var pageSound: Boolean = false
    /**
     * Stays null if creation fails, and every use goes through a null check or a safe call.
     */
    private var mMediaPlayer: MediaPlayer? = null

    //退出或结束弹窗
    private var dialog: BaseCircleDialog? = null

    private fun initSound() {
        try {
            // MediaPlayer.create returns a prepared player or null, so start() can later be called
            // without prepare().
            mMediaPlayer = MediaPlayer.create(this, R.raw.clock_sound_5)
            // Looping keeps the sound going for the whole countdown until it is paused.
            mMediaPlayer?.isLooping = true
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Pauses rather than stops, so startSoundPlay can start the same player again. The isPlaying
     * check keeps pause() to the started state, where MediaPlayer accepts it.
     */
    private fun stopSoundPlay() {
        if (null != mMediaPlayer) {
            if (mMediaPlayer!!.isPlaying) {
                mMediaPlayer?.pause()
            }
        }
    }

    /**
     * Plays only when the sound switch last read in onResume is on, otherwise pauses. Calling it
     * on every start therefore leaves the sound matching the switch.
     */
    private fun startSoundPlay() {
        if (pageSound) {
            mMediaPlayer?.start()
        } else {
            if (null != mMediaPlayer) {
                if (mMediaPlayer!!.isPlaying) {
                    mMediaPlayer?.pause()
                }
            }
        }
    }

    /**
     * Back only opens the exit dialog. Unlike the exit button, it leaves the timer running and
     * isExit false, so the dialog's continue button just dismisses it.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyImmersive()
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putString("data_key", "需要保存的数据")
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    /**
     * Releases the player and stops the timer. The countdown is persisted only when it was running
     * and the user did not exit, so loadSaveData picks it up on the next launch. The try block
     * lets super.onDestroy run even if a step throws.
     */
    override fun onDestroy() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer?.stop()
                mMediaPlayer?.release()
                mMediaPlayer = null
            }
            taskTimer?.cancel()
            // Exit, give-up and completion either clear focus_bean themselves or leave isStart
            // false, so no save happens for them here.
            if (isStart && !isExit) {
                //关闭页面保存时间
                saveTime()
            }
            dialog?.dismiss()
            minuteNumber = 0
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        super.onDestroy()
    }


    /**
     * The timer is not cancelled here and keeps ticking in the background; only the dialog and the
     * sound are stopped.
     */
    override fun onPause() {
        super.onPause()
        dialog?.dismiss()
        if (null != mMediaPlayer) {
            if (mMediaPlayer!!.isPlaying) {
                mMediaPlayer?.pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            //获取音效开关设置
            SettingItemUtil.getInstance()?.let { pageSound = it.getSwitchState(3) }
            // Sound resumes only for a running countdown; a stopped or finished page stays silent
            // even with the switch on.
            if (isStart && pageSound) {
                //开启音效
                startSoundPlay()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        // Apply immersive every time activity resumes
        applyImmersive()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Each time the window regains focus, the bars are hidden again on the activity and on any
        // current dialog.
        if (hasFocus) {
            applyImmersive()
            // Also make sure dialog (if any) stays immersive
            ensureDialogImmersive(dialog)
        }
    }

    /**
     * Lays the content out behind the system bars and hides the status and navigation bars. With
     * swipe behaviour, a swipe shows them briefly and they hide again. Failures are only logged.
     */
    private fun applyImmersive() {
        try {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val controller = WindowInsetsControllerCompat(window, window.decorView)
            controller.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    private fun ensureDialogImmersive(dlg: BaseCircleDialog?) {
        try {
            // Returns quietly when there is no dialog or its window does not exist yet.
            val window = dlg?.dialog?.window ?: return
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val decorView = window.decorView
            val controller = WindowInsetsControllerCompat(window, decorView)
            controller.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            // Also nudge via legacy flags
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * 初始化view
     */
    private fun initView() {
        // A session id saved with a running countdown replaces this one inside loadSaveData.
        sessionId = intent.getStringExtra(EXTRA_SESSION_ID)
        loadSaveData(intent.getIntExtra(FOCUS_TIME_BUNDLE, 5))
        // The session counts only while the timer runs
        if (!isStart) FocusStatsStore.pauseSession(sessionId)
        // The player is created after loadSaveData, so an auto-restart there finds no player and
        // plays nothing. onResume then starts the sound if the switch is on.
        initSound()
        mBinding.btnRotate.setOnClickListener {
            rotate()
        }
        // The binding field is nullable, so this button exists only in some layout variants and
        // the safe call skips it elsewhere.
        mBinding.btnReverseRotate?.setOnClickListener {
            rotateReverse()
        }
        //开始计时
        mBinding.btnStart.setOnClickListener {
            // Tag 2 marks the reset icon and a countdown that should resume; saveTime stores it as
            // both start and showIcon.
            if (!isStart) {
                mBinding.btnStart.setBackgroundResource(R.mipmap.icon_reset)
                mBinding.btnStart.tag = 2
                startTime(true)
            } else {
                // While running, the tag is normally 2 and becomes 1 with the play icon. The state
                // resetTime saves is therefore not running, e.g. 3:12 goes back to the set minutes
                // at :00, stopped.
                if (mBinding.btnStart.tag == 2) {
                    mBinding.btnStart.tag = 1
                    mBinding.btnStart.setBackgroundResource(R.mipmap.icon_play)
                } else {
                    mBinding.btnStart.tag = 2
                    mBinding.btnStart.setBackgroundResource(R.mipmap.icon_reset)
                }
                resetTime()
            }
        }

        //退出
        mBinding.btnExit.setOnClickListener {
            // Stops the timer and clears the saved state before asking. Choosing continue restarts
            // from the current digits, while closing the page by other means restores nothing.
            isExit = true
            isStart = false
            taskTimer?.cancel()
            FocusStatsStore.pauseSession(sessionId)
            //重置数据
            val focusBean = FocusTimeBean()
            PrefsStore.putObject("focus_bean", focusBean)
            showExitDialog()
        }
    }

    private fun loadSaveData(time: Int) {
        // Example: extra 0 gives 5 minutes and extra 25 gives 25. A saved bean can then override
        // the minutes and seconds.
        minuteNumber = if (time <= 0) {
            5
        } else {
            time
        }
        LogUtils.i("===ye:minuteNumber:$minuteNumber")
        var showIcon = 1
        val focusBean = PrefsStore.getObject("focus_bean", FocusTimeBean::class.java)
        if (focusBean != null) {
            // Each nullable field of the saved bean replaces the current value only when it is
            // set.
            focusBean.start?.let { isStart = it }
            focusBean.maxSecondNumber?.let { maxSecondNumber = it }
            focusBean.minuteNumber?.let { minuteNumber = it }
            focusBean.secondNumber?.let { secondNumber = it }
            // The saved session id is taken only when the saved countdown was running; otherwise
            // the intent's id stays.
            if (focusBean.start == true) focusBean.sessionId?.let { sessionId = it }
            showIcon = focusBean.showIcon
        }
        mBinding.viewTime1.flip(minuteNumber, minuteNumber, TimeTAG.min)
        mBinding.viewTime2.flip(secondNumber, maxSecondNumber, TimeTAG.sec)

        //自动开启计时器
        if (isStart) {
            // startTime toggles on isStart, so clearing it first makes the call take the starting
            // branch instead of stopping and saving.
            isStart = false
            startTime(false)
        }
        //是否显示重置按钮
        if (showIcon == 2) {
            // A saved showIcon of 2 restores tag 2, so the next press resets rather than starts.
            mBinding.btnStart.setBackgroundResource(R.mipmap.icon_reset)
            mBinding.btnStart.tag = 2
        } else {
            mBinding.btnStart.tag = 1
            mBinding.btnStart.setBackgroundResource(R.mipmap.icon_play)
        }
    }

    /**
     * Toggles the countdown. When running, it cancels the timer and saves; otherwise it resumes
     * the stats session and schedules ticks. A cancelled java.util.Timer cannot be rescheduled, so
     * each start creates a new one.
     */
    private fun startTime(rest: Boolean) {
        if (isStart) {
            isStart = false
            taskTimer?.cancel()
            //保存数据
            saveTime()
        } else {
            isStart = true
            FocusStatsStore.resumeSession(sessionId)
            taskTimer = Timer("", false)
            // The first tick comes after one second, then one every second at a fixed rate. A 5:00
            // countdown therefore reaches 0:00 after 300 ticks.
            taskTimer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // Runs on the Timer thread; start() moves the work to the UI thread.
                    start()
                }
            }, 1000, 1000)

            //开启音效
            startSoundPlay()
        }
    }

    private fun saveTime() {
        // start is taken from the button tag, not isStart. loadSaveData sets the tag to an Int
        // during onCreate, before any save, so the cast below holds.
        val focusBean = FocusTimeBean()
        focusBean.apply {
            maxSecondNumber = this@FocusActivity.maxSecondNumber
            minuteNumber = this@FocusActivity.minuteNumber
            secondNumber = this@FocusActivity.secondNumber
            start = mBinding.btnStart.tag == 2
            showIcon = mBinding.btnStart.tag as Int
            sessionId = this@FocusActivity.sessionId
        }
        PrefsStore.putObject("focus_bean", focusBean)
    }

    // 每秒在主线程倒计时一次
    private fun start() {
        runOnUiThread {
            // Example: at 1:00 a tick gives -1, so the minute turns and 0:59 shows. From 0:01 a
            // tick gives 0:00 with no minutes left, which ends the run at once.
            secondNumber--
            // A minute turns after its :00 has shown; the last :00 ends the session.
            if (secondNumber < 0 || (secondNumber == 0 && minuteNumber <= 0)) {
                if (minuteNumber <= 0) {
                    // Shows the final 00 before the tip dialog opens.
                    mBinding.viewTime2.smoothFlipByFixed(0)
                    taskTimer?.cancel()
                    // The countdown is over: nothing is left to save or resume
                    isStart = false
                    // Clearing the saved state makes the next launch start fresh instead of
                    // resuming a finished countdown.
                    PrefsStore.putObject("focus_bean", FocusTimeBean())
                    finishFocusSession(true, "completed")
                    //弹出提示框
                    showTipDialog()
                    return@runOnUiThread
                } else {
                    // The roll-over value comes from maxSecondNumber, normally 59, so each further
                    // minute takes 60 ticks.
                    secondNumber = maxSecondNumber
                    minuteNumber--
                    mBinding.viewTime1.smoothFlipByFixed(minuteNumber)
                }
            }
            mBinding.viewTime2.smoothFlipByFixed(secondNumber)
        }
    }

    /**
     * Reset only pauses the stats session, so the same session resumes on the next start.
     */
    private fun resetTime() {
        //停止音效
        stopSoundPlay()
        taskTimer?.cancel()
        isStart = false
        FocusStatsStore.pauseSession(sessionId)
        //重新默认读取计时时间
        val minLong = PrefsStore.getInt("setting_focus_time", 0)
        minuteNumber = if (minLong <= 0) {
            5
        } else {
            minLong
        }
        secondNumber = 0
        maxSecondNumber = 59
        mBinding.viewTime1.flip(minuteNumber, minuteNumber, TimeTAG.min)
        mBinding.viewTime2.flip(secondNumber, maxSecondNumber, TimeTAG.sec)
        mBinding.viewTime2.smoothFlipByFixed(secondNumber)

        //保存数据
        saveTime()
    }

    // Ends the session (a second finish keeps the first) and sends it when the user is logged in
    private fun finishFocusSession(completed: Boolean, exitReason: String) {
        // The upload is tried only when finishSession returns a value.
        FocusStatsStore.finishSession(sessionId, completed, exitReason) ?: return
        FocusStatsUploader.tryUploadIfNeeded(FocusStatsUploader.UploadTrigger.SESSION_FINISH)
    }

    private fun rotate() {
        // Any landscape goes to portrait and anything else goes to landscape, e.g. reverse
        // landscape → portrait and portrait → landscape.
        requestedOrientation =
            if (requestedOrientation != SCREEN_ORIENTATION_LANDSCAPE && requestedOrientation != SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                SCREEN_ORIENTATION_LANDSCAPE
            else
                SCREEN_ORIENTATION_PORTRAIT
    }

    private fun rotateReverse() {
        // Only reverse landscape toggles back to portrait; from landscape this goes to reverse
        // landscape.
        requestedOrientation =
            if (requestedOrientation != SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            else
                SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * 显示专注退出弹框
     */
    private fun showExitDialog() {
        try {
            // The sound starts again only if the dialog's continue button restarts the timer.
            stopSoundPlay()
            // dialog ends up holding whatever safeShow returns: null, the new dialog, or one
            // already showing.
            dialog = safeShow(
                CircleDialogBuilder.Builder()
                    .setDimAmount(0.8f)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .configParams { params -> }
                    .setBodyView(R.layout.dialog_isexit) { viewHolder: CircleViewHolder ->
                        val layout = viewHolder.findViewById<ConstraintLayout>(R.id.layout_dialog)
                        dialogIsExit(layout, dialog)
                    }
            )
            // The dialog has its own window, so immersive settings are applied to it separately.
            dialog?.let { ImmersiveHelper.applyDialogImmersive(it.dialog) }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return
    }

    /**
     * 显示专注结束弹框
     */
    private fun showTipDialog() {
        try {
            stopSoundPlay()
            // If another dialog, such as the back-press exit dialog, is showing when the countdown
            // ends, safeShow returns it and this tip never appears. The tip is also dropped when
            // the page is not resumed.
            dialog = safeShow(
                CircleDialogBuilder.Builder()
                    .setDimAmount(0.8f)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .configParams { params -> }
                    .setBodyView(R.layout.dialog_focus_tip) { viewHolder: CircleViewHolder ->
                        val layout = viewHolder.findViewById<ConstraintLayout>(R.id.layout_dialog)
                        dialogViewClick(layout, dialog)
                    }
            )
            // Keep immersive when dialog is shown
            dialog?.let { ImmersiveHelper.applyDialogImmersive(it.dialog) }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return
    }

    private fun safeShow(builder: CircleDialogBuilder.Builder): BaseCircleDialog? {
        // Dialogs requested while finishing, destroyed or not resumed are dropped, which includes
        // those from timer ticks while the page is in the background.
        if (isFinishing || isDestroyed) return null
        // Only allow show when at least RESUMED
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return null
        // Only one dialog at a time: the one already showing is returned and the new builder is
        // discarded.
        if (dialog?.dialog?.isShowing == true) return dialog
        return try {
            // An IllegalStateException from the fragment manager is logged and treated like a
            // dropped dialog.
            builder.show(supportFragmentManager)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            null
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }

    /**
     * 退出弹窗
     */
    private fun dialogIsExit(viewHolder: ConstraintLayout, dialog: BaseCircleDialog?) {
        val cancelTv: TextView = viewHolder.findViewById(R.id.btn_cancel)
        val startTv: TextView = viewHolder.findViewById(R.id.btn_confirm)
        val goodTitle: TextView = viewHolder.findViewById(R.id.tv_good_title)
        //提示语句
        val tipList: MutableList<InspirationalBean>? = arrayListOf()
        var index = 1
        // index++ == 1 is true only for the first string. The array must not be empty, since
        // Random.nextInt(0) throws.
        tipList?.addAll(resources.getStringArray(R.array.inspirational_list).map {
            InspirationalBean(
                it,
                index++ == 1
            )
        })
        val str = tipList?.get(Random.nextInt(tipList.size))
        goodTitle.text = str?.name.toString()
        startTv.setOnClickListener {
            //继续计时
            if (null != dialog) {
                dialog.dismiss()
            }
            // Restarts only after the exit button set isExit, and only when tag 2 shows and time
            // is left. startTime then sees isStart false and starts a new Timer.
            if (isExit) {
                isExit = false
                if (mBinding.btnStart.tag == 2 && (minuteNumber > 0 || secondNumber > 0)) startTime(false)
            }
        }
        cancelTv.setOnClickListener {
            //关闭页面
            if (null != dialog) {
                // Give-up finishes the session as not completed and clears the saved state. isExit
                // keeps onDestroy from saving it again.
                finishFocusSession(false, "give_up")
                isExit = true
                PrefsStore.putObject("focus_bean", FocusTimeBean())
                finish()
            }
        }
    }

    /**
     * 完成任务弹窗
     */
    private fun dialogViewClick(viewHolder: ConstraintLayout, dialog: BaseCircleDialog?) {
        val cancelTv: TextView = viewHolder.findViewById(R.id.btn_cancel)
        val startTv: TextView = viewHolder.findViewById(R.id.btn_confirm)
        val goodTitle: TextView = viewHolder.findViewById(R.id.tv_good_title)
        //提示语句
        val tipList: MutableList<InspirationalBean>? = arrayListOf()
        var index = 1
        tipList?.addAll(resources.getStringArray(R.array.inspirational_list).map {
            InspirationalBean(
                it,
                index++ == 1
            )
        })
        val str = tipList?.get(Random.nextInt(tipList.size))
        goodTitle.text = str?.name.toString()
        // Both buttons only dismiss, and confirm also calls appGrade; the countdown stays finished
        // either way.
        startTv.setOnClickListener {
            if (null != dialog) {
                dialog.dismiss()
                AppFunctionUtils.appGrade()
            }
        }
        cancelTv.setOnClickListener {
            //关闭弹窗
            if (null != dialog) {
                dialog.dismiss()
            }
        }
    }

    companion object {
        /**
         * Intent extra key for the FocusStatsStore session id this page records.
         */
        const val EXTRA_SESSION_ID = "focus_session_id"
    }
}
