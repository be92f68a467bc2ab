/*
 * Builds a shareable card from text passed in the launching intent, lets the user restyle it, and
 * exports it as an image. Two ViewPager2 pages, one picking a background image and one a font,
 * report choices through listeners that change the card's ImageView and TextView. The Share and
 * Download buttons render the card layout into a bitmap, then either write it to a private file
 * for a share intent or save it into the gallery. initView must run before initdata, and the page
 * callback registered in initdata is removed in onDestroy.
 */
package com.seltano.clock.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.icu.util.Calendar
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.brivolia.support.common.ui.BaseActivity
import com.seltano.clock.R
import com.seltano.clock.activity.fragment.FontFragment
import com.seltano.clock.activity.fragment.ImageFragment
import com.seltano.clock.databinding.ActivityTxtShareBinding
import com.seltano.clock.utils.AppFunctionUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap

import obrora.AnalyticsHelper
import obrora.DimensionUtils

@Route(path = "/eoiiioe/countdown_day_share")
class AppTextShareActivity:BaseActivity<ActivityTxtShareBinding>() {
    private var mFragmentList: ArrayList<Fragment>? = null
    private var mediator: TabLayoutMediator? = null
    private var dateFormat: SimpleDateFormat?=null
    private val activeColor: Int = Color.parseColor("#FF018786")
    private val normalColor: Int = Color.parseColor("#666666")
    private val activeSize = 16
    private val normalSize = 14f
    // Highlights the title of the selected tab
    private val changeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            for (i in 0 until mBinding.tabLayout.tabCount) {
                val tab: TabLayout.Tab? = mBinding.tabLayout.getTabAt(i)
                val  someText: TextView = tab?.customView as TextView
                if (tab!=null&& tab.position == position) {
                    someText.textSize = activeSize.toFloat()
                    someText.typeface = Typeface.DEFAULT_BOLD
                } else {
                    someText.textSize = normalSize
                    someText.typeface = Typeface.DEFAULT
                }
            }
        }
    }
    private fun initView(){
        dateFormat= SimpleDateFormat(getString(R.string.string_date_week_format))
        val title = intent.getStringExtra("title")
        val content = intent.getStringExtra("content")
        // A null or empty "content" extra falls back to a fixed caption, so the card never renders
        // blank.
        if (!content.isNullOrEmpty()){
            mBinding.tvContent.text=content
        }else{
            mBinding.tvContent.text="嘀嗒时钟"
        }
        val params: HashMap<String,String> = hashMapOf()
        // A null extra is logged as the text "null", because toString on a null String? yields
        // that.
        params["shareContent"] = content.toString()
        params["page"] = AppTextShareActivity::class.java.simpleName
        AnalyticsHelper.onEventWithParams("event_want_share_content",params)
        mBinding.titleBar.leftView.setOnClickListener(){
            finish()
        }
        // This asset font is only the starting face; a pick in FontFragment replaces it.
        val typeface = Typeface.createFromAsset(assets, "fonts/xiawumanhei.ttf")
        mBinding.tvContent.typeface=typeface
        mBinding.btShare.setOnClickListener{
            val params: HashMap<String,String> = hashMapOf()
            params["shareContent"] = content.toString()
            params["page"] = AppTextShareActivity::class.java.simpleName
            AnalyticsHelper.onEventWithParams("event_share_content",params)

            // The share image is exactly what layoutShareView currently shows, including the
            // chosen background, font and QR visibility.
            val captureView = mBinding.layoutShareView
            AppFunctionUtils.shareImage(saveBitmapToFile(viewToBitmap(captureView)),this)
        }
        mBinding.btnDownload.setOnClickListener(){
            val captureView = mBinding.layoutShareView
            saveImageToGallery(this,viewToBitmap(captureView))
            AnalyticsHelper.onEvent("event_countdown_card_download")
        }
        mBinding.btnSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
//                可以设置显示或者不显示二维码
                mBinding.ivQr.visibility = View.VISIBLE
            } else{
//                可以设置显示或者不显示二维码
                mBinding.ivQr.visibility = View.GONE
            }
        }
    }
    /**
     * Always writes to the same image.jpg in internal storage, overwriting the previous share at
     * full JPEG quality. The authority string must match a FileProvider declared for this app, or
     * getUriForFile throws.
     */
    private fun saveBitmapToFile(bitmap: Bitmap): Uri {
        val dir = filesDir
        val file = File(dir, "image.jpg")
        val out = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        out.flush()
        out.close()
        return FileProvider.getUriForFile(
            this,
            "com.seltano.didaclock.fileprovider",
            file
        )
    }
    /**
     * Returns false at once for a null bitmap, otherwise true only when JPEG compression reports
     * success; an IOException shows the failure toast and returns false.
     */
    private fun saveImageToGallery(context: Context, bmp: Bitmap?): Boolean {
        if (bmp == null) {
            return false
        }
        val dirPath = context.filesDir.absolutePath + File.separator + "didaclock"
        val appDir = File(dirPath)
        if (!appDir.exists()) {
            // mkdir creates only this one level, which is enough because filesDir already exists.
            appDir.mkdir()
        }
        // The name embeds the Date's toString text, so saves made at different times get distinct
        // files.
        val fileName = "sharetxt" + Calendar.getInstance().time + ".jpg"
        val file = File(appDir, fileName)
        try {
            val fos = FileOutputStream(file)
            val isSuccess: Boolean = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos)
            fos.flush()
            fos.close()
            // The file is inserted into MediaStore and a scan broadcast is sent before isSuccess
            // is checked, so both happen even when compression reported failure.
            MediaStore.Images.Media.insertImage(context.contentResolver, file.absolutePath, fileName, null)
            val uri = Uri.fromFile(file)
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            if (isSuccess) {
                ToastUtils.showShort("图片保存成功")
            } else {
                ToastUtils.showShort("图片保存失败")
            }
            return isSuccess
        } catch (e: IOException) {
            e.printStackTrace()
            ToastUtils.showShort("图片保存失败")
        }
        return false
    }
    /**
     * Draws the view's current appearance onto a new ARGB_8888 canvas; a 720×400 view gives
     * 720×400×4 = 1,152,000 bytes. Width and height pass through DimensionUtils.atLeast with 1
     * before the bitmap is created.
     */
    private fun viewToBitmap(view: View): Bitmap {
        val bitmap =
            Bitmap.createBitmap(DimensionUtils.atLeast(view.width, 1), DimensionUtils.atLeast(view.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }
    fun initdata(){
        val  mTabTitle = arrayOf("图片", "字体")
        // -1 is ViewPager2's default offscreen limit, so no extra pages are kept beyond what the
        // RecyclerView caches.
        mBinding.viewPager.offscreenPageLimit=-1
        val fragments: ArrayList<Fragment> = ArrayList()
        // Pages restored by the framework after recreation (tags f0 and f1) get the listeners too.
        val fragment1 = supportFragmentManager.findFragmentByTag("f0") as? ImageFragment ?: ImageFragment()
        val fragment2 = supportFragmentManager.findFragmentByTag("f1") as? FontFragment ?: FontFragment()
        fragment1.setOnItemClickListener(object : ImageFragment.OnItemClickListener {
            override fun onItemDataClick(imageResource: Int) {
                mBinding.ivShareview.setImageResource(imageResource)
            }
        })
        fragment2.setOnItemClickListener(object :FontFragment.OnItemClickListener{
            override fun onItemDataClick(fontAsset: String) {
                val typeface = Typeface.createFromAsset(assets, fontAsset)
                mBinding.tvContent.typeface=typeface
            }
        })
        // List order fixes page order: index 0 is the image page, 1 the font page, matching
        // mTabTitle.
        fragments.add(fragment1)
        fragments.add(fragment2)
        // createFragment hands back the prebuilt instances instead of new ones, so the listeners
        // attached above stay on the pages shown.
        mBinding.viewPager.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            @NonNull
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        // Swiping is turned off, so pages change only when a tab is tapped.
        mBinding.viewPager.isUserInputEnabled = false
        //设置TabLayout与ViewPager联动
        mBinding.viewPager.registerOnPageChangeCallback(changeCallback)
        // Each tab gets a custom TextView whose colour comes from a ColorStateList: activeColor
        // when selected, normalColor otherwise. Its size starts at 14sp until changeCallback
        // adjusts it.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position: Int ->
            val someText = TextView(this)
            val colors = arrayOf<IntArray>(
                intArrayOf(android.R.attr.state_selected),
                IntArray(0)
            )
            val statecolor: ColorStateList = ColorStateList(
                colors, intArrayOf(
                    activeColor,
                    normalColor
                )
            )
            someText.text= mTabTitle[position]
            someText.textSize = normalSize
            someText.setTextColor(statecolor)
            tab.customView = someText
        }.attach()
    }
    /**
     * initView sets up the card and the buttons first, then initdata builds the pages whose
     * listeners change that card.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initdata()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediator?.detach()
        // Unregistering drops the ViewPager2's reference to the callback, which captures this
        // activity.
        mBinding.viewPager.unregisterOnPageChangeCallback(changeCallback)
    }
}
