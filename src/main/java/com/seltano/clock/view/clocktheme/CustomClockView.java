/*
 * Hosts a theme-specific clock inside a fixed layout: every constructor funnels into the
 * four-argument one, which inflates the binding attached to this view, asks ClockThemeHelper to
 * build a clock view for the theme, and places it in the layout's container.
 */
package com.seltano.clock.view.clocktheme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seltano.clock.bean.ClockTheme;
import com.seltano.clock.databinding.ViewCustomClockBinding;

public final class CustomClockView extends BaseClockView{

    private ViewCustomClockBinding mBinding;

    private View clockView;

    public CustomClockView(@NonNull Context context) {
        this(context, null);
    }

    public CustomClockView(@NonNull Context context, @Nullable ClockTheme theme) {
        this(context,  theme, null, 0);
    }

    public CustomClockView(@NonNull Context context, @Nullable ClockTheme theme, @Nullable AttributeSet attrs) {
        this(context,  theme, attrs, 0);
    }

    public CustomClockView(@NonNull Context context, @Nullable ClockTheme theme, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, theme, attrs, defStyleAttr);

        // Passing this with attach true makes the inflated layout a child of this view.
        mBinding = ViewCustomClockBinding.inflate(LayoutInflater.from(context), this, true);

        clockView = ClockThemeHelper.INSTANCE.createCustomClockType(context, theme);
        // The container is emptied first so that only the theme's clock view shows in it.
        mBinding.container.removeAllViews();

        // When the helper returns null, the container stays empty.
        if(clockView != null){
            mBinding.container.addView(clockView);
        }

    }

}
