/*
 * Draws one stacked bar per day bucket: a rounded track, then colored segments piled from the
 * bottom, each segment taking the paint at the same position in paints. The scale is the largest
 * total minutes among the buckets, never below 30, and every bar gets its label under it.
 * setBuckets replaces the list and requests a redraw.
 */
package com.seltano.clock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.seltano.clock.R;
import com.seltano.clock.focus.FocusDayModeBucket;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

/**
 * 专注模式堆叠柱状图，各色段依次为普通/翻转/学习/考试时长
 */
public final class FocusModeBarChartView extends View {

    private final Paint bgPaint;
    private final Paint textPaint;
    /**
     * Segment colors indexed by segment position; their order must match the order of the minute
     * values read in onDraw, or colors land on the wrong mode.
     */
    private final List<Paint> paints;
    private List<FocusDayModeBucket> buckets = CollectionsKt.emptyList();

    public FocusModeBarChartView(@NonNull Context context) {
        this(context, null, 0);
    }

    public FocusModeBarChartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusModeBarChartView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(ContextCompat.getColor(context, R.color.focus_stats_chart_track));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(context, R.color.focus_stats_on_surface_variant));
        textPaint.setTextSize(11f * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        paints = CollectionsKt.listOf(
                paint(context, R.color.focus_stats_primary),
                paint(context, R.color.focus_stats_secondary),
                paint(context, R.color.focus_stats_tertiary),
                paint(context, R.color.focus_stats_error_tone)
        );
    }

    /**
     * Builds an anti-aliased fill paint from a color resource, resolved once at construction.
     */
    private Paint paint(@NonNull Context ctx, int colorRes) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(ContextCompat.getColor(ctx, colorRes));
        return p;
    }

    public final void setBuckets(@NonNull List<FocusDayModeBucket> data) {
        // Holds the caller's list itself; invalidate schedules onDraw.
        buckets = data;
        invalidate();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Also guarantees the stream max below has a value for getAsInt.
        if (buckets.isEmpty()) return;
        float labelH = 24f * getResources().getDisplayMetrics().density;
        // The track starts 8px below the top padding, and the 24dp band under it holds the labels.
        float top = getPaddingTop() + 8f;
        float bottom = getHeight() - getPaddingBottom() - labelH;
        float barW = (float) getWidth() / buckets.size();
        // the scale never drops below 30 minutes
        int max = RangesKt.coerceAtLeast(
                buckets.stream().mapToInt(FocusDayModeBucket::getTotalMinutes).max().getAsInt(), 30);
        int i = 0;
        for (FocusDayModeBucket b : buckets) {
            float cx = barW * i + barW / 2f;
            // Bars take 46% of their slot; for example, 7 buckets in 700px give 46px bars centered
            // at 50, 150, 250 and so on.
            float bw = barW * 0.46f / 2f;
            canvas.drawRoundRect(cx - bw, top, cx + bw, bottom, 12f, 12f, bgPaint);
            // y is the running top of the stack, so each drawn segment starts where the previous
            // one ended.
            float y = bottom;
            int seg = 0;
            for (int v : CollectionsKt.listOf(b.getNormalMinutes(), b.getFlipMinutes(), b.getStudyMinutes(), b.getExamMinutes())) {
                // Zero-minute segments are skipped so no empty rounded shape is drawn, but seg
                // still advances below so later segments keep their own colors.
                if (v > 0) {
                    // Example: with max 60 and a day of 20 normal and 40 study minutes, the first
                    // segment fills the lowest third of the track and the study segment stacks on
                    // it up to the top.
                    float hh = (bottom - top) * (v / (float) max);
                    canvas.drawRoundRect(cx - bw, y - hh, cx + bw, y, 8f, 8f, paints.get(seg));
                    y -= hh;
                }
                seg++;
            }
            // Every bar is labelled, centered on the bar 4px above the bottom padding.
            canvas.drawText(b.getLabel(), cx, getHeight() - getPaddingBottom() - 4f, textPaint);
            i++;
        }
    }
}
