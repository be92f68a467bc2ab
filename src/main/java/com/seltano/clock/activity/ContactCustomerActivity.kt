/*
 * Two buttons. One decodes the bundled QR drawable and writes it to the photo album as a PNG; the
 * other hands the group key to AppFunctionUtils to join a QQ group.
 */
package com.seltano.clock.activity

import android.graphics.Bitmap
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ImageUtils
import com.brivolia.support.common.ui.BaseActivity
import com.seltano.clock.R
import com.seltano.clock.databinding.ActivityContactCustomerBinding
import com.seltano.clock.utils.AppFunctionUtils
import obrora.ToastHelper

/**
 * Customer service: save the service QR code to the album, or join the users' QQ group.
 */
@Route(path = "/eoiiioe/contact_customer")
class ContactCustomerActivity : BaseActivity<ActivityContactCustomerBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.btSaveQr.setOnClickListener { saveQr() }
        mBinding.layoutJoinQq.setOnClickListener { AppFunctionUtils.joinQQGroup(QQ_GROUP_KEY, this) }
    }

    private fun saveQr() {
        val saved = ImageUtils.save2Album(ImageUtils.getBitmap(R.drawable.contact_qr), Bitmap.CompressFormat.PNG)
        // save2Album returns null when the write fails, so a null result picks the failure toast.
        ToastHelper.show(if (saved != null) "二维码已保存到相册" else "保存失败，请稍后重试")
    }

    companion object {
        /** The key of the users' QQ group (a placeholder until the group is made). */
        private const val QQ_GROUP_KEY = "YOUR_QQ_GROUP_KEY"
    }
}
