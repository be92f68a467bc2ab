/*
 * Stand-in for com.lcodecorex:tkrefreshlayout (TwinklingRefreshLayout), which no registry here serves: the layout that
 * holds a scrolling view. It draws no refresh header or footer; in pure scroll mode its content bounces at the ends
 * (over-scroll) and nothing refreshes.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    public TwinklingRefreshLayout(Context context) {
        super(context);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This only turns on the platform's edge effect for the children present now, while the
     * library bounces the content itself.
     */
    public void setPureScrollModeOn() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOverScrollMode(OVER_SCROLL_ALWAYS);
        }
    }
}
