/*
 * Gives LoginDialog a host window. onCreate builds the dialog, sends its success callback to the
 * app view model's loginSuccess, ties its dismissal to finish, and shows it after the root view's
 * posted runnable runs. Results of activities started from this screen reach ThirdPartyLoginUtil
 * through onActivityResult.
 */
package com.seltano.clock.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.brivolia.support.common.ui.BaseActivity
import com.seltano.clock.databinding.ActivityTransparentForLoginBinding
import com.seltano.clock.dialog.LoginDialog
import com.seltano.clock.ext.getAppViewModel
import com.seltano.clock.utils.ThirdPartyLoginUtil

/**
 * A see-through screen that hosts LoginDialog over whatever screen asked for a login, and receives the QQ and WeChat
 * answers while it waits. The logged-in user goes out through ApplicationViewModel.loginSuccess; closing the dialog
 * closes this screen.
 */
@Route(path = "/eoiiioe/transparent")
class TransparentForLoginActivity : BaseActivity<ActivityTransparentForLoginBinding>() {

    /** A see-through screen leaves the window's bars as the screen below set them. */
    override fun enableImmersive(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialog = LoginDialog(this)
        // The user is only published here; every screen watching loginSuccess picks it up from the
        // shared view model.
        dialog.onLoginSuccess = { userInfo -> getAppViewModel().loginSuccess.value = userInfo }
        // Whenever the dialog is dismissed this screen finishes, so it never outlives the dialog
        // as an empty window.
        dialog.addDismissListener { finish() }
        // The popup needs this window attached, which it is once the first layout pass has run.
        mBinding.root.post { if (!isFinishing) dialog.showPopupWindow() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after super, so the base class and any fragments get the result first.
        ThirdPartyLoginUtil.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity) {
            // Taking an Activity means a plain startActivity call works here without a new-task
            // flag.
            activity.startActivity(Intent(activity, TransparentForLoginActivity::class.java))
        }
    }
}
