package com.seltano.clock.activity.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.brivolia.support.common.ui.BaseFragment
import com.seltano.clock.R
import com.seltano.clock.adapter.WallpaperAdapter
import com.seltano.clock.base.ConstantsApp
import com.seltano.clock.databinding.FragmentWallpaperBinding
import com.seltano.clock.vm.WallpaperViewModel
import obrora.PrefsStore

/**
 * The wallpaper page of the wallpaper screen: the server's wallpapers in two columns, the next page at the end of the
 * list, page 1 again on a pull; "default" drops the wallpaper set, so the clock shows its own background again.
 */
class WallpaperFragment : BaseFragment<FragmentWallpaperBinding>() {
    private val viewModel by lazy { getFragmentViewModel(WallpaperViewModel::class.java) }
    /** The item heights in dp, one per wallpaper, as WallpaperAdapter reads them. */
    private val heights = ArrayList<Int>()
    private lateinit var adapter: WallpaperAdapter
    private var page = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = WallpaperAdapter(requireContext(), heights)
        mBinding.listview.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mBinding.listview.adapter = adapter
        mBinding.listview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) viewModel.getWallpaper(page + 1)
            }
        })
        mBinding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.page = -1
            viewModel.getWallpaper(1)
        }
        viewModel.wallPaper.observe(viewLifecycleOwner) { (loaded, list) ->
            mBinding.swipeRefreshLayout.isRefreshing = false
            if (loaded == 1) {
                heights.clear()
                adapter.clearData()
            }
            if (list.isNotEmpty()) page = loaded
            list.forEach {
                heights.add(if (heights.size % 4 == 1 || heights.size % 4 == 2) 260 else 200)
                adapter.addData(it)
            }
        }
        mBinding.fabDefault.setOnClickListener {
            PrefsStore.put(ConstantsApp.WALLPAPER_URL, "")
            PrefsStore.put(ConstantsApp.WALLPAPER_TYPE, 0)
            ToastUtils.showShort(R.string.wallpaper_default_set)
        }
        viewModel.getWallpaper(1)
    }
}
