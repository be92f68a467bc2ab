/*
 * Builds a shareable countdown-day card from the title, date string and timestamp passed in the
 * launching intent, then lets the user share it, save it to the gallery, toggle a QR image, and
 * restyle it through two tabbed fragments. onCreate runs initView first, which fills the card and
 * wires the buttons, and then initdata, which builds the ViewPager2 pages, their listeners and the
 * tabs. Sharing and saving both render the live layoutShareView to a bitmap, so whatever
 * background, font and QR visibility is showing at that moment ends up in the image.
 */
package com.seltano.clock.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.icu.util.Calendar
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.TextView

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
import com.seltano.clock.databinding.ActivityCountdownDayShareBinding
import com.seltano.clock.utils.AppFunctionUtils
import com.seltano.clock.utils.TimeClockUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap

import com.blankj.utilcode.util.TimeUtils
import obrora.AnalyticsHelper
import com.blankj.utilcode.util.LogUtils

/**
 * 倒数日的分享页面，可以自定义修改
 *
 */
@Route(path = "/eoiiioe/countdown_day_share")
class CountdownDayShareActivity : BaseActivity<ActivityCountdownDayShareBinding>() {
    private var mFragmentList: ArrayList<Fragment>? = null
    /**
     * Selected and unselected tab text colours, fed to the ColorStateList built in onConfigureTab;
     * the two sizes are sp values applied by changeCallback.
     */
    private val activeColor = Color.parseColor("#FF018786")
    private val normalColor = Color.parseColor("#666666")
    private val activeSize = 16
    private val normalSize = 14F
    private var mediator: TabLayoutMediator? = null
    /**
     * Assigned in initView before its only use when the end date is formatted; reading it any
     * earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var dateFormat: SimpleDateFormat
    /**
     * Restyles every tab on each page change: the tab whose position matches gets activeSize and
     * bold, all others get normalSize and regular. It expects every tab to carry a TextView custom
     * view, which onConfigureTab supplies.
     */
    private val changeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val tabCount: Int = mBinding.tabLayout.tabCount
            for (index in 0 until tabCount) {
                val tabAt: TabLayout.Tab? = mBinding.tabLayout.getTabAt(index)
                val customView = tabAt?.customView as TextView?
                if (tabAt != null && tabAt.position == position) {
                    //选中状态
                    customView!!.textSize = activeSize.toFloat()
                    customView.typeface = Typeface.DEFAULT_BOLD
                } else {
                    //未选中状态
                    customView!!.textSize = normalSize
                    customView.typeface = Typeface.DEFAULT
                }
            }
        }
    }
    /**
     * Card title and day count, set once in initView; name is also sent with the share analytics
     * event.
     */
    private var name =""
    private var day =0
    private fun initView() {
        dateFormat = SimpleDateFormat(getString(R.string.string_date_week_format))
        val title = intent.getStringExtra("title")
        val dateStr = intent.getStringExtra("dateStr")
        // Falls back to 0 when the launching intent has no "dateTime" extra.
        val endday = intent.getLongExtra("dateTime", 0)
        val checkDay = TimeClockUtil.daysLast(dateStr)
        LogUtils.i("checkDay:$checkDay")
        // Only a positive checkDay picks the future wording and background; zero or negative uses
        // the "last" variant, with the day count from the matching helper.
        if (checkDay > 0) {
            day =  TimeClockUtil.daysFutureBetween(dateStr)
            name =  String.format(getString(R.string.string_day_future_title), title)
            mBinding.tvTitle.setBackgroundResource(R.drawable.bg_shape_countdown_future_card_day)
        } else {
            day =  TimeClockUtil.daysLastBetween(dateStr)
            name =  String.format(getString(R.string.string_day_last_title), title)
            mBinding.tvTitle.setBackgroundResource(R.drawable.bg_shape_countdown_last_card_day)
        }
        // Logs an analytics event as soon as the page opens, carrying the card title and the page
        // name.
        val option = HashMap<String, Any>()
        option["shareContent"] = name
        option["page"] = "CountdownDayShareActivity"
        AnalyticsHelper.onEventWithParams("event_want_share_content", option)
        mBinding.tvTitle.text = name   // 标题
        mBinding.tvContent.text = day.toString()   // 大字
        mBinding.tvEndDay.text = TimeUtils.millis2String(endday, dateFormat).toString()  // 时间
        mBinding.titleBar.leftView.setOnClickListener {
            finish()
        }
        // Renders the card, writes it to filesDir/image.jpg and hands the resulting content URI to
        // the share helper; the fixed file name means each share overwrites the previous image.
        mBinding.btShare.setOnClickListener { //分享
            val option = HashMap<String, Any>()
            option["shareContent"] = name
            option["page"] = "CountdownDayShareActivity"
            AnalyticsHelper.onEventWithParams("event_countdown_card_share", option)
            val sharLayout = mBinding.layoutShareView
            val shareImg = viewToBitmap(sharLayout)
            val imageUri = saveBitmapToFile(shareImg)
            AppFunctionUtils.shareImage(imageUri, this)
        }
        // Saves the current card to the gallery at lower JPEG quality than the share path.
        mBinding.btnDownload.setOnClickListener {
            val sharLayout = mBinding.layoutShareView
            val shareImg = viewToBitmap(sharLayout)
            saveImageToGallery(this, shareImg) // 保存到本地的方法，使用google提供的api
            AnalyticsHelper.onEvent("event_countdown_card_download")
        }
        // GONE rather than INVISIBLE, so the QR image takes no space in the layout when hidden.
        mBinding.btnSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mBinding.ivQr.visibility = View.VISIBLE
            } else {
                mBinding.ivQr.visibility = View.GONE
            }
        }

    }

    private fun saveBitmapToFile(bitmap: Bitmap): Uri {
        val file = File(filesDir, "image.jpg")
        val out = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        out.flush()
        out.close()
        // The authority must match a declared FileProvider, otherwise getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
    }

    /**
     * 保存图片到本地
     */
    private fun saveImageToGallery(context: Context, bmp: Bitmap?): Boolean {
        // A null bitmap returns false straight away, without a toast.
        bmp ?: return false
        // 首先保存图片
        val appDir = File(context.filesDir.absolutePath + File.separator + "didaclock")
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        // The name embeds the current Date's toString, so saves made in different seconds get
        // distinct files.
        val fileName = "sharecountdown" + Calendar.getInstance().time + ".jpg"
        val file = File(appDir, fileName)
        try {
            val fos = FileOutputStream(file)
            //通过io流的方式来压缩保存图片
            val isSuccess = bmp?.compress(
                Bitmap.CompressFormat.JPEG,
                60,
                fos
            )
            fos.flush()
            fos.close()

            //把文件插入到系统图库
            MediaStore.Images.Media.insertImage(
                context.contentResolver,
                file.absolutePath, fileName, null
            )

            //保存图片后发送广播通知更新数据库
            val uri = Uri.fromFile(file)
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            // Success toast and true only when compress reported success; otherwise a failure
            // toast and false.
            if (isSuccess!!) {
                ToastUtils.showShort("图片保存成功")
            } else {
                ToastUtils.showShort("图片保存失败")
                return false
            }
        } catch (e: IOException) {
            e.printStackTrace()
            ToastUtils.showShort("图片保存失败")
            return false
        }
        return true
    }

    /**
     * 将view转换成bitmap
     */
    private fun viewToBitmap(view: View): Bitmap {
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        val bitmap: Bitmap = Bitmap.createBitmap(view.drawingCache)
        view.isDrawingCacheEnabled = false
        return bitmap
    }

    /**
     * Sets up two pages, image backgrounds and fonts, whose clicks restyle the card, plus their
     * tabs.
     */
    fun initdata() {
        val tabs = arrayOf("图片", "字体")
        // -1 is ViewPager2's default offscreen limit, so no extra pages are kept alive beyond the
        // default.
        mBinding.viewPager.offscreenPageLimit = -1
        val fragments = ArrayList<Fragment>()
        // Tags "f0"/"f1" find fragments the manager restored after recreation so their listeners
        // are reattached; otherwise new instances are created.
        val imageFragment = supportFragmentManager.findFragmentByTag("f0") as? ImageFragment ?: ImageFragment()
        val fontFragment = supportFragmentManager.findFragmentByTag("f1") as? FontFragment ?: FontFragment()
        imageFragment.setOnItemClickListener(object : ImageFragment.OnItemClickListener {
            override fun onItemDataClick(imageResource: Int) {

                // The chosen drawable becomes the card background and appears in the next capture.
                mBinding.layoutShareView.setBackgroundResource(imageResource)
            }
        })

        fontFragment.setOnItemClickListener(object : FontFragment.OnItemClickListener {
            override fun onItemDataClick(fontAsset: String) {
                // Loads the chosen asset font and applies it only to the large day count.
                var typeface = Typeface.createFromAsset(assets, fontAsset)
                mBinding.tvContent.typeface = typeface
            }
        })
        fragments.add(imageFragment)
        fragments.add(fontFragment)
        // Returns the prebuilt fragments by position, so createFragment hands out the same two
        // instances.
        mBinding.viewPager.adapter =
            object : FragmentStateAdapter(supportFragmentManager, lifecycle) {

                override fun getItemCount(): Int {
                    return fragments.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragments.get(position)
                }
            }
        //禁止ViewPager2左右滑动
        mBinding.viewPager.isUserInputEnabled = false
        mBinding.viewPager.registerOnPageChangeCallback(changeCallback)

        // Gives each page a tab whose TextView is labelled from tabs by position; its colour
        // follows the selected state via the ColorStateList, while its size and weight come from
        // changeCallback.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, object :
            TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {

                val tv = TextView(this@CountdownDayShareActivity)
                var states = arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf() // default

                )
                var colors = intArrayOf(
                    activeColor,
                    normalColor
                )

                var myList = ColorStateList(states, colors)
                tv.text = tabs[position]
                //未选中状态大小
                tv.textSize = normalSize
                tv.setTextColor(myList)
                tab.setCustomView(tv)

            }

        }).attach()

    }

    /**
     * initView must run before initdata so dateFormat, name and day are set before the pages
     * appear.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initdata()

    }


}
