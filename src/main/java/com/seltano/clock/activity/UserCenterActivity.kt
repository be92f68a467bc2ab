/*
 * Shows the signed-in user's avatar, name, ID and VIP badge, and routes the ad and task buttons.
 * Account data lives in AccountUtil. When a login exists, onResume asks AccountUtil to update it.
 * Both that callback and the LoginViewModel userInfo observer lead into updateUserInfo, which
 * redraws every field. Logout from the view model or from the title bar's right button clears
 * AccountUtil and closes the screen.
 */
package com.seltano.clock.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.brivolia.support.common.ui.BaseActivity
import com.seltano.clock.bean.LoginInfo
import com.seltano.clock.databinding.ActivityUserCenterBinding
import com.seltano.clock.dialog.LoginDialog
import com.seltano.clock.ext.lazyS
import com.seltano.clock.ext.loadSmallCircle
import com.seltano.clock.utils.AccountUtil
import com.seltano.clock.utils.AppAdControlUtils
import com.seltano.clock.utils.RewardAdPrivilegeManager
import com.seltano.clock.vm.LoginViewModel

@Route(path = "/eoiiioe/user/center")
class UserCenterActivity : BaseActivity<ActivityUserCenterBinding>() {

    private val loginVM by lazyS { getActivityViewModel(LoginViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initObserver()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, so account changes made while another screen
        // was on top, such as a login, show up here.
        refreshUserInfo()
    }

    private fun gotoTaskListPage() {
        startActivity(Intent(this, WebViewActivity::class.java).apply {
            putExtra("web_view_url", "https://app-admin.example/vip-task.html?token=${LoginInfo.getLoginInfo()?.accessToken}")
        })
    }

    private fun initObserver() {
        loginVM.logout.observe(this) {
            AccountUtil.clear()
            finish()
        }
        loginVM.userInfo.observe(this) {
            updateUserInfo()
        }
    }

    private fun initView() {
        mBinding.titleBar.rightView.setOnClickListener {
            AccountUtil.clear()
            finish()
        }
        mBinding.titleBar.leftView.setOnClickListener {
            finish()
        }
        mBinding.watchAdsTv.setOnClickListener {
            AppAdControlUtils.calRewardClick(this)
        }
        mBinding.taskTv.setOnClickListener {
            // The task page needs both the stored login and the loaded user info; if either is
            // null, the login dialog opens instead.
            if (LoginInfo.getLoginInfo() == null || AccountUtil.userInfo == null) {
                LoginDialog.show(this)
            } else {
                gotoTaskListPage()
            }
        }
        mBinding.vipView.setClick()
        updateUserInfo()
    }

    private fun refreshUserInfo() {
        // With no login there is nothing to update, so the screen is redrawn from whatever
        // AccountUtil already holds, which may be null.
        if (LoginInfo.getLoginInfo() == null) {
            updateUserInfo()
        } else {
            AccountUtil.updateUserInfo {
                updateUserInfo()
            }
        }
    }

    private fun updateUserInfo() {
        mBinding.avatarIv.loadSmallCircle(AccountUtil.userInfo?.avatar)
        mBinding.nameTv.text = AccountUtil.userInfo?.realName
        // A null user or id leaves only the "ID:" prefix, because orEmpty turns the null into
        // empty text.
        mBinding.idTv.text = "ID:${AccountUtil.userInfo?.id.orEmpty()}"
        // The badge shows for a server-side VIP or for a VIP privilege held by
        // RewardAdPrivilegeManager, so either source alone is enough.
        mBinding.vipIv.isVisible = (AccountUtil.userInfo?.isVipUser() == true)
                || RewardAdPrivilegeManager.normalize().privilege == RewardAdPrivilegeManager.Privilege.VIP
        mBinding.vipView.update()
    }
}
