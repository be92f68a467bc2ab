/*
 * Shows a wallpaper from the "url" extra and offers two actions: set it as the wallpaper, or
 * download it. Both actions set `action` and then go through toRewardPage. For setting the
 * wallpaper, VIP users call reward() directly; every other case loads a rewarded video whose
 * onReward calls reward(), which acts on `action`. Downloading on Android versions below 10 first
 * checks write permission, through a tip dialog and then a permission request. A background thread
 * started from initData fills `bitmap` for saving, while Glide loads the displayed copy
 * separately.
 */
package com.seltano.clock.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.icu.util.Calendar
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivolia.support.common.ui.BaseActivity
import com.seltano.clock.R
import com.seltano.clock.bean.UserInfo
import com.seltano.clock.bean.WallPaper
import com.seltano.clock.databinding.ActivityImageDetailsBinding
import com.seltano.clock.ttad.AdCenterManager
import com.seltano.clock.ttad.TTAdManagerHolder
import com.seltano.clock.utils.AccountUtil
import com.seltano.clock.utils.UserAdUtils
import com.seltano.clock.view.DialogHelper
import com.seltano.clock.view.dialog.AlertDialog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import com.blankj.utilcode.util.SizeUtils
import obrora.ImmersiveHelper
import obrora.AnalyticsHelper
import obrora.PermissionHelper
import obrora.SdkReporter
import obrora.PrefsStore
import obrora.ToastHelper

class ImageDetailActivity : BaseActivity<ActivityImageDetailsBinding>(), View.OnClickListener {
    private val TAG = "ImageActivity adCenter"
    private var mList = java.util.ArrayList<WallPaper>()
    /**
     * Used for the Glide display, the background bitmap fetch, and the stored "wallpaper_url"
     * preference.
     */
    var imageurl: String? = null
    /**
     * Written by the thread in getBitMap. It stays null if that download has not finished or
     * failed, and in that case saveImageToGallery returns false.
     */
    private var bitmap: Bitmap? = null
    private var position = 0
    var mAdapter: WallPaperAdapter? = null
    /**
     * Kept so the dialog's own button handlers can dismiss it. Each builder call replaces it.
     */
    private var permissionsTipsDialog: AlertDialog? = null
    /**
     * Any value other than 0 or 1 makes reward() do nothing.
     */
    private var action: Int? = 0//0:设置壁纸，1：下载
        get() = field
        set(value) {
            field = value
        }
    /**
     * Returns the field's value at the moment the thread starts, not the image being fetched. The
     * thread assigns `bitmap` itself when decoding finishes.
     */
    fun getBitMap(url1: String?): Bitmap? {
        Thread {
            var url: URL? = null
            try {
                // On a malformed URL, url is null. The cast to HttpURLConnection below then fails
                // and the second catch swallows it, leaving bitmap unchanged.
                url = URL(url1)
            } catch (e: Exception) {
                e.printStackTrace()
                url = null
            }
            try {
                val conn: HttpURLConnection = url?.openConnection() as HttpURLConnection
                conn.setDoInput(true)
                conn.connect()
                val `is`: InputStream = conn.inputStream
                val options: BitmapFactory.Options = BitmapFactory.Options()
                // RGB_565 uses 2 bytes per pixel instead of 4. For example, a 1080×1920 image
                // takes about 4.1 MB instead of 8.3 MB.
                options.inPreferredConfig = Bitmap.Config.RGB_565 //节省内存方法
                bitmap = BitmapFactory.decodeStream(`is`,null,options)
                `is`.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()

        return bitmap

    }
    @SuppressLint("CheckResult")
    private fun permissionsRequest() {
        // The result arrives asynchronously. When granted, toRewardPage runs with action still 1,
        // so the user goes on to the video ad.
        PermissionHelper(this).requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { aBoolean: Boolean ->
            if (aBoolean) {
                toRewardPage()
            } else {
                ToastHelper.show(getString(R.string.request_file_permissions_tips))
            }
        }
    }

    private fun reward() {
        // Called directly for VIP wallpaper setting, or from rewardListener.onReward after the
        // video.
        if (action == 0) {
            setWallpaper()
            AnalyticsHelper.onEvent("event_wallpaper_toclock")
        } else if (action == 1) {
            saveImageToGallery(this,bitmap)
            AnalyticsHelper.onEvent("event_wallpaper_download")
        }
    }
    private fun setWallpaper() {
        // Only the URL is persisted, with type 1. No bitmap is needed on this path.
        PrefsStore.putString("wallpaper_url", imageurl)
        PrefsStore.putInt("wallpaper_type", 1)
        ToastUtils.showShort(R.string.wallpaper_set_success)
    }
    /**
     * Shown only when downloading on Android versions below 10 without write permission.
     */
    private fun showFilePermissionsDialog() {
        val builder = AlertDialog.Builder(this)
            .addDefaultAnimation()
            .setCancelable(false)
            .setContentView(R.layout.dialog_tip)
            .setWidthAndHeight(SizeUtils.dp2px(270f), ViewGroup.LayoutParams.WRAP_CONTENT)
            .setText(R.id.tv_title, "温馨提示")
            .setText(R.id.tv_content, getString(R.string.request_filesava_permissions_tips))
            .setOnClickListener(R.id.tv_cancel) { if (null != permissionsTipsDialog) permissionsTipsDialog!!.dismiss() }
            .setText(R.id.tv_sure, "同意")
            .setOnClickListener(R.id.tv_sure
            ) {
                // The permission request is started before dismissing; its outcome is handled in
                // permissionsRequest's subscriber.
                permissionsRequest()
                if (null != permissionsTipsDialog) permissionsTipsDialog?.dismiss()
            }
        val dialog = builder.create()
        permissionsTipsDialog = dialog
        if (dialog != null) ImmersiveHelper.showImmersiveDialog(dialog, this)
    }
    private fun showListPermissionsDialog() {
        val builder = AlertDialog.Builder(this)
            .addDefaultAnimation()
            .setCancelable(false)
            .setContentView(R.layout.dialog_tip)
            .setWidthAndHeight(SizeUtils.dp2px(270f), ViewGroup.LayoutParams.WRAP_CONTENT)
            .setText(R.id.tv_title, "温馨提示")
            .setText(R.id.tv_content, getString(R.string.request_list_permissions_tips))
            .setOnClickListener(R.id.tv_cancel) { if (null != permissionsTipsDialog) permissionsTipsDialog!!.dismiss() }
            .setText(R.id.tv_sure, "同意")
            .setOnClickListener(R.id.tv_sure
            ) {
                if (AdCenterManager.isTTAdSupported()) {
                    TTAdManagerHolder.get().requestPermissionIfNecessary(this)
                }
                toRewardPage()
                if (null != permissionsTipsDialog) permissionsTipsDialog?.dismiss()
            }
        val dialog = builder.create()
        permissionsTipsDialog = dialog
        if (dialog != null) ImmersiveHelper.showImmersiveDialog(dialog, this)
    }

    /**
     * 如果是永久会员或会员直接设置
     */
    private fun toRewardPage() {
        // The VIP shortcut applies only to setting the wallpaper. Downloads always go through the
        // rewarded video.
        if (action == 0) {
            val userInfo: UserInfo? = AccountUtil.getUserInfo()
            if (userInfo != null && userInfo.isVipUser()) {
                reward()
                return
            }
        }
        ToastHelper.show("亲爱的用户,我们需要您的支持\n视频播放完毕，即可成功设置哦")
        // Nothing happens until the ad reports a reward. reward() then reads `action` as it stands
        // at that time.
        UserAdUtils.getInstance().loadAdnVideoAd(this,"YOUR_REWARD_AD_ID",rewardListener)
    }
    fun initData() {

        SdkReporter.report(this)
        position = intent.getIntExtra("position", 0)
        imageurl = intent.getStringExtra("url")

        LogUtils.i("imageurl",imageurl)
        // This copy is for saving to storage; the on-screen image comes from the Glide request
        // below.
        bitmap=getBitMap(imageurl)
        val viewImage = mBinding.viewImage
        // Shown before the request and hidden again in both Glide callbacks, whether the load
        // succeeds or fails.
        mBinding.layoutImageLoading.visibility = View.VISIBLE
        Glide.with(this)
            .load(imageurl)
            .error(R.mipmap.image_fail)
            .transform(CenterCrop(), FitCenter())
            .encodeFormat(Bitmap.CompressFormat.JPEG)
            .encodeQuality(30)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    mBinding.layoutImageLoading.visibility = View.GONE
                    // Returning false lets Glide carry on with its default handling, so the error
                    // image is still placed in the view.
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    mBinding.layoutImageLoading.visibility = View.GONE
                    // Returning false lets Glide put the drawable into viewImage itself.
                    return false
                }

            })
            .into(viewImage)

        mBinding.ivBack.setOnClickListener(this)
        mBinding.btnSettingWallpaper.setOnClickListener(this)
        mBinding.btnDownload.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.btn_setting_wallpaper -> {
                action = 0
                toRewardPage()
            }
            R.id.btn_download -> {
                action = 1
                val permissionHelper = PermissionHelper(this)
                // From Android 10 (Q) on, no permission is checked, and the flow goes straight to
                // toRewardPage.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (!permissionHelper.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showFilePermissionsDialog()
                    } else  toRewardPage()}else  toRewardPage()
            }
        }
    }
    class WallPaperAdapter(layoutResId: Int, data: java.util.ArrayList<WallPaper>) :
        BaseQuickAdapter<WallPaper, BaseViewHolder>(layoutResId, data) {
        /**
         * Loads at a quarter of the view's current size. For example, a 720×1280 view requests
         * 180×320.
         */
        override fun convert(helper: BaseViewHolder, item: WallPaper) {
            val ivWallPaper = helper.getView<ImageView>(R.id.wallpaper)
            val loadImgUrl = item.imgUrl
            Glide.with(context)
                .load(loadImgUrl)
                .override(ivWallPaper.width / 4, ivWallPaper.height / 4)
                .transform(CenterCrop(), FitCenter())
                .encodeFormat(Bitmap.CompressFormat.JPEG)
                .encodeQuality(30)
                .into(ivWallPaper)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }
    /**
     * Only onReward acts, by running reward(); the other callbacks only log.
     */
    var rewardListener: DialogHelper.OnWatchAdListener=object :DialogHelper.OnWatchAdListener{
        override fun onJump() {
            LogUtils.d(TAG,"onJump")
        }

        override fun onReward() {
            LogUtils.d(TAG,"onReward")
            reward()
        }

        override fun onRewardDouble() {
            LogUtils.d(TAG,"onRewardDouble")

        }

        override fun onWatchAd() {
            LogUtils.d(TAG,"onWatchAd")
        }

    }
    override fun onDestroy() {
        super.onDestroy()

    }
    /**
     * Writes the bitmap as JPEG at quality 60 into filesDir/clock_weather, copies it into
     * MediaStore, and requests a media scan. A null bitmap returns false with no toast.
     */
    fun saveImageToGallery(context: Context, photoBitmap: Bitmap?): Boolean {
        if (photoBitmap == null) {
            return false
        }
        val appDir = File(context.filesDir.absolutePath + File.separator + "clock_weather")
        if (!appDir.exists()) {
            // The parent filesDir already exists, so creating one level with mkdir is enough.
            appDir.mkdir()
        }
        // The name is built from the current time's string form, so saves made in different
        // seconds get different files.
        val fileName = "wallpaper" + Calendar.getInstance().time + ".jpg"
        val file = File(appDir, fileName)
        try {
            val fos = FileOutputStream(file)
            val isSave = photoBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos)
            fos.flush()
            fos.close()
            // The returned gallery URI is not checked, so a failed insert here still counts as a
            // success if compress succeeded.
            MediaStore.Images.Media.insertImage(
                context.contentResolver,
                file.absolutePath, fileName, null
            )
            val uri = Uri.fromFile(file)
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            // The reported result depends only on compress, even though the MediaStore insert and
            // scan have already been attempted.
            if (isSave){
                ToastUtils.showShort("图片保存成功")
            return true}
                else{
                    ToastUtils.showShort("图片保存失败")
                return false}
        } catch (e: IOException) {
            e.printStackTrace()
            ToastUtils.showShort("图片保存失败")
            return false
        }
    }

}
