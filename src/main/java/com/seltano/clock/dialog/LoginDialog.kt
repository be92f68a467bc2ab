/*
 * Shows a centered login popup where the user picks one of two third-party sign-in methods, must
 * tick an agreement box, and then starts that method's login. The picked method is saved in
 * PrefsStore under LOGIN_TYPE and restored the next time the view is built. For WX, a code posted
 * to the app-wide view model goes to loginVM.wxLogin; loginVM.loginResult then drives
 * loginVM.getUserInfo, and loginVM.userInfo fires onLoginSuccess and closes the dialog.
 * onViewCreated builds the views before it registers these observers.
 */
package com.seltano.clock.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.brivolia.support.common.ui.BaseActivity
import com.brivolia.support.common.ui.BaseDialog
import com.seltano.clock.R
import com.seltano.clock.activity.TransparentForLoginActivity
import com.seltano.clock.activity.WebViewActivity
import com.seltano.clock.bean.UserInfo
import com.seltano.clock.databinding.DialogLoginBinding
import com.seltano.clock.ext.lazyS
import com.seltano.clock.ext.getAppViewModel
import com.seltano.clock.utils.ThirdPartyLoginUtil
import com.seltano.clock.vm.LoginViewModel
import obrora.GlideWith
import obrora.PrefsStore
import com.blankj.utilcode.util.SpanUtils

class LoginDialog(private val hostContext: Context) : BaseDialog(hostContext) {
    /**
     * Called with the fetched user just before dismiss; if it is left null, a successful login
     * only closes the dialog.
     */
    var onLoginSuccess: ((UserInfo) -> Unit)? = null

    private val LOGIN_TYPE = "LOGIN_TYPE"
    private val WX_TYPE = 1
    private val QQ_TYPE = 2

    val mBinding by lazyS {
        DialogLoginBinding.bind(contentView)
    }
    /**
     * Created lazily, so a host context that is not a ViewModelStoreOwner throws only on first
     * use, from initObserver or the QQ callback.
     */
    private val loginVM by lazyS {
        val owner = hostContext as? ViewModelStoreOwner
            ?: error("LoginDialog requires an Activity ViewModelStoreOwner context")
        getActivityViewModel(owner, LoginViewModel::class.java)
    }
    /**
     * -1 matches neither type, but initView overwrites it from preferences before any click can
     * read it.
     */
    private var loginType: Int = -1


    companion object {
        fun show(activity: Activity) {
            TransparentForLoginActivity.startActivity(activity)
        }
    }

    init {
        setPopupGravity(Gravity.CENTER)
        setContentView(R.layout.dialog_login)
    }

    /**
     * The page address is handed over in the "web_view_url" extra.
     */
    private fun goToWebActivity(url: String) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("web_view_url", url)
        context.startActivity(intent)
    }

    /**
     * Observers are registered only when the context is a BaseActivity, and they are tied to that
     * activity's lifecycle rather than to the dialog. A null value in any of the three streams
     * throws at its `!!`.
     */
    private fun initObserver() {
        val activity = context
        if (activity is BaseActivity<*>) {
            getAppViewModel().loginWebChatCode.observe(activity) {
                loginVM.wxLogin(it!!)
            }
            loginVM.loginResult.observe(activity) {
                loginVM.getUserInfo(it!!)
            }
            loginVM.userInfo.observe(activity) {
                onLoginSuccess?.invoke(it!!)
                dismiss()
            }
        }
    }

    /**
     * For example, type 2 highlights the QQ icon, dims the WX icon to 0.72 alpha and swaps the
     * check marks. Any other value clears both selections at full alpha. Every call saves the
     * type, including the restore done in initView.
     */
    private fun showSelectLogin(type: Int) {
        when (type) {
            WX_TYPE -> {
                mBinding.wxLogoIv.setBackgroundResource(R.drawable.bg_login_method_selected)
                mBinding.qqLogoIv.setBackgroundResource(R.drawable.bg_login_method)
                mBinding.wxLogoIv.setAlpha(1f)
                mBinding.qqLogoIv.setAlpha(0.72f)
                mBinding.wxSelectIv.setImageResource(R.drawable.ic_login_method_checked)
                mBinding.qqSelectIv.setImageResource(R.drawable.ic_login_method_unchecked)
            }

            QQ_TYPE -> {
                mBinding.wxLogoIv.setBackgroundResource(R.drawable.bg_login_method)
                mBinding.qqLogoIv.setBackgroundResource(R.drawable.bg_login_method_selected)
                mBinding.wxLogoIv.setAlpha(0.72f)
                mBinding.qqLogoIv.setAlpha(1f)
                mBinding.wxSelectIv.setImageResource(R.drawable.ic_login_method_unchecked)
                mBinding.qqSelectIv.setImageResource(R.drawable.ic_login_method_checked)
            }

            else -> {
                mBinding.wxLogoIv.setBackgroundResource(R.drawable.bg_login_method)
                mBinding.qqLogoIv.setBackgroundResource(R.drawable.bg_login_method)
                mBinding.wxLogoIv.setAlpha(1f)
                mBinding.qqLogoIv.setAlpha(1f)
                mBinding.wxSelectIv.setImageResource(R.drawable.ic_login_method_unchecked)
                mBinding.qqSelectIv.setImageResource(R.drawable.ic_login_method_unchecked)
            }
        }
        PrefsStore.putInt(LOGIN_TYPE, type)
    }

    fun initView() {
        // Falls back to WX_TYPE when nothing has been stored yet.
        loginType = PrefsStore.getInt(LOGIN_TYPE, WX_TYPE)
        showSelectLogin(loginType)

        mBinding.closeIv.setOnClickListener {
            dismiss()
        }
        // Only the QQ icon is loaded and circle-cropped here; the WX icon keeps whatever the
        // layout gives it.
        GlideWith.get(context).load(R.mipmap.icon_qq).transform(CircleCrop()).into(mBinding.qqLogoIv)
        mBinding.wxLogoIv.setOnClickListener {
            loginType = WX_TYPE
            showSelectLogin(loginType)
        }
        mBinding.qqLogoIv.setOnClickListener {
            loginType = QQ_TYPE
            showSelectLogin(loginType)
        }

        mBinding.loginTv.setOnClickListener {
            // onDismiss clears this box, so the agreement must be ticked again each time the
            // dialog opens.
            if (mBinding.checkBox.isChecked) {
                when (loginType) {
                    WX_TYPE -> { //微信登陆
                        ThirdPartyLoginUtil.loginByWX()
                    }

                    QQ_TYPE -> { //QQ登陆
                        // The callback delivers token then openId, and qqLogin receives them in
                        // the opposite order.
                        context?.let { ctx ->
                            ThirdPartyLoginUtil.loginByQQ(ctx) { token, openId ->
                                loginVM.qqLogin(openId, token)
                            }
                        }
                    }

                    else -> {
                        // Reached only when the stored type is neither WX_TYPE nor QQ_TYPE.
                        ToastUtils.showShort("请选择登陆平台")
                    }
                }
            } else {
                ToastUtils.showShort("请先同意协议")
            }
        }
        //设置协议文字
        SpanUtils.with(mBinding.tipTv)
            .append("登陆代表同意《")
            .append("隐私政策")
            .setForegroundColor(Color.parseColor("#039BE5"))
            .setClickSpan(Color.parseColor("#039BE5"), false) {
                // Both links go through goToWebActivity, and the span colour matches the click
                // highlight colour.
                goToWebActivity("https://h5.policy.example/private_policy.html")
            }
            .append("》")
            .append("与《")
            .append("用户协议")
            .setForegroundColor(Color.parseColor("#039BE5"))
            .setClickSpan(Color.parseColor("#039BE5"), false) {
                goToWebActivity("https://h5.policy.example/user_agreement.html")
            }
            .append("》")
            .create()
    }


    override fun onDismiss() {
        super.onDismiss()
        // This reset forces a fresh agreement on the next showing.
        mBinding.checkBox.isChecked = false
    }

    /**
     * initView must run first, because it sets loginType and the listeners before the observers
     * can react.
     */
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        initView()
        initObserver()
    }

}
