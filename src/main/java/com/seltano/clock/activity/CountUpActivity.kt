/*
 * Drives one stopwatch view from two buttons and keeps the running flag in step with it.
 * Start/pause switches the view between setmTimer and stop, reset clears it, and updateState
 * redraws the button icon and the tip from the flag. A banner ad loads into its slot when the
 * screen is built.
 */
package com.seltano.clock.activity

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.brivolia.support.common.ui.BaseActivity
import com.seltano.clock.R
import com.seltano.clock.databinding.ActivityCountUpBinding
import com.seltano.clock.ttad.splash.TTConstants
import com.seltano.clock.utils.UserAdUtils

/**
 * The old count-up screen: one stopwatch dial (CountupView) that shows its own time, a start/pause
 * button and a reset button.
 */
@Route(path = "/eoiiioe/countup_old_page")
class CountUpActivity : BaseActivity<ActivityCountUpBinding>() {

    private var running = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        mBinding.titleBar.getLeftView().setOnClickListener { finish() }
        mBinding.btnStart.setOnClickListener {
            if (running) {
                mBinding.cvCountupViewTest2.stop()
            } else {
                mBinding.cvCountupViewTest2.setmTimer()
            }
            running = !running
            updateState(true)
        }
        mBinding.btnReset.setOnClickListener {
            mBinding.cvCountupViewTest2.clear()
            running = false
            updateState(false)
        }
        UserAdUtils.getInstance().loadBannerAd(this, mBinding.layoutAd, TTConstants.ADN_BANNER_50_AD)
        updateState(false)
    }

    private fun updateState(started: Boolean) {
        mBinding.btnStart.setImageResource(if (running) R.mipmap.icon_reset else R.mipmap.icon_play)
        // started tells a pause apart from the fresh state. After a pause the flag is false but
        // the tip reads paused; reset and the first load pass false and show the start prompt.
        mBinding.tvTip.text = when {
            running -> "计时中"
            started -> "已暂停"
            else -> "点击开始计时"
        }
    }

    override fun onDestroy() {
        mBinding.cvCountupViewTest2.clear()
        super.onDestroy()
    }
}
