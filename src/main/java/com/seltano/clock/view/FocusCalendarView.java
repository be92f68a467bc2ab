/*
 * Draws a Monday-first month grid with a row of weekday labels at the top, then a day number and a
 * colored dot under it for each entry in the day list. setMonth stores the year, the zero-based
 * Calendar month and the list, then invalidates so that onDraw lays the entries out from those
 * fields. Cell width is a seventh of the view width, and the space below the header is split into
 * six rows.
 */
package com.seltano.clock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.seltano.clock.R;
import com.seltano.clock.focus.FocusMonthDay;

import java.util.Calendar;
import java.util.List;

import obrora.ArgChecks;
import kotlin.jvm.internal.DefaultConstructorMarker;
import obrora.ListUtils;

public final class FocusCalendarView extends View {

    /**
     * Header labels in Monday-to-Sunday order, matching the column offset computed in onDraw.
     */
    private final String[] weekdays;

    private final Paint dayPaint;

    private final Paint weekdayPaint;

    /**
     * One paint is shared by every dot, and its color is reset from the day's level before each
     * circle is drawn.
     */
    private final Paint dotPaint;
    /**
     * Year and month default to the current date and the day list starts empty, so only the
     * weekday header is drawn until setMonth is called.
     */
    private int year    = Calendar.getInstance().get(Calendar.YEAR);
    private int month   = Calendar.getInstance().get(Calendar.MONTH);
    private List<FocusMonthDay> days = ListUtils.emptyList();

    public FocusCalendarView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public FocusCalendarView(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and defaults only defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    public FocusCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.weekdays = new String[]{"一", "二", "三", "四", "五", "六", "日"};
        this.dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.weekdayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dayPaint.setColor(ContextCompat.getColor(context, R.color.focus_stats_on_surface));
        this.dayPaint.setTextAlign(Paint.Align.CENTER);
        this.dayPaint.setTextSize(12f * getResources().getDisplayMetrics().scaledDensity);
        this.weekdayPaint.setColor(ContextCompat.getColor(context, R.color.focus_stats_outline_variant));
        this.weekdayPaint.setTextAlign(Paint.Align.CENTER);
        this.weekdayPaint.setTextSize(11f * getResources().getDisplayMetrics().scaledDensity);
    }

    // Default-argument constructor: bits in mask mark which trailing arguments take their defaults.
    public FocusCalendarView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        ArgChecks.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        float cell  = getWidth() / 7f;
        float top   = 24f * getResources().getDisplayMetrics().density;
        for (int index = 0; index < weekdays.length; index++) {
            canvas.drawText(weekdays[index], (index * cell) + (cell / 2f), top, weekdayPaint);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        // Only year, month and day are set, and the weekday of the 1st is what shifts every day
        // into its column.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Offset of the first day of the month in a Monday-first week
        int leading = calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 6 : calendar.get(Calendar.DAY_OF_WEEK) - 2;
        // Six rows always suffice: 31 days plus at most 6 leading cells need 37 slots, and six
        // rows give 42.
        float rowHeight = (getHeight() - top - getPaddingBottom()) / 6f;
        // Only days in the list are drawn, so a day missing from it leaves its cell empty.
        for (FocusMonthDay day : days) {
            // Example: if the 1st is a Wednesday, DAY_OF_WEEK is 4 and leading is 2, so day 10
            // gives position 11, row 1, column 4, which is Friday of the second week.
            int position  = leading + day.getDay() - 1;
            int row       = position / 7;
            int col       = position % 7;
            float centerX = (col * cell) + (cell / 2f);
            // The number's baseline sits at 38% of the row height, and the 4dp dot is drawn 22%
            // lower, at 60%.
            float centerY = top + (row * rowHeight) + (rowHeight * 0.38f);
            canvas.drawText(String.valueOf(day.getDay()), centerX, centerY, dayPaint);
            dotPaint.setColor(colorForLevel(day.getLevel()));
            canvas.drawCircle(centerX, centerY + rowHeight * 0.22f, 4f * getResources().getDisplayMetrics().density, dotPaint);
        }
    }

    /**
     * Level 1 gives the warning color and 2 gives success, while any other value, including 0 or a
     * negative, gives the outline color.
     */
    private int colorForLevel(int level) {
        switch (level) {
            case 1:
                return ContextCompat.getColor(getContext(), R.color.focus_stats_warning);
            case 2:
                return ContextCompat.getColor(getContext(), R.color.focus_stats_success);
            default:
                return ContextCompat.getColor(getContext(), R.color.focus_stats_outline);
        }
    }

    /**
     * month is a Calendar.MONTH value, so January is 0, and the list is kept by reference and read
     * again on each redraw.
     */
    public final void setMonth(int year, int month, List<FocusMonthDay> data) {
        ArgChecks.checkNotNullParameter(data, "data");
        this.year = year;
        this.month = month;
        this.days  = data;
        invalidate();
    }
}
