/*
 * Parses countdown dates in yyyy-MM-dd form and turns them into display text: either a localized
 * date with weekday, or a days-later, today or days-passed phrase. Both display methods go through
 * parse, which shares one strict formatter and returns null on any failure. On that null, callers
 * fall back to the raw string or to "--".
 */
package com.seltano.clock.countdown;

import android.content.Context;

import com.seltano.clock.R;
import com.seltano.clock.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 统一处理倒数日接口返回的日期。
 */
public final class CountdownDateHelper {

    public static final CountdownDateHelper INSTANCE = new CountdownDateHelper();

    private static final SimpleDateFormat apiDateFormat = new SimpleDateFormat(
        "yyyy-MM-dd",
        Locale.CHINA
    );

    static {
        // Non-lenient parsing rejects impossible dates such as 2024-02-30 instead of rolling them
        // over into March.
        apiDateFormat.setLenient(false);
    }

    private CountdownDateHelper() {
    }

    public static String displayDate(Context context, String raw) {
        Calendar calendar = parse(raw);
        if (calendar == null) return raw;
        String formatted = DateUtil.formatDate_Y_M_D_WEEK_New(
            context,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.DAY_OF_WEEK)
        );
        return formatted;
    }

    /**
     * Synchronized because the single shared SimpleDateFormat is not thread-safe. A null or
     * malformed input is caught and yields null.
     */
    public static synchronized Calendar parse(String raw) {
        Date date;
        try {
            date = apiDateFormat.parse(raw);
        } catch (Throwable e) {
            date = null;
        }
        if (date == null) return null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static String relativeText(Context context, String raw) {
        Calendar target = parse(raw);
        if (target == null) return "--";
        int days = DateUtil.calDistanceDayCount(
            target.get(Calendar.YEAR),
            target.get(Calendar.MONTH),
            target.get(Calendar.DAY_OF_MONTH)
        );
        // A positive count means the date lies ahead; 0 means it is today.
        if (days > 0) {
            String later = context.getString(R.string.countdown_square_days_later, days);
            return later;
        }
        if (days == 0) {
            String today = context.getString(R.string.countdown_square_today);
            return today;
        }
        // The count is negated so the past phrase shows a positive number, e.g. -3 days is shown
        // as 3.
        String past = context.getString(R.string.countdown_square_days_passed, -days);
        return past;
    }
}
