/*
 * Runs a full-screen menu overlay. Its entries animate in when it opens and animate out before it
 * finishes, each tapped entry opens another screen, and a reward-ad banner changes its text to
 * match the current ad-free privilege. onCreate wires the views, plays the entry animation,
 * decides whether to load the banner ad and subscribes to login changes. onResume repeats the tip
 * and date fill, the privilege check and a forced user-info refresh. calRewardFunction picks
 * firstCheck, secondCheck or normalCheck from the privilege state, and firstCheck runs a
 * one-second CountDownTimer kept in timer. Back presses and taps on the bottom view both go
 * through hiddenMenu, and the end of its animation closes the activity.
 */
package com.seltano.clock.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.brivolia.support.common.ui.BaseActivity
import com.seltano.clock.R
import com.seltano.clock.bean.LoginInfo
import com.seltano.clock.bean.UserInfo
import com.seltano.clock.databinding.ActivityMaskBinding
import com.seltano.clock.dialog.LoginDialog
import com.seltano.clock.ext.getAppViewModel
import com.seltano.clock.ext.loadSmallCircle
import com.seltano.clock.ttad.AdCenterManager
import com.seltano.clock.ttad.splash.TTConstants
import com.seltano.clock.utils.AccountUtil
import com.seltano.clock.utils.AppAdControlUtils
import com.seltano.clock.utils.AppFunctionUtils
import com.seltano.clock.utils.GlobalData
import com.seltano.clock.utils.RewardAdPrivilegeManager
import com.seltano.clock.utils.RewardAdPrivilegeManager.Privilege
import com.seltano.clock.utils.SettingItemUtil
import com.seltano.clock.utils.TimeClockUtil
import java.text.SimpleDateFormat
import obrora.AnalyticsHelper
import com.blankj.utilcode.util.TimeUtils
import obrora.PrefsStore
import obrora.RemoteConfig
import obrora.RouterHelper
import obrora.ToastHelper

/**
 * Registered under this router path, which shares its prefix with the destinations that onClick
 * starts through RouterHelper.
 */
@Route(path = "/eoiiioe/mask")
class MaskActivity : BaseActivity<ActivityMaskBinding>(), View.OnClickListener {

    /**
     * fillUi passes this pattern to TimeUtils.getNowString to build the date text that goes into
     * tvDate or tvTip.
     */
    private val format = SimpleDateFormat("yyyy年MM月dd日")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        showMenu()
        checkAd()
        AnalyticsHelper.onEvent("openMaskPage")
        // This observer is bound to the activity's lifecycle. On each login result it repaints the
        // name and avatar, re-checks the privilege and rebuilds the tip and date.
        getAppViewModel().loginSuccess.observe(this) { userInfo ->
            updateLoginInfo(userInfo)
            calRewardFunction()
            fillUi()
        }
    }

    private fun initView() {
        val showRemoveAd = RemoteConfig.get("showRemoveAd")
        // Only the exact string "false" turns the entry off: it hides the remove-ad entry and
        // clears any stored privilege through resetToNormal. Any other value, including null,
        // keeps the entry visible.
        if ("false" == showRemoveAd) {
            mBinding.maskViewRemoveAd?.visibility = View.GONE
            resetToNormal()
        } else {
            mBinding.maskViewRemoveAd?.visibility = View.VISIBLE
        }
        mBinding.layoutRoot?.setOnClickListener(this)
        mBinding.maskViewFocus.setOnClickListener(this)
        mBinding.maskViewCountDown?.setOnClickListener(this)
        mBinding.maskViewInspirational?.setOnClickListener(this)
        mBinding.maskViewGame?.setOnClickListener(this)
        mBinding.maskViewWallpaper?.setOnClickListener(this)
        mBinding.maskViewCountup?.setOnClickListener(this)
        mBinding.maskViewFloatClock?.setOnClickListener(this)
        mBinding.tvBottomTipView?.startShimmer()
        mBinding.rlBottomView?.setOnClickListener(this)
        mBinding.maskViewRemoveAd?.setOnClickListener(this)
        mBinding.ivIconFree.setOnClickListener(this)
        mBinding.loginTv.setOnClickListener(this)
        mBinding.loginIv.setOnClickListener(this)
        mBinding.ivIconSetting.setOnClickListener(this)
        // Paints the login views from cached user info. A fetch starts only when a login record
        // exists but no user info is cached, because validate is false here.
        refreshLoginInfo()
    }

    /**
     * Returns early under the same remote switch as initView, so views keep the state initView
     * gave them. VIP users skip normalize and are handled like DAY. Everyone else gets whatever
     * normalize computes. HOUR keeps the remove-ad entry and starts the countdown, DAY and VIP
     * hide the entry, and NORMAL hides the free icon.
     */
    private fun calRewardFunction() {
        if ("false" == RemoteConfig.get("showRemoveAd")) {
            return
        }
        val userInfo = AccountUtil.getUserInfo()
        val state = if (userInfo?.isVipUser() == true) {
            RewardAdPrivilegeManager.State(Privilege.VIP)
        } else {
            RewardAdPrivilegeManager.normalize()
        }
        when (state.privilege) {
            Privilege.HOUR -> {
                firstCheck(state.remainingMillis)
                mBinding.ivIconFree.visibility = View.VISIBLE
                mBinding.maskViewRemoveAd?.visibility = View.VISIBLE
            }

            Privilege.DAY, Privilege.VIP -> {
                secondCheck()
                mBinding.ivIconFree.visibility = View.VISIBLE
                mBinding.maskViewRemoveAd?.visibility = View.GONE
            }

            Privilege.NORMAL -> {
                normalCheck()
                mBinding.ivIconFree.visibility = View.GONE
                mBinding.maskViewRemoveAd?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * times is the remaining privilege time in milliseconds. The texts are set before the guard,
     * so zero or a negative value still ends with the normal texts via resetToNormal. Example
     * tick: millisUntilFinished 125000 gives allSecond 125, minute 2, second 5, and the text
     * "02:05" appended to the title.
     */
    private fun firstCheck(times: Long) {
        val title = "免费去广告畅用生效中"
        mBinding.layoutAd?.visibility = View.GONE
        mBinding.tvAdTitle?.text = title
        mBinding.tvAdTip?.text = "再看1次视频享今日全天畅用"
        if (times <= 0) {
            resetToNormal()
            return
        }
        // Cancels any earlier countdown. Without this, repeated calls from onResume and the login
        // observer would leave two timers writing to tvAdTitle.
        timer?.cancel()
        timer = object : CountDownTimer(times, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val allSecond = millisUntilFinished / 1000
                val minute = allSecond / 60
                val second = allSecond % 60
                val timeText = String.format("%02d:%02d", minute, second)
                mBinding.tvAdTitle?.text = "$title$timeText"
            }

            // When the time runs out, the stored privilege is cleared and normalCheck makes
            // layoutAd visible again with the default texts.
            override fun onFinish() {
                resetToNormal()
            }
        }
        timer?.start()
    }

    /**
     * Clears the stored privilege first, then restores the default banner. maskViewRemoveAd and
     * ivIconFree are left as they are.
     */
    internal fun resetToNormal() {
        RewardAdPrivilegeManager.resetToNormal()
        normalCheck()
    }

    /**
     * Full-day state. It hides the ad container and stops any hour countdown, so a pending onTick
     * cannot overwrite this title.
     */
    private fun secondCheck() {
        mBinding.layoutAd?.visibility = View.GONE
        mBinding.tvAdTitle?.text = "今日去广告畅用权益已生效"
        mBinding.tvAdTip?.text = "明天看视频继续享去广告畅用特权"
        timer?.cancel()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Stops the shimmer and the countdown so that neither calls back into the views of a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBinding.tvBottomTipView?.stopShimmer()
        timer?.cancel()
    }

    private fun joinQQ() {
        AnalyticsHelper.onEvent("tvJoinQq")
        AppFunctionUtils.joinQQGroup("YOUR_QQ_GROUP_KEY", this)
    }

    /**
     * Switch 1 controls the weekday and switch 2 controls the date. A missing SettingItemUtil
     * counts as both off. Example: no tip, switch 2 on and switch 1 off leaves tvDate empty and
     * puts only the formatted date into tvTip.
     */
    private fun fillUi() {
        val isShowWeek = SettingItemUtil.getInstance()?.getSwitchState(1) ?: false
        val globalData = GlobalData.getInstance()
        val countDownTip = globalData?.countDownTip
        // A countdown tip counts only when GlobalData exists and countDownTip is non-empty.
        // Otherwise the inspirational text is tried, but only if the inspirational_switch pref is
        // on.
        var isShowTip = globalData != null && countDownTip?.isNotEmpty() == true
        if (isShowTip) {
            mBinding.tvTip?.text = countDownTip
        }
        val isShowInspirational = PrefsStore.getBoolean("inspirational_switch", false)
        if (!isShowTip && isShowInspirational) {
            val content = GlobalData.getInstance()?.inspirational
            isShowTip = content?.isNotEmpty() == true
            if (isShowTip) {
                mBinding.tvTip?.text = content
            }
        }
        val isShowYear = SettingItemUtil.getInstance()?.getSwitchState(2) ?: false
        // When a tip occupies tvTip the date goes to tvDate, otherwise the date is shown in tvTip
        if (isShowTip) {
            if (isShowYear) {
                if (isShowWeek) {
                    mBinding.tvDate.text = "${TimeUtils.getNowString(format)} ${TimeClockUtil.getDayOfWeek()}"
                } else {
                    mBinding.tvDate.text = TimeUtils.getNowString(format)
                }
            } else {
                if (isShowWeek) {
                    mBinding.tvDate.text = TimeClockUtil.getDayOfWeek()
                } else {
                    mBinding.tvDate.text = ""
                }
            }
        } else {
            mBinding.tvDate.text = ""
            if (isShowYear) {
                if (isShowWeek) {
                    mBinding.tvTip.text = "${TimeUtils.getNowString(format)} ${TimeClockUtil.getDayOfWeek()}"
                } else {
                    mBinding.tvTip.text = TimeUtils.getNowString(format)
                }
            } else {
                if (isShowWeek) {
                    mBinding.tvTip.text = TimeClockUtil.getDayOfWeek()
                } else {
                    mBinding.tvTip.text = ""
                }
            }
        }
    }

    /**
     * Default banner showing layoutAd with the offer texts. It is reached from the NORMAL
     * privilege and from every resetToNormal call.
     */
    private fun normalCheck() {
        mBinding.layoutAd?.visibility = View.VISIBLE
        mBinding.tvAdTitle?.text = "看视频免费去广告60分钟"
        mBinding.tvAdTip?.text = "看满2个视频享1天无广告畅用特权"
    }

    /**
     * Runs on every return to this screen, so changes made while away show up. validate=true
     * forces a user-info fetch whenever a login exists, unless one is already in flight.
     */
    override fun onResume() {
        super.onResume()
        fillUi()
        calRewardFunction()
        refreshLoginInfo(validate = true)
    }

    /**
     * Does not finish here; finishing is left to the end of hiddenMenu's exit animation.
     */
    override fun handleBackPressed(): Boolean {
        hiddenMenu()
        return true
    }

    /**
     * Plays 11 exit sets together. Each view slides 300 px toward the top, left, right or bottom
     * over 150 ms and fades over 200 ms, each set after its own 100 ms delay. So finish runs about
     * 300 ms after the call.
     */
    private fun hiddenMenu() {
        val animator11 = showAnimationY(false, mBinding.layoutTopTitle, 150, 0f, -300f)
        val animator9 = showAnimationY(false, mBinding.tvTip, 150, 0f, -300f)
        val animator10 = showAnimationY(false, mBinding.maskViewFocus, 150, 0f, -300f)
        val animator13 = showAnimationX(false, mBinding.maskViewInspirational, 150, 0f, -300f)
        val animator3 = showAnimationX(false, mBinding.maskViewCountDown, 150, 0f, 300f)
        val animator12 = showAnimationX(false, mBinding.maskViewWallpaper, 150, 0f, 300f)
        val animator6 = showAnimationX(false, mBinding.maskViewGame, 150, 0f, -300f)
        val animator7 = showAnimationX(false, mBinding.maskViewCountup, 150, 0f, -300f)
        val animator4 = showAnimationX(false, mBinding.maskViewFloatClock, 150, 0f, 300f)
        val animator0 = showAnimationY(false, mBinding.layoutAd, 150, 0f, 300f)
        val animator5 = showAnimationY(false, mBinding.maskViewRemoveAd, 150, 0f, 300f)
        AnimatorSet().apply {
            playTogether(
                animator11, animator9, animator10, animator13, animator4,
                animator6, animator7, animator3, animator12, animator0, animator5
            )
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // finish is tied to the end callback only; a cancelled animation leaves the
                // activity open.
                override fun onAnimationEnd(animation: Animator) {
                    finish()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    /**
     * Mirror of hiddenMenu: each view starts 300 px off-position and transparent, then slides to 0
     * while fading in. Durations step from 350 to 400 to 500 ms, so the top rows settle first and
     * the bottom ad views last.
     */
    private fun showMenu() {
        val animator11 = showAnimationY(true, mBinding.layoutTopTitle, 350, -300f, 0f)
        val animator9 = showAnimationY(true, mBinding.tvTip, 350, -300f, 0f)
        val animator10 = showAnimationY(true, mBinding.maskViewFocus, 350, -300f, 0f)
        val animator13 = showAnimationX(true, mBinding.maskViewInspirational, 350, -300f, 0f)
        val animator3 = showAnimationX(true, mBinding.maskViewCountDown, 350, 300f, 0f)
        val animator12 = showAnimationX(true, mBinding.maskViewWallpaper, 400, 300f, 0f)
        val animator6 = showAnimationX(true, mBinding.maskViewGame, 400, -300f, 0f)
        val animator7 = showAnimationX(true, mBinding.maskViewCountup, 400, -300f, 0f)
        val animator4 = showAnimationX(true, mBinding.maskViewFloatClock, 400, 300f, 0f)
        val animator0 = showAnimationY(true, mBinding.layoutAd, 500, 300f, 0f)
        val animator5 = showAnimationY(true, mBinding.maskViewRemoveAd, 500, 300f, 0f)
        AnimatorSet().apply {
            playTogether(
                animator11, animator9, animator10, animator13, animator4,
                animator6, animator7, animator3, animator12, animator5, animator0
            )
            start()
        }
    }

    /**
     * The banner ad loads only when the remote showAd value is exactly "true" and the user is
     * neither VIP nor holding a non-NORMAL privilege. The local isLogin is true only in that case.
     * Any Throwable is caught and printed, so a failure does not leave onCreate or the refresh
     * callback.
     */
    private fun checkAd() {
        try {
            val isNeedShowAd = RemoteConfig
                .get("showAd")
            val state = RewardAdPrivilegeManager.normalize()
            var isLogin = true
            val userInfo = AccountUtil.getUserInfo()
            if (userInfo?.isVipUser() == true) {
                isLogin = false
            } else if (state.privilege != Privilege.NORMAL) {
                isLogin = false
            }
            if ("true" == isNeedShowAd && isLogin) {
                mBinding.layoutAd?.visibility = View.VISIBLE
                AdCenterManager.getInstance().loadTTadnBannerAd(this, mBinding.layoutAd, TTConstants.ADN_BANNER_MENU_AD, 300, 150)
            } else {
                mBinding.layoutAd?.visibility = View.GONE
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * float holds the translationX keyframes and is passed unchanged to ObjectAnimator.ofFloat;
     * the callers here always give a start and an end value. showOrHidden only picks the fade
     * direction. The move and the fade start together after the set's 100 ms delay.
     */
    private fun showAnimationX(showOrHidden: Boolean, targetView: View, time: Int, vararg float: Float): AnimatorSet {
        val animatorSet = AnimatorSet()
        if (showOrHidden) {
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(targetView, "translationX", *float).setDuration(time.toLong()),
                ObjectAnimator.ofFloat(targetView, "alpha", 0f, 1f).setDuration(200)
            )
        } else {
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(targetView, "translationX", *float).setDuration(time.toLong()),
                ObjectAnimator.ofFloat(targetView, "alpha", 1f, 0f).setDuration(200)
            )
        }
        animatorSet.startDelay = 100
        return animatorSet
    }

    /**
     * Same as showAnimationX, but on translationY.
     */
    private fun showAnimationY(showOrHidden: Boolean, targetView: View, time: Int, vararg float: Float): AnimatorSet {
        val animatorSet = AnimatorSet()
        if (showOrHidden) {
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(targetView, "translationY", *float).setDuration(time.toLong()),
                ObjectAnimator.ofFloat(targetView, "alpha", 0f, 1f).setDuration(200)
            )
        } else {
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(targetView, "translationY", *float).setDuration(time.toLong()),
                ObjectAnimator.ofFloat(targetView, "alpha", 1f, 0f).setDuration(200)
            )
        }
        animatorSet.startDelay = 100
        return animatorSet
    }

    /**
     * One listener for every view registered in initView, matched against the binding fields.
     * layoutRoot is registered but matches no branch, so taps on it do nothing.
     */
    override fun onClick(v: View) {
        if (v == mBinding.maskViewFocus) {
            AnalyticsHelper.onEvent("mask_click_focus")
            RouterHelper.startActivity("/eoiiioe/focus_manager")
        } else if (v == mBinding.maskViewCountDown) {
            AnalyticsHelper.onEvent("mask_click_countdown")
            RouterHelper.startActivity("/eoiiioe/countdown_new_day")
        } else if (v == mBinding.maskViewInspirational) {
            AnalyticsHelper.onEvent("mask_click_inspirational")
            RouterHelper.startActivity("/eoiiioe/inspirational")
        } else if (v == mBinding.ivIconSetting) {
            AnalyticsHelper.onEvent("mask_click_setting")
            RouterHelper.startActivity("/eoiiioe/settings")
        } else if (v == mBinding.maskViewGame) {
            openDu()
        } else if (v == mBinding.rlBottomView) {
            hiddenMenu()
        } else if (v == mBinding.maskViewWallpaper) {
            AnalyticsHelper.onEvent("mask_click_wallpaper")
            RouterHelper.startActivity("/eoiiioe/wallpaper")
        } else if (v == mBinding.maskViewCountup) {
            AnalyticsHelper.onEvent("mask_click_countup")
            RouterHelper.startActivity("/eoiiioe/countup_page")
        } else if (v == mBinding.maskViewFloatClock) {
            AnalyticsHelper.onEvent("mask_click_float_clock")
            RouterHelper.startActivity("/eoiiioe/floatclock")
        } else if (v == mBinding.maskViewRemoveAd) {
            AppAdControlUtils.calRewardClick(this)
        } else if (v == mBinding.ivIconFree) {
            ToastHelper.show("恭喜获得全天畅用特权，权益截止今日24:00")
            AnalyticsHelper.onEvent("event_mask_freebutton_click")
        } else if (v == mBinding.loginTv || v == mBinding.loginIv) {
            if (LoginInfo.getLoginInfo() != null) {
                if (AccountUtil.getUserInfo() == null) {
                    refreshLoginInfo(refreshIfShow = true)
                } else {
                    RouterHelper.startActivity("/eoiiioe/user/center")
                }
            } else {
                showLoginDialog()
            }
        }
    }

    private fun showLoginDialog() {
        LoginDialog.show(this)
    }

    private fun openDu() {
        AnalyticsHelper.onEvent("openDuPage")
        RouterHelper.startActivity("/eoiiioe/day_du_text")
    }

    /**
     * Paints from the cache, then fetches only when a login exists, info is missing or validate is
     * set, and no fetch is running. The callback reruns calRewardFunction and checkAd because VIP
     * status may have changed. With refreshIfShow, returned info opens the user center and null
     * info shows a toast. A tap while a fetch runs with nothing cached does nothing.
     */
    private fun refreshLoginInfo(refreshIfShow: Boolean = false, validate: Boolean = false) {
        val userInfo = AccountUtil.getUserInfo()
        updateLoginInfo(userInfo)
        if (LoginInfo.getLoginInfo() != null && (userInfo == null || validate) && !isRefreshingUserInfo) {
            isRefreshingUserInfo = true
            AccountUtil.updateUserInfo { info ->
                isRefreshingUserInfo = false
                updateLoginInfo(info)
                calRewardFunction()
                checkAd()
                if (refreshIfShow) {
                    if (info != null) {
                        RouterHelper.startActivity("/eoiiioe/user/center")
                    } else if (LoginInfo.getLoginInfo() != null) {
                        ToastHelper.show("登录信息同步失败，请稍后重试")
                    }
                }
            }
        } else if (refreshIfShow && userInfo != null) {
            RouterHelper.startActivity("/eoiiioe/user/center")
        }
    }

    /**
     * Both a login record and user info are needed to show the name and avatar. If either is
     * missing, the default label and icon are shown. A null realName shows empty text.
     */
    private fun updateLoginInfo(userInfo: UserInfo?) {
        if (LoginInfo.getLoginInfo() == null || userInfo == null) {
            mBinding.loginTv.text = "登录"
            mBinding.loginIv.setImageResource(R.mipmap.icon_login)
        } else {
            mBinding.loginTv.text = userInfo.realName ?: ""
            mBinding.loginIv.loadSmallCircle(userInfo.avatar)
        }
    }

    /**
     * Countdown for the HOUR state. firstCheck replaces it, and secondCheck and onDestroy cancel
     * it.
     */
    private var timer: CountDownTimer? = null
    /**
     * Set before AccountUtil.updateUserInfo and cleared in its callback, so overlapping refreshes
     * from onResume and clicks start only one fetch.
     */
    private var isRefreshingUserInfo = false
}
