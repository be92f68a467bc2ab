/*
 * Draws a donut chart in a square sized to the view's shorter side, where each bucket becomes an
 * arc whose sweep is its share of the summed minutes, running clockwise from the top, with a label
 * in the middle. setBuckets replaces the bucket list and the center label and then invalidates.
 * onDraw works out the stroke width, bounds, text sizes and total again from the current size and
 * data on every pass. With no buckets, a full ring in the track color is drawn instead.
 */
package com.seltano.clock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.seltano.clock.R;
import com.seltano.clock.focus.FocusTagBucket;

import java.util.List;

import obrora.ArgChecks;
import kotlin.jvm.internal.DefaultConstructorMarker;
import obrora.DimensionUtils;
import obrora.ListUtils;
import obrora.StringUtils;

public final class FocusDonutChartView extends View {

    private final Paint ringPaint;

    private final Paint centerTitlePaint;

    private final Paint centerValuePaint;

    /**
     * Six-color palette: bucket i takes colors[i % 6], so the seventh bucket reuses the first
     * color.
     */
    private final int[] colors;
    private List<FocusTagBucket> buckets;

    /**
     * Holds a two-line default label until setBuckets supplies a new one.
     */
    private String centerText;

    public FocusDonutChartView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public FocusDonutChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public FocusDonutChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.centerTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.centerValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.buckets = ListUtils.emptyList();
        this.centerText = "0分钟\n总时长";
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setStrokeCap(Paint.Cap.BUTT);
        this.centerTitlePaint.setColor(ContextCompat.getColor(context, R.color.focus_stats_on_surface_variant));
        this.centerTitlePaint.setTextAlign(Paint.Align.CENTER);
        this.centerValuePaint.setColor(ContextCompat.getColor(context, R.color.focus_stats_on_surface));
        this.centerValuePaint.setTextAlign(Paint.Align.CENTER);
        this.centerValuePaint.setFakeBoldText(true);
        this.colors = new int[]{
            ContextCompat.getColor(context, R.color.focus_stats_primary),
            ContextCompat.getColor(context, R.color.focus_stats_tertiary),
            ContextCompat.getColor(context, R.color.focus_stats_warning),
            ContextCompat.getColor(context, R.color.focus_stats_error_tone),
            ContextCompat.getColor(context, R.color.focus_stats_secondary),
            ContextCompat.getColor(context, R.color.focus_stats_success)
        };
    }

    // Default-argument constructor: bits in mask mark which trailing arguments take their defaults.
    public FocusDonutChartView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        ArgChecks.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        float size        = Math.min(getWidth(), getHeight());
        // The stroke is 12% of the square side, and the bounds are inset by half of it so the
        // stroke stays inside the square; for example, a size of 200 gives a stroke of 24, an
        // inset of 12 and an arc rectangle from 12 to 188 beyond the padding.
        float strokeWidth = size * 0.12f;
        ringPaint.setStrokeWidth(strokeWidth);
        float inset = strokeWidth / 2f;
        RectF bounds = new RectF(
            getPaddingLeft() + inset,
            getPaddingTop() + inset,
            getPaddingLeft() + size - inset,
            getPaddingTop() + size - inset
        );
        int totalMinutes = 0;
        for (FocusTagBucket bucket : buckets) {
            totalMinutes += bucket.getMinutes();
        }
        // Every sweep divides by this value, which is the summed minutes raised to at least 1.
        int denominator = DimensionUtils.coerceAtLeast(totalMinutes, 1);
        if (!buckets.isEmpty()) {
            // -90 degrees is twelve o'clock, and each sweep is added to the start so the segments
            // follow on. Example: 30 and 90 minutes give a denominator of 120 and sweeps of 90 and
            // 270, ending back at the top.
            float startAngle = -90f;
            int index = 0;
            for (FocusTagBucket bucket : buckets) {
                int segmentIndex = index++;
                float sweep = bucket.getMinutes() * 360f / denominator;
                ringPaint.setColor(colors[segmentIndex % colors.length]);
                canvas.drawArc(bounds, startAngle, sweep, false, ringPaint);
                startAngle += sweep;
            }
        } else {
            // An empty list still gets one full circle in the track color, so the ring stays
            // visible.
            ringPaint.setColor(ContextCompat.getColor(getContext(), R.color.focus_stats_chart_track));
            canvas.drawArc(bounds, 0f, 360f, false, ringPaint);
        }

        // The value text is as tall as the stroke is wide and the title is 8% of the side, so both
        // scale with the chart.
        centerValuePaint.setTextSize(strokeWidth);
        centerTitlePaint.setTextSize(size * 0.08f);
        float centerX = bounds.centerX();
        float centerY = bounds.centerY();
        List<String> lines = StringUtils.split(centerText, new String[]{"\n"}, false, 0, 6, null);
        // Splitting on the newline into exactly two parts gives a bold value line over a smaller
        // title line, and any other count is drawn as a single line.
        if (lines.size() == 2) {
            canvas.drawText(lines.get(0), centerX, centerY - 4f, centerValuePaint);
            // The value baseline sits 4px above center and the title baseline one title height
            // plus 2px below it, so the two lines straddle the center.
            canvas.drawText(lines.get(1), centerX, centerY + centerTitlePaint.getTextSize() + 2f, centerTitlePaint);
        } else {
            // Moving the baseline down by a third of the text size brings a single line close to
            // the vertical center.
            canvas.drawText(centerText, centerX, centerY + centerValuePaint.getTextSize() / 3f, centerValuePaint);
        }
    }

    /**
     * The list is kept by reference, and the total minutes are summed again on each draw rather
     * than stored here.
     */
    public final void setBuckets(List<FocusTagBucket> data, String totalLabel) {
        ArgChecks.checkNotNullParameter(data, "data");
        ArgChecks.checkNotNullParameter(totalLabel, "totalLabel");
        this.buckets    = data;
        this.centerText = totalLabel;
        invalidate();
    }
}
