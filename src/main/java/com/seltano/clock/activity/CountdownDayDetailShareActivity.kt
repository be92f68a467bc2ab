/*
 * Renders a countdown-day card from the ItemDayNotice passed in the intent, and lets the user
 * restyle, share or save it as a JPEG. initView fills the card through updataCardView and wires
 * the buttons; initdata builds two tab pages whose callbacks change the card's background image
 * and digit typeface. Sharing and saving both capture layoutShareView as a bitmap, so the image
 * holds whatever styling is on screen at that moment. onCreate registers with EventBus and
 * attaches the presenter, and onDestroy releases both; matching modify events reload the card
 * through the presenter, while delete events close the screen.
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
import android.util.TypedValue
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
import com.seltano.clock.activity.countdown.EditDayNoticeActivity
import com.seltano.clock.activity.fragment.FontFragment
import com.seltano.clock.activity.fragment.ImageFragment
import com.seltano.clock.api.mvp.presenter.DayNoticeDetailFgPresenter
import com.seltano.clock.api.mvp.view.IDayNoticeDetailFgView
import com.seltano.clock.bean.countdown.EventDayNotice
import com.seltano.clock.bean.countdown.ItemDayNotice
import com.seltano.clock.databinding.ActivityCountdownDayShareBinding
import com.seltano.clock.utils.AppFunctionUtils
import com.seltano.clock.utils.DateUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.ThreadMode

import com.blankj.utilcode.util.LogUtils
import org.greenrobot.eventbus.EventBus
import obrora.AnalyticsHelper
import androidx.annotation.Keep
import org.greenrobot.eventbus.Subscribe

@Keep
@Route(path = "/eoiiioe/countdown_day_share")
class CountdownDayDetailShareActivity : BaseActivity<ActivityCountdownDayShareBinding>(),
    IDayNoticeDetailFgView {
    private var mediator: TabLayoutMediator? = null
    private var mFragmentList:ArrayList<Fragment>?= null
    /**
     * Used for the selected state in the tab color state list built in initdata; normalColor
     * covers every other state.
     */
    private val activeColor = Color.parseColor("#FF018786")
    private val normalColor = Color.parseColor("#666666")
    /**
     * Stored as an Int and converted to float at use, while normalSize is already a float; both
     * are plain TextView text sizes in sp.
     */
    private val activeSize = 16
    private val normalSize = 14f
    private var name = ""
    /**
     * Holds the day count as shown, always non-negative, because updataCardView stores the
     * absolute value for past dates.
     */
    private var day =""
    private var mPresenter: DayNoticeDetailFgPresenter? = null
    private var dateFormat: SimpleDateFormat? = null
    /**
     * Id of the shown event, compared with EventDayNotice.eventId so that only updates for this
     * card trigger a reload.
     */
    private var localEventId = 0

    /**
     * Walks every tab on each page change and styles only the selected one. For example, selecting
     * position 1 makes tab 1 16sp bold and resets tab 0 to 14sp regular. It relies on every tab
     * having a TextView custom view, which the TabLayoutMediator in initdata supplies.
     */
    private val changeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val tabCount: Int = mBinding.tabLayout.getTabCount()
                for (i in 0 until tabCount) {
                    val tab: TabLayout.Tab? = mBinding.tabLayout.getTabAt(i)
                    val tabTextView = tab?.customView as TextView
                    if (null != tab && tab.position == position) {
                        tabTextView.textSize = activeSize.toFloat()
                        tabTextView.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        tabTextView.textSize = normalSize
                        tabTextView.typeface = Typeface.DEFAULT
                    }
                }
            }
        }


    private fun initView() {
        dateFormat = SimpleDateFormat(getString(R.string.string_date_week_format))
        val intent = intent
        // Without the extra, initView stops here, so the card stays unfilled and none of the
        // listeners below are installed.
        val dayHolidayBean = intent.getParcelableExtra<ItemDayNotice>("dateTime")?:return
        LogUtils.i("===ye day:"+dayHolidayBean.day)
        LogUtils.i("===ye leftday:"+dayHolidayBean.leftDay)
        LogUtils.i("===ye day:"+dayHolidayBean.weekDay)
        localEventId = dayHolidayBean.id
        updataCardView(dayHolidayBean)
        mBinding.titleBar.leftView.setOnClickListener {
            finish()
        }

        // Logs the share event, snapshots the card, writes it to a FileProvider-backed file and
        // hands the content URI to the share helper.
        mBinding.btShare.setOnClickListener {
            val eventParams: MutableMap<String, Any> = HashMap()
            eventParams["shareContent"] = name
            eventParams["page"] = "CountdownDayShareActivity"
            AnalyticsHelper.onEventWithParams("event_countdown_card_share", eventParams)
            val bitmap = viewToBitmap(mBinding.layoutShareView)
            val uri = saveBitmapToFile(bitmap)
            AppFunctionUtils.shareImage(uri, this)
        }
        mBinding.btnDownload.setOnClickListener {
            saveImageToGallery(this,viewToBitmap(mBinding.layoutShareView))
            AnalyticsHelper.onEvent("event_countdown_card_download")
        }
        // GONE, rather than INVISIBLE, means the QR image takes no layout space while switched
        // off.
        mBinding.btnSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mBinding.ivQr.visibility= View.VISIBLE
            } else {
                mBinding.ivQr.visibility= View.GONE
            }
        }
        // Opens the editor for the same id that onDayNoticeReceive later filters on.
        mBinding.titleBar.rightView.setOnClickListener {
            EditDayNoticeActivity.startSelf(this, true, dayHolidayBean.id)

        }
    }

    private fun saveBitmapToFile(bitmap: Bitmap): Uri {
        // The fixed name means each share overwrites the previous image in internal storage.
        val file = File(this.filesDir, "image.jpg")
        val fos = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        fos.flush()
        fos.close()

        // FileProvider.getUriForFile throws IllegalArgumentException unless this authority matches
        // a registered provider whose paths cover filesDir.
        val authority ="com.seltano.didaclock.fileprovider"

        return FileProvider.getUriForFile(this, authority, file)
    }
    /**
     * Returns false for a null bitmap or an IOException. It also returns false when compress
     * reports failure, and in every false case except the null bitmap a failure toast is shown.
     */
    private fun saveImageToGallery(context: Context, mBitmap: Bitmap?): Boolean {
        if (mBitmap == null) {
            return false
        }

        val sdCardDir = File(context.filesDir.absolutePath + File.separator + "didaclock")
        if (!sdCardDir.exists()) {
            sdCardDir.mkdir()
        }
        // The name embeds the current time's Date string, so saves made at different seconds do
        // not collide.
        val fileName = "sharecountdown" + Calendar.getInstance().time + ".jpg"

        val file = File(sdCardDir, fileName)
        try {
            val fos = FileOutputStream(file)

            // Saved at quality 60, lower than the 100 used for sharing; the result decides the
            // success toast only after the gallery insert and the scan broadcast have already run.
            val status = mBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos)
            fos.flush()
            fos.close()

            //插入图库
            MediaStore.Images.Media.insertImage(
                context.contentResolver,
                file.absolutePath,
                fileName, null
            )

            //发送广播
            val uri = Uri.fromFile(file)
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            if (status) {
                ToastUtils.showShort("图片保存成功")
                return true
            }

        } catch (e: IOException) {
            e.printStackTrace()
        }

        ToastUtils.showShort("图片保存失败")
        return false
    }


    /**
     * Chooses the title size, the wording and the background from the sign of leftDay, then fills
     * the three card texts. The local day shadows the field, so the field is written through
     * this.day.
     */
    private fun updataCardView(noticeBean: ItemDayNotice) {

        val day = noticeBean.leftDay
        val title = noticeBean.title
        val clockSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20.toFloat(), resources.displayMetrics )
        val titleSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24.toFloat(), resources.displayMetrics )
        // Titles longer than five characters drop from 24sp to 20sp, converted to pixels first
        // because setTextSize is called with COMPLEX_UNIT_PX. "Birthday" has 8 characters and gets
        // 20sp.
        if (title.length>5){
            mBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,clockSize)
        }else{
            mBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleSize)
        }

        if (day > 0) {
            this.day = day.toString()
            name = String.format(getString(R.string.string_day_future_title), title)
            mBinding.tvTitle.setBackgroundResource(R.drawable.bg_shape_countdown_future_card_day)
        } else if (day == 0) {
            this.day = day.toString()
            name = String.format(getString(R.string.string_today_title), title)
            mBinding.tvTitle.setBackgroundResource(R.drawable.bg_shape_countdown_future_card_day)
        } else {
            this.day =  "" + (day * -1)
            name = String.format(getString(R.string.string_day_last_title), title)
            mBinding.tvTitle.setBackgroundResource(R.drawable.bg_shape_countdown_last_card_day)
        }

        val endDate = DateUtil.formatDate_Y_M_D_WEEK_New(
            this, noticeBean.year, noticeBean.month - 1,
            noticeBean.day, noticeBean.weekDay
        )

        val eventParams: MutableMap<String, Any> = HashMap()
        eventParams["shareContent"] = name
        eventParams["page"] = "CountdownDayShareActivity"
        AnalyticsHelper.onEventWithParams("event_want_share_content", eventParams)

        mBinding.tvTitle.text = name
        mBinding.tvContent.text = this.day
        mBinding.tvEndDay.text = getString(R.string.target_date) + endDate

    }


    /**
     * Captures the view's current drawing as a copy, so the returned bitmap keeps the pixels after
     * the cache is disabled again.
     */
    private fun viewToBitmap(view: View): Bitmap {
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        val bitmap = Bitmap.createBitmap(view.drawingCache)
        view.isDrawingCacheEnabled = false
        return bitmap
    }

    fun getMPresenter(): DayNoticeDetailFgPresenter? {
        return mPresenter
    }



    fun initdata() {
        val titles = arrayOf("图片", "字体")
        // -1 is ViewPager2's default offscreen limit value.
        mBinding.viewPager.offscreenPageLimit = -1;
        var mFragmentList = ArrayList<Fragment>()
        // FragmentStateAdapter tags fragments "f" plus the item id, which defaults to the
        // position. Looking up "f0" and "f1" reuses fragments restored after recreation, so the
        // listeners attach to the instances actually shown.
        val imageFragment = supportFragmentManager.findFragmentByTag("f0") as? ImageFragment ?: ImageFragment()
        val fontFragment = supportFragmentManager.findFragmentByTag("f1") as? FontFragment ?: FontFragment()
        imageFragment.setOnItemClickListener(object : ImageFragment.OnItemClickListener {
            override fun onItemDataClick(imageResource: Int) {
                mBinding.layoutShareView.setBackgroundResource(imageResource)
            }

        })

        fontFragment.setOnItemClickListener(object : FontFragment.OnItemClickListener {
            override fun onItemDataClick(fontAsset: String) {
                // A new Typeface is created from the asset path on each pick and applied only to
                // the day-count text.
                val typeface = Typeface.createFromAsset(assets, fontAsset)
                mBinding.tvContent.typeface= typeface

            }

        })
        mFragmentList.add(imageFragment)
        mFragmentList.add(fontFragment)
        // The adapter returns the prebuilt fragments instead of creating new ones, so positions 0
        // and 1 must match the order of the titles array.
        mBinding.viewPager.adapter =object :  FragmentStateAdapter(supportFragmentManager,lifecycle){
            override fun createFragment(position: Int): Fragment = mFragmentList[position]
            override fun getItemCount(): Int = mFragmentList.size
        }
        // With swiping off, pages change only through tab taps.
        mBinding.viewPager.isUserInputEnabled=false
        /***********注册页面改变回调  */
        mBinding.viewPager.registerOnPageChangeCallback(changeCallback)
        // The selected state comes first in the state list because the empty state set matches
        // everything; swapping them would make every tab normalColor.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            val textView = TextView(this)
            val states = arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf()
            )
            val colors = intArrayOf(
                activeColor,
                normalColor
            )
            val colorStateList =
                ColorStateList(states, colors)

            textView.text = titles[position]
            textView.textSize = normalSize
            textView.setTextColor(colorStateList)
            tab.customView=textView
        }.attach()
    }


    /**
     * The presenter is created after the views are filled, so an event handled before then finds
     * mPresenter null and the safe call skips the reload.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This registration is undone in onDestroy by EventBus.getDefault().unregister(this).
        EventBus.getDefault().register(this)
        initView()
        initdata()
        mPresenter = DayNoticeDetailFgPresenter()
        mPresenter!!.attachView(this)
    }

    /**
     * Delivered on the main thread, so the handler can touch views. A delete event closes the
     * screen whatever its eventId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDayNoticeReceive(eventDayNotice: EventDayNotice) {
        val eventName = eventDayNotice.event
        if (eventName == "EVENT_MODIFY_DAY_MATTER") {
            LogUtils.i("接收到倒数日更新的消息")
            if (localEventId == eventDayNotice.eventId) {
                LogUtils.i("倒数日开始更新")
                mPresenter?.getDayNoticeData(this, localEventId)
            }
        } else if (eventName == "EVENT_DELETE_DAY_MATTER") {
            finish()
        }
    }

    /**
     * Detaching the presenter and unregistering here balance the attach and the register done in
     * onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.detachView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * These view callbacks write to the same text views and title background that updataCardView
     * fills, so a presenter reload replaces the card's initial contents.
     */
    override fun setTvTitle(title: String) {
        mBinding.tvTitle.text = title
    }

    override fun setTvContentDate(title: String) {
        mBinding.tvContent.text = title
    }

    override fun setTvEndDay(day: String) {
        mBinding.tvEndDay.text = day
    }

    override fun setBackgroundResource(resource: Int) {
        mBinding.tvTitle.setBackgroundResource(resource)
    }

    /**
     * Replaces the instance created in onCreate; onDestroy detaches whichever presenter is held at
     * that time.
     */
    fun setMPresenter(mPresenter: DayNoticeDetailFgPresenter?) {
        this.mPresenter = mPresenter
    }
}
