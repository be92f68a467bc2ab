/*
 * Draws an "HH:MM" clock whose colon opacity is driven by an animator callback, with optional
 * supplementary text below. The animator is started when the view is attached to a window and
 * cancelled when it is detached. Each callback stores a new alpha and triggers a redraw. onDraw
 * sizes the text on every frame, then drawTime lays out hour, colon and minute as one centered
 * run.
 */
package com.seltano.clock.view.clocktheme;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.seltano.clock.R;
import com.seltano.clock.bean.ClockTheme;

import kotlin.Unit;

/**
 * 数字时钟 7 - 凝脂高光
 * 胶质时钟 - 冒号随秒脉冲闪烁，时间宽度最多占画面宽度 88%
 */
public final class NumberClockView7 extends BaseClockView implements NumberClockStrategy {
    private final float density = getResources().getDisplayMetrics().density;
    private final Paint timePaint;
    private final Paint infoPaint;
    private final SecondPulseAnimator colonPulse;

    private String hour = "00";
    private String minute = "00";
    private String supplementaryText = "";
    private boolean showSupplementary;
    /**
     * Colon opacity as a 0–1 fraction, used until the animator's first callback.
     */
    private float colonAlpha = .28F;

    public NumberClockView7(Context context) {
        this(context, null);
    }

    public NumberClockView7(Context context, ClockTheme theme) {
        this(context, theme, null);
    }

    public NumberClockView7(Context context, ClockTheme theme, AttributeSet attrs) {
        this(context, theme, attrs, 0);
    }

    public NumberClockView7(Context context, ClockTheme theme, AttributeSet attrs, int defStyleAttr) {
        super(context, theme, attrs, defStyleAttr);

        timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        timePaint.setColor(ContextCompat.getColor(context, R.color.clock_gel_ink));
        timePaint.setTextAlign(Paint.Align.CENTER);
        timePaint.setTypeface(Typeface.create("sans-serif-rounded", Typeface.BOLD));
        timePaint.setShadowLayer(density * 4F, 0F, density * 2F, ContextCompat.getColor(context, R.color.clock_gel_glow));

        // The copy takes the ink color, center alignment and glow shadow; only letter spacing is
        // added after it.
        infoPaint = new Paint(timePaint);

        infoPaint.setTypeface(Typeface.create("sans-serif-rounded", Typeface.BOLD));
        infoPaint.setLetterSpacing(0.08F);

        // The callback's number becomes the colon alpha. It returns Unit.INSTANCE to satisfy the
        // Kotlin function type.
        colonPulse = new SecondPulseAnimator(context, value -> {
            colonAlpha = (float) value.doubleValue();
            invalidate();
            return Unit.INSTANCE;
        });

        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void setCurrentTime(String hour, String minute) {
        this.hour = hour;
        this.minute = minute;
        invalidate();
    }

    @Override
    public void setSupplementaryTime(String second, String week, boolean showSupplementary) {
        supplementaryText = getContext().getString(R.string.clock_week_second_format, week, second);
        this.showSupplementary = showSupplementary;
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        colonPulse.start();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelled before the superclass detach so no callback invalidates a detached view.
        colonPulse.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxWidth = getWidth() * .88F;
        timePaint.setTextSize(Math.min(getWidth() * .22F, getHeight() * .38F));
        // The fixed sample "88:88" sets the size, so the text does not resize as the digits
        // change. At 1000x800 the start size is 220; if the sample measures 950 against a limit of
        // 880, it shrinks to about 203.8.
        float width = timePaint.measureText("88:88");
        if (width > maxWidth) timePaint.setTextSize(timePaint.getTextSize() * (maxWidth / width));
        Paint.FontMetrics metrics = timePaint.getFontMetrics();
        drawTime(canvas, getHeight() / 2F - (metrics.ascent + metrics.descent) / 2F);

        if (showSupplementary) {
            infoPaint.setTextSize(Math.min(getWidth(), getHeight()) * .034F);
            // Unlike the footer-style fallback in other themes, nothing is drawn here when the
            // supplementary text is hidden.
            canvas.drawText(supplementaryText, getWidth() / 2F, getHeight() * .78F, infoPaint);
        }
    }

    private void drawTime(Canvas canvas, float baseline) {
        float hourWidth = timePaint.measureText(hour);
        float colonWidth = timePaint.measureText(":");
        float minuteWidth = timePaint.measureText(minute);
        // The left edge of the combined run. Each piece is then drawn at its own center because
        // timePaint uses center alignment.
        float startX = (getWidth() - hourWidth - colonWidth - minuteWidth) / 2F;

        canvas.drawText(hour, startX + hourWidth / 2F, baseline, timePaint);
        float colonX = startX + hourWidth;
        // An alpha of 0.28 gives (int) 71.4 = 71.
        timePaint.setAlpha((int) (255 * colonAlpha));
        canvas.drawText(":", colonX + colonWidth / 2F, baseline, timePaint);
        // Reset so the minute, and the next frame's hour, draw fully opaque.
        timePaint.setAlpha(255);
        canvas.drawText(minute, colonX + colonWidth + minuteWidth / 2F, baseline, timePaint);
    }
}
