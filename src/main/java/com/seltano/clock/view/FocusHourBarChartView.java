/*
 * Draws one rounded bar per hourly focus bucket, left to right in list order, each over a
 * full-height background track. setBuckets swaps the data and asks for a redraw. onDraw scales
 * every bar against the largest bucket's minutes, never below 15, and writes the hour number under
 * every third bar. Nothing is drawn while the list is empty.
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
import com.seltano.clock.focus.FocusHourBucket;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class FocusHourBarChartView extends View {

    private final Paint barPaint;
    private final Paint bgPaint;
    private final Paint textPaint;
    /**
     * Starts empty, so onDraw returns early until data arrives.
     */
    private List<FocusHourBucket> buckets = CollectionsKt.emptyList();

    public FocusHourBarChartView(@NonNull Context context) {
        this(context, null, 0);
    }

    public FocusHourBarChartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusHourBarChartView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(ContextCompat.getColor(context, R.color.focus_stats_primary));
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(ContextCompat.getColor(context, R.color.focus_stats_chart_track));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(context, R.color.focus_stats_outline_variant));
        textPaint.setTextSize(9f * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final void setBuckets(@NonNull List<FocusHourBucket> data) {
        // Keeps the caller's list itself, so later changes to it show up on the next redraw;
        // invalidate schedules onDraw.
        buckets = data;
        invalidate();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // The early return also guarantees the stream max below has a value, since getAsInt throws
        // on an empty stream.
        if (buckets.isEmpty()) return;
        // Reserves an 18dp band under the bars for the hour labels.
        float labelH = 18f * getResources().getDisplayMetrics().density;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom() - labelH;
        // Each bucket gets an equal slot; for example, 24 buckets in 480px give 20px slots.
        float barW = (float) getWidth() / buckets.size();
        // the scale never drops below 15 minutes
        int max = RangesKt.coerceAtLeast(
                buckets.stream().mapToInt(FocusHourBucket::getMinutes).max().getAsInt(), 15);
        int i = 0;
        for (FocusHourBucket b : buckets) {
            float cx = barW * i + barW / 2f;
            // Half of a bar width that is 72% of the slot, so 20px slots give 14.4px bars centered
            // at 10, 30, 50 and so on.
            float bw = barW * 0.72f / 2f;
            canvas.drawRoundRect(cx - bw, top, cx + bw, bottom, 6f, 6f, bgPaint);
            // Bar height is the bucket's share of max: with max 60, a 30 minute bucket fills the
            // lower half of the track, and the floor of 15 keeps a 5 minute bucket at a third
            // rather than full height.
            float h = (bottom - top) * (b.getMinutes() / (float) max);
            canvas.drawRoundRect(cx - bw, bottom - h, cx + bw, bottom, 6f, 6f, barPaint);
            // Only i = 0, 3, 6, ... get a label, so 24 bars carry 8 hour numbers, drawn 2px above
            // the bottom padding.
            if (i % 3 == 0) {
                canvas.drawText(String.valueOf(b.getHour()), cx, getHeight() - getPaddingBottom() - 2f, textPaint);
            }
            i++;
        }
    }
}
