/*
 * Shows the stored wallpapers in a full-screen pager and lets the user either pick the current one
 * as the app wallpaper or save it as a picture. Each page selection records the page's URL in
 * wallpaperUrl and starts a background download into the bitmap field. Both buttons store a mode
 * in action and go through toRewardPage. That call either runs reward() at once or plays a
 * rewarded video whose onReward callback runs it later. reward() then reads action, wallpaperUrl
 * and bitmap as they are at that moment, so a save only works once the shown page's bitmap has
 * finished loading.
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
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivolia.support.common.ui.BaseActivity
import com.seltano.clock.R
import com.seltano.clock.bean.WallPaper
import com.seltano.clock.databinding.ActivityImageBinding
import com.seltano.clock.ttad.TTAdManagerHolder
import com.seltano.clock.utils.UserAdUtils
import com.seltano.clock.view.DialogHelper
import com.seltano.clock.view.dialog.AlertDialog
import org.litepal.LitePal
import obrora.AnalyticsHelper
import obrora.ChannelInfo
import com.blankj.utilcode.util.SizeUtils
import obrora.ImmersiveHelper
import obrora.Logger
import obrora.PermissionHelper
import obrora.PrefsStore
import obrora.RemoteConfig
import obrora.ToastHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class ImageActivity : BaseActivity<ActivityImageBinding>(), View.OnClickListener {
    private val TAG = "ImageActivity adCenter"
    /**
     * 0 means set as wallpaper and 1 means save to the gallery. It is a field rather than an
     * argument because reward() may run much later, from the ad callback.
     */
    private var action: Int? = 0
    var mAdapter: WallPaperAdapter? = null
    private var permissionsTipsDialog: AlertDialog? = null
    private var mList = ArrayList<WallPaper>()
    private var position = 0
    /**
     * URL of the page currently shown. getBitMap compares against it to drop results for pages the
     * user has already swiped past.
     */
    var wallpaperUrl : String? = null
    /**
     * Written by the download thread in getBitMap and read on the main thread in reward(), so
     * writes must be visible across threads.
     */
    @Volatile
    private var bitmap: Bitmap? = null


    /**
     * Only onReward acts, by dispatching the stored action. The other callbacks just log.
     */
    var rewardListener: DialogHelper.OnWatchAdListener = object : DialogHelper.OnWatchAdListener {
        override fun onJump() {
            Logger.log(TAG, "onJump")
        }

        override fun onReward() {
            Logger.log(TAG, "onReward")
            reward()
        }

        override fun onRewardDouble() {
            Logger.log(TAG, "onRewardDouble")
        }

        override fun onWatchAd() {
            Logger.log(TAG, "onWatchAd")
        }
    }


    /**
     * Runs on every page selection. Clearing bitmap first means a save tapped before the new
     * decode finishes sees null, and saveImageToGallery returns false instead of saving the
     * previous page.
     */
    fun getBitMap(path: String?) {
        // The download and decode run off the main thread. The result is assigned to the bitmap
        // field that saveImageToGallery reads, if its page is still the one shown.
        bitmap = null
        Thread {
            var url: URL?
            try {
                url = URL(path)
            } catch (e: Exception) {
                e.printStackTrace()
                // With a null URL, url!! below throws, the outer catch takes it, and bitmap stays
                // null.
                url = null
            }
            try {
                val conn = url!!.openConnection() as HttpURLConnection
                conn.doInput = true
                conn.connect()
                val `is` = conn.inputStream

                val options = BitmapFactory.Options()
                // RGB_565 uses 2 bytes per pixel instead of 4. A 1080x1920 image takes about 4 MB
                // instead of about 8 MB.
                options.inPreferredConfig = Bitmap.Config.RGB_565
                val decoded = BitmapFactory.decodeStream(`is`, null, options)
                // If the user swiped on while this ran, wallpaperUrl no longer matches and the
                // result is discarded. decodeStream can also return null for undecodable data.
                if (path == wallpaperUrl) bitmap = decoded
                `is`.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * Binds each WallPaper to a pager page, loading imgUrl at reduced size.
     */
    class WallPaperAdapter(layoutRes: Int, data: ArrayList<WallPaper>?) :
        BaseQuickAdapter<WallPaper, BaseViewHolder>(layoutRes, data) {
        override fun convert(helper: BaseViewHolder, item: WallPaper) {
            val image = helper.getView<ImageView>(R.id.wallpaper)
            // The request size is a quarter of the view. A 1080x1920 view asks for 270x480. Glide
            // encodes the transformed result as JPEG at quality 20 when caching it.
            Glide.with(context).load(item.imgUrl)
                .override(image.width / 4, image.height / 4)
                .transform(CenterCrop(), FitCenter())
                .encodeFormat(Bitmap.CompressFormat.JPEG)
                .encodeQuality(20)
                .into(image)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back ->
                finish()

            R.id.btn_setting_wallpaper -> {
                //设为壁纸
                action = 0
                toRewardPage(action)
            }

            R.id.btn_download -> {
                //判断手机权限
                if (ChannelInfo.getChannel().contains("develop")) {
                    action = 0
                } else {
                    action = 1
                }
                // Without the storage permission, an explanation dialog appears first. Its confirm
                // button requests the permission, and permissionsRequest continues with the stored
                // action.
                if (PermissionHelper(this).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    toRewardPage(action)
                } else {
                    showFilePermissionsDialog()
                }
            }
        }
    }

    fun initData() {
        ImmersiveHelper.enterImmersive(this)
        position = intent.getIntExtra("position", 0)
        // Every row of the table is loaded. Entries whose imgUrl equals "" are removed so that
        // each page has something to load.
        mList = LitePal.findAll(WallPaper::class.java) as ArrayList<WallPaper>
        if (null != mList) {
            if (mList.size > 0) {
                mList.removeAll { "" == it.imgUrl }
            }
        }


        mAdapter = WallPaperAdapter(R.layout.item_image_list, mList)
        mBinding!!.vp.adapter = mAdapter
        // The callback is registered before setCurrentItem, so the jump to the requested page can
        // already update wallpaperUrl and start the download.
        mBinding!!.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                Log.d("position-->", position.toString() + "")
                wallpaperUrl = mList[position].imgUrl
                getBitMap(wallpaperUrl)
            }
        })
        mAdapter!!.notifyDataSetChanged()
        mBinding!!.vp.setCurrentItem(position, false)
        mBinding!!.ivBack.setOnClickListener(this)
        mBinding!!.btnSettingWallpaper.setOnClickListener(this)
        mBinding!!.btnDownload.setOnClickListener(this)
    }


    /**
     * Loads the full-size image through Glide and hands it to write(), which stores it in
     * app-private files.
     */
    private fun downloadImage(path: String) {
        val time = Calendar.getInstance().time
        // The name embeds the Date's toString text, which contains spaces and colons.
        val display = "wallpaper$time.jpg"
        Glide.with(this)
            .asBitmap()
            .load(path)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    write(display, resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    /**
     * One boolean arrives for both permissions together. Only when it is true does the flow go on
     * with the stored action.
     */
    @SuppressLint("CheckResult")
    private fun permissionsRequest() {
        PermissionHelper(this)
            .request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .subscribe { granted: Boolean ->
                if (granted) {
                    toRewardPage(action)
                } else {
                    ToastHelper.show(getString(R.string.request_file_permissions_tips))
                }
            }
    }

    /**
     * A null action does nothing. 0 and 1 also log an analytics event after acting.
     */
    private fun reward() {
        when (action) {
            null -> {
            }
            0 -> {
                setWallpaper()
                AnalyticsHelper.onEvent("event_wallpaper_toclock")
            }
            1 -> {
                saveImageToGallery(this, bitmap)
                AnalyticsHelper.onEvent("event_wallpaper_download")
            }
        }
    }

    /**
     * Only records the URL and type 1 in preferences; no system wallpaper call is made here.
     */
    private fun setWallpaper() {
        PrefsStore.putString("wallpaper_url", wallpaperUrl)
        PrefsStore.putInt("wallpaper_type", 1)
        ToastUtils.showShort(R.string.wallpaper_set_success)
    }

    /**
     * The dialog cannot be cancelled, so it closes only through its two buttons.
     * permissionsTipsDialog holds whichever of the two tip dialogs was created last.
     */
    private fun showFilePermissionsDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            .addDefaultAnimation()
            .setCancelable(false)
            .setContentView(R.layout.dialog_tip)
            .setWidthAndHeight(SizeUtils.dp2px(270f), ViewGroup.LayoutParams.WRAP_CONTENT)
            .setText(R.id.tv_title, "温馨提示")
            .setText(R.id.tv_content, getString(R.string.request_filesava_permissions_tips))
            .setOnClickListener(R.id.tv_cancel) {
                permissionsTipsDialog?.dismiss()
            }
            .setText(R.id.tv_sure, "同意")
            .setOnClickListener(R.id.tv_sure) {
                permissionsRequest()
                permissionsTipsDialog?.dismiss()
            }
        permissionsTipsDialog = builder.create()
        permissionsTipsDialog?.let { ImmersiveHelper.showImmersiveDialog(it, this) }
    }

    /**
     * Same layout as the file-permission dialog. Its confirm button triggers the ad manager's
     * permission request and then continues to toRewardPage at once, without waiting for the
     * result.
     */
    private fun showListPermissionsDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            .addDefaultAnimation()
            .setCancelable(false)
            .setContentView(R.layout.dialog_tip)
            .setWidthAndHeight(SizeUtils.dp2px(270f), ViewGroup.LayoutParams.WRAP_CONTENT)
            .setText(R.id.tv_title, "温馨提示")
            .setText(R.id.tv_content, getString(R.string.request_list_permissions_tips))
            .setOnClickListener(R.id.tv_cancel) {
                permissionsTipsDialog?.dismiss()
            }
            .setText(R.id.tv_sure, "同意")
            .setOnClickListener(R.id.tv_sure) {
                TTAdManagerHolder.get().requestPermissionIfNecessary(this)
                toRewardPage(action)
                permissionsTipsDialog?.dismiss()
            }
        permissionsTipsDialog = builder.create()
        permissionsTipsDialog?.let { ImmersiveHelper.showImmersiveDialog(it, this) }
    }

    /**
     * The ad is skipped when the remote "showAd" value is "false". It is also skipped when the
     * stored reward_num is anything but "0" and the action is not a save. For example, reward_num
     * "3" with action 0 rewards directly, while action 1 always needs the video unless ads are
     * off. Otherwise reward() runs only if onReward fires.
     */
    private fun toRewardPage(action: Int?) {
        if ("false" == RemoteConfig.get("showAd")) {
            reward()
        } else if ("0" != PrefsStore.getString("reward_num", "0") && action != 1) {
            reward()
        } else {
            ToastHelper.show("亲爱的用户,我们需要您的支持\n视频播放完毕，即可成功设置哦")
            UserAdUtils.getInstance().loadAdnVideoAd(this, rewardListener)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Writes the bitmap as JPEG into a clock_weather folder under the app's files directory. It
     * then inserts a copy into the shared image collection and broadcasts a media scan. It returns
     * true only when compress reports success, and a null bitmap returns false before anything is
     * written.
     */
    fun saveImageToGallery(context: Context, bitmap: Bitmap?): Boolean {
        if (bitmap == null) {
            return false
        }
        //生成路径
        val root = (context.getFilesDir().absolutePath + File.separator
                + "clock_weather")
        val dir = File(root)
        if (!dir.exists()) {
            dir.mkdir()
        }
        //文件名为时间
        val timeStamp = Calendar.getInstance().time
        val sdf: String = "wallpaper$timeStamp.jpg"
        val fileName: String = sdf
        val file = File(dir, sdf)
        //保存图片
        try {
            val fos = FileOutputStream(file)
            // Quality 60 trades size for fidelity, and the result decides the toast and the return
            // value below.
            val bitmapResult: Boolean = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos)
            fos.flush()
            fos.close()
            //保存图片后发送广播通知更新数据库
            MediaStore.Images.Media.insertImage(
                context.getContentResolver(),
                file.absolutePath,
                fileName,
                null
            )
            val uri = Uri.fromFile(file)
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            if (bitmapResult) {
                ToastUtils.showShort("图片保存成功")
                return true
            } else {
                ToastUtils.showShort("图片保存失败")
            }
        } catch (e: IOException) {
            e.printStackTrace()
            ToastUtils.showShort("图片保存失败")
        }
        return false
    }



    /**
     * Stores the file in app-private storage with MODE_PRIVATE at quality 100. A null bitmap still
     * creates an empty file, because the stream is opened before the null check.
     */
    fun write(fileName:String?, bitmap: Bitmap?) {
        try {
            val fout = openFileOutput(fileName, MODE_PRIVATE)
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fout)
            fout.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
