/*
 * Counts days with java.time and formats dates with Calendar and the app's first locale, both from
 * separate year, month and day ints.
 */
package com.seltano.clock.utils;

import android.content.Context;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Dates of countdown events: months are passed 0-based as Calendar counts them, weekdays 1 (Sunday) to 7 (Saturday).
 */
public final class DateUtil {

    private DateUtil() {
    }

    /** Days from today to the date: above 0 ahead, 0 today, below 0 past. A day past the month's end rolls over. */
    public static int calDistanceDayCount(int year, int month, int day) {
        // Builds from January 1 and adds months, then days, so the 0-based month needs no +1 and
        // overflow rolls on: (2026, 0, 32) gives 2026-02-01.
        LocalDate target = LocalDate.of(year, 1, 1).plusMonths(month).plusDays(day - 1L);
        return (int) ChronoUnit.DAYS.between(LocalDate.now(), target);
    }

    /** E.g. "2026年01月01日 星期四" in the app's language; a weekDay outside 1..7 is taken from the date. */
    public static String formatDate_Y_M_D_WEEK_New(Context context, int year, int month, int day, int weekDay) {
        // Uses the first locale of the resources' configuration for both the date and the weekday
        // name.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        Calendar calendar = new GregorianCalendar(year, month, day);
        String date = new SimpleDateFormat("yyyy年MM月dd日", locale).format(calendar.getTime());
        // SUNDAY to SATURDAY are 1 to 7, the same indexes getWeekdays() uses, so weekDay indexes
        // it directly; e.g. a weekDay of 0 falls back to the date's own weekday.
        int week = weekDay >= Calendar.SUNDAY && weekDay <= Calendar.SATURDAY ? weekDay : calendar.get(Calendar.DAY_OF_WEEK);
        return date + " " + DateFormatSymbols.getInstance(locale).getWeekdays()[week];
    }
}
