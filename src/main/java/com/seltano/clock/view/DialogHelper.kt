/*
 * Builds and shows the app's dialogs: an ad banner dialog, a bottom-sheet guide with video and
 * task buttons, an exit dialog that shows either a banner or a random joke, a logout confirmation,
 * and a cloud inbox message. Each function inflates its layout, wires click handlers that log
 * analytics events and report back through DialogBtnClickListener or lambdas, and shows the dialog
 * through ImmersiveHelper. Three of them return the Dialog so callers can dismiss it later. The
 * singleton keeps one piece of shared state, the last joke picked for the exit dialog, which its
 * share button sends.
 */
package com.seltano.clock.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.seltano.clock.R
import com.seltano.clock.activity.AppTextShareActivity
import com.seltano.clock.activity.WebViewActivity
import com.seltano.clock.bean.LoginInfo
import com.seltano.clock.bean.inbox.CloudInboxMessage
import com.seltano.clock.databinding.DialogCloudMessageBinding
import com.seltano.clock.dialog.LoginDialog
import com.seltano.clock.ext.isValid
import com.seltano.clock.ttad.AdCenterManager
import com.seltano.clock.ttad.RemoveRewardVideoActivity
import com.seltano.clock.ttad.splash.TTConstants
import com.seltano.clock.utils.AccountUtil
import com.seltano.clock.view.dialog.AlertDialog
import com.seltano.ad.core.AdWatchListener
import com.seltano.ad.core.SigmobRewardListener
import java.util.Random
import obrora.AnalyticsHelper
import com.blankj.utilcode.util.ResourceUtils
import obrora.ToastHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import obrora.ImmersiveHelper
import obrora.RouterHelper

@SuppressLint("StaticFieldLeak")
object DialogHelper {

    private const val TAG = "DialogHelper"
    private val mContext: Context? = null
    /**
     * Last joke chosen by showJoytext; the exit dialog's share button sends it, and since the
     * object is a singleton it persists across exit dialogs.
     */
    private var joytext = ""
    /**
     * 展示应用推荐dialog
     */
    fun showAdAppDialog(mActivity: Activity, listener: DialogBtnClickListener): Dialog {
        AnalyticsHelper.onEvent("event_show_ad_dialog")
              val adDialog = Dialog(mActivity, R.style.base_dialog)
        adDialog.setContentView(R.layout.dialog_ad_app)
        val adContainer = adDialog.findViewById<LinearLayout>(R.id.exit_ad_view)
        val closeImage = adDialog.findViewById<ImageView>(R.id.iv_close)
        adContainer.visibility = View.VISIBLE
        closeImage.setOnClickListener { adDialog.dismiss() }
        // Loads the exit banner into the container with the sizes 300 and 150.
        AdCenterManager.getInstance().loadTTadnBannerAd(
            mActivity,
            adContainer,
            TTConstants.ADN_BANNER_EXIT_AD,
            300,
            150
        )
        adDialog.setCanceledOnTouchOutside(true)
        // The left button dismisses before notifying the listener.
        adDialog.findViewById<View>(R.id.btn_left).setOnClickListener {
            adDialog.dismiss()
            listener.clickLeftBtn()
            AnalyticsHelper.onEvent("event_ad_dialog_watchad")
        }
        // The right button leaves the dialog open; closing it is up to the listener.
        adDialog.findViewById<View>(R.id.btn_right).setOnClickListener {
            AnalyticsHelper.onEvent("event_ad_dialog_plus")
            listener.clickRightBtn()
        }
        ImmersiveHelper.showImmersiveDialog(adDialog, mActivity)
        return adDialog

    }

    fun showAdClickGuide(context: Context?) {
        if (!isValid(context)) return
        context?.also {
            // Declared before the builder so the click lambdas can capture it; they run only after
            // create() has assigned it.
            var bottomSettingDialog: AlertDialog? = null
            AnalyticsHelper.onEvent("event_removead_guide_show")
            bottomSettingDialog = AlertDialog.Builder(context)
                .addDefaultAnimation()
                .setCancelable(false)
                .fromBottom(true)
                .setContentView(R.layout.dialog_bottom_mask_removead)
                .setWidthAndHeight(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                .setOnClickListener(R.id.iv_close) { bottomSettingDialog?.dismiss() }
                .setOnClickListener(R.id.bt_goto_video) {
                    context.startActivity(
                        Intent(
                            context,
                            RemoveRewardVideoActivity::class.java
                        )
                    )
                    AnalyticsHelper.onEvent("event_removead_guide_click_gotovideo")
                    bottomSettingDialog?.dismiss()
                }
                .setOnClickListener(R.id.bt_goto_task) {
                    // Without login info the guide shows the login dialog instead of opening the
                    // task page; either way the guide is dismissed below.
                    if (LoginInfo.getLoginInfo() == null) {
                        showLoginDialog()
                    } else {
                        val intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtra(
                            "web_view_url",
                            "https://h5.app.example/task/taskshare.html"
                        )
                        context.startActivity(intent)
                        AnalyticsHelper.onEvent("event_removead_guide_click_gototask")
                    }
                    bottomSettingDialog?.dismiss()
                }
                .create()
            val animationView =
                bottomSettingDialog?.getView<LottieAnimationView>(R.id.animation_view) as LottieAnimationView
            animationView.setAnimation("lottie/animation_guide.json")
            animationView.playAnimation()
            // ImmersiveHelper.showImmersiveDialog is called only when context is an Activity. Any other Context builds the
            // dialog but never passes it there.
            var activity: Activity? = null
            if (context is Activity) activity = context
            if (bottomSettingDialog != null && activity != null) ImmersiveHelper.showImmersiveDialog(bottomSettingDialog, activity)
        }
    }

    /**
     * 退出应用的dialog
     */
    fun showExitAppDialog(context: Activity, listener: DialogBtnClickListener): Dialog {
        AnalyticsHelper.onEvent("event_show_exit_dialog")
        val dialog = Dialog(context, R.style.base_dialog)
        dialog.setContentView(R.layout.dialog_exit_app)
        val adContainer = dialog.findViewById<LinearLayout>(R.id.exit_ad_view)
        val text = dialog.findViewById<TextView>(R.id.tv_xiaohua)
        val closeImage = dialog.findViewById<ImageView>(R.id.iv_close)
        adContainer.visibility = View.VISIBLE
        closeImage.setOnClickListener { dialog.dismiss() }

        // Reads the raw resource into a list of lines; it must not be empty, since showJoytext
        // calls Random.nextInt(size) and nextInt(0) throws.
        val joyList = ResourceUtils.readRaw2List(R.raw.joy)
        // Draws once when the dialog opens; the right button draws again on each tap without
        // closing the dialog.
        showJoyOrAd(context, adContainer, text, joyList)
        dialog.setCanceledOnTouchOutside(true)
        dialog.findViewById<View>(R.id.btn_right).setOnClickListener {
            showJoyOrAd(context, adContainer, text, joyList)
            AnalyticsHelper.onEvent("event_exit_dialog_nextbutton")
            listener.clickRightBtn()
        }
        dialog.findViewById<View>(R.id.btn_left).setOnClickListener {
            dialog.dismiss()
            listener.clickLeftBtn()
            AnalyticsHelper.onEvent("event_exit_dialog_exitbutton")
        }
        dialog.findViewById<View>(R.id.iv_share_joy).setOnClickListener {
            val intent = Intent()
            intent.setClass(context, AppTextShareActivity::class.java)
            intent.putExtra("title", "")
            intent.putExtra("content", joytext)
            // NEW_TASK is set on the share intent, whose content is the joytext current at tap
            // time.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            AnalyticsHelper.onEvent("event_exit_dialog_share")
        }
        ImmersiveHelper.showImmersiveDialog(dialog, context)
        return dialog
    }

    private fun showJoyOrAd(
        activity: Activity,
        adContainer: ViewGroup,
        text: TextView,
        joyList: List<String>
    ) {
        // nextInt(5) + 1 gives 1 to 5; 1 or 4 loads a banner (2 in 5), while 2, 3 and 5 show a
        // joke (3 in 5).
        val randomNumber = Random().nextInt(5) + 1 // 生成一个1到5之间的随机数
        if (randomNumber == 1 || randomNumber == 4) {
            // The banner branch leaves joytext unchanged, so sharing still sends the last joke
            // picked before.
            AdCenterManager.getInstance().loadTTadnBannerAd(
                activity,
                adContainer,
                TTConstants.ADN_BANNER_EXIT_AD,
                300,
                150
            )
        } else {
            // Clears any banner from an earlier draw and puts the joke text view back as the
            // container's only child.
            adContainer.removeAllViews()
            adContainer.addView(text)
            showJoytext(activity, text, joyList)
            System.out.println("随机数为 $randomNumber，不执行操作")
        }
    }

    private fun showJoytext(context: Context?, text: TextView, joyList: List<String>) {
        val randomIndex = Random().nextInt(joyList.size)
        joytext = joyList[randomIndex]
        // The typeface is loaded from assets on each draw.
        text.typeface = Typeface.createFromAsset(context?.assets, "fonts/xiawumanhei.ttf")
        text.text = joytext
    }

    /**
     * 退出登录的dialog
     */
    fun showLogOutDialog(activity: Activity) {
        // Fully qualified because the file imports the project's own AlertDialog under the same
        // simple name.
        val alertDialog = android.app.AlertDialog.Builder(activity)
            .setView(R.layout.dialog_login_out).create()
        alertDialog.setCanceledOnTouchOutside(false)
        // show() comes before the window lookups because the dialog's content views are only
        // installed once it is shown.
        alertDialog.show()
        ImmersiveHelper.applyDialogImmersive(alertDialog)
        val window = alertDialog.window!!
        val tvContent: TextView = window.findViewById(R.id.tvContent)
        val btnCancel: TextView = window.findViewById(R.id.btn_cancel)
        val btnSure: TextView = window.findViewById(R.id.btn_sure)
        tvContent.text = StringUtils.getString(R.string.string_login_out)
        btnCancel.setOnClickListener { alertDialog.dismiss() }
        btnSure.setOnClickListener {
            // Confirming clears the account through AccountUtil, shows a toast and closes;
            // cancelling only closes.
            AccountUtil.clear()
            ToastHelper.show("您已注销成功，如需使用，请重新登录注册")
            alertDialog.dismiss()
        }
    }

    /**
     * A cloud inbox message on the home screen. A message that needs claiming claims with its primary button
     * ([onClaim] reports through its callback; the dialog closes on success). Otherwise the primary button opens the
     * message's route, if any, and closes. A close by a button ends in [onClosed], any other (the close icon, back) in
     * [onDismissedUnclaimed].
     */
    fun showCloudInboxMessage(
        activity: Activity,
        message: CloudInboxMessage,
        onClaim: (finish: (Boolean) -> Unit) -> Unit,
        onClosed: () -> Unit,
        onDismissedUnclaimed: () -> Unit
    ): Dialog {
        val dialog = Dialog(activity, R.style.base_dialog)
        val binding = DialogCloudMessageBinding.inflate(activity.layoutInflater)
        dialog.setContentView(binding.root)
        // Read by the dismiss listener to choose between onClosed and onDismissedUnclaimed.
        var closedByButton = false
        val needsClaim = message.needsClaim()
        binding.tvTitle.text = message.title
        binding.tvContent.text = message.content
        binding.btPrimary.text = message.primaryButtonText ?: ""
        // The primary button hides only when it has no text and no claim is needed; a claim
        // message without text still shows an empty button.
        binding.btPrimary.visibility = if (message.primaryButtonText.isNullOrEmpty() && !needsClaim) View.GONE else View.VISIBLE
        binding.btSecondary.text = message.secondaryButtonText ?: ""
        binding.btSecondary.visibility = if (message.secondaryButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (needsClaim) {
            binding.animationView.setAnimation("lottie/animation_guide.json")
            binding.animationView.playAnimation()
        } else {
            binding.animationView.visibility = View.GONE
        }
        binding.btPrimary.setOnClickListener {
            if (needsClaim) {
                // Disabled while the claim is in flight to block repeat taps; the finish callback
                // re-enables it, and on failure the dialog stays open for another try.
                binding.btPrimary.isEnabled = false
                onClaim { success ->
                    binding.btPrimary.isEnabled = true
                    if (success) {
                        closedByButton = true
                        dialog.dismiss()
                    }
                }
            } else {
                closedByButton = true
                dialog.dismiss()
                // The route opens after the dismiss, and a null or blank route opens nothing.
                message.actionRoute?.takeIf { it.isNotBlank() }?.let { RouterHelper.startActivity(it) }
            }
        }
        binding.btSecondary.setOnClickListener {
            closedByButton = true
            dialog.dismiss()
        }
        // The close icon leaves closedByButton false, so the dismiss ends in onDismissedUnclaimed.
        binding.ivClose.setOnClickListener { dialog.dismiss() }
        // Outside taps do nothing, but back still cancels the dialog, which also reaches the
        // dismiss listener with closedByButton false.
        dialog.setCanceledOnTouchOutside(false)
        // All closing paths meet here, so exactly one of the two callbacks runs per dismiss.
        dialog.setOnDismissListener { if (closedByButton) onClosed() else onDismissedUnclaimed() }
        ImmersiveHelper.showImmersiveDialog(dialog, activity)
        return dialog
    }

    private fun showLoginDialog() {
        // Uses the activity from ActivityUtils.getTopActivity(). When that is null, no login dialog is shown.
        val activity = ActivityUtils.getTopActivity()
        if (activity != null) {
            LoginDialog.show(activity)
        }
    }

    /**
     * 系列dialog 对外交互接口
     */
    interface DialogBtnClickListener {
        /**
         * 右边按钮的点击
         */
        fun clickRightBtn()

        /**
         * 左边按钮的点击
         */
        fun clickLeftBtn()
    }


    /**
     * Adds no members of its own beyond AdWatchListener.
     */
    interface OnWatchAdListener : AdWatchListener

    /**
     * Adds no members of its own beyond SigmobRewardListener.
     */
    interface OnSigMobWatchAdListener : SigmobRewardListener
}
