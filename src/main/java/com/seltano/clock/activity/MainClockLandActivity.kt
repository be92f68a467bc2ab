/*
 * Shows a full-screen flip clock whose three flip views hold hour, minute and second. onCreate
 * keeps the screen on, picks an orientation, sizes the digits and runs initView, which seeds the
 * default settings and starts a one-second Timer. Each onResume re-reads the setting switches,
 * snaps every view to the current time with loadTime and resets the tick baseline. Each tick then
 * runs start() on the UI thread, which compares the new time with that baseline to choose animated
 * or direct flips. A looping sound follows switch 3, is paused in onPause and released in
 * onDestroy.
 */
package com.seltano.clock.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.LogUtils
import com.brivolia.support.common.ui.BaseActivity
import com.seltano.clock.R
import com.seltano.clock.TimeTAG
import com.seltano.clock.bean.SettingItemBean
import com.seltano.clock.databinding.ActivityMainClockLandBinding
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

class MainClockLandActivity : BaseActivity<ActivityMainClockLandBinding>(), View.OnClickListener,
    FlipLayout.FlipOverListener {
    /**
     * Hour read by loadTime and passed to the hour view; start() uses its own local value.
     */
    private var currentHour = 0
    /**
     * true selects the "HH" (0–23) formatter and false the "hh" (01–12) formatter; loadTime
     * reloads it from switch 0.
     */
    private var timeType = true//12 , 24

    /**
     * Range handed to the hour view's flip calls; it is always set together with timeType, so it
     * is 24 or 12.
     */
    private var maxHour = 24
    /**
     * Time of the previous tick; start() subtracts its minute and second from the new ones, and
     * loadTime resets it so the first diff after a resume is small.
     */
    private var oldNumber: Calendar = Calendar.getInstance()
    /**
     * -1 means no hour recorded yet, so the first tick adopts the current hour without animating.
     */
    private var oldHour = -1
    private var format: SimpleDateFormat? = null

    private var format24: SimpleDateFormat =
        SimpleDateFormat("HH", Locale.getDefault())
    private var format12: SimpleDateFormat =
        SimpleDateFormat("hh", Locale.getDefault())


    /**
     * Created only when the sound switch is on, kept across resumes and released in onDestroy.
     */
    private var mMediaPlayer: android.media.MediaPlayer? = null
    private var isPlayPageSound = false
    /**
     * Its TimerTask runs off the main thread; it is cancelled in onDestroy.
     */
    private var clockTimer: Timer? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupExitBackHandler()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        // 优先使用已预设的方向；没有预设方向时才使用 intent extra。
        if (!ActivityLifecycleHook.applyPresetOrientation(this)) {
            // Landscape is the default when the intent carries no EXTRA_FORCE_ORIENTATION value.
            requestedOrientation = intent.getIntExtra(EXTRA_FORCE_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        }
        adaptScreenForTablet_2()
        initView()
    }

    private fun setupExitBackHandler() {
        // Back presses show the exit confirmation dialog.
        onBackPressedDispatcher.addCallback(this, object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        })
    }

    private fun showExitDialog() {
        // The left button finishes the activity and then ends the whole process with status 0; the
        // right button's handler is empty.
        DialogHelper.showExitAppDialog(this@MainClockLandActivity, object :
            DialogHelper.DialogBtnClickListener {
            override fun clickLeftBtn() {
                finish()
                exitProcess(0)
            }

            override fun clickRightBtn() {
            }
        }).show()
    }

    /**
     * loadSettingData must run before any onResume reads switches through SettingItemUtil, because
     * it writes the defaults to PrefsStore.
     */
    private fun initView() {
        format = SimpleDateFormat(
            getString(R.string.string_date_format), Locale.getDefault()
        )
        mBinding.layoutCardView.setOnClickListener(this@MainClockLandActivity)
        loadSettingData()


        clockTimer = Timer()
        // First tick after 1000 ms, then every 1000 ms; runOnUiThread is needed because the task
        // runs on the Timer's own thread and start() touches views.
        clockTimer?.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    start()
                }
            }
        }, 1000, 1000)
        // Unlike Back, this button finishes without the confirmation dialog.
        mBinding.btnExit.setOnClickListener {
            finish()
        }

        goneShimmerText()
    }


    /**
     * Switch 3 starts as off in the defaults written by loadSettingData, so sound is silent until
     * a user turns it on.
     */
    private fun checkPlaySound() {
        SettingItemUtil.instance?.run {
            isPlayPageSound = getSwitchState(3)
        }
        if (isPlayPageSound) {
            if (mMediaPlayer == null) {
                try {
                    mMediaPlayer = android.media.MediaPlayer.create(this, R.raw.clock_sound_5)
                    mMediaPlayer?.isLooping = true
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // Called on every resume while the switch is on, which restarts playback after onPause
            // has paused it.
            mMediaPlayer?.start()
        } else {
            mMediaPlayer?.run {
                if (isPlaying) pause()
            }
        }
    }

    /**
     * The exit button's visibility also works as a mode flag for onClick: a tap while it shows
     * opens the menu, and a tap while it is hidden shows it again. The button hides 6000 ms (3000
     * × 2) after the call.
     */
    private fun goneShimmerText() {
        mBinding.tvCalTitle.visibility = View.VISIBLE
        mBinding.btnExit.visibility = View.VISIBLE
        mBinding.tvCalTitle.postDelayed({
            mBinding.btnExit.visibility = View.GONE
        }, 3000 * 2)
    }


    override fun onResume() {
        super.onResume()

        // If one step throws, the steps after it in this block are skipped for this resume, and
        // the error is only printed.
        try {
            this.actionBar?.hide()
            showTip()
            goneShimmerText()
            checkPlaySound()
            adaptScreenForTabletFonts()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    private var bottomSettingDialog: AlertDialog? = null

    private fun showAdClickGuide() {
        AnalyticsHelper.onEvent("event_removead_guide_show")

        // Built as a bottom dialog that cannot be cancelled. The click lambdas read
        // bottomSettingDialog when they run, which is after create() has assigned it below.
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            .addDefaultAnimation()
            .setCancelable(false)
            .fromBottom(true).setContentView(R.layout.dialog_bottom_mask_removead)
            .setWidthAndHeight(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            .setOnClickListener(R.id.iv_close) {
                bottomSettingDialog?.dismiss()
            }
            .setOnClickListener(R.id.bt_goto_video) {
                startActivity(Intent(this, RemoveRewardVideoActivity::class.java))
                AnalyticsHelper.onEvent("event_removead_guide_click_gotovideo")
                bottomSettingDialog?.dismiss()
            }

        bottomSettingDialog = builder.create()

        val animationView = bottomSettingDialog?.getView(R.id.animation_view) as LottieAnimationView
        animationView.setAnimation("lottie/animation_guide.json")
        animationView.playAnimation()

        bottomSettingDialog?.let { ImmersiveHelper.showImmersiveDialog(it, this) }
    }

    /**
     * Writes a new default list when nothing is stored or the stored version code differs from the
     * running one. A version change therefore resets saved switch states. Each id is the array
     * index, and every switch is on except index 3. For example, five names give ids 0–4 with
     * states on, on, on, off, on.
     */
    private fun loadSettingData() {
        val lastVersion = PrefsStore.getInt("app_version_code", 0)
        val jsonStr = PrefsStore.getString(
            "setting_item_list",
            ""
        )
        if (jsonStr.isEmpty() || lastVersion != AppForegroundState.versionCode()) {
            val arrayList: ArrayList<SettingItemBean> = ArrayList<SettingItemBean>()
            val stringArray = resources.getStringArray(R.array.setting_list)

            for (i in stringArray.indices) {
                val itemBean = SettingItemBean()
                itemBean.id = i
                itemBean.switchState = i != 3
                itemBean.name = stringArray[i]
                arrayList.add(itemBean)
            }

            PrefsStore.put(
                "setting_item_list",
                JsonUtils.toJson(arrayList)
            )
            PrefsStore.put("app_version_code", AppForegroundState.versionCode())
        }
    }

    /**
     * Only an exact LANDSCAPE request picks the first route; portrait, reverse landscape and any
     * other value take the second.
     */
    private fun gotoMenu() {
        if (this.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            RouterHelper.startActivity("/eoiiioe/land_scape_mask")
        } else {
            RouterHelper.startActivity("/eoiiioe/mask")
        }
    }

    /**
     * Hour changes are found by comparing with oldHour rather than with the previous Calendar.
     * Minute and second changes come from differences with oldNumber. From 12:59:59 to 13:00:00
     * both differences are 0−59 = −59, so minute and second animate and the hour animates because
     * 13 ≠ 12.
     */
    fun start() {

        val newNumber: Calendar = Calendar.getInstance()

        val nowHour: Int
        if (timeType) {
            maxHour = 24
            nowHour = TimeUtils.getNowString(format24).toInt()
        } else {
            maxHour = 12
            nowHour = TimeUtils.getNowString(format12).toInt()
        }
        val min: Int = newNumber.get(Calendar.MINUTE)
        val sec: Int = newNumber.get(Calendar.SECOND)

        val minute: Int = oldNumber.get(Calendar.MINUTE)
        val second: Int = oldNumber.get(Calendar.SECOND)
        oldNumber = newNumber


        val timeSpaceSecond = sec - second
        val timeSpaceMinute = min - minute

        if (oldHour == -1) {
            oldHour = nowHour
        }



        if (oldHour != nowHour) {
            //小时变化了
            oldHour = nowHour
            mBinding.bitFlip1.smoothFlip(1, maxHour, TimeTAG.hour, false)
        }


        //分钟
        if (timeSpaceMinute >= 1 || timeSpaceMinute == -59) {
            mBinding.bitFlip2.smoothFlip(1, 60, TimeTAG.min, false)
        }


        // A step of exactly one second animates. Any other nonzero gap, for example 10 → 12 after
        // a late tick, sets the view straight to sec. Two ticks within the same second (diff 0)
        // change nothing.
        if (timeSpaceSecond == 1 || timeSpaceSecond == -59) {
            mBinding.bitFlip3.smoothFlip(1, 60, TimeTAG.sec, false)
        } else if (timeSpaceSecond != 0) {
            mBinding.bitFlip3.flip(sec, 60, TimeTAG.sec)
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_card_view -> {
                // First tap reveals the exit button; a tap while it is still showing opens the
                // menu.
                if (mBinding.btnExit.visibility == View.VISIBLE) {
                    gotoMenu()
                    return
                }
                goneShimmerText()
            }

            R.id.tv_bottom_tip -> {
                gotoMenu()
            }
        }
    }


    private fun showTip() {
        loadTime()
        SettingItemUtil.instance?.run {
            // Switch 4 shows or hides the three flip divider lines together.
            if (getSwitchState(4)) {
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


    override fun onPause() {
        super.onPause()
        // Only pauses; onResume restarts playback through checkPlaySound when the switch is still
        // on.
        if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
            mMediaPlayer!!.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks from scheduling start() after the binding's activity is gone.
        clockTimer?.cancel()
        clockTimer = null
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer!!.stop()
                mMediaPlayer!!.release()
                mMediaPlayer = null
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onFLipOver(flipLayout: FlipLayout) {

    }


    /**
     * Sets all three views directly and makes oldNumber and oldHour match what they now show, so
     * the next start() only sees the real change. At 15:07 in 12-hour mode, "hh" gives "03", which
     * becomes 3 with maxHour 12.
     */
    private fun loadTime() {
        oldNumber = Calendar.getInstance()
        SettingItemUtil.instance?.run {
            timeType = getSwitchState(0)
        }

        if (timeType) {
            maxHour = 24
            currentHour = TimeUtils.getNowString(format24).toInt()
        } else {
            maxHour = 12
            currentHour = TimeUtils.getNowString(format12).toInt()
        }

        mBinding.bitFlip1.flip(currentHour, maxHour, TimeTAG.hour)

        //时钟
        val min: Int = oldNumber.get(Calendar.MINUTE)
        mBinding.bitFlip2.flip(min, 60, TimeTAG.min)

        //时钟
        val sec: Int = oldNumber.get(Calendar.SECOND)
        mBinding.bitFlip3.flip(sec, 60, TimeTAG.sec)

        oldHour = currentHour
    }

    override fun onBackPressed() {
        // Shows the same dialog as the dispatcher callback registered in onCreate, so both back
        // paths lead to it.
        showExitDialog()
    }

    companion object {
        /**
         * Intent extra holding an ActivityInfo orientation constant, used only when
         * ActivityLifecycleHook applies no preset.
         */
        const val EXTRA_FORCE_ORIENTATION = "force_orientation"
        private const val TAG = "MainClockLandActivity"
    }

    private fun adaptScreenForTablet_2() {
        // When LegacyClockLayout.adaptPortrait returns true, all three views get a fixed 72sp and
        // the screen-size logic below is skipped.
        if (LegacyClockLayout.adaptPortrait(mBinding.layoutCardView)) {
            // 固定72sp（竖屏）。
            mBinding.bitFlip1.setFLipTextSize(72f)
            mBinding.bitFlip2.setFLipTextSize(72f)
            mBinding.bitFlip3.setFLipTextSize(72f)
            return
        }

        val dm = resources.displayMetrics
        val screenWidthPx = dm.widthPixels
        val screenHeightPx = dm.heightPixels

        // Screens at least 1920×1080 in both dimensions keep the sizes from the layout.
        if (screenWidthPx >= 1920 && screenHeightPx >= 1080) return

        // 横屏手机：扣除边距后均分3单元，按单元宽度的45%计算字号
        val timeTextSpaceWidth = screenWidthPx - (100 * dm.density).toInt() - (20 * dm.density).toInt() * 2
        val singleWidth = timeTextSpaceWidth / 3
        val sizeSp = (singleWidth * 0.45f / dm.density).coerceIn(100f, 180f)

        LogUtils.i(TAG, "phone landscape calc sizeSp=$sizeSp width=$screenWidthPx")

        mBinding.bitFlip1.setFLipTextSize(sizeSp.toFloat())
        // Minutes and seconds use 85% of the hour size; for example, 159sp gives about 135sp.
        mBinding.bitFlip2.setFLipTextSize(sizeSp * 0.85f)
        mBinding.bitFlip3.setFLipTextSize(sizeSp * 0.85f)
    }

    /**
     * Re-apply fullscreen after orientation change; rotation triggers a relayout that
     * can briefly re-show system bars, so sync again shortly after.
     */
    private fun reApplyImmersiveAfterOrientation() {
        // Stores the orientation with ActivityLifecycleHook, the same helper onCreate checks
        // before it falls back to the intent extra.
        ActivityLifecycleHook.saveOrientation(this, this.requestedOrientation)
        applyImmersiveMode()
        mBinding.root.postDelayed({ applyImmersiveMode() }, 120)
    }

    private fun rotate() {
        var orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        // Decides from the current configuration: landscape switches to portrait; any other state
        // switches to landscape and also gives the digits a DimGray background.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            mBinding.bitFlip1.setFlipTextBackground(R.color.DimGray)
            mBinding.bitFlip2.setFlipTextBackground(R.color.DimGray)
            mBinding.bitFlip3.setFlipTextBackground(R.color.DimGray)
        }
        this@MainClockLandActivity.requestedOrientation = orientation
        reApplyImmersiveAfterOrientation()
    }

    private fun rotateReverse() {
        var orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        // Unlike rotate(), this decides from the requested orientation, toggling between reverse
        // landscape and portrait.
        if (this.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            mBinding.bitFlip1.setFlipTextBackground(R.color.DimGray)
            mBinding.bitFlip2.setFlipTextBackground(R.color.DimGray)
            mBinding.bitFlip3.setFlipTextBackground(R.color.DimGray)
        }
        this@MainClockLandActivity.requestedOrientation = orientation
        reApplyImmersiveAfterOrientation()
    }

    /**
     * 非大屏（小于 1920x1080）时重新计算翻页字号。
     */
    private fun adaptScreenForTabletFonts() {
        val dm = resources.displayMetrics
        val widthPx = dm.widthPixels
        val heightPx = dm.heightPixels

        if (widthPx >= 1920 && heightPx >= 1080) return

        adaptScreenForTablet_2()
    }
}
