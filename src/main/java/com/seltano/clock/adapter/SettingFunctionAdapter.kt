/*
 * Lists setting entries by name in a RecyclerView, inflating item_settings for each
 * SettingFunctionBean held in an in-memory list. addData, clearData and setList change that list
 * and then redraw every row. A tap on a row's main layout goes to the OnItemClickListener with
 * that row's position. getDataName lets the listener turn that position back into the entry's
 * name.
 */
package com.seltano.clock.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.seltano.clock.R
import com.seltano.clock.bean.SettingFunctionBean

import java.util.ArrayList

class SettingFunctionAdapter(private val context: Context) :
    RecyclerView.Adapter<SettingFunctionAdapter.ViewHolder>() {
    /**
     * setList swaps in the caller's list by reference, so that list becomes the adapter's live
     * data.
     */
    private var list = ArrayList<SettingFunctionBean>()

    private var mItemClickListener: OnItemClickListener? = null


    fun getData() = list

    fun addData(bean: SettingFunctionBean) {
        list.add(bean)
        notifyDataSetChanged()
    }

    fun clearData() {
        list.clear()
        notifyDataSetChanged()
    }

    fun setList(list: ArrayList<SettingFunctionBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mItemClickListener = listener
    }

    override fun getItemCount(): Int = list.size

    /**
     * Throws IndexOutOfBoundsException when pos is outside the current list, for example a
     * position kept from before clearData.
     */
    fun getDataName(pos: Int) = list[pos].name

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_settings, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("NewApi")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]
        holder.tvName.text = bean.name
        // The whole row, not just the text, is the click target; with no listener set, the tap
        // does nothing.
        holder.mainLayout.setOnClickListener { view ->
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
        var mainLayout: RelativeLayout = itemView.findViewById(R.id.layout_main)
    }
}
