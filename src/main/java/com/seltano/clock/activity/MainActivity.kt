/*
 * Runs the home clock screen: it draws the clock from the selected theme, shows one line of tip
 * text, loops an optional page sound, hides the system bars, and lets the user rotate the screen
 * or open the menu and focus pages. onCreate restores or picks the orientation before
 * super.onCreate, fills stored defaults for themes, settings, mottos and the focus timer, then
 * posts slower jobs with delays of 5 to 15 seconds. onResume repeats the visible refresh on every
 * return: tip, clock time, sound, wallpaper, reward and ad-guide checks, landscape sizing and the
 * review prompt. activeDialog, mMediaPlayer and wallpaperUpdateRunnable are shared across these
 * callbacks, and onPause and onDestroy undo the sound and the posted review prompt.
 */
package com.seltano.clock.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.app.Dialog
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.brivolia.support.common.ui.BaseActivity
import com.seltano.clock.R
import com.seltano.clock.alarm.HourlyReminderManager
import com.seltano.clock.api.mvp.presenter.MainActivityPresenter
import com.seltano.clock.bean.ClockTheme
import com.seltano.clock.bean.FocusTimeBean
import com.seltano.clock.bean.InspirationalBean
import com.seltano.clock.bean.LoginInfo
import com.seltano.clock.bean.SettingItemBean
import com.seltano.clock.databinding.ActivityMainBinding
import com.seltano.clock.inbox.HomePopupCoordinator
import com.seltano.clock.ttad.AdCenterManager
import com.seltano.clock.utils.AccountUtil
import com.seltano.clock.utils.AppReviewGuide
import com.seltano.clock.utils.DeviceUtils
import com.seltano.clock.utils.GlobalData
import com.seltano.clock.utils.RewardAdPrivilegeManager
import com.seltano.clock.utils.SettingItemUtil
import com.seltano.clock.utils.WallpaperUtils
import com.seltano.clock.view.DialogHelper
import com.seltano.clock.view.FlipLayout
import java.io.File
import java.text.SimpleDateFormat
import obrora.ActivityLifecycleHook
import obrora.AnalyticsHelper
import obrora.AppForegroundState
import obrora.AppInitializer
import obrora.JsonUtils
import obrora.PrefsStore
import obrora.RemoteConfig
import obrora.RouterHelper
import com.blankj.utilcode.util.TimeUtils

@Route(path = "/eoiiioe/home")
class MainActivity : BaseActivity<ActivityMainBinding>(), View.OnClickListener, FlipLayout.FlipOverListener {

    override fun enableImmersive(): Boolean = true

    /**
     * Cached result of setting switch 3, refreshed by checkPlaySound on each resume; it decides
     * whether the looping sound plays or pauses.
     */
    private var isPlayPageSound: Boolean = false
    /**
     * The exit dialog from showExitDialog, kept so immersive mode can be re-applied to its window,
     * the review prompt can stand aside while it shows, and onDestroy can dismiss it.
     */
    private var activeDialog: Dialog? = null
    /**
     * The one pending wallpaper refresh; requestWallpaperUpdate removes it before posting a new
     * one, so quick repeated requests run updateWallpaper once.
     */
    private var wallpaperUpdateRunnable: Runnable? = null
    /**
     * A single shared instance, so removeCallbacks in cancelReviewPrompt can find and drop exactly
     * what scheduleReviewPrompt posted.
     */
    private val reviewPromptRunnable = Runnable { maybeShowReviewPrompt() }
    /**
     * Created lazily in checkPlaySound, paused in onPause and released and set to null in
     * onDestroy; it stays null if creation failed.
     */
    private var mMediaPlayer: MediaPlayer? = null
    /**
     * Built in initView from a string resource and used by showTip to print the current time; it
     * must be set before showTip runs.
     */
    private var format: SimpleDateFormat? = null
    /**
     * Built-in themes that initAppData merges into the stored theme list; entries are matched to
     * stored ones with isSameTheme, not by list position.
     */
    private val themes = listOf(
        ClockTheme(1, 0, null, R.mipmap.icon_clock_default, 1, 0L, false, false, true),
        ClockTheme(2, 2, null, R.mipmap.icon_clock_1, 3),
        ClockTheme(2, 3, null, R.mipmap.icon_clock_2, 3),
        ClockTheme(3, 5, null, R.mipmap.icon_clock_3, 3),
        ClockTheme(3, 6, null, R.mipmap.icon_clock_4, 3),
        ClockTheme(3, 7, null, R.drawable.ic_clock_theme_observer, 3),
        ClockTheme(3, 8, null, R.drawable.ic_clock_theme_bloom, 3),
        ClockTheme(3, 9, null, R.drawable.ic_clock_theme_puffy, 3),
        ClockTheme(3, 10, null, R.drawable.ic_clock_theme_jelly_charms, 3),
        ClockTheme(3, 11, null, R.drawable.clock_wallpaper_gel_garden, 3)
    )

    override fun enforceTabletLandscape(): Boolean = false

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the requested orientation under the key that setScreenOrientation reads back, so a
        // recreated activity keeps the user's rotation.
        outState.putInt("home_orientation", requestedOrientation)
        super.onSaveInstanceState(outState)
    }

    private fun setScreenOrientation(savedInstanceState: Bundle?) {
        // The hook gets the saved state first; when it reports the orientation as fixed, neither
        // the saved value nor the tablet default is applied.
        ActivityLifecycleHook.prepare(savedInstanceState)
        if (ActivityLifecycleHook.isFixed(this)) return
        if (savedInstanceState != null && savedInstanceState.containsKey("home_orientation")) {
            // A saved orientation takes priority over the tablet default, so a user who rotated a
            // tablet to portrait stays in portrait after recreation.
            requestedOrientation = savedInstanceState.getInt("home_orientation")
        } else if (DeviceUtils.isTablet(resources)) {
            // Tablets with no saved choice start in sensor landscape, which still allows both
            // landscape directions.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the orientation request is in place before the base
        // class sets up the layout.
        setScreenOrientation(savedInstanceState)
        super.onCreate(savedInstanceState)
        setupExitBackHandler()
        // Keeps the display awake for as long as this window is showing.
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON )
        adaptScreenForTablet()
        LoginInfo.getLoginInfo()?.let { loginInfo ->
            if(loginInfo.accessToken != null){
                // User info is refreshed only when stored login info exists and holds an access
                // token.
                AccountUtil.updateUserInfo()
            }
        }
        initView()
        applyImmersiveModeMain()
        adjustTopMarginForLandscape()
        // A local presenter instance; it seeds default sort data now and is captured by the
        // delayed reminder job in setRemindTip.
        val presenter = MainActivityPresenter()
        presenter.initDefaultSortData(this)
        // Heavier app start-up work waits 15 seconds so the clock appears first; an exception
        // there is logged and does not crash the screen.
        mBinding.rootView.postDelayed({
            try {
                AppInitializer.get().start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 15000)
        initAppData()
        setRemindTip(presenter)
        setupHourlyReminder()
        // A null bundle means a fresh start rather than a rotation or other recreation, so the
        // review guide counts one session per real launch.
        if (savedInstanceState == null) {
            AppReviewGuide.onMainSessionStarted()
        }
    }

    private fun setupExitBackHandler() {
        // Registered with the activity as lifecycle owner, so back presses open the exit dialog
        // instead of closing the screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        })
    }

    /**
     * 合并已保存的时钟主题与内置主题，并在有变化时保存
     */
    fun initAppData() {
        // The stored value is a JSON array of ClockTheme; an empty string means nothing has been
        // saved yet.
        val json = PrefsStore.getString("ALL_CLOCK_THEME", "")
        val savedThemes: List<ClockTheme> = if (json.isEmpty()) {
            ArrayList()
        } else {
            // If parsing returns null the saved list is treated as empty, every built-in theme is
            // appended, and because the result then differs from the empty list it is written
            // back.
            JsonUtils.fromJson(json, Array<ClockTheme>::class.java)?.toList() ?: ArrayList()
        }
        // 保留已保存的状态和选中项，其余取内置主题的定义
        val merged = savedThemes.map { saved ->
            themes.firstOrNull { it.isSameTheme(saved) }
                ?.copy(
                    themeStatus = saved.themeStatus,
                    themeStatusTime = saved.themeStatusTime,
                    isSelected = saved.isSelected
                )
                ?: saved
        }.toMutableList()
        // 追加尚未保存的内置主题
        merged.addAll(themes.filter { theme -> merged.none { it.isSameTheme(theme) } })
        // Comparison uses ClockTheme equality over the whole list, so the write happens only on
        // first run or when a built-in definition changed. Example: saved [A selected], built-ins
        // [A, B] gives [A with saved status, B], which differs and is saved.
        if (json.isEmpty() || merged != savedThemes) {
            PrefsStore.put("ALL_CLOCK_THEME", JsonUtils.toJson(merged))
        }
    }

    private fun setupHourlyReminder() {
        // The reminder is rescheduled only when the user turned it on; the 5 second delay keeps
        // this off the launch path.
        if (PrefsStore.getBoolean("hourly_reminder_enabled", false)) {
            mBinding.rootView.postDelayed({ HourlyReminderManager.reschedule(this) }, 5000)
        }
    }

    private fun maybeShowReviewPrompt() {
        // The prompt is skipped when the screen is closing or lacks window focus, so it never
        // opens over another window or a finishing activity.
        if (isFinishing || isDestroyed || !hasWindowFocus()) return
        // An open exit dialog also blocks the prompt, so the two never stack.
        if (activeDialog?.isShowing == true) return
        AppReviewGuide.promptIfEligible(this) {
        }
    }

    private fun cancelReviewPrompt() {
        // runCatching protects calls that happen while the binding's root view is not usable.
        runCatching { mBinding.rootView.removeCallbacks(reviewPromptRunnable) }
    }

    private fun scheduleReviewPrompt() {
        // Any earlier pending prompt is dropped first, so repeated resumes keep at most one prompt
        // queued.
        cancelReviewPrompt()
        if (!AppReviewGuide.shouldAutoPrompt()) return
        // The prompt opens only after 40 seconds of continuous foreground time, since onPause
        // cancels it.
        mBinding.rootView.postDelayed(reviewPromptRunnable, 40000)
    }
    /**
     * 将状态栏和导航栏切换为沉浸式(Immersive)全屏模式。
     */
    private fun applyImmersiveModeMain() {
        try {
            // The newer insets controller and the older visibility flags are both applied, so the
            // bars hide across platform levels; any failure is only logged.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val controller = WindowInsetsControllerCompat(window, window.decorView)
            controller.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
            // Swiping from an edge shows the bars briefly, and they hide again on their own.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            window.decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun postImmersiveForDialog(dialog: Dialog?) {
        // The activity window and the dialog window are hidden at once, then again after 16, 32,
        // 120 and 240 ms, so bars that reappear while the dialog window settles are hidden again.
        applyImmersiveModeMain()
        ensureDialogImmersive(dialog)
        // Returns after the first pass when the activity has no window to post the retries to.
        val decorView = window?.decorView ?: return
        val delays = longArrayOf(16, 32, 120, 240)
        delays.forEach { delayMs ->
            decorView.postDelayed({
                applyImmersiveModeMain()
                ensureDialogImmersive(dialog)
            }, delayMs)
        }
    }

    private fun ensureDialogImmersive(dialog: Dialog?) {
        try {
            // A null dialog or a dialog without a window is left alone.
            val targetDialog = dialog ?: return
            val window = targetDialog.window ?: return

            // Same steps as applyImmersiveModeMain, but on the dialog's own window, which has
            // separate bar settings.
            WindowCompat.setDecorFitsSystemWindows(window, false)

            val decor = window.decorView
            val controller = WindowInsetsControllerCompat(window, decor)
            controller.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

            decor.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun adjustTopMarginForLandscape() {
        // Only landscape changes the margin; portrait keeps whatever the layout declared.
        if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) return
        val tvView = mBinding.tvShowTip
        val tvParent = tvView.parent as? View
        if (tvParent != null) {
            val lp = tvParent.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                // Reads the system status bar height dimension; when it is missing the height
                // counts as 0 and the 20 dp floor decides.
                val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
                val statusH = if (resId > 0) resources.getDimensionPixelSize(resId) else 0
                // Example: status bar 72 px gives 43 px, while 20 dp at density 3 is 60 px, so the
                // target is 60 px.
                val desired = (statusH * 0.6f).toInt().coerceAtLeast(dpToPx(20))
                // The margin is only ever raised, so a larger margin from the layout or an earlier
                // call is kept.
                if (lp.topMargin < desired) {
                    lp.topMargin = desired
                    tvParent.layoutParams = lp
                }
            }
        }
    }

    private fun dpToPx(dp: Int): Int {
        val d = resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 20 dp at density 2.75 is 55.0,
        // plus 0.5, giving 55 px.
        return (dp * d + 0.5f).toInt()
    }

    override fun onBackPressed() {
        // Same exit dialog as the dispatcher callback from setupExitBackHandler.
        showExitDialog()
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The clock face and the bottom tip both open the menu page.
            R.id.clockView -> gotoMenu()
            R.id.tv_bottom_tip -> gotoMenu()
            // The two rotate buttons differ: btn_rotate swaps portrait and landscape,
            // btn_reverse_rotate swaps portrait and reverse landscape.
            R.id.btn_reverse_rotate -> rotateReverse()
            R.id.btn_rotate -> rotate()
            R.id.btn_focus -> {
                RouterHelper.startActivity("/eoiiioe/focus_manager")
            }
        }
    }

    /**
     * 横竖屏变化时，适配ui
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The sequence redraws everything that depends on screen shape, and ends with a portrait
        // flag for the clock view taken from the new configuration.
        applyImmersiveModeMain()
        showTip()
        mBinding.clockView.syncTime()
        requestWallpaperUpdate()
        adjustLandscapeUiIfNeeded()
        mBinding.clockView.onOrientationChange(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    /**
     * 初始化时钟皮肤和默认的时间提示语
     */
    private fun initView() {
        // The date pattern comes from resources, so the time tip follows the app's locale strings;
        // it uses the default locale.
        format = SimpleDateFormat(getString(R.string.string_date_format))
        // The clock is drawn before listeners and stored data are set up, so the face appears as
        // early as possible.
        showClockImmediately()

        mBinding.btnRotate.setOnClickListener(this)
        mBinding.btnReverseRotate?.setOnClickListener(this)
        mBinding.btnFocus.setOnClickListener(this)
        mBinding.clockView.setOnClickListener(this)
        mBinding.tvBottomTip.setOnClickListener(this)
        // The shimmer runs on the bottom tip view, which goneShimmerText hides again after 5
        // seconds.
        mBinding.tvBottomTipView.startShimmer()
        // The order matters: setting items and mottos must exist in storage before showTip reads
        // switch states and motto text.
        loadSettingData()
        loadInspirationalData()
        initFocusTime()
        goneShimmerText()

        // The floating button starts hidden here; its click handler is still attached for when it
        // is made visible.
        mBinding.floatingbutton?.visibility = View.GONE
        mBinding.floatingbutton?.setOnClickListener {
            AnalyticsHelper.onEvent("event_wallpaper_main_click")
            startActivity(Intent(this, MainNewYearActivity::class.java))
        }
        showTip()
        requestWallpaperUpdate()

        // 横屏首次启动兜底刷新
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the tip is drawn a second time after 300 ms so it shows correctly on
            // the first launch.
            mBinding.rootView.postDelayed({ showTip() }, 300)
        }
    }

    private fun initFocusTime() {
        // The stored focus length in minutes; 0 means none was set.
        val maxMinuteNumber = PrefsStore.getInt("setting_focus_time", 0)
        // The focus timer object is overwritten on every launch, so a timer never carries over as
        // running between launches.
        PrefsStore.putObject("focus_bean", FocusTimeBean().apply {
            maxSecondNumber = 59
            secondNumber = 0
            start = false
            // A stored value of 0 or less falls back to 5 minutes, so a fresh install starts at
            // 5:00.
            minuteNumber = if (maxMinuteNumber > 0) maxMinuteNumber else 5
        })
    }

    /**
     * 展示提示语
     */
    private fun showTip() {
        // The clock is rebuilt from the selected theme each time, so a theme chosen on another
        // page appears when the user returns.
        loadClockTheme() //和初始化时主题切换同样的处理

        //先展示设置的倒计时提示
        val globalData = GlobalData.getInstance()
        // Stays true until one of the sources fills the tip; the first non-empty source wins, in
        // the order countdown tip, motto, time.
        var isGoneShowTip = true
        if (globalData != null) {
            val tip = globalData.countDownTip
            if (!tip.isNullOrEmpty()) {
                mBinding.tvShowTip?.text = tip
                isGoneShowTip = false
            }
        }

        //展示格言
        val isShowInspirational: Boolean = PrefsStore.getBoolean("inspirational_switch", false)
        // Mottos are considered only when no countdown tip was shown and the motto switch is on;
        // an empty motto falls through to the time.
        if (isGoneShowTip && isShowInspirational) {
            GlobalData.getInstance()?.let {
                val inspirational = it.inspirational
                if (inspirational != null) {
                    if (inspirational.isNotEmpty()) {
                        mBinding.tvShowTip?.text = inspirational
                        isGoneShowTip = false
                    }
                }
            }
        }

        //展示时间
        if (isGoneShowTip) {
            SettingItemUtil.getInstance()?.apply {
                // Setting switch 2 decides whether the last fallback is the current time or an
                // empty line; if SettingItemUtil has no instance the previous text stays.
                if (getSwitchState(2)) {
                    mBinding.tvShowTip?.text = TimeUtils.getNowString(format!!)
                } else {
                    mBinding.tvShowTip?.text = ""
                }
            }
        }
    }

    /**
     * 加载默认的格言数据
     */
    private fun loadInspirationalData() {
        val inspirationals = PrefsStore.getString("inspirational_list", "")
        // Runs only when no motto list is stored, so user edits are never overwritten; first run
        // also turns the motto and random switches on.
        if (inspirationals.isNullOrEmpty()) {
            PrefsStore.put("inspirational_switch", true)
            PrefsStore.put("inspirational_random", true)
            val result = mutableListOf<InspirationalBean>()
            resources.getStringArray(R.array.inspirational_list).forEachIndexed { index, s ->
                result.add(InspirationalBean(s, index == 0))
            }
            PrefsStore.put("inspirational_list", JsonUtils.toJson(result))
        }
    }

    /**
     * 加载设置列表
     */
    private fun loadSettingData() {
        // The version code stored at the last rebuild; 0 on a fresh install.
        val cachedVersionCode = PrefsStore.getInt("app_version_code", 0)

        val settingList = PrefsStore.getString("setting_item_list", "")
        // 增加存储的版本号
        if (settingList.isEmpty() ||
            cachedVersionCode != AppForegroundState.versionCode()
        ) {
            val result = mutableListOf<SettingItemBean>()
            resources.getStringArray(R.array.setting_list).forEachIndexed { index, s ->
                result.add(SettingItemBean().apply {
                    id = index
                    // Ids follow array positions, and every item starts switched on except index
                    // 3.
                    switchState = index != 3
                    name = s
                })
            }
            PrefsStore.put("setting_item_list", JsonUtils.toJson(result))
            // The current version is stored with the list, so the next launch of the same build
            // skips the rebuild.
            PrefsStore.put("app_version_code", AppForegroundState.versionCode())
        }
    }

    /**
     * 跳转到菜单页
     */
    private fun gotoMenu() {
        if (isLandscape()) {
            val bundle = Bundle()
            // The landscape menu receives the current requested orientation so it can open the
            // same way.
            bundle.putInt("screen_orientation_landscape", requestedOrientation)
            RouterHelper.startActivity("/eoiiioe/land_scape_mask", bundle)
        } else {
            RouterHelper.startActivity("/eoiiioe/mask")
        }

    }

    private fun isLandscape(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * 加载默认的时钟主题
     */
    private fun loadClockTheme() {
        // The theme comes from ClockTheme.getCurrentSelectedTheme and may be null; createClock
        // receives it as is.
        mBinding.clockView.createClock(ClockTheme.getCurrentSelectedTheme())
    }

    private fun rotate() {
        // Decides from the current configuration, not the requested value: landscape of either
        // direction goes to portrait, anything else to landscape.
        val orientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        ActivityLifecycleHook.applyOrientation(this, orientation)
        // The clock view is told from the new requested value, not the configuration, which may
        // not have changed yet.
        mBinding.clockView.onOrientationChange(requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        // Bars are hidden now and once more 120 ms later, since rotating may show them again.
        reApplyImmersiveAfterOrientation()
    }

    private fun rotateReverse() {
        // Toggles on the requested orientation: from reverse landscape to portrait, from any other
        // value to reverse landscape.
        val orientation = if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        }
        ActivityLifecycleHook.applyOrientation(this, orientation)
        mBinding.clockView.onOrientationChange(requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        reApplyImmersiveAfterOrientation()
    }

    // 隐藏shimmerText
    private fun goneShimmerText() {
        // Shows the tip view and hides it 5 seconds later; each resume starts a new 5 second
        // period.
        mBinding.tvBottomTipView.visibility = View.VISIBLE
        mBinding.tvBottomTipView.postDelayed({
            mBinding.tvBottomTipView.visibility = View.GONE
        }, 5000)
    }

    /**
     *  显示退出对话框
     */
    private fun showExitDialog() {
        // The dialog is stored before showing so focus changes and onDestroy can reach it.
        activeDialog = DialogHelper.showExitAppDialog(this, object : DialogHelper.DialogBtnClickListener {
            override fun clickRightBtn() {
            }

            override fun clickLeftBtn() {
                // The left button finishes the screen and then ends the whole process.
                finish()
                System.exit(0)
            }
        })
        activeDialog?.show()
        // Called after show so the dialog window exists when its bars are hidden.
        postImmersiveForDialog(activeDialog)
    }

    private fun adaptScreenForTablet() {
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        LogUtils.i("MainActivity", "Screen size: ${screenWidth}x$screenHeight")

        // 检查是否为平板设备（根据实际尺寸）
        if (screenWidth >= 1920 && screenHeight >= 1080) {
            LogUtils.i("MainActivity", "Tablet device detected, applying adaptations")

            // 根据实际屏幕尺寸适配UI元素
            mBinding.tvShowTip.textSize = 24f  // 增大提示文字
            mBinding.tvBottomTip.textSize = 18f

            // 放大旋转和专注按钮
            mBinding.btnRotate.layoutParams?.let { params ->
                params.width = (params.width * 1.2).toInt()
                params.height = (params.height * 1.2).toInt()
                mBinding.btnRotate.layoutParams = params
            }

            mBinding.btnFocus.layoutParams?.let { params ->
                params.width = (params.width * 1.2).toInt()
                params.height = (params.height * 1.2).toInt()
                mBinding.btnFocus.layoutParams = params
            }

            // 调整浮动按钮大小
            mBinding.floatingbutton?.layoutParams?.let { params ->
                if (params is ViewGroup.MarginLayoutParams) {
                    params.width = (params.width * 1.3).toInt()
                    params.height = (params.height * 1.3).toInt()
                    params.bottomMargin = (params.bottomMargin * 1.2).toInt()
                    mBinding.floatingbutton?.layoutParams = params
                }
            }

            // 调整容器边距
            mBinding.llTip?.layoutParams?.let { params ->
                if (params is ViewGroup.MarginLayoutParams) {
                    params.topMargin = (params.topMargin * 1.5).toInt()
                    mBinding.llTip?.layoutParams = params
                }
            }

            mBinding.rlBottom?.layoutParams?.let { params ->
                if (params is ViewGroup.MarginLayoutParams) {
                    params.bottomMargin = (params.bottomMargin * 1.3).toInt()
                    mBinding.rlBottom?.layoutParams = params
                }
            }

            // 应用平板特定的时钟设置
            mBinding.clockView.adaptForTablet()

        } else {
            LogUtils.i("MainActivity", "Phone device, no adaptations applied")
        }
    }

    /**
     * 显示引导广告
     */
    private fun showGuideAd() {
        // Only the exact remote value "false" turns the guide off; a missing key still shows it.
        if (RemoteConfig.get("showAd") != "false") {
            val isShowed = PrefsStore.getString("IS_SHOWED_AD_GUIDE", "false")
            // The flag is stored as the string "true", so the guide shows at most once per install
            // after it has run.
            if ("true" != isShowed) {
                mBinding.rootView.postDelayed({
                    // Runs 8 seconds after the check and after the home popup coordinator's cloud
                    // inbox step, then checks again that the screen is open, the privilege is
                    // NORMAL and the user is not a VIP.
                    HomePopupCoordinator.runAfterCloudInbox {
                        if (isFinishing) {
                            return@runAfterCloudInbox
                        }
                        if (RewardAdPrivilegeManager.normalize().privilege != RewardAdPrivilegeManager.Privilege.NORMAL) {
                            return@runAfterCloudInbox
                        }
                        val userInfo = AccountUtil.getUserInfo()
                        if (userInfo != null && userInfo.isVipUser()) {
                            return@runAfterCloudInbox
                        }
                        showAdClickGuide()
                        // The flag is set only after the guide was shown, so a skipped attempt can
                        // show it on a later resume.
                        PrefsStore.put("IS_SHOWED_AD_GUIDE", "true")
                    }
                }, 8000)
            }
        }
    }

    private fun showAdClickGuide() {
        DialogHelper.showAdClickGuide(this)
    }

    private fun setRemindTip(presenter: MainActivityPresenter) {
        val runnable =  Runnable { presenter.setCurrentDayRemind(this) }
        // The daily reminder is set 5 seconds after start, using the presenter made in onCreate.
        mBinding.rootView.postDelayed(runnable, 5000)
    }

    /**
     * 是否使用数据奖励送的广告去除功能
     */
    private fun checkUseData(){
        // Stored as a string; only the exact value "3" changes anything below.
        val reward_num = PrefsStore.getString("reward_num", "0")
        // Logged-in VIP users get the ad-free state; logged-out users with a reward count of "3"
        // get ads switched back on; everyone else is left as is.
        if(LoginInfo.getLoginInfo() != null && AccountUtil.getUserInfo()?.isVipUser() == true){
            AdCenterManager.getInstance().setVipNoAd()
        }else if(LoginInfo.getLoginInfo() == null && reward_num == "3"){
            AdCenterManager.getInstance().setShowAd()
        }
    }

    private fun goneImgView() {
        // Moves the button 9 px left and back with overshoot, repeating every 500 ms, until the
        // call posted below cancels it after 4 seconds and hides the button.
        val translateAnim = TranslateAnimation(0f, -9f, 0f, 0f)
        translateAnim.interpolator = OvershootInterpolator()
        translateAnim.duration = 500
        translateAnim.repeatCount = TranslateAnimation.INFINITE
        translateAnim.repeatMode = TranslateAnimation.REVERSE
        mBinding.floatingbutton?.startAnimation(translateAnim)
        mBinding.floatingbutton?.postDelayed({
            translateAnim.cancel()
            mBinding.floatingbutton?.visibility = View.GONE
        }, 4000)
    }

    private fun checkIsAvailableReward() {
        val showRemoveAd = RemoteConfig.get("showRemoveAd")
        // As in showGuideAd, only the exact string "false" turns this off, and a null value counts
        // as on.
        if (showRemoveAd == null || showRemoveAd != "false") {
            checkUseData()
            val privilegeSnapshot = RewardAdPrivilegeManager.normalize()
            // The guide flow runs only when the privilege is NORMAL; showGuideAd then checks that
            // privilege once more.
            val rewardRestricted = privilegeSnapshot.privilege == RewardAdPrivilegeManager.Privilege.NORMAL
            if (rewardRestricted) {
                showGuideAd()
            }
        }
    }

    override fun onFLipOver(flipLayout: FlipLayout) {
    }

    override fun onResume() {
        super.onResume()
        applyImmersiveModeMain()
        // Any failure below is logged, and the steps after it are skipped until the next resume.
        try {
            // 隐藏ActionBar
            actionBar?.hide()
            
            // 更新UI显示
            showTip()
            mBinding.clockView.syncTime()
            // Sound resumes here after onPause paused it.
            checkPlaySound()
            requestWallpaperUpdate()
            goneShimmerText()
            goneImgView()
            checkIsAvailableReward()
            adjustLandscapeUiIfNeeded()
            adjustTopMarginForLandscape()
            // Scheduled last so the 40 second timer starts only once the screen is ready; onPause
            // cancels it again.
            scheduleReviewPrompt()

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen cancels the pending prompt and pauses the sound; the player itself is
        // kept for the next resume.
        cancelReviewPrompt()
        if (mMediaPlayer != null && mMediaPlayer?.isPlaying == true) {
            mMediaPlayer?.pause()
        }
    }
    private fun checkPlaySound() {
        SettingItemUtil.getInstance()?.apply {
            // If SettingItemUtil has no instance, the value from the last resume is kept.
            this@MainActivity.isPlayPageSound = getSwitchState(3)
        }
        if (!this.isPlayPageSound) {
            if (mMediaPlayer != null && mMediaPlayer?.isPlaying == true){
                mMediaPlayer?.pause()
            }
            return
        } else {
            // The player is made once and loops; MediaPlayer.create returns null on failure, and
            // the null-safe calls below then do nothing.
            if (mMediaPlayer == null) {
                try {
                    mMediaPlayer = MediaPlayer.create(
                        this@MainActivity,
                        R.raw.clock_sound_5
                    )
                    mMediaPlayer?.isLooping = true
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // Starting a player that is already playing has no effect, so repeated resumes keep
            // one sound running.
            mMediaPlayer?.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            cancelReviewPrompt()
            mBinding.tvBottomTipView?.stopShimmer()
            // 释放音频
            if (mMediaPlayer != null) {
                // stop then release frees the native player, and setting it to null keeps later
                // calls from touching a released object.
                mMediaPlayer?.stop()
                mMediaPlayer?.release()
                mMediaPlayer = null
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // If cleanup above throws, the method returns here and the dialog is not dismissed.
            return
        }
        try {
            // Dismissing here keeps the dialog from outliving its activity window; errors are
            // ignored.
            activeDialog?.dismiss()
            activeDialog = null
        } catch (e: Throwable) {
        }
    }


    private fun showClockImmediately() {
        // Theme, then time, then z-order, the same steps updateWallpaper ends with, so the first
        // frame already shows the right face.
        loadClockTheme()
        mBinding.clockView.syncTime()
        keepClockAboveBackground()
    }

    private fun requestWallpaperUpdate() {
        // Drops a refresh that is still waiting before posting a new one, which keeps at most one
        // queued.
        wallpaperUpdateRunnable?.let { mBinding.rootView.removeCallbacks(it) }
        wallpaperUpdateRunnable = Runnable {
            updateWallpaper()
            // Cleared after running so the next request has nothing stale to remove.
            wallpaperUpdateRunnable = null
        }
        // Posted rather than run at once so it waits for the current layout pass and reads the
        // final view sizes.
        mBinding.rootView.post(wallpaperUpdateRunnable!!)
    }

    private fun updateWallpaper() {
        val theme = ClockTheme.getCurrentSelectedTheme()
        // A missing theme or a theme without a wallpaper gives 0, which hides the theme background
        // layer.
        val bgRes = theme?.wallpaperRes() ?: 0
        if (bgRes != 0) {
            mBinding.themeBg?.setImageResource(bgRes)
        }
        mBinding.themeBg?.visibility = if (bgRes != 0) View.VISIBLE else View.GONE
        val imageUrl = WallpaperUtils.getActiveWallpaperUrl()
        LogUtils.i("clock bg imageurl:$imageUrl")
        if (!imageUrl.isNullOrEmpty()){
            // Paths containing "sdcard" are loaded from a file Uri; other values are passed to
            // Glide as they are.
            if (imageUrl?.contains("sdcard") == true) {
                val imgUriFile = Uri.fromFile(File(imageUrl))
                mBinding.bg?.let {Glide.with(this).load(imgUriFile).into(it) }
            }else{
                mBinding.bg?.let { Glide.with(this).load(imageUrl?: R.color.clock_boot_background).into(it) }
            }
            mBinding.bg?.visibility = View.VISIBLE
        }else{
            mBinding.bg?.visibility = View.GONE
        }
        // The other white color is used only when neither a wallpaper image nor a theme background
        // is shown.
        if (imageUrl.isNullOrEmpty() && bgRes == 0) {
            mBinding.tvShowTip.setTextColor(
                getColor(R.color.color_text_white)
            )
        } else {
            mBinding.tvShowTip.setTextColor(
                getColor(R.color.white)
            )
        }
        // The clock is refreshed and raised last so it draws on top of the new background.
        mBinding.clockView.refresh()
        keepClockAboveBackground()
    }

    private fun keepClockAboveBackground() {
        val clockParent = mBinding.clockView.parent as? View
        // bringToFront in a LinearLayout moves the child to the end of the row and changes the
        // layout, so reordering happens only in other parent types.
        if (clockParent?.parent !is LinearLayout) {
            clockParent?.bringToFront()
            mBinding.llTip?.bringToFront()
            mBinding.rlBottom?.bringToFront()
        }
        mBinding.clockView.syncTime()
        mBinding.clockView.invalidate()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            applyImmersiveModeMain()
            // Regaining focus, for example after a dialog or notification shade, hides the bars
            // again on both windows.
            ensureDialogImmersive(activeDialog)
        }
    }

    private fun reApplyImmersiveAfterOrientation() {
        applyImmersiveModeMain()
        // 旋转后延迟再补一次沉浸式
        mBinding.rootView.postDelayed({ applyImmersiveModeMain() }, 120)
    }

    /** Landscape adaptive typography and sizing for complete width display in narrow landscape widths */
    private fun adjustLandscapeUiIfNeeded() {
        val cfg = resources.configuration
        if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val metrics = resources.displayMetrics
            // Uses the current width in pixels converted to dp; in landscape this is the long side
            // of the screen.
            val shortEdgePx = metrics.widthPixels
            val density = metrics.density
            val shortEdgeDp = shortEdgePx / density

            val headlineSp: Float
            val bottomTipSp: Float
            val iconSizeDp: Int
            when {
                // Thresholds are checked from large to small. Example: 1600 px at density 2 is 800
                // dp, giving 20 sp, 14 sp and 56 dp icons; 1200 px at density 2 is 600 dp, giving
                // 18, 13 and 52.
                shortEdgeDp >= 800 -> {
                    headlineSp = 20f
                    bottomTipSp = 14f
                    iconSizeDp = 56
                }
                shortEdgeDp >= 600 -> {
                    headlineSp = 18f
                    bottomTipSp = 13f
                    iconSizeDp = 52
                }
                shortEdgeDp >= 520 -> {
                    headlineSp = 17f
                    bottomTipSp = 13f
                    iconSizeDp = 48
                }
                else -> {
                    headlineSp = 15f
                    bottomTipSp = 12f
                    iconSizeDp = 44
                }
            }
            // Text Scaling
            mBinding.tvShowTip.textSize = headlineSp
            mBinding.tvBottomTip.textSize = bottomTipSp

            // Button scaling and padding
            val sizePx = (iconSizeDp * density).toInt()
            val buttons = listOf(mBinding.btnRotate, mBinding.btnReverseRotate, mBinding.btnFocus)
            for (v in buttons) {
                v?.let {
                    // Buttons become square; buttons the layout does not have are skipped by the
                    // null check.
                    v.layoutParams = v.layoutParams?.apply {
                        // assign square
                        width = sizePx
                        height = sizePx
                    }
                    // padding at 20% of the button size
                    val pad = (sizePx * 0.2f).toInt()
                    // At 154 px the padding is 30 px on each side, so the icon area shrinks with
                    // the button.
                    v.setPadding(pad, pad, pad, pad)
                }
            }
        } else {
            // Reset to default (portrait) sizes
            mBinding.tvShowTip.textSize = 15f
            mBinding.tvBottomTip.textSize = 12f
        }
    }

}
