/*
 * Shows one randomly picked line from a raw text resource and lets the user draw another or open a
 * share screen with the current line. The line on screen is kept in joytext, which gotoTextShare
 * sends as the share content. Each press of the next button rolls 1 to 10. On 1 or 4, if ads are
 * enabled, the VIP view is shown and an interstitial may load in place of new text. Any other roll
 * hides that view and shows a fresh line.
 */
package com.seltano.clock.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.brivolia.support.common.ui.BaseActivity
import com.seltano.clock.R
import com.seltano.clock.databinding.ActivityDuTextBinding
import com.seltano.clock.ttad.AdCenterManager
import com.seltano.clock.ttad.splash.TTConstants
import com.seltano.clock.utils.UserAdUtils
import com.seltano.clock.view.DialogHelper
import java.util.Random
import obrora.AdConfig
import obrora.AnalyticsHelper
import com.blankj.utilcode.util.ResourceUtils

@Route(path = "/eoiiioe/day_du_text")
class DayDuTextActivity : BaseActivity<ActivityDuTextBinding>() {
    /**
     * Empty until the first showJoytext call in initView, so sharing always has a line once the
     * page is built.
     */
    private var joytext = ""

    private fun goneVipView() {
        mBinding.vipView.visibility = View.GONE
    }

    private fun initView() {
        goneVipView()
        mBinding.titleBar.leftView.setOnClickListener { v: View? -> finish() }
        if (AdConfig.isAdEnabled() && AdCenterManager.getInstance().isShowAd) {
            UserAdUtils.getInstance().loadBannerAd(this, mBinding.layoutAd, TTConstants.ADN_BANNER_EXIT_AD)
        }
        // If the read returns null, the !! below throws. An empty list makes nextInt(0) throw
        // inside showJoytext.
        val joyTextList = ResourceUtils.readRaw2List(R.raw.data)
        showJoytext(this, mBinding.tvTextDu, joyTextList!!)
        mBinding.btNextDutext.setOnClickListener {
            showJoyOrAd(this, mBinding.tvTextDu, joyTextList)
            AnalyticsHelper.onEvent("event_sharetext_chagenext")
        }
        mBinding.tvShare.setOnClickListener {
            AnalyticsHelper.onEvent("event_sharetext_share")
            gotoTextShare()
        }
        mBinding.tvTheme.setOnClickListener {
            gotoTextShare()
            AnalyticsHelper.onEvent("event_sharetext_share")
        }
        mBinding.vipView.setOnClickListener {
            DialogHelper.showAdClickGuide(this@DayDuTextActivity)
        }
    }

    private fun showJoyOrAd(context: Context?, textView: TextView,joyTextList: List<String?>) {
        // nextInt(10) + 1 gives 1..10. For example, a roll of 4 shows the VIP view and leaves the
        // text unchanged, while a roll of 7 shows a new line.
        val number = Random().nextInt(10) + 1
        if (number == 1 || number == 4) {
            // With ads off, a roll of 1 or 4 changes nothing, so the same line stays on screen.
            if (AdConfig.isAdEnabled() && AdCenterManager.getInstance().isShowAd) {
                showVipView()
                if (AdConfig.isInterstitialEnabled()) {
                    AdCenterManager.getInstance().loadChapingInterstitialAdnAd(this, TTConstants.ADN_CHAPING_AD)
                }
            }
        } else {
            goneVipView()
            showJoytext(context, textView, joyTextList)
            println("随机数为 $number，不执行操作")
        }
    }

    private fun showJoytext(context: Context?,textView: TextView, joyTextList: List<String?>) {
        // The index is independent of the last one, so the same line can come up twice in a row.
        val index = Random().nextInt(joyTextList.size)
        joytext = joyTextList[index]!!
        val tf = Typeface.createFromAsset(context?.assets, "fonts/xiawumanhei.ttf")
        textView.typeface = tf
        textView.text = joytext
    }

    private fun showVipView() {
        mBinding.vipView.visibility = View.VISIBLE
    }

    fun gotoTextShare() {
        val intent = Intent()
        intent.setClass(this, AppTextShareActivity::class.java)
        intent.putExtra("title", "")
        intent.putExtra("content", joytext)
        // NEW_TASK lets the share screen start with this activity's context without depending on
        // the current task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        AnalyticsHelper.onEvent("event_sharetext_page")
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
