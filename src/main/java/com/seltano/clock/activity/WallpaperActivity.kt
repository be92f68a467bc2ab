package com.seltano.clock.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.brivolia.support.common.ui.BaseActivity
import com.seltano.clock.R
import com.seltano.clock.activity.fragment.WallpaperFragment
import com.seltano.clock.databinding.ActivityWallpaperBinding

/**
 * The wallpaper screen (menu, settings, deep link): its pages in the pager, one tab each in the indicator; the extra
 * EXTRA_PAGE picks the page it opens on.
 */
@Route(path = "/eoiiioe/wallpaper")
class WallpaperActivity : BaseActivity<ActivityWallpaperBinding>() {
    private val pages: List<Pair<Int, () -> Fragment>> = listOf(
        R.string.wallpaper_tab_wallpaper to { WallpaperFragment() }
    )
    private val tabs = ArrayList<TextView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.titleBar.leftView.setOnClickListener { finish() }
        mBinding.vpContent.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = pages.size
            override fun createFragment(position: Int) = pages[position].second()
        }
        mBinding.vpContent.setCurrentItem(intent.getIntExtra(EXTRA_PAGE, 0), false)
        val tabRow = LinearLayout(this)
        pages.forEachIndexed { index, page ->
            val tab = TextView(this)
            tab.setText(page.first)
            tab.gravity = Gravity.CENTER
            tab.setPadding(24, 16, 24, 16)
            tab.setOnClickListener { mBinding.vpContent.currentItem = index }
            tabs.add(tab)
            tabRow.addView(tab, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        mBinding.mitTitle.addView(tabRow)
        mBinding.vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabs.forEachIndexed { index, tab ->
                    tab.typeface = if (index == position) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                    tab.setTextColor(getColor(if (index == position) R.color.orange_500 else R.color.DimGray))
                }
            }
        })
    }

    companion object {
        /** The page to open on: 0 the wallpapers, 1 the clock themes, 2 the widget. */
        const val EXTRA_PAGE = "page"
    }
}
