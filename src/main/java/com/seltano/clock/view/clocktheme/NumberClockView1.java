/*
 * Number-clock face that shows hour and minute in two text views split by a divider, all with a
 * black shadow. It scales their shared text size to the space it gets. Sizing runs in
 * onSizeChanged and again after an orientation change, posted so it reads the laid-out width and
 * height.
 */
package com.seltano.clock.view.clocktheme;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seltano.clock.bean.ClockTheme;
import com.seltano.clock.databinding.ViewNumberClockView1Binding;

import obrora.DimensionUtils;

public final class NumberClockView1 extends BaseClockView implements NumberClockStrategy{

    private ViewNumberClockView1Binding mBinding;

    public NumberClockView1(@NonNull Context context) {
        this(context, null);
    }

    public NumberClockView1(@NonNull Context context, @Nullable ClockTheme clockTheme){
        this(context ,clockTheme, null);
    }

    public NumberClockView1(@NonNull Context context, @Nullable ClockTheme clockTheme, @Nullable AttributeSet attrs) {
        this(context, clockTheme, attrs, 0);
    }

    public NumberClockView1(@NonNull Context context, @Nullable ClockTheme clockTheme, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, clockTheme, attrs, defStyleAttr);
        mBinding = ViewNumberClockView1Binding.inflate(LayoutInflater.from(context), this, true);
        // Radius 10 with zero offset gives an even dark glow around the digits.
        mBinding.hourTv.setShadowLayer(10.f, 0, 0, Color.BLACK);
        mBinding.minuteTv.setShadowLayer(10.f, 0, 0, Color.BLACK);
        mBinding.divider.setShadowLayer(10.f, 0, 0, Color.BLACK);
    }

    @Override
    public void setCurrentTime(String hour, String minute) {
        mBinding.hourTv.setText(hour);
        mBinding.minuteTv.setText(minute);
    }

    /**
     * Scales the current size by how far the width of "88:88" fits into the width minus 32 dp. A
     * share of the height minus 48 dp caps it: 0.35 in portrait, 0.58 otherwise. The smaller wins,
     * clamped to 72–210 sp. Example at density 3, 1080×1920, size 100 px, text 250 px wide: by
     * width 100·984/250 = 393.6, by height 1776·0.35 = 621.6, result 393.6 px, inside 216–630.
     */
    private void updateTextSize(int width, int height) {
        if (width <= 0 || height <= 0) return;
        float desitny = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        // The floors of 1 keep the division below off zero.
        float oldSize = DimensionUtils.atLeast(mBinding.hourTv.getTextSize(), 1f);
        float oldTextWidth = DimensionUtils.atLeast(
                mBinding.hourTv.getPaint().measureText("88:88"),
                1f
        );

        float safeWidth = DimensionUtils.atLeast(width - (32 * desitny), 1f);
        float safeHeight = DimensionUtils.atLeast(height - (48 * desitny), 1f);
        float widthRatio = width < height? 0.35f: 0.58f;

        float scaleByWidth = oldSize * safeWidth / oldTextWidth;
        float scaleByHeight = safeHeight * widthRatio;
        float newSize = DimensionUtils.clamp(
                Math.min(scaleByWidth, scaleByHeight),
                72 * scaledDensity,
                210 * scaledDensity
        );

        mBinding.hourTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        mBinding.minuteTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        // The divider gets 82% of the digit size.
        mBinding.divider.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize * 0.82f);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) return;
        updateTextSize(w, h);
    }

    @Override
    public void onOrientationChange(boolean isPortrait) {
        // Posted so the new width and height are read after the layout pass.
        post(() -> updateTextSize(getWidth(), getHeight()));
    }

}
