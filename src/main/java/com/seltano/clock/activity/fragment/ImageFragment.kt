/*
 * Lets the user pick a sharing background from a horizontal strip of 18 bundled images and choose
 * whether it applies to the card or the page. The host can register three callbacks: image click,
 * target change and album request. initData runs from onActivityCreated and shows the target
 * switch and the album button only if their callbacks are already set. It then wires the clicks
 * and reports the starting target at once. selectTarget is the one place that updates
 * currentTarget, both selected states and the target callback.
 */
package com.seltano.clock.activity.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivolia.support.common.ui.BaseFragment
import com.seltano.clock.R
import com.seltano.clock.adapter.ShareImageAdapter
import com.seltano.clock.bean.ShareFontBean
import com.seltano.clock.databinding.FragmentImageShareBinding
import obrora.AppContextProvider

class ImageFragment : BaseFragment<FragmentImageShareBinding>() {
    /**
     * Tells the host where the chosen background goes; both the target callback and the album
     * callback receive it.
     */
    enum class BackgroundTarget { CARD, PAGE }

    private var adapter: ShareImageAdapter? = null
    private var mItemClickListener: OnItemClickListener? = null
    private var backgroundTargetListener: ((BackgroundTarget) -> Unit)? = null
    private var selectAlbumListener: ((BackgroundTarget) -> Unit)? = null
    /**
     * Starts as CARD and is kept only for the life of this fragment instance.
     */
    private var currentTarget = BackgroundTarget.CARD

    /**
     * 2、定义一个点击事件接口
     */
    interface OnItemClickListener {
        fun onItemDataClick(imageResource: Int)
    }

    private fun initData() {
        // Visibility is decided only here, so the album and target listeners must be set before
        // initData runs. A listener set later is stored, but its control stays hidden.
        mBinding.selectAlbum.visibility =
            if (selectAlbumListener == null) View.GONE else View.VISIBLE
        mBinding.backgroundTarget.visibility =
            if (backgroundTargetListener == null) View.GONE else View.VISIBLE
        mBinding.selectAlbum.setOnClickListener {
            // Sends the target that is selected at tap time, not the one from setup.
            selectAlbumListener?.invoke(currentTarget)
        }
        mBinding.cardBackground.setOnClickListener { selectTarget(BackgroundTarget.CARD) }
        mBinding.pageBackground.setOnClickListener { selectTarget(BackgroundTarget.PAGE) }
        // Marks the starting target and calls the target listener immediately, so the host learns
        // of the initial CARD choice without any tap.
        selectTarget(currentTarget)

        adapter = ShareImageAdapter(AppContextProvider.get())
        mBinding.layoutRecyclerview.adapter = adapter

        val linearLayoutManager =
            LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        mBinding.layoutRecyclerview.layoutManager = linearLayoutManager

        // Each entry's url holds the image resource sent on click, and list order maps adapter
        // positions to images.
        val list = ArrayList<ShareFontBean>()
        val bean = ShareFontBean()
        list.add(ShareFontBean(R.mipmap.sharebg1, "fonts/xiawumanhei.ttf"))
        list.add(ShareFontBean(R.mipmap.sharetext_page1, "fonts/xiawumanhei.ttf"))
        list.add(ShareFontBean(R.mipmap.sharetext_page2, "fonts/xiawumanhei.ttf"))
        list.add(ShareFontBean(R.mipmap.sharetext_page3, "fonts/xiawumanhei.ttf"))
        list.add(ShareFontBean(R.mipmap.sharetext_page5, "fonts/xiawumanhei.ttf"))
        list.add(ShareFontBean(R.mipmap.sharetext_page6, "fonts/xiawumanhei.ttf"))
        list.add(ShareFontBean(R.mipmap.sharetext_page7, "fonts/xiawumanhei.ttf"))
        list.add(ShareFontBean(R.mipmap.sharetext_page8, "fonts/xiawumanhei.ttf"))
        list.add(ShareFontBean(R.mipmap.sharetext_page9, "fonts/xiawumanhei.ttf"))
        list.add(ShareFontBean(R.mipmap.sharetext_page10, "fonts/xiawumanhei.ttf"))
        list.add(ShareFontBean(R.mipmap.sharetext_page11, "fonts/xiawumanhei.ttf"))
        list.add(ShareFontBean(R.mipmap.sharetext_page12, "fonts/xiawumanhei.ttf"))
        list.add(ShareFontBean(R.mipmap.sharetext_page13, "fonts/xiawumanhei.ttf"))
        list.add(ShareFontBean(R.mipmap.sharebg2, "fonts/xiawumanhei.ttf"))
        list.add(ShareFontBean(R.mipmap.sharebg3, "fonts/xiawumanhei.ttf"))
        list.add(ShareFontBean(R.mipmap.sharebg4, "fonts/xiawumanhei.ttf"))
        list.add(ShareFontBean(R.mipmap.sharebg5, "fonts/xiawumanhei.ttf"))
        list.add(ShareFontBean(R.mipmap.sharebg6, "fonts/xiawumanhei.ttf"))

        adapter?.setList(list)


        adapter?.setOnItemClickListener(object : ShareImageAdapter.OnItemClickListener {

            override fun onItemClick(postion: Int) {
                // Hands the clicked entry's resource id to the host; nothing happens if no
                // listener is set.
                mItemClickListener?.onItemDataClick(list.get(postion).url)

            }
        })
    }

    private fun selectTarget(target: BackgroundTarget) {
        currentTarget = target
        // After each call exactly one of the two target buttons is in the selected state.
        mBinding.cardBackground.isSelected = target == BackgroundTarget.CARD
        mBinding.pageBackground.isSelected = target == BackgroundTarget.PAGE
        backgroundTargetListener?.invoke(target)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        initData()
        super.onActivityCreated(savedInstanceState)
    }



    /**
     * 4、设置自定义的点击事件.......
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mItemClickListener = onItemClickListener
    }

    /**
     * Must be called before onActivityCreated, or the target switch stays hidden.
     */
    fun setOnBackgroundTargetChangedListener(listener: (BackgroundTarget) -> Unit) {
        backgroundTargetListener = listener
    }

    /**
     * Must be called before onActivityCreated, or the album button stays hidden.
     */
    fun setOnSelectAlbumListener(listener: (BackgroundTarget) -> Unit) {
        selectAlbumListener = listener
    }

}
