/*
 * Shows toggleable settings in a RecyclerView using the item_settings_grid layout, one row per
 * SettingItemBean with its name and a switch set from switchState. The bean list lives in the
 * adapter and is changed through addData, clearData and setList, each of which redraws all rows. A
 * switch tap reports only the row position to the OnItemClickListener. The listener can look the
 * bean up through getData.
 */
package com.seltano.clock.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.seltano.clock.R
import com.seltano.clock.bean.SettingItemBean

import java.util.ArrayList

class SettingItemAdapter(private val context: Context) :
    RecyclerView.Adapter<SettingItemAdapter.ViewHolder>() {
    private var list = ArrayList<SettingItemBean>()

    private var mItemClickListener: OnItemClickListener? = null


    fun getData() = list

    fun addData(bean: SettingItemBean) {
        list.add(bean)
        notifyDataSetChanged()
    }

    fun clearData() {
        list.clear()
        notifyDataSetChanged()
    }

    fun setList(list: ArrayList<SettingItemBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mItemClickListener = listener
    }

    override fun getItemCount(): Int = list.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_settings_grid, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("NewApi")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]
        holder.tvName.text = bean.name
        // The switch is reset from the bean on every bind, so a recycled row never keeps the
        // previous row's state. The click handler does not write the new state back to
        // bean.switchState.
        holder.switchBtn.isChecked = bean.switchState
        holder.switchBtn.setOnClickListener { view ->
            if (mItemClickListener != null) {
                mItemClickListener!!.onItemClick(position)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tvName: TextView = itemView.findViewById(R.id.tv_name)
        var switchBtn: Switch = itemView.findViewById(R.id.btn_switch)
    }
}
