/*
 * onCreate wires each row of the about screen to one action: an ARouter path, a page in
 * WebViewActivity, rating a sister app, a rewarded ad, or the log-out dialog. The test-mode switch
 * reads from and writes straight to PrefsStore. onResume checks the login again each time the
 * screen comes to the front, so the log-out row follows the current login state.
 */
package com.seltano.clock.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.brivolia.support.common.ui.BaseActivity
import com.seltano.clock.R
import com.seltano.clock.api.mvp.view.IAboutView
import com.seltano.clock.base.ConstantsApp
import com.seltano.clock.bean.LoginInfo
import com.seltano.clock.databinding.ActivityAboutBinding
import com.seltano.clock.utils.AppAdControlUtils
import com.seltano.clock.utils.AppFunctionUtils
import com.seltano.clock.view.DialogHelper
import obrora.PrefsStore
import obrora.RouterHelper

/**
 * About the app: its version, the policy pages, customer service, the sister apps, support by a rewarded video,
 * logging out, and the ad test mode switch (is_test_model, read when a reward is paid).
 */
@Route(path = "/eoiiioe/about")
class AboutUsActivity : BaseActivity<ActivityAboutBinding>(), IAboutView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.tvVersion.text = "V${AppUtils.getAppVersionName()}"
        mBinding.layoutContactCustomer.setOnClickListener { RouterHelper.startActivity("/eoiiioe/contact_customer") }
        mBinding.layoutYinsi.setOnClickListener { openWeb(getString(R.string.privacy_policy_url)) }
        mBinding.layoutUserPrivate.setOnClickListener { openWeb(getString(R.string.user_agreement_url)) }
        mBinding.layoutGotoDaynext.setOnClickListener { AppFunctionUtils.appGrade(ConstantsApp.APP_DAY_NEXT) }
        mBinding.layoutGotoFocustodo.setOnClickListener { AppFunctionUtils.appGrade(ConstantsApp.APP_FOCUS_TODO_NEXT) }
        mBinding.layoutSupportUs.setOnClickListener { AppAdControlUtils.calRewardClick(this) }
        mBinding.layoutExitUser.setOnClickListener { DialogHelper.showLogOutDialog(this) }
        mBinding.btnSwitch.isChecked = PrefsStore.getBoolean("is_test_model", false)
        // Each toggle writes at once, so no save step is needed. isChecked is set before the
        // listener is attached, which keeps that first assignment from writing back.
        mBinding.btnSwitch.setOnCheckedChangeListener { _, checked -> PrefsStore.put("is_test_model", checked) }
    }

    override fun onResume() {
        super.onResume()
        // Logging out is offered only while someone is logged in.
        mBinding.layoutExitUser.isVisible = LoginInfo.getLoginInfo() != null
    }

    private fun openWeb(url: String) {
        startActivity(Intent(this, WebViewActivity::class.java).putExtra("web_view_url", url))
    }
}
