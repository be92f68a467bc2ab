/*
 * Shows one clock theme as a live clock preview over the user's active wallpaper and the theme's
 * own background, with a bottom bar that either applies the theme or asks to unlock it. canUse
 * decides access, and its result drives the bottom bar's texts, icons and button action. For a
 * locked status-3 theme, a 30-second timer armed in onResume and cancelled in onPause or onDestroy
 * opens the unlock dialog once. A rewarded ad from that dialog sets the theme to status 2, saves
 * it as selected, rewrites the stored theme list and closes the screen.
 */
package com.seltano.clock.activity

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.brivolia.support.common.ui.BaseActivity
import com.seltano.clock.R
import com.seltano.clock.bean.ClockTheme
import com.seltano.clock.databinding.ActivityClockThemeDetailBinding
import com.seltano.clock.utils.AccountUtil
import com.seltano.clock.utils.RewardAdPrivilegeManager
import com.seltano.clock.utils.UserAdUtils
import com.seltano.clock.utils.WallpaperUtils
import com.seltano.clock.view.DialogHelper
import java.io.File
import obrora.AnalyticsHelper
import obrora.JsonUtils
import obrora.PrefsStore
import obrora.RouterHelper
import obrora.ToastHelper
import obrora.VipChecker
import obrora.parcelableLiveData

@Route(path = "/eoiiioe/clock_theme_detail")
class ClockThemeDetailActivity : BaseActivity<ActivityClockThemeDetailBinding>() {

    /**
     * Main-thread handler, so the delayed dialog runnable touches views on the UI thread.
     */
    private val previewHandler = Handler(Looper.getMainLooper())
    private val vipPreviewRunnable = Runnable { showUnlockVipDialog() }
    /**
     * Set once the unlock dialog has opened, so later onResume calls do not schedule it again.
     */
    private var vipPreviewDialogShown = false

    /**
     * Read under the "clockTheme" key and may be null, so most uses go through safe calls.
     */
    private val clockTheme by parcelableLiveData<ClockTheme>("clockTheme")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()

        // With a null theme, the safe-call chain yields the text "null" for both event values.
        val maps: MutableMap<String, String> = HashMap()
        maps["Themetype"] = clockTheme?.type.toString()
        maps["themeStatus"] = clockTheme?.themeStatus.toString()
        AnalyticsHelper.onEventWithParams("EVENT_CLOCKTHEME_CLICK", maps)
    }

    private fun initData() {
    }

    private fun initView() {
        mBinding.titleBar.leftView.setOnClickListener {
            finish()
        }

        // A locked theme opens the unlock dialog instead of applying, so one button serves both
        // states.
        mBinding.buttonTv.setOnClickListener {
            if (!canUse(clockTheme)) {
                showUnlockVipDialog()
                return@setOnClickListener
            }
            clockTheme?.let { setClockTheme(it) }
        }

        mBinding.clockView.run {
            // Passes a copy so setting isPreview does not change the theme held by this
            // screen.
            val createOrUpdateClock = {
                createClock(
                    clockTheme?.copy(
                        isPreview = true
                    )
                )
            }

            // Wait for the first layout pass before building the clock
            if (!isLaidOut || isLayoutRequested) {
                this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing the listener first makes the clock build only once, although
                        // layout changes can fire repeatedly.
                        v.removeOnLayoutChangeListener(this)
                        createOrUpdateClock()
                    }

                })
            } else {
                createOrUpdateClock()
            }
        }

        // A value starting with "sdcard" is treated as a local file path; any other non-empty
        // value goes to Glide unchanged.
        if (WallpaperUtils.getActiveWallpaperUrl()?.isNotEmpty() == true) {
            WallpaperUtils.getActiveWallpaperUrl()?.run {
                if (startsWith("sdcard")) {
                    Glide.with(this@ClockThemeDetailActivity)
                        .load(
                            Uri.fromFile(
                                File(
                                    this
                                )
                            )
                        ).into(mBinding.bg)
                } else {
                    Glide.with(this@ClockThemeDetailActivity)
                        .load(
                            this
                                ?: R.color.black
                        ).into(mBinding.bg)
                }
            }

        }

        // A wallpaperRes of 0 means the theme has no background image, so nothing is set and the
        // view is hidden below.
        clockTheme?.wallpaperRes()?.run {
            if (this != 0) {
                mBinding.themeBg.setImageResource(this)
            }
        }
        mBinding.themeBg.visibility =
            if ((clockTheme?.wallpaperRes() ?: 0) != 0) View.VISIBLE else View.GONE
    }

    /**
     * Passes for a VIP user by either check, an ad-free user, or a theme whose status is 1 or 2.
     * For example, a non-VIP user viewing a status-3 theme gets false.
     */
    private fun canUse(clockTheme: ClockTheme?): Boolean {
        val canUse = VipChecker.instance.isVip() || (AccountUtil.getUserInfo()?.isVipUser() == true) || RewardAdPrivilegeManager.isAdFree()
                || (clockTheme != null &&
                (clockTheme.themeStatus == 2 || clockTheme.themeStatus == 1))
        Log.d("adcenter", "can use clockTheme-->  $canUse $clockTheme")
        return canUse
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume, so a status change made elsewhere shows when the user
        // returns.
        updateBottomUI()
        startVipPreviewTimer()
    }

    override fun onPause() {
        // Cancelling here stops the dialog from opening while the screen is not in the foreground.
        cancelVipPreviewTimer()
        super.onPause()
    }

    override fun onDestroy() {
        cancelVipPreviewTimer()
        super.onDestroy()
    }

    private fun updateBottomUI() {
        mBinding.run {
            tipIv.setImageResource(
                if (canUse(clockTheme))
                    R.mipmap.icon_unlock
                else R.mipmap.icon_lock
            )
            tipTv.text = if (canUse(clockTheme))
                "您当前已解锁该表盘"
            else "成为PLUS用户解锁该表盘"
            buttonTv.text = if (canUse(clockTheme)) {
                "立即使用"
            } else
                "立即解锁"

            buttonTv.setBackgroundResource(
                if (canUse(clockTheme))
                    R.drawable.bg_5ab1f6_90
                else
                    R.drawable.bg_f6a629_90
            )

            val bgIsDark = WallpaperUtils.getActiveWallpaperUrl()
            // Only when the theme has no background and no wallpaper URL is stored does the tip
            // text turn black and the "dark" bar image get used.
            val isDarkBg = (clockTheme?.wallpaperRes() == 0 && bgIsDark.isNullOrEmpty())
            tipTv.setTextColor(if (isDarkBg) Color.parseColor("#000000") else Color.parseColor("#ffffff"))
            bottomCl.setBackgroundResource(
                if (isDarkBg) {
                    R.mipmap.icon_clock_theme_detail_get_dark_bg
                } else R.mipmap.icon_clock_theme_detail_get_light_bg
            )
        }
    }

    private fun startVipPreviewTimer() {
        // Cancelling first keeps at most one pending runnable when onResume runs more than once.
        cancelVipPreviewTimer()
        if (clockTheme?.themeStatus == 3 && !canUse(clockTheme) && !vipPreviewDialogShown) {
            previewHandler.postDelayed(vipPreviewRunnable, 30_000L)
        }
    }

    private fun cancelVipPreviewTimer() {
        previewHandler.removeCallbacks(vipPreviewRunnable)
    }

    private fun showUnlockVipDialog() {
        // The runnable can fire late, so this skips a dialog on a closing screen or for a theme
        // that has become usable.
        if (isFinishing || isDestroyed) return
        if (canUse(clockTheme)) return

        vipPreviewDialogShown = true
        cancelVipPreviewTimer()
        DialogHelper.showAdAppDialog(
            this,
            object : DialogHelper.DialogBtnClickListener {
                override fun clickRightBtn() {
                    // The right button opens the coupon exchange route and leaves the theme
                    // unchanged.
                    RouterHelper.startActivity("/eoiiioe/exchange/coupon")
                }

                override fun clickLeftBtn() {
                    UserAdUtils.getInstance().loadAdnVideoAd(
                        this@ClockThemeDetailActivity, object : DialogHelper.OnWatchAdListener {
                            override fun onWatchAd() {

                            }

                            override fun onReward() {
                                Log.d("adcenter", "Callback dialog--> rewardVideoAd onReward")
                                // Status 2 is a value canUse accepts, so the theme counts as
                                // unlocked from then on. The time records when the ad was watched.
                                clockTheme?.let { setClockTheme(it, 2, System.currentTimeMillis()) }
                                ToastHelper.show("表盘设置成功")
                            }

                            override fun onRewardDouble() {

                            }

                            override fun onJump() {

                            }

                        }
                    )
                }
            })

    }

    /**
     * Mutates the passed theme object itself, then saves it as the selected theme and writes it
     * into the stored list. finish() inside the single-argument overload does not stop the list
     * write that follows.
     */
    private fun setClockTheme(clockTheme: ClockTheme, status: Int, time: Long) {
        clockTheme.themeStatus = status
        clockTheme.themeStatusTime = time
        Log.d("adcenter", "Callback theme-->  $clockTheme")
        setClockTheme(clockTheme)
        resaveListDate(clockTheme)
    }

    /*保存时间字段给列表使用*/
    private fun resaveListDate(clockTh: ClockTheme) {
        // The list is read from and written back to the same preference key, so entries other than
        // the matching one keep their stored values.
        val allDialJson = PrefsStore.instance.getString("ALL_CLOCK_THEME", "")
        val allDialLt = ArrayList<ClockTheme>()
        (JsonUtils.parseList(
            allDialJson,
            ClockTheme::class.java
        ) ?: emptyList())

            .run {
                if (isNotEmpty()) {
                    // A matching theme is replaced by the updated copy. If no entry matches, the
                    // theme is not added, and an empty or unparsable list is stored back as empty.
                    forEach { dial ->
                        if (dial.isSameTheme(clockTh)) {
                            allDialLt.add(clockTh)
                        } else {
                            allDialLt.add(dial)
                        }
                    }
                }
            }
        PrefsStore.instance.putString("ALL_CLOCK_THEME", JsonUtils.toJson(allDialLt))
    }

    private fun setClockTheme(clockTheme: ClockTheme) {
        // Stores the selection before the toast and before closing, so the choice persists even
        // though the screen finishes right away.
        ClockTheme.saveSelectedTheme(clockTheme)
        ToastUtils.showShort("设置成功")
        finish()
    }
}
