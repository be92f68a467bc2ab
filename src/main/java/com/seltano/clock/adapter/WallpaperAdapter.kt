/*
 * Shows wallpaper thumbnails in a RecyclerView, sizing each row from a parallel list of heights
 * passed to the constructor. Callers fill the rows through addData, setList or clearData, and each
 * of these refreshes the whole list. onBindViewHolder pairs row i with height i. It shows a
 * bundled image for the "top" and "bottom" markers and loads the thumb URL with Glide for any
 * other row, then forwards taps to the registered listener.
 */
package com.seltano.clock.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.seltano.clock.R
import com.seltano.clock.bean.WallPaperResponse
import com.google.android.material.imageview.ShapeableImageView

class WallpaperAdapter(private val context: Context, list: List<Int>) :
    RecyclerView.Adapter<WallpaperAdapter.ViewHolder>() {
    private var list: ArrayList<WallPaperResponse.ResBean.VerticalBean>
    /**
     * Initialized from the constructor parameter, not the property, so it holds the row heights in
     * dp; it must have at least as many entries as the data list, or binding that row throws.
     */
    var mHeightList: List<Int>? = list

    init {
        this.list = ArrayList()
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 33 dp gives 90.75, plus 0.5 is 91.25,
     * truncated to 91.
     */
    private fun dip2px(dpValue: Float): Int {
        val scale: Float = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    // 添加一个添加数据的方法
    fun addData(bean: WallPaperResponse.ResBean.VerticalBean) {
        list.add(bean)
        notifyDataSetChanged()
    }

    // 清空所有数据的方法
    fun clearData() {
        list.clear()
        notifyDataSetChanged()
    }

    // 获取当前数据列表的方法
    fun getData(): ArrayList<WallPaperResponse.ResBean.VerticalBean> {
        return list
    }

    /**
     * Keeps the caller's list instance rather than a copy, so later edits the caller makes to it
     * also change what this adapter shows.
     */
    fun setList(list: ArrayList<WallPaperResponse.ResBean.VerticalBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("NewApi")
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        val item = list[i]
        val params = holder.imageView.layoutParams as RelativeLayout.LayoutParams
        val height1 = dip2px(mHeightList!![i].toFloat())
        // 固定图片一段高度
        params.height = height1
        holder.imageView.layoutParams = params
        if (item.desc == "top") {
            holder.imageView.setImageResource(R.mipmap.icon_bottom_wallpaper)
        } else if (item.desc == "bottom") {
            holder.imageView.setImageResource(R.mipmap.icon_bottom_wallpaper)


        } else {
            Glide.with(context)
                .load(item.thumb)
                .into(holder.imageView)
        }
        // Reports the position captured when the row was bound, not the holder's live adapter
        // position.
        holder.imageView.setOnClickListener { mItemClickListener?.onItemClick(i) }

    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_wallpaper_list, parent, false)
        return ViewHolder(inflate)
    }

    // 自定义监听回调接口，注意这里的是public
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private var mItemClickListener: OnItemClickListener? = null

    // 自定义点击方法注册，供外部调用
    fun setOnItemClickListener(itemClickListener: OnItemClickListener?) {
        mItemClickListener = itemClickListener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ShapeableImageView = itemView.findViewById(R.id.iv_wallpaper)
    }
}
