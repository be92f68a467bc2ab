/*
 * Number-clock face with hour and minute side by side and a footer line that shows weekday and
 * seconds or a fixed text. Text size follows the view's size from onSizeChanged, from a pass
 * posted after construction, and from one posted after orientation changes.
 */
package com.seltano.clock.view.clocktheme;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seltano.clock.R;
import com.seltano.clock.bean.ClockTheme;
import com.seltano.clock.databinding.ViewNumberClockView4Binding;

import obrora.DimensionUtils;

public final class NumberClockView4 extends BaseClockView implements NumberClockStrategy{

    private ViewNumberClockView4Binding binding;

    public NumberClockView4(@NonNull Context context) {
        this(context, null);
    }

    public NumberClockView4(@NonNull Context context, @Nullable ClockTheme clockTheme){
        this(context ,clockTheme, null);
    }

    public NumberClockView4(@NonNull Context context, @Nullable ClockTheme clockTheme, @Nullable AttributeSet attrs) {
        this(context, clockTheme, attrs, 0);
    }

    public NumberClockView4(@NonNull Context context, @Nullable ClockTheme clockTheme, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, clockTheme, attrs, defStyleAttr);
        binding = ViewNumberClockView4Binding.inflate(LayoutInflater.from(context), this, true);
        // Posted so it runs after the first layout; before that, width and height are 0 and
        // updateTextSize returns without change.
        post(() -> updateTextSize(getWidth(), getHeight()));
    }

    /**
     * Each digit pair gets half of the width minus 96 dp. The current size, scaled by that half
     * against the width of "88", is capped by 62% of the height minus 104 dp and floored at 38 sp.
     * Example at density 3, 1080×1920, size 100 px, "88" 110 px: width gives 100·396/110 = 360,
     * height gives 1608·0.62 ≈ 997, so the result is 360 px.
     */
    private void updateTextSize(int width, int height) {
        if (width <= 0 || height <= 0) return;
        float density = getResources().getDisplayMetrics().density;
        float sourceSize = DimensionUtils.atLeast(binding.hourTv.getTextSize(), 1f);
        float oldTextWidth = DimensionUtils.atLeast(
                binding.hourTv.getPaint().measureText("88"),
                1f
        );

        float safeWidth = (width - (96 * density)) / 2f;
        float safeHeight = height - (104 * density);
        float scaleByWidth = sourceSize * safeWidth / oldTextWidth;
        float scaleByHeight = safeHeight * 0.62f;
        float newSize = DimensionUtils.atLeast(
                Math.min(scaleByWidth, scaleByHeight),
                getResources().getDisplayMetrics().scaledDensity * 38f
        );

        binding.hourTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        binding.minuteTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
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
        // When week and seconds are hidden, the footer switches to the clock_bloom_footer string
        // rather than being hidden.
        binding.footerTv.setText(isShow? getContext().getString(
                R.string.clock_week_second_format,
                week,
                second
        ): getContext().getString(R.string.clock_bloom_footer));
    }
}
