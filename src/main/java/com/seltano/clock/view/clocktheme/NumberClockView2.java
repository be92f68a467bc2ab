/*
 * Number-clock face with hour, minute and a divider that sizes its text in two modes. For a theme
 * marked as preview, onMeasure sizes it from the measure specs with recalcPreviewTextSize, and
 * onSizeChanged does nothing. Otherwise onSizeChanged, orientation changes and adaptForTablet()
 * use recalcTextSize, which also sets portrait margins. adaptForTablet(float) sets a fixed sp size
 * instead. Both sizing methods scale the current size from the measured width of "88" and the
 * font's line height, so each result builds on the size set before it.
 */
package com.seltano.clock.view.clocktheme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seltano.clock.bean.ClockTheme;
import com.seltano.clock.databinding.ViewNumberClockView2Binding;

import obrora.DimensionUtils;
import com.blankj.utilcode.util.SizeUtils;
import obrora.ViewMarginUtils;

public final class NumberClockView2 extends BaseClockView implements NumberClockStrategy{

    private ViewNumberClockView2Binding mBinding;
    /**
     * The last preview measure size, kept so preview text is recomputed only when the spec size
     * changes.
     */
    private int previewMeasureWidth;
    private int previewMeasureHeight;

    public NumberClockView2(@NonNull Context context) {
        this(context, null);
    }

    public NumberClockView2(@NonNull Context context, @Nullable ClockTheme clockTheme){
        this(context ,clockTheme, null);
    }

    public NumberClockView2(@NonNull Context context, @Nullable ClockTheme clockTheme, @Nullable AttributeSet attrs) {
        this(context, clockTheme, attrs, 0);
    }

    public NumberClockView2(@NonNull Context context, @Nullable ClockTheme clockTheme, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, clockTheme, attrs, defStyleAttr);
        mBinding = ViewNumberClockView2Binding.inflate(LayoutInflater.from(context), this, true);
        mBinding.hourTv.setShadowLayer(10.f, 0, 0, Color.BLACK);
        mBinding.minuteTv.setShadowLayer(10.f, 0, 0, Color.BLACK);
        mBinding.divider.setShadowLayer(10.f, 0, 0, Color.BLACK);
    }

    @Override
    public void setCurrentTime(String hour, String minute) {
        mBinding.hourTv.setText(hour);
        mBinding.minuteTv.setText(minute);
    }

    @Override
    public void adaptForTablet() {
        // Posted so width and height come from a finished layout; portrait here means narrower
        // than tall.
        post(() -> recalcTextSize(getWidth(), getHeight(), getWidth() < getHeight()));
    }

    @Override
    public void adaptForTablet(float textSize) {
        // 字号上限为 200sp
        float size = DimensionUtils.atMost(textSize, 200f);
        // The divider is set to 65% of the digit size, in sp like the digits.
        mBinding.hourTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        mBinding.minuteTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        mBinding.divider.setTextSize(TypedValue.COMPLEX_UNIT_SP, size * 0.65f);
    }

    private void recalcTextSize(int width, int height, boolean isPortrait) {
        float oldsize = DimensionUtils.atLeast(mBinding.hourTv.getTextSize(), 1f);
        float oldTextWidth = DimensionUtils.atLeast(
                mBinding.hourTv.getPaint().measureText("88"),
                1f
        );
        Paint.FontMetrics fontMetrics = mBinding.hourTv.getPaint().getFontMetrics();
        float textBandHeight = DimensionUtils.atLeast(
                fontMetrics.bottom - fontMetrics.top,
                1f
        );
        int safeWidth = DimensionUtils.atLeastInt(width - SizeUtils.dp2px(64), 1);
        float safeHeight = isPortrait? height * 0.58f: height * 0.72f;

        float scaleByWidth = oldsize * safeWidth / oldTextWidth;
        float scaleByHeight = (oldsize * safeHeight) / (textBandHeight * 2f + oldsize * 0.24f + SizeUtils.dp2px(32));
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        float newSize = DimensionUtils.clamp(
                Math.min(scaleByWidth, scaleByHeight) * 0.90f,
                40 * scaledDensity,
                220 * scaledDensity
        );

        mBinding.hourTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        mBinding.minuteTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        mBinding.divider.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize * 0.22f);
        // In portrait the hour gets a 24 dp top margin, the minute 24 dp and the divider 32 dp in
        // the last margin argument; landscape sets these to 0.
        ViewMarginUtils.setTopMargin(mBinding.hourTv, isPortrait? SizeUtils.dp2px(24): 0);
        ViewMarginUtils.setMargins(mBinding.minuteTv, null, null, null, isPortrait? SizeUtils.dp2px(24): 0);
        ViewMarginUtils.setMargins(mBinding.divider, null, null, null, isPortrait? SizeUtils.dp2px(32): 0);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ClockTheme clockTheme = getMClockTheme();
        // Preview sizing is done in onMeasure, so it is skipped here.
        if (clockTheme != null && clockTheme.isPreview()) return;
        if (w <= 0 || h <= 0) return;
        recalcTextSize(w, h, w < h);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ClockTheme clockTheme = getMClockTheme();
        // Text size is changed before super.onMeasure so this measure pass already uses it.
        if (clockTheme != null && clockTheme.isPreview()){
            int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
            int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
            // Zero sizes and a repeat of the last size are ignored, so repeated measure passes
            // don't rescale the text again.
            if (measureWidth > 0 && measureHeight > 0
                    && (measureWidth != previewMeasureWidth
                            || measureHeight != previewMeasureHeight)){

                previewMeasureWidth = measureWidth;
                previewMeasureHeight = measureHeight;
                recalcPreviewTextSize(measureWidth, measureHeight);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Same scheme as recalcTextSize with tighter space. It takes 32 dp off width and height, uses
     * a 16 dp gap and 30% of the size between lines, a factor of 0.88 and a floor of 72 sp instead
     * of 40. Margins are not touched.
     */
    private void recalcPreviewTextSize(int width, int height) {
        float oldsize = DimensionUtils.atLeast(mBinding.hourTv.getTextSize(), 1f);
        float oldTextWidth = DimensionUtils.atLeast(
                mBinding.hourTv.getPaint().measureText("88"),
                1f
        );
        Paint.FontMetrics fontMetrics = mBinding.hourTv.getPaint().getFontMetrics();
        float textBandHeight = DimensionUtils.atLeast(
                fontMetrics.bottom - fontMetrics.top,
                1f
        );
        int safeWidth = DimensionUtils.atLeastInt(width - SizeUtils.dp2px(32), 1);
        int safeHeight = DimensionUtils.atLeastInt(height - SizeUtils.dp2px(32), 1);

        float scaleByWidth = oldsize * safeWidth / oldTextWidth;
        float scaleByHeight = (oldsize * safeHeight)
                / (textBandHeight * 2f + oldsize * 0.30f + SizeUtils.dp2px(16));
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        float newSize = DimensionUtils.clamp(
                Math.min(scaleByWidth, scaleByHeight) * 0.88f,
                72 * scaledDensity,
                220 * scaledDensity
        );

        mBinding.hourTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        mBinding.minuteTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        mBinding.divider.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize * 0.22f);
    }

    @Override
    public void onOrientationChange(boolean isPortrait) {
        // Uses the passed orientation rather than comparing width and height, which are read after
        // the posted layout.
        post(() -> recalcTextSize(getWidth(), getHeight(), isPortrait));
    }

}
