/*
 * Draws one rounded bar per day bucket over a background track, with the bucket's label centered
 * under every bar. setBuckets replaces the list and requests a redraw. onDraw splits the width
 * into equal slots and scales heights against the largest bucket's minutes, never below 30. An
 * empty list draws nothing.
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
import com.seltano.clock.focus.FocusDayBucket;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class FocusStatsChartView extends View {

    private final Paint barPaint;
    private final Paint bgPaint;
    private final Paint textPaint;
    private List<FocusDayBucket> buckets = CollectionsKt.emptyList();

    public FocusStatsChartView(@NonNull Context context) {
        this(context, null, 0);
    }

    public FocusStatsChartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusStatsChartView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(ContextCompat.getColor(context, R.color.focus_stats_primary));
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(ContextCompat.getColor(context, R.color.focus_stats_chart_track));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(context, R.color.focus_stats_on_surface_variant));
        textPaint.setTextSize(12f * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final void setBuckets(@NonNull List<FocusDayBucket> data) {
        buckets = data;
        // The caller's list is held as is; invalidate schedules onDraw.
        invalidate();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // The early return also guarantees the stream max below has a value for getAsInt.
        if (buckets.isEmpty()) return;
        // Reserves a 24dp band below the bars for the labels.
        float labelH = 24f * getResources().getDisplayMetrics().density;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom() - labelH;
        float barW = (float) getWidth() / buckets.size();
        // the scale never drops below 30 minutes
        int max = RangesKt.coerceAtLeast(
                buckets.stream().mapToInt(FocusDayBucket::getMinutes).max().getAsInt(), 30);
        int i = 0;
        for (FocusDayBucket b : buckets) {
            float cx = barW * i + barW / 2f;
            // Bars take 46% of their slot: 7 buckets in 700px give 100px slots and 46px bars
            // centered at 50, 150 and so on.
            float bw = barW * 0.46f / 2f;
            // The track top sits 8px below the top padding; the height on the next line uses the
            // same inset, so a bucket equal to max exactly meets the track top.
            canvas.drawRoundRect(cx - bw, top + 8f, cx + bw, bottom, 12f, 12f, bgPaint);
            // With the floor of 30, a 15 minute day shows a half-height bar instead of filling the
            // track.
            float h = (bottom - (top + 8f)) * (b.getMinutes() / (float) max);
            canvas.drawRoundRect(cx - bw, bottom - h, cx + bw, bottom, 12f, 12f, barPaint);
            // Label baseline is 4px above the bottom padding, inside the reserved band.
            canvas.drawText(b.getLabel(), cx, getHeight() - getPaddingBottom() - 4f, textPaint);
            i++;
        }
    }
}
