/*
 * Rewrites the row's orientation and its children's layout params from the current configuration,
 * so it can be called again whenever the orientation may have changed.
 */
package com.seltano.clock.utils

import android.content.res.Configuration
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * Lays out the three flip cards of the old flip-clock screens for the current orientation.
 */
object LegacyClockLayout {

    /**
     * Stacks the cards of [cardRow] one above the other in portrait and side by side in landscape,
     * each card taking an equal share. Returns true when the screen is portrait.
     */
    @JvmStatic
    fun adaptPortrait(cardRow: LinearLayout): Boolean {
        val portrait = cardRow.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        cardRow.orientation = if (portrait) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        for (i in 0 until cardRow.childCount) {
            // Children without LinearLayout params are left as they are.
            val lp = cardRow.getChildAt(i).layoutParams as? LinearLayout.LayoutParams ?: continue
            // The size along the row's axis is 0 so that weight 1 shares it equally; e.g. in
            // landscape each of three cards gets a third of the width.
            lp.width = if (portrait) ViewGroup.LayoutParams.MATCH_PARENT else 0
            lp.height = if (portrait) 0 else ViewGroup.LayoutParams.MATCH_PARENT
            lp.weight = 1f
        }
        cardRow.requestLayout()
        return portrait
    }
}
