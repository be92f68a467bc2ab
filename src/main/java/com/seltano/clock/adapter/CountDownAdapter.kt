/*
 * Shows countdown-day entries in a RecyclerView, one card per CountDownBean, kept in an in-memory
 * list that addData, clearData, removeItem and setList change, each followed by a full redraw
 * through notifyDataSetChanged. On each bind, TimeClockUtil.daysLast decides whether the date is
 * treated as future or past, and that choice picks the day-count helper, the title string and the
 * card colours. Switch and delete taps are passed by position to the registered
 * OnItemClickListener. A tap on the card itself opens CountdownDayShareActivity with the bean's
 * name and dates and logs an analytics event.
 */
package com.seltano.clock.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.seltano.clock.R
import com.seltano.clock.activity.CountdownDayShareActivity
import com.seltano.clock.bean.CountDownBean
import com.seltano.clock.utils.TimeClockUtil

import java.util.ArrayList

import obrora.AnalyticsHelper
import obrora.AppContextProvider

class CountDownAdapter(private val context: Context) :
    RecyclerView.Adapter<CountDownAdapter.ViewHolder>() {
    /**
     * setList replaces this by reference, so getData returns whichever list the adapter currently
     * holds, not a copy.
     */
    private var list = ArrayList<CountDownBean>()

    private var mItemClickListener: OnItemClickListener? = null

    /**
     * Scratch values written on every bind and read back straight away; they carry nothing from
     * one row to the next.
     */
    private var day = 0

    private var name = ""


    fun getData() = list

    fun addData(bean: CountDownBean) {
        list.add(bean)
        notifyDataSetChanged()
    }

    fun clearData() {
        list.clear()
        notifyDataSetChanged()
    }

    fun setList(list: ArrayList<CountDownBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mItemClickListener = listener
    }

    override fun getItemCount(): Int = list.size

    /**
     * position must lie in 0 until itemCount, or removeAt throws. The full redraw afterwards
     * rebinds every row, so click handlers pick up the shifted positions.
     */
    fun removeItem(position: Int) {
        list.removeAt(position)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_countdown_day, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]
        // A result above zero takes the countdown branch; zero or below falls to the elapsed-days
        // branch.
        val checkDay = TimeClockUtil.daysLast(bean.dateStr)
        LogUtils.i("checkDay:$checkDay")
        // Dates still ahead are shown as a countdown, past ones as days elapsed
        if (checkDay > 0) {
            day = TimeClockUtil.daysFutureBetween(bean.dateStr)
            // The string resource is a format pattern, and the bean name is inserted into it.
            name = String.format(
                context.getString(R.string.string_day_future_title),
                bean.name
            )
            holder.tvnumber.setBackgroundColor(Color.parseColor("#56a9f7"))
            holder.tvdayright.setBackgroundResource(R.drawable.bg_shape_countdown_future_day)
        } else {
            day = TimeClockUtil.daysLastBetween(bean.dateStr)
            name = String.format(
                context.getString(R.string.string_day_last_title),
                bean.name
            )
            holder.tvnumber.setBackgroundColor(Color.parseColor("#fa9f42"))
            holder.tvdayright.setBackgroundResource(R.drawable.bg_shape_countdown_last_day)
        }
        holder.tvName.text = name.toString()
        holder.tvnumber.text = day.toString()
        holder.switchBtn.isChecked = bean.switchState
        // Only the position is reported; this adapter never writes bean.switchState, so the
        // listener has to update the data itself.
        holder.switchBtn.setOnClickListener { view ->
            if (mItemClickListener != null) {
                mItemClickListener!!.onItemClick(position)
            }
        }
        holder.layout_card_view.setOnClickListener { view ->
            val intent = Intent()
            // The activity is started from the application context rather than the adapter's
            // context, which is why FLAG_ACTIVITY_NEW_TASK is added below; Android requires it
            // when starting an activity from a non-activity context.
            intent.setClass(AppContextProvider.get(), CountdownDayShareActivity::class.java)
            intent.putExtra("title", bean.name)
            intent.putExtra("dateStr", bean.dateStr)
            intent.putExtra("dateTime", bean.dateTime)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppContextProvider.get().startActivity(intent)
            AnalyticsHelper.onEvent("event_countdown_card_click")
        }
        holder.deleteBtn.setOnClickListener { view ->
            if (mItemClickListener != null) {
                mItemClickListener!!.onDeleteItemClick(position)
            }
        }
    }

    /**
     * Implemented by the host screen; both callbacks receive the adapter position captured when
     * the row was last bound.
     */
    interface OnItemClickListener {
        fun onDeleteItemClick(position: Int)
        fun onItemClick(position: Int)
    }

    /**
     * Looks up each row's views once per inflated item so rebinding does not search the view tree
     * again.
     */
    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tvName: TextView
        var deleteBtn: Button
        var switchBtn: Switch
        var tvnumber: TextView
        var tvdayright: TextView
        var layout_card_view: LinearLayout

        init {
            tvName = itemView.findViewById(R.id.tv_name)
            deleteBtn = itemView.findViewById(R.id.btn_delete)
            switchBtn = itemView.findViewById(R.id.btn_switch)
            tvnumber = itemView.findViewById(R.id.tv_number)
            tvdayright = itemView.findViewById(R.id.tv_day_right)
            layout_card_view = itemView.findViewById(R.id.layout_card_view)
        }
    }
}
