/*
 * Plots daily minutes as a line over a gradient-filled area. setBuckets keeps only buckets with
 * non-negative minutes in a new list and requests a redraw. onDraw places one point at the center
 * of each equal-width slot and builds the line and the fill outline in one pass. It labels
 * selected points, then paints the fill first and the stroke over it.
 */
package com.seltano.clock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.seltano.clock.R;
import com.seltano.clock.focus.FocusDayBucket;

import java.util.List;
import java.util.stream.Collectors;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class FocusTrendChartView extends View {

    private final Paint linePaint;
    /**
     * Gets its shader in onDraw, because the gradient spans the current top and bottom of the
     * track.
     */
    private final Paint fillPaint;
    private final Paint textPaint;
    private List<FocusDayBucket> buckets = CollectionsKt.emptyList();

    public FocusTrendChartView(@NonNull Context context) {
        this(context, null, 0);
    }

    public FocusTrendChartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusTrendChartView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(ContextCompat.getColor(context, R.color.focus_stats_primary));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3f);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(context, R.color.focus_stats_outline_variant));
        textPaint.setTextSize(10f * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final void setBuckets(@NonNull List<FocusDayBucket> data) {
        // The filtered list is a new one, so later changes to the caller's list don't reach the
        // chart until setBuckets is called again.
        buckets = data.stream()
                .filter(b -> b.getMinutes() >= 0)
                .collect(Collectors.toList());
        invalidate();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Also guarantees the stream max below has a value for getAsInt.
        if (buckets.isEmpty()) return;
        float labelH = 20f * getResources().getDisplayMetrics().density;
        float top = getPaddingTop() + 8f;
        float bottom = getHeight() - getPaddingBottom() - labelH;
        float w = (float) getWidth();
        float step = w / buckets.size();
        // at least 1 so the division below never hits zero
        int max = RangesKt.coerceAtLeast(
                buckets.stream().mapToInt(FocusDayBucket::getMinutes).max().getAsInt(), 1);
        Path line = new Path();
        Path fill = new Path();
        int i = 0;
        for (FocusDayBucket b : buckets) {
            float x = step * i + step / 2f;
            // y is measured up from bottom: with max 120 and a 200px track, a 60 minute point sits
            // 100px above the baseline.
            float y = bottom - (b.getMinutes() / (float) max) * (bottom - top);
            // The line starts at the first point, while the fill starts on the baseline directly
            // below it and rises to it, giving the area a vertical left edge.
            if (i == 0) {
                line.moveTo(x, y);
                fill.moveTo(x, bottom);
                fill.lineTo(x, y);
            } else {
                line.lineTo(x, y);
                fill.lineTo(x, y);
            }
            // Labels every fifth point plus the last one: 30 buckets get labels at 0, 5, 10, 15,
            // 20, 25 and 29.
            if (i == buckets.size() - 1 || i % 5 == 0) {
                canvas.drawText(b.getLabel(), x, getHeight() - getPaddingBottom() - 2f, textPaint);
            }
            i++;
        }
        // Drops from the last point to the baseline; close then runs back to the start below the
        // first point, sealing the area.
        fill.lineTo(step * (buckets.size() - 1) + step / 2f, bottom);
        fill.close();
        // A new gradient each draw goes from the line color at alpha 102 of 255 at the track top
        // to fully transparent at the baseline; CLAMP holds the edge colors outside that span.
        fillPaint.setShader(new LinearGradient(0, top, 0, bottom,
                androidx.core.graphics.ColorUtils.setAlphaComponent(linePaint.getColor(), 102),
                androidx.core.graphics.ColorUtils.setAlphaComponent(linePaint.getColor(), 0),
                Shader.TileMode.CLAMP));
        // The fill is drawn before the stroke so the line stays on top.
        canvas.drawPath(fill, fillPaint);
        canvas.drawPath(line, linePaint);
    }
}
