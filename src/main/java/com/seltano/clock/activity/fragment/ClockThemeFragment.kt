/*
 * Shows the saved clock themes in a grid of square tiles and keeps their stored state current.
 * When the view is created, the fragment reads the theme list as JSON from PrefsStore. It turns
 * any status-2 entry whose timestamp is not from today into status 3, hands the result to the
 * adapter and writes it back under the same key. Each holder binds one ClockTheme and, when
 * tapped, routes to the detail screen with that theme as a Parcelable. onResume rebinds every tile
 * so that per-theme flags such as the selected mark are read again.
 */
package com.seltano.clock.activity.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivolia.support.common.ui.BaseFragment
import com.seltano.clock.bean.ClockTheme
import com.seltano.clock.databinding.FragmentClockThemeBinding
import com.seltano.clock.databinding.ItemClockThemeBinding
import com.seltano.clock.ext.lazyS
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.SizeUtils
import obrora.JsonUtils
import obrora.ListUtils
import obrora.PrefsStore
import obrora.RouterHelper
import com.blankj.utilcode.util.ScreenUtils

class ClockThemeFragment : BaseFragment<FragmentClockThemeBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = ClockThemeFragment().apply {
            arguments = Bundle()
        }
    }

    private val clockThemeAdapter by lazyS {
        ClockThemeAdapter()
    }

    private fun initView() {
        // The column count comes from isTablet: 4 columns when the smallest screen width is at
        // least 600dp, otherwise 2. ClockThemeView sizes its tiles with the same test, so the two
        // must stay in step.
        mBinding.rv.layoutManager = GridLayoutManager(context, if (isTablet(context)) 4 else 2)
        mBinding.rv.adapter = clockThemeAdapter

        // A missing or unparsable stored value falls back to an empty list, and then nothing is
        // shown or saved.
        val oldList: List<ClockTheme> = JsonUtils.fromJsonList<ClockTheme>(PrefsStore.getString("ALL_CLOCK_THEME", ""), ClockTheme::class.java)
            ?: ListUtils.emptyList()

        if (oldList.isNotEmpty()) {
            val newTempList = ArrayList<ClockTheme>()
            if (oldList.isNotEmpty()) for (oldClockTheme in oldList) {
                Log.d("adcenter","clocktheme themestatusTime-->  themeStatus： "+oldClockTheme.themeStatus+"  StatusTime:"+oldClockTheme.themeStatusTime+" istoday:"+TimeUtils.isToday(oldClockTheme.themeStatusTime))
                // A status of 2 only lasts for the day it was set on
                if (oldClockTheme.themeStatus == 2 && !TimeUtils.isToday(oldClockTheme.themeStatusTime)) {
                    // Example: a theme set to status 2 yesterday is rewritten here as status 3
                    // with time 0, while one set earlier today is kept as it is.
                    oldClockTheme.themeStatus = 3
                    oldClockTheme.themeStatusTime = 0;
                }
                newTempList.add(oldClockTheme)
            }
            // The adapter copies these entries into its own list and redraws all tiles.
            clockThemeAdapter.updateData(newTempList)

            // Writing the list back makes the expiry persist, so the next read already sees status
            // 3 for that entry.
            PrefsStore.putString("ALL_CLOCK_THEME", JsonUtils.toJson(newTempList))
        }
    }

    private fun resaveListDate(list: Any) {

    }

    override fun onResume() {
        super.onResume()
        // Rebinds every visible tile without rereading prefs, so isCurrentSelectedTheme and the
        // other per-theme values are asked again after returning from another screen.
        clockThemeAdapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    internal class ClockThemeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Backs the grid; only updateData changes it.
         */
        private val mData = ArrayList<ClockTheme>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ClockThemeView(parent.context)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ClockThemeView)
                holder.setData(mData[position])
        }

        /**
         * The item layout is inflated without a parent, so it has no RecyclerView layout params
         * until the init block sets them.
         */
        internal inner class ClockThemeView(val context: Context, view: View = ItemClockThemeBinding.inflate(LayoutInflater.from(context)).root) : RecyclerView.ViewHolder(view) {
            private val binding = ItemClockThemeBinding.bind(view)
            var clockTheme: ClockTheme? = null

            init {
                // Tile side is the screen width divided by the column count, minus 26dp, which
                // matches the 13dp left and right margins so the columns fill the width. Example:
                // a 1080px phone at density 3 gives 1080/2 − 78 = 462px, and 462 + 2×39 = 540px
                // per column.
                val width: Int = ScreenUtils.getScreenWidth() / (if (isTablet(context)) 4 else 2) - SizeUtils.dp2px(26f)
                binding.root.layoutParams = RecyclerView.LayoutParams(width, width).apply {
                    setMargins(SizeUtils.dp2px(13f), 0, SizeUtils.dp2px(13f), SizeUtils.dp2px(13f))
                }

                // The listener is set once per holder and reads clockTheme at tap time, so it
                // sends whichever theme setData bound last.
                binding.root.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putParcelable("clockTheme", clockTheme)
                    RouterHelper.startActivity("/eoiiioe/clock_theme_detail", bundle)
                }
            }

            @SuppressLint("SetTextI18n")
            fun setData(theme: ClockTheme) {
                binding.nameTv.setText(theme.nameRes())
                // A theme with a wallpaper resource fills the tile edge to edge with CENTER_CROP.
                // Otherwise the preview is inset 25dp on every side and stretched with FIT_XY.
                val isBackgroundImage: Boolean = theme.wallpaperRes() != 0
                binding.iconIv.layoutParams = (binding.iconIv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    val dp = if (isBackgroundImage) 0 else SizeUtils.dp2px(25f)
                    setMargins(dp, dp, dp, dp)
                }

                binding.iconIv.scaleType = if (isBackgroundImage) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_XY
                binding.iconIv.setImageResource(theme.previewRes())

                // Kept for the click listener set in init.
                clockTheme = theme

                // freeType picks the badge. Null hides both badges, an empty string shows only the
                // VIP icon, and any other text is shown in freeTv.
                when (val freeType = theme.freeType()) {
                    null -> {
                        binding.freeTv.visibility = View.GONE
                        binding.needVipIv.visibility = View.GONE
                    }
                    "" -> {
                        binding.freeTv.visibility = View.GONE
                        binding.needVipIv.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.freeTv.visibility = View.VISIBLE
                        binding.freeTv.text = freeType
                        binding.needVipIv.visibility = View.GONE
                    }
                }

                binding.selectedIv.visibility = if (theme.isCurrentSelectedTheme()) View.VISIBLE else View.GONE
            }

        }

        override fun getItemCount()= mData.size

        /**
         * Replaces the whole contents and redraws every item.
         */
        fun updateData(data: List<ClockTheme>) {
            mData.clear()
            mData.addAll(data)
            notifyDataSetChanged()
        }
    }
}

/**
 * A null context yields 0 and so counts as a phone.
 */
private fun isTablet(context: Context?): Boolean {
    val screenDp = context?.resources?.configuration?.smallestScreenWidthDp ?: 0
    return screenDp >= 600
}
