/*
 * Draws a two-part digital clock whose hour and minute look padded and stitched, with a title
 * above, a dashed vertical seam between them and a bottom line of text. onSizeChanged fixes the
 * digit size and baseline, and onDraw reuses them. Each digit string is turned into a glyph path
 * once per draw, then stroked and filled in layers by a single shared Paint. The setters only
 * store strings and request a redraw.
 */
package com.seltano.clock.view.clocktheme;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.seltano.clock.R;
import com.seltano.clock.bean.ClockTheme;

/**
 * 数字时钟 5 - 蓬软绒绣
 */
public final class NumberClockView5 extends BaseClockView implements NumberClockStrategy {
    /**
     * Pixels per dp; every blur radius, stroke width, dash length and margin below is scaled by
     * it.
     */
    private final float density = getResources().getDisplayMetrics().density;
    private final Paint numberPaint;
    private final Paint detailPaint;
    private final Paint seamPaint;
    private final BlurMaskFilter outerBlur;
    private final BlurMaskFilter innerBlur;
    private final DashPathEffect stitchEffect;
    /**
     * Reused for each digit string and reset before each fill, so no Path is created during
     * drawing.
     */
    private final Path textPath = new Path();

    private final int inkColor = color(R.color.clock_puffy_ink);
    private final int sageColor = color(R.color.clock_puffy_sage);
    private final int highlightColor = color(R.color.clock_puffy_highlight);
    private final int hourColor = color(R.color.clock_puffy_hour);
    private final int minuteColor = color(R.color.clock_puffy_minute);
    private final String label = getContext().getString(R.string.clock_puffy_label);
    private final String footer = getContext().getString(R.string.clock_puffy_footer);

    private float numberSize;
    private float baseline;
    private String hour = "00";
    private String minute = "00";
    private String supplementaryText = "";
    private boolean showSupplementary;

    public NumberClockView5(Context context) {
        this(context, null);
    }

    public NumberClockView5(Context context, ClockTheme theme) {
        this(context, theme, null);
    }

    public NumberClockView5(Context context, ClockTheme theme, AttributeSet attrs) {
        this(context, theme, attrs, 0);
    }

    public NumberClockView5(Context context, ClockTheme theme, AttributeSet attrs, int defStyleAttr) {
        super(context, theme, attrs, defStyleAttr);

        // Blur radii are 5dp and 2dp; at density 3 they are 15px and 6px.
        outerBlur = new BlurMaskFilter(density * 5F, BlurMaskFilter.Blur.NORMAL);
        innerBlur = new BlurMaskFilter(density * 2F, BlurMaskFilter.Blur.NORMAL);
        // The highlight stitch is 2dp on and 6dp off. The seam line uses a longer 4dp-on, 7dp-off
        // pattern.
        stitchEffect = new DashPathEffect(new float[]{density * 2F, density * 6F}, 0F);

        numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        numberPaint.setTypeface(Typeface.create("sans-serif-rounded", Typeface.BOLD));

        detailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        detailPaint.setTypeface(Typeface.create("sans-serif-rounded", Typeface.BOLD));
        detailPaint.setTextAlign(Paint.Align.CENTER);

        seamPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        seamPaint.setStyle(Paint.Style.STROKE);
        seamPaint.setStrokeWidth(density);
        seamPaint.setPathEffect(new DashPathEffect(new float[]{density * 4F, density * 7F}, 0F));
        seamPaint.setColor(color(R.color.clock_puffy_seam));

        setWillNotDraw(false);
        // The blur mask filters are drawn through a software layer, since hardware-accelerated
        // drawing may not render them.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private int color(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    @Override
    public void setCurrentTime(String hour, String minute) {
        this.hour = hour;
        this.minute = minute;
        invalidate();
    }

    @Override
    public void setSupplementaryTime(String second, String week, boolean showSupplementary) {
        // Formatted on every call, even when hidden, so the text is ready when the flag turns on;
        // the week is passed before the second.
        supplementaryText = getContext().getString(R.string.clock_week_second_format, week, second);
        this.showSupplementary = showSupplementary;
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Limited by both width and height. At 1000x400 this is min(270, 188) = 188px.
        numberSize = Math.min(w * .27F, h * .47F);
        numberPaint.setTextSize(numberSize);
        Paint.FontMetrics metrics = numberPaint.getFontMetrics();
        // Ascent is negative, so this centers the glyph box vertically. With h=400, ascent -140
        // and descent 40: 200 - (-100)/2 = 250.
        baseline = h / 2F - (metrics.ascent + metrics.descent) / 2F;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        detailPaint.setTextSize(Math.min(getWidth(), getHeight()) * .035F);
        detailPaint.setColor(inkColor);
        canvas.drawText(label, getWidth() / 2F, density * 34F, detailPaint);

        // These use baseline and numberSize from onSizeChanged, so both stay 0 until the first
        // size change.
        drawPlushText(canvas, hour, getWidth() * .27F, baseline, hourColor);
        drawPlushText(canvas, minute, getWidth() * .73F, baseline, minuteColor);

        float x = getWidth() / 2F;
        canvas.drawLine(x, getHeight() * .27F, x, getHeight() * .73F, seamPaint);

        detailPaint.setTextSize(Math.min(getWidth(), getHeight()) * .032F);
        // Hidden supplementary text falls back to the fixed footer, drawn in the softer sage
        // color.
        detailPaint.setColor(showSupplementary ? inkColor : sageColor);
        canvas.drawText(showSupplementary ? supplementaryText : footer, getWidth() / 2F, getHeight() - density * 22F, detailPaint);
    }

    /**
     * 依次绘制：模糊描边、内层彩色描边、实心填充、虚线缝线高光
     */
    private void drawPlushText(Canvas canvas, String text, float centerX, float baseline, int fillColor) {
        // numberPaint keeps left alignment, so the start x is worked out by hand from the measured
        // width.
        float startX = centerX - numberPaint.measureText(text) / 2F;
        textPath.reset();
        numberPaint.getTextPath(text, 0, text.length(), startX, baseline, textPath);

        // Each pass changes the shared numberPaint, so it must set every property it relies on.
        // The fill pass keeps fillColor from the pass before it.
        numberPaint.setStyle(Paint.Style.STROKE);
        numberPaint.setStrokeJoin(Paint.Join.ROUND);
        // Half of the 15dp stroke lies outside the outline, which gives the blurred rim beyond the
        // glyphs.
        numberPaint.setStrokeWidth(density * 15F);
        numberPaint.setColor(inkColor);
        numberPaint.setMaskFilter(outerBlur);
        canvas.drawPath(textPath, numberPaint);

        numberPaint.setStrokeWidth(density * 9F);
        numberPaint.setColor(fillColor);
        numberPaint.setMaskFilter(innerBlur);
        canvas.drawPath(textPath, numberPaint);

        numberPaint.setStyle(Paint.Style.FILL);
        numberPaint.setMaskFilter(null);
        canvas.drawPath(textPath, numberPaint);

        numberPaint.setStyle(Paint.Style.STROKE);
        numberPaint.setStrokeWidth(density * 1.4F);
        numberPaint.setColor(highlightColor);
        numberPaint.setPathEffect(stitchEffect);
        canvas.drawPath(textPath, numberPaint);
        // Clearing the dash effect here keeps the next call's blur strokes and fill solid.
        numberPaint.setPathEffect(null);
    }
}
