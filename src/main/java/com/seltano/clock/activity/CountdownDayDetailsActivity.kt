/*
 * Shows one countdown day entry taken from the intent extras title, dateStr and dateTime.
 * TimeClockUtil.daysLast decides whether the date is upcoming or past, which selects the day
 * count, the title string and the card background. The right title button routes to the add-day
 * screen. The share button forwards the same three extras to CountdownDayShareActivity.
 */
package com.seltano.clock.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.brivolia.support.common.ui.BaseActivity
import com.seltano.clock.R
import com.seltano.clock.databinding.ActivityCountdownDayDetailsBinding
import com.seltano.clock.utils.TimeClockUtil

import java.text.SimpleDateFormat

import obrora.AppContextProvider
import obrora.AppForegroundState
import obrora.RouterHelper
import com.blankj.utilcode.util.TimeUtils

@Route(path = "/eoiiioe/countdown_day_details")
class CountdownDayDetailsActivity : BaseActivity<ActivityCountdownDayDetailsBinding>() {
    private var day: Int = 0
    private var name: String = ""
    private lateinit var dateFormat: SimpleDateFormat
    @SuppressLint("SetTextI18n")
    private fun initView() {
        // The date pattern comes from a string resource; this constructor formats with the default
        // locale.
        dateFormat = SimpleDateFormat(getString(R.string.string_date_week_format))
        val title = intent.getStringExtra("title")
        val dateStr = intent.getStringExtra("dateStr")
        // dateTime is 0 when the extra is absent, so the end date then shows the epoch in the
        // local zone.
        val dateTime = intent.getLongExtra("dateTime", 0)
        val checkDay = TimeClockUtil.daysLast(dateStr)
        LogUtils.i("checkDay:$checkDay")
        // A positive checkDay counts as a future date. Zero or a negative value takes the past
        // branch, so today's date uses the past title and background.
        if (checkDay > 0) {
            day = TimeClockUtil.daysFutureBetween(dateStr)
            name = String.format(getString(R.string.string_day_future_title), title)
            mBinding.tvTitle.setBackgroundResource(R.drawable.bg_shape_countdown_future_card_day)
        } else {
            day = TimeClockUtil.daysLastBetween(dateStr)
            name = String.format(getString(R.string.string_day_last_title), title)
            mBinding.tvTitle.setBackgroundResource(R.drawable.bg_shape_countdown_last_card_day)
        }
        mBinding.tvTitle.text = name
        mBinding.tvDay.text = day.toString()
        mBinding.tvEndDay.text = TimeUtils.millis2String(dateTime,dateFormat).toString()
        mBinding.titleBar.getLeftView().setOnClickListener {
            finish()
        }
        mBinding.titleBar.getRightView()
        mBinding.titleBar.getRightView().setOnClickListener {
            RouterHelper.startActivityForResult(this,"/eoiiioe/countdown_day_add",null)
        }
        mBinding.tvAppName.text = AppForegroundState.getAppName()
        mBinding.btShare.setOnClickListener{
            val intent = Intent()
            // This is an explicit intent built on the application context, and it carries the same
            // three extras this screen received.
            intent.setClass(AppContextProvider.getContext(),CountdownDayShareActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("dateStr", dateStr)
            intent.putExtra("dateTime", dateTime)
            startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }
}
