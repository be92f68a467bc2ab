/*
 * Shows a strip of font preview images in a RecyclerView, one item_share_font row per
 * ShareFontBean. The bean's url field is passed to setImageResource, so it holds a drawable
 * resource id, not a web address. addData and setList change the in-memory list and redraw it in
 * full. Tapping an image reports its position to the OnItemClickListener.
 */
package com.seltano.clock.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.seltano.clock.R
import com.seltano.clock.bean.ShareFontBean

import java.util.ArrayList

class ShareFontAdapter(private val context: Context) :
    RecyclerView.Adapter<ShareFontAdapter.ViewHolder>() {
    /**
     * Unlike the settings adapters there is no clearData; the list only grows through addData or
     * is swapped by setList.
     */
    private var list = ArrayList<ShareFontBean>()

    private var mItemClickListener: OnItemClickListener? = null


    fun getData() = list

    fun addData(bean: ShareFontBean) {
        list.add(bean)
        notifyDataSetChanged()
    }

    fun setList(list: ArrayList<ShareFontBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mItemClickListener = listener
    }

    override fun getItemCount(): Int = list.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_share_font, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("NewApi")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]

        holder.imagefont.setImageResource(bean.url)

        // The click target is the image view itself; without a listener the tap is ignored.
        holder.imagefont.setOnClickListener {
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
        var imagefont: ImageView = itemView.findViewById(R.id.iv_image)
    }
}
