/*
 * Shows a horizontal strip of six fixed font previews and reports the chosen font to a host.
 * initData builds the list and gives it to ShareFontAdapter. When an item is clicked, the
 * adapter's position is mapped back to that list's asset path. That path goes to whatever
 * OnItemClickListener was set through setOnItemClickListener.
 */
package com.seltano.clock.activity.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivolia.support.common.ui.BaseFragment
import com.seltano.clock.R
import com.seltano.clock.adapter.ShareFontAdapter
import com.seltano.clock.bean.ShareFontBean
import com.seltano.clock.databinding.FragmentFontShareBinding
import obrora.AppContextProvider

class FontFragment : BaseFragment<FragmentFontShareBinding>() {
    private var adapter: ShareFontAdapter? = null

    /**
     * 2、定义一个点击事件接口
     */
    interface OnItemClickListener {
        /**
         * fontAsset is an asset path under "fonts/".
         */
        fun onItemDataClick(fontAsset: String)
    }

    /**
     * 3、定义一个点击事件接口的对象......
     */
    private var mItemClickListener: OnItemClickListener? = null

    private fun initData() {
        // Built with the application context from AppContextProvider rather than the fragment's
        // own context.
        adapter = ShareFontAdapter(AppContextProvider.get())
        mBinding.layoutRecyclerview.adapter = adapter

        val linearLayoutManager =
            LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        mBinding.layoutRecyclerview.layoutManager = linearLayoutManager

        // The adapter reports clicks by index into this list, so the order here decides which
        // asset path each tile sends.
        val list = ArrayList<ShareFontBean>()
        val bean = ShareFontBean()
        list.add(ShareFontBean(R.mipmap.icon_font_manhei, "fonts/xiawumanhei.ttf"))
        list.add(ShareFontBean(R.mipmap.icon_font_around, "fonts/AlimamaFangYuanTiVF-Thin.ttf"))
        list.add(ShareFontBean(R.mipmap.icon_font_liti, "fonts/AlimamaDaoLiTi.ttf"))
        list.add(ShareFontBean(R.mipmap.icon_font_normal, "fonts/AlimamaAgileVF-Thin.ttf"))
        list.add(ShareFontBean(R.mipmap.icon_font_black, "fonts/AlimamaShuHeiTi-Bold.ttf"))
        list.add(ShareFontBean(R.mipmap.icon_font_dakan, "fonts/AlimamaDongFangDaKai-Regular.ttf"))
        adapter?.setList(list)

        adapter?.setOnItemClickListener(object : ShareFontAdapter.OnItemClickListener {

            override fun onItemClick(postion: Int) {
                // If no listener has been set, the click is dropped.
                mItemClickListener?.onItemDataClick(list.get(postion).fonturl)

            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        initData()
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * 4、设置自定义的点击事件.......
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        // Can be called before or after initData, because the click callback reads this field only
        // when an item is tapped.
        this.mItemClickListener = onItemClickListener
    }

}
