/*
 * Number-clock face with hour and minute text views and an extra line for weekday and seconds.
 * Text size follows the view's size through onSizeChanged and a posted pass after orientation
 * changes.
 */
package com.seltano.clock.view.clocktheme;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seltano.clock.R;
import com.seltano.clock.bean.ClockTheme;
import com.seltano.clock.databinding.ViewNumberClockView3Binding;

import obrora.DimensionUtils;

public final class NumberClockView3 extends BaseClockView implements NumberClockStrategy{

    private ViewNumberClockView3Binding binding;

    public NumberClockView3(@NonNull Context context) {
        this(context, null);
    }

    public NumberClockView3(@NonNull Context context, @Nullable ClockTheme clockTheme){
        this(context ,clockTheme, null);
    }

    public NumberClockView3(@NonNull Context context, @Nullable ClockTheme clockTheme, @Nullable AttributeSet attrs) {
        this(context, clockTheme, attrs, 0);
    }

    public NumberClockView3(@NonNull Context context, @Nullable ClockTheme clockTheme, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, clockTheme, attrs, defStyleAttr);
        binding = ViewNumberClockView3Binding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Hour and minute each get half of the width minus 52 dp. The size is the current one scaled
     * by that half over the width of "88". It is capped by 72% of the height minus 112 dp and
     * floored at 38 sp, with no upper limit. Example at density 3, 1080×1920, size 100 px, "88"
     * 110 px: the half-width 462 gives 420, the height gives 1140.48, so the result is 420 px.
     */
    private void updateTextSize(int width, int height) {
        if (width <= 0 || height <= 0) return;
        float density = getResources().getDisplayMetrics().density;
        float textWidth = DimensionUtils.atLeast(
                binding.hourTv.getPaint().measureText("88"),
                1f
        );
        float widthBound = (width - 52 * density) / 2f;
        float heightBound = (height - 112 * density) * 0.72f;
        float sourceSize = DimensionUtils.atLeast(binding.hourTv.getTextSize(), 1f);
        float targetSize = DimensionUtils.atLeast(
                Math.min(sourceSize * widthBound / textWidth, heightBound),
                getResources().getDisplayMetrics().scaledDensity * 38f
        );
        binding.hourTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetSize);
        binding.minuteTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetSize);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) return;
        updateTextSize(w, h);
    }

    @Override
    public void onOrientationChange(boolean isPortrait) {
        post(() -> updateTextSize(getWidth(), getHeight()));
    }

    @Override
    public void setCurrentTime(String hour, String minute) {
        binding.hourTv.setText(hour);
        binding.minuteTv.setText(minute);
    }

    @Override
    public void setSupplementaryTime(String second, String week, boolean isShow) {
        // INVISIBLE rather than GONE keeps the line's space, so the digits don't shift when it is
        // toggled; the text is set either way.
        binding.extraTimeTv.setVisibility(isShow? View.VISIBLE: View.INVISIBLE);
        binding.extraTimeTv.setText(getContext().getString(
                R.string.clock_week_second_format,
                week,
                second));
    }
}
