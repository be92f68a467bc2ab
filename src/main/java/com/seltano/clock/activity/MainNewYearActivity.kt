/*
 * Runs a full-screen flip clock over a New Year fireworks view, with hour, minute and second
 * digits in three FlipLayout views. onCreate keeps the screen on, picks an orientation and font
 * size, and calls initView, which seeds the stored settings list and starts a one-second Timer.
 * Each tick calls start on the UI thread; start diffs the current time against the oldNumber
 * snapshot and flips each digit by the number of steps that passed. Every onResume calls loadTime
 * through showTip, which resets that snapshot and sets the digits directly. It also reapplies
 * settings 0 (24-hour), 3 (sound) and 4 (divider lines).
 */
package com.seltano.clock.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.activity.OnBackPressedCallback

import com.airbnb.lottie.LottieAnimationView
import com.brivolia.support.common.ui.BaseActivity
import com.seltano.clock.R
import com.seltano.clock.TimeTAG
import com.seltano.clock.bean.SettingItemBean
import com.seltano.clock.databinding.ActivityMainNewYearBinding
import com.seltano.clock.ttad.RemoveRewardVideoActivity
import com.seltano.clock.utils.LegacyClockLayout
import com.seltano.clock.utils.SettingItemUtil
import com.seltano.clock.view.DialogHelper
import com.seltano.clock.view.FlipLayout
import com.seltano.clock.view.dialog.AlertDialog

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import kotlin.system.exitProcess

import obrora.ActivityLifecycleHook
import obrora.AnalyticsHelper
import obrora.AppForegroundState
import obrora.ImmersiveHelper
import obrora.JsonUtils
import obrora.PrefsStore
import obrora.RouterHelper
import com.blankj.utilcode.util.TimeUtils

class MainNewYearActivity :
    BaseActivity<ActivityMainNewYearBinding>(),
    View.OnClickListener,
    FlipLayout.FlipOverListener {
    /**
     * Hour shown by the last loadTime: 0 to 23 in 24-hour mode, 1 to 12 in 12-hour mode, because
     * the "hh" pattern yields 01 to 12.
     */
    private var currentHour = 0
    /**
     * True means 24-hour display; loadTime reloads it from setting switch 0 when
     * SettingItemUtil.instance is not null.
     */
    private var timeType = true
    private var isPlayPageSound = false
    private var format: SimpleDateFormat? = null
    private val format24 = SimpleDateFormat("HH", Locale.getDefault())
    private val format12 = SimpleDateFormat("hh", Locale.getDefault())
    /**
     * Time snapshot from the previous tick or from loadTime; start diffs minutes and seconds
     * against it and then replaces it.
     */
    private var oldNumber = Calendar.getInstance()
    /**
     * Range passed to the hour flip: 24 or 12, matching timeType.
     */
    private var maxHour = 24
    private var mMediaPlayer: MediaPlayer? = null
    private var bottomSettingDialog: AlertDialog? = null
    /**
     * -1 means no hour recorded yet, so the first tick adopts the current hour without flipping.
     */
    private var oldHour = -1
    /**
     * The Timer runs its task on its own thread; it is cancelled and cleared in onDestroy.
     */
    private var clockTimer: Timer? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onBackPressed is also overridden further down; both paths lead to showExitDialog.
        setupExitBackHandler()
        // Tablet diagnostics: confirm we entered this activity immediately.
        Log.e("NewYearFont", "enter MainNewYearActivity")
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        // The intent extra is read only when the hook reports no forced orientation; without the
        // extra the screen is landscape.
        if (!ActivityLifecycleHook.hasForceOrientation(this)) {
            val forceOrientation = intent.getIntExtra(
                EXTRA_FORCE_ORIENTATION,
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            )
            requestedOrientation = forceOrientation
        }
        adaptScreenForTablet()
        initView()
        // post queues each font pass on the UI thread, so it runs after the rest of onCreate has
        // finished.
        mBinding.bitFlip1.post { adaptScreenForTabletFonts() }
        mBinding.bitFlip2.post { adaptScreenForTabletFonts() }
        mBinding.bitFlip3.post { adaptScreenForTabletFonts() }
    }

    private fun setupExitBackHandler() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        })
    }

    /**
     * Chooses the target from the current configuration: landscape goes to portrait, anything else
     * goes to landscape and first greys the digit backgrounds.
     */
    private fun rotate() {
        val newOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            mBinding.bitFlip1.setFlipTextBackground(R.color.DimGray)
            mBinding.bitFlip2.setFlipTextBackground(R.color.DimGray)
            mBinding.bitFlip3.setFlipTextBackground(R.color.DimGray)
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        requestedOrientation = newOrientation
        reApplyImmersiveAfterOrientation()
    }

    /**
     * Unlike rotate, decides from requestedOrientation, so only an explicit reverse-landscape
     * request switches back to portrait.
     */
    private fun rotateReverse() {
        val newOrientation = if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            mBinding.bitFlip1.setFlipTextBackground(R.color.DimGray)
            mBinding.bitFlip2.setFlipTextBackground(R.color.DimGray)
            mBinding.bitFlip3.setFlipTextBackground(R.color.DimGray)
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        }
        requestedOrientation = newOrientation
        reApplyImmersiveAfterOrientation()
    }

    /**
     * Applies immersive mode right away and again 120 ms later, after the orientation request has
     * been made.
     */
    private fun reApplyImmersiveAfterOrientation() {
        ActivityLifecycleHook.applyOrientation(this, requestedOrientation)
        applyImmersiveMode()
        mBinding.root.postDelayed({ applyImmersiveMode() }, 120L)
    }

    /**
     * Exit-button visibility doubles as state for card clicks in onClick: while it is visible, a
     * click opens the menu. After 6 seconds it is hidden again, and the next click only brings it
     * back.
     */
    private fun goneShimmerText() {
        // minimal mode: no shimmer; show exit button briefly
        mBinding.tvCalTitle.visibility = View.VISIBLE
        mBinding.btnExit.visibility = View.VISIBLE
        mBinding.tvCalTitle.postDelayed({
            mBinding.btnExit.visibility = View.GONE
        }, 6000L)
    }

    private fun initView() {
        format = SimpleDateFormat(
            getString(R.string.string_date_format),
            Locale.getDefault()
        )
        mBinding.layoutCardView.setOnClickListener(this)
        loadSettingData()

        // Starts after 1000 ms and repeats every 1000 ms; runOnUiThread is needed because the
        // views must not be touched from the Timer thread.
        clockTimer = Timer()
        clockTimer?.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread { start() }
            }
        }, 1000, 1000)
        mBinding.btnExit.setOnClickListener { finish() }
        goneShimmerText()
        // 启动新年烟花
        mBinding.fireworkView.startFireworks()
    }

    /**
     * 初始化设置项数据
     */
    private fun loadSettingData() {
        // The list is rebuilt when nothing is stored or the stored version code differs from the
        // running app. A rebuild replaces any saved switch states with the defaults.
        val appVersionCode = PrefsStore.getInt("app_version_code", 0)
        val settingItems = PrefsStore.getString("setting_item_list", "")
        if (settingItems.isEmpty() || appVersionCode != AppForegroundState.versionCode()) {
            val list = ArrayList<SettingItemBean>()
            val array = resources.getStringArray(R.array.setting_list)
            for (i in array.indices) {
                val settingItemBean = SettingItemBean()
                settingItemBean.id = i
                // Item 3 (sound) defaults to off and all others to on; with five names the states
                // are on, on, on, off, on.
                settingItemBean.switchState = i != 3
                settingItemBean.name = array[i]
                list.add(settingItemBean)
            }
            PrefsStore.put("setting_item_list", JsonUtils.toJson(list))
            PrefsStore.put("app_version_code", AppForegroundState.versionCode())
        }
    }

    /**
     * If SettingItemUtil.instance is null, isPlayPageSound keeps its previous value, which starts
     * as false.
     */
    private fun checkPlaySound() {
        // 如果设置项没有打开开关则不加载音效
        val settingItemUtil = SettingItemUtil.instance
        if (settingItemUtil != null) {
            isPlayPageSound = settingItemUtil.getSwitchState(3)
        }
        if (!isPlayPageSound) {
            if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
                mMediaPlayer?.pause()
            }
            return
        }
        // The player is created once and then reused; a failed create leaves it null, and the
        // null-safe calls below then do nothing.
        if (mMediaPlayer == null) {
            try {
                mMediaPlayer = MediaPlayer.create(this, R.raw.clock_sound_5)
                mMediaPlayer?.isLooping = true // 设置循环播放
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        mMediaPlayer?.start()
    }

    /**
     * Reloading time and settings on every resume makes changes from the menu screens take effect
     * on return.
     */
    override fun onResume() {
        super.onResume()
        try {
            actionBar?.hide()
            showTip()
            goneShimmerText()
            checkPlaySound()
            // Recalculate sizes after resume
            mBinding.root.post { adaptScreenForTabletFonts() }
            mBinding.bitFlip1.post { adaptScreenForTabletFonts() }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
            mMediaPlayer?.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the timer first means no further ticks are posted while the views and player
        // are being torn down.
        clockTimer?.cancel()
        clockTimer = null
        try {
            mBinding.fireworkView.stopFireworks()
            if (mMediaPlayer != null) {
                mMediaPlayer?.stop()
                mMediaPlayer?.release()
                mMediaPlayer = null
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 显示退屏的弹窗
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    /**
     * The left button finishes the activity and ends the whole process with status 0; the right
     * button's callback is empty.
     */
    private fun showExitDialog() {
        DialogHelper.showExitAppDialog(this, object : DialogHelper.DialogBtnClickListener {
            override fun clickLeftBtn() {
                finish()
                exitProcess(0)
            }

            override fun clickRightBtn() {}
        }).show()
    }

    /**
     * 显示视频广告引导弹窗
     */
    private fun showAdClickGuide() {
        AnalyticsHelper.onEvent("event_removead_guide_show")
        // The dialog cannot be cancelled, so it closes only through the close button or after the
        // video page is launched.
        bottomSettingDialog = AlertDialog.Builder(this)
            .addDefaultAnimation()
            .setCancelable(false)
            .fromBottom(true)
            .setContentView(R.layout.dialog_bottom_mask_removead)
            .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            .setOnClickListener(R.id.iv_close) { _: View? ->
                bottomSettingDialog?.dismiss()
            }
            .setOnClickListener(R.id.bt_goto_video) { _: View? ->
                startActivity(Intent(this, RemoveRewardVideoActivity::class.java))
                AnalyticsHelper.onEvent("event_removead_guide_click_gotovideo")
                bottomSettingDialog?.dismiss()
            }
            .create()

        // The non-null assertion throws if the inflated layout has no animation_view.
        val lottieAnimationView = bottomSettingDialog?.getView<LottieAnimationView>(R.id.animation_view)!!
        lottieAnimationView.setAnimation("lottie/animation_guide.json")
        lottieAnimationView.playAnimation()
        bottomSettingDialog?.let { ImmersiveHelper.showImmersiveDialog(it, this) }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_bottom_tip -> {
                gotoMenu()
            }

            R.id.layout_card_view -> {
                if (mBinding.btnExit.visibility == View.VISIBLE) {
                    gotoMenu()
                } else {
                    goneShimmerText()
                }
            }
        }
    }

    /**
     * 跳转到面具选择页面选择
     */
    private fun gotoMenu() {
        // 如果是横屏则跳转到横屏面具页面
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            RouterHelper.startActivity("/eoiiioe/land_scape_mask")
            return
        }
        // Reverse landscape, portrait and every other orientation end here, because only an exact
        // LANDSCAPE request matches above.
        RouterHelper.startActivity("/eoiiioe/mask")
    }

    /**
     * Called once a second by the Timer. For example, going from 10:15:58 to 10:15:59 gives
     * dMinute 0 and dSecond 1, so only the seconds digit flips.
     */
    fun start() {
        val newNumber = Calendar.getInstance()
        // The hour comes from the formatted string, so in 12-hour mode noon and midnight both read
        // 12.
        val newHour = if (timeType) {
            maxHour = 24
            TimeUtils.getNowString(format24).toInt()
        } else {
            maxHour = 12
            TimeUtils.getNowString(format12).toInt()
        }
        // Minute and second come from the same Calendar instance, so they belong to one moment.
        val newMinute = newNumber[Calendar.MINUTE]
        val newSecond = newNumber[Calendar.SECOND]

        val oldMinute = oldNumber[Calendar.MINUTE]
        val oldSecond = oldNumber[Calendar.SECOND]

        oldNumber = newNumber
        val dMinute = (newMinute - oldMinute + 60) % 60
        val dSecond = (newSecond - oldSecond + 60) % 60

        // --- 时钟时间 ---
        if (oldHour == -1) {
            oldHour = newHour
        }
        if (oldHour != newHour) {
            oldHour = newHour
            // The hour always advances one step, however many hours passed between ticks.
            mBinding.bitFlip1.smoothFlip(1, maxHour, TimeTAG.hour, false)
            // 新的一天到来——午夜（24h模式）触发烟花
            if (newHour == 0 && timeType) {
                mBinding.fireworkView.triggerMidnightFireworks()
            }
        }


        // Ticks arrive about once a second, so the minute and second usually advance by 1; a late
        // tick advances by the steps that passed. The modulo covers the wrap from 59 to 0: 12:59:59
        // to 13:00:00 gives dSecond = dMinute = (0 - 59 + 60) % 60 = 1, so both digits flip.
        if (dMinute >= 1) {
            mBinding.bitFlip2.smoothFlip(dMinute, 60, TimeTAG.min, false)
        }
        if (dSecond >= 1) {
            mBinding.bitFlip3.smoothFlip(dSecond, 60, TimeTAG.sec, false)
        }

        // Re-apply the font size on every tick
        mBinding.bitFlip1.post { adaptScreenForTabletFonts() }
    }

    /**
     * Required by FlipLayout.FlipOverListener; nothing happens when a flip ends.
     */
    override fun onFLipOver(flipLayout: FlipLayout) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-run font adaptation after a configuration change.
        mBinding.root.post { adaptScreenForTabletFonts() }
    }

    /**
     * If SettingItemUtil.instance is null, the divider lines keep their current visibility.
     */
    private fun showTip() {
        loadTime()

        val settingItemUtil = SettingItemUtil.instance
        if (settingItemUtil != null) {
            // Setting switch 4 shows or hides all three divider lines together.
            if (settingItemUtil.getSwitchState(4)) {
                mBinding.flipLine1.visibility = View.VISIBLE
                mBinding.flipLine2.visibility = View.VISIBLE
                mBinding.flipLine3.visibility = View.VISIBLE
            } else {
                mBinding.flipLine1.visibility = View.GONE
                mBinding.flipLine2.visibility = View.GONE
                mBinding.flipLine3.visibility = View.GONE
            }
        }
    }

    private fun loadTime() {
        // The snapshot is taken before the digits are set, so the minute and second shown below
        // match it exactly.
        oldNumber = Calendar.getInstance()
        val settingItemUtil = SettingItemUtil.instance
        if (settingItemUtil != null) {
            timeType = settingItemUtil.getSwitchState(0)
        }
        if (timeType) {
            maxHour = 24
            currentHour = TimeUtils.getNowString(format24).toInt()
        } else {
            maxHour = 12
            currentHour = TimeUtils.getNowString(format12).toInt()
        }

        // flip sets absolute values without animation, unlike smoothFlip in start, which advances
        // by a step count.
        mBinding.bitFlip1.flip(currentHour, maxHour, TimeTAG.hour)
        mBinding.bitFlip2.flip(oldNumber[Calendar.MINUTE], 60, TimeTAG.min)
        mBinding.bitFlip3.flip(oldNumber[Calendar.SECOND], 60, TimeTAG.sec)
        // Syncing oldHour here keeps the next tick from flipping the hour again.
        oldHour = currentHour
        mBinding.bitFlip1.post { adaptScreenForTabletFonts() }
    }

    private fun adaptScreenForTablet() {
        // When adaptPortrait returns true the digits use 72, otherwise 120.
        val orientation = LegacyClockLayout.adaptPortrait(mBinding.layoutCardView)
        val fontSize = if (orientation) 72f else 120f
        Log.e("NewYearFont", "apply font size fontSize=$fontSize")
        mBinding.bitFlip1.setFLipTextSize(fontSize)
        mBinding.bitFlip2.setFLipTextSize(fontSize)
        mBinding.bitFlip3.setFLipTextSize(fontSize)
    }

    private fun adaptScreenForTabletFonts() {
        adaptScreenForTablet()
    }

    companion object {
        /**
         * Key of the orientation extra that onCreate reads when no orientation is forced.
         */
        const val EXTRA_FORCE_ORIENTATION = "force_orientation"
    }
}
