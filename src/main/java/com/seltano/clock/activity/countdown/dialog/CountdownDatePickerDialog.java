/*
 * Shows a modal date picker built from an inflated layout, with a Monday-first month grid and a
 * year list covering 1900 to 2200. A single Calendar created in show is the only selection state.
 * The day cells, month arrows, year list and confirm button all read or change it in place, then
 * call renderCalendar to redraw from it. The day and year lists are swapped by toggling
 * visibility. Confirm passes the Calendar's year, 0-based month and day to the caller's listener.
 */
package com.seltano.clock.activity.countdown.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltano.clock.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class CountdownDatePickerDialog {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2200;

    private CountdownDatePickerDialog() {
    }

    public static void show(
            @NonNull FragmentActivity activity,
            int initialYear,
            int initialMonth,
            int initialDay,
            @StringRes int titleRes,
            @NonNull OnDateSelectedListener listener
    ) {
        // Returning early keeps a dialog from being built and shown for an activity that is
        // finishing or already gone.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_countdown_date_picker, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        Calendar calendar = Calendar.getInstance();
        // Clearing drops the current time fields so only the date set below is used, and day 1 is
        // set first so getActualMaximum reads the target month; for example initialDay 31 with
        // February 2023 becomes 28.
        calendar.clear();
        calendar.set(clampYear(initialYear), initialMonth, 1);
        calendar.set(Calendar.DATE, Math.max(1, Math.min(initialDay, calendar.getActualMaximum(Calendar.DATE))));

        TextView title = view.findViewById(R.id.date_picker_title);
        TextView selectedDate = view.findViewById(R.id.date_picker_selected_date);
        TextView monthYear = view.findViewById(R.id.date_picker_month_year);
        ImageButton previous = view.findViewById(R.id.date_picker_previous_month);
        ImageButton next = view.findViewById(R.id.date_picker_next_month);
        View weekHeader = view.findViewById(R.id.date_picker_week_header);
        GridLayout dayGrid = view.findViewById(R.id.date_picker_day_grid);
        RecyclerView yearList = view.findViewById(R.id.date_picker_year_list);
        TextView cancel = view.findViewById(R.id.date_picker_cancel);
        TextView confirm = view.findViewById(R.id.date_picker_confirm);

        title.setText(titleRes);
        List<TextView> dayViews = createDayViews(activity, dayGrid);
        // Picking a year keeps month and day, but first pins DATE to 1 so a February 29 does not
        // roll into March; 2024-02-29 switched to 2023 becomes 2023-02-28, and the view then
        // returns from the year list to the grid.
        YearAdapter yearAdapter = new YearAdapter(calendar.get(Calendar.YEAR), selectedYear -> {
            int day = calendar.get(Calendar.DATE);
            calendar.set(Calendar.DATE, 1);
            calendar.set(Calendar.YEAR, selectedYear);
            calendar.set(Calendar.DATE, Math.min(day, calendar.getActualMaximum(Calendar.DATE)));
            showCalendar(dayGrid, weekHeader, yearList);
            renderCalendar(activity, calendar, selectedDate, monthYear, dayViews);
        });
        yearList.setLayoutManager(new GridLayoutManager(activity, 3));
        yearList.setAdapter(yearAdapter);
        // The month and year label toggles between the day grid and the year list; the header is
        // made INVISIBLE rather than GONE so it keeps its space.
        monthYear.setOnClickListener(current -> {
            if (yearList.getVisibility() == View.VISIBLE) {
                showCalendar(dayGrid, weekHeader, yearList);
                return;
            }
            dayGrid.setVisibility(View.GONE);
            weekHeader.setVisibility(View.INVISIBLE);
            yearList.setVisibility(View.VISIBLE);
            yearAdapter.setSelectedYear(calendar.get(Calendar.YEAR));
            // Scroll so the selected year appears one row below the top
            yearList.scrollToPosition(Math.max(0, clampYear(calendar.get(Calendar.YEAR)) - START_YEAR - 3));
        });
        // Both arrows share this listener and tell the direction apart by view id; as in the year
        // handler, the day is parked on 1 before adding a month, so Jan 31 plus one month gives
        // Feb 28 or 29, not early March.
        View.OnClickListener navigate = current -> {
            int direction = current.getId() == R.id.date_picker_previous_month ? -1 : 1;
            // Stops at January 1900 and December 2200 so navigation cannot leave the range the
            // year list shows.
            if (!canChangeMonth(calendar, direction)) {
                return;
            }
            int day = calendar.get(Calendar.DATE);
            calendar.set(Calendar.DATE, 1);
            calendar.add(Calendar.MONTH, direction);
            calendar.set(Calendar.DATE, Math.min(day, calendar.getActualMaximum(Calendar.DATE)));
            // Needed when the move crosses a year, such as December to January, so the year list
            // highlight follows.
            yearAdapter.setSelectedYear(calendar.get(Calendar.YEAR));
            renderCalendar(activity, calendar, selectedDate, monthYear, dayViews);
        };
        previous.setOnClickListener(navigate);
        next.setOnClickListener(navigate);

        cancel.setOnClickListener(current -> dialog.dismiss());
        confirm.setOnClickListener(current -> {
            // The month passed on is Calendar's 0-based value, so January arrives as 0.
            listener.onDateSelected(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE)
            );
            dialog.dismiss();
        });
        renderCalendar(activity, calendar, selectedDate, monthYear, dayViews);
        dialog.setCanceledOnTouchOutside(true);
        applyWindow(dialog, activity);
        dialog.show();
    }

    /**
     * Builds 42 cells, 6 rows of 7, which fits the worst case of 6 leading blanks plus 31 days (37
     * cells); zero size with weight 1 shares the grid space evenly.
     */
    private static List<TextView> createDayViews(FragmentActivity activity, GridLayout grid) {
        List<TextView> result = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            TextView view = new TextView(activity);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(i / 7, 1f),
                    GridLayout.spec(i % 7, 1f)
            );
            params.width = 0;
            params.height = 0;
            view.setLayoutParams(params);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(15);
            view.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            view.setFocusable(true);
            grid.addView(view);
            result.add(view);
        }
        return result;
    }

    /**
     * Redraws the whole picker from the shared Calendar: header texts, then every cell, rebinding
     * each day cell's click listener so a tap sets DATE and calls this method again.
     */
    private static void renderCalendar(
            FragmentActivity activity,
            Calendar calendar,
            TextView selectedDate,
            TextView monthYear,
            List<TextView> dayViews
    ) {
        Locale locale = Locale.CHINA;
        selectedDate.setText(String.format(
                locale,
                "%d年%d月%d日  %s",
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DATE),
                weekLabel(calendar.get(Calendar.DAY_OF_WEEK))
        ));
        monthYear.setText(String.format(
                locale,
                "%d年 %d月",
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1
        ));
        monthYear.setContentDescription(activity.getString(R.string.countdown_choose_year, calendar.get(Calendar.YEAR)));

        Calendar first = (Calendar) calendar.clone();
        first.set(Calendar.DATE, 1);
        // Number of empty cells before the 1st in a Monday-first grid
        int offset = (first.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        int days = first.getActualMaximum(Calendar.DATE);
        // Today is read on every render, so the highlight moves if the date changes while the
        // dialog is open.
        Calendar today = Calendar.getInstance();
        for (int i = 0; i < dayViews.size(); i++) {
            TextView view = dayViews.get(i);
            // Cell 0 maps to day 1 - offset; for offset 3, cells 0 to 2 are blank and cell 3 shows
            // day 1.
            int day = i - offset + 1;
            if (day < 1 || day > days) {
                // Blank cells lose their text, background, click and focus, since a cell used for
                // a day in an earlier month would otherwise keep them.
                view.setText("");
                view.setClickable(false);
                view.setFocusable(false);
                view.setBackground(null);
                view.setContentDescription(null);
                continue;
            }
            boolean selected = day == calendar.get(Calendar.DATE);
            boolean isToday = day == today.get(Calendar.DATE)
                    && calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                    && calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR);
            view.setText(String.valueOf(day));
            // Selection wins over today, which wins over the plain style, for both text color and
            // background.
            view.setTextColor(ContextCompat.getColor(activity, selected ? R.color.countdown_date_on_primary : isToday ? R.color.countdown_date_primary : R.color.countdown_date_on_surface));
            view.setBackgroundResource(selected ? R.drawable.bg_countdown_date_selected_day : isToday ? R.drawable.bg_countdown_date_today : R.drawable.bg_countdown_date_day);
            view.setClickable(true);
            view.setFocusable(true);
            view.setContentDescription(String.format(Locale.CHINA, "%d年%d月%d日", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, day));
            view.setOnClickListener(current -> {
                calendar.set(Calendar.DATE, day);
                renderCalendar(activity, calendar, selectedDate, monthYear, dayViews);
            });
        }
    }

    private static boolean canChangeMonth(Calendar calendar, int direction) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        return direction < 0
                ? (year > START_YEAR || month > Calendar.JANUARY)
                : (year < END_YEAR || month < Calendar.DECEMBER);
    }

    /**
     * DAY_OF_WEEK runs 1 to 7 starting on Sunday, so dayOfWeek - 1 indexes this Sunday-first label
     * array.
     */
    private static String weekLabel(int dayOfWeek) {
        return new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"}[dayOfWeek - 1];
    }

    private static void showCalendar(GridLayout dayGrid, View weekHeader, RecyclerView yearList) {
        yearList.setVisibility(View.GONE);
        weekHeader.setVisibility(View.VISIBLE);
        dayGrid.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps any year within 1900..2200; for example 1850 becomes 1900 and 2300 becomes 2200.
     */
    private static int clampYear(int year) {
        return Math.max(START_YEAR, Math.min(END_YEAR, year));
    }

    /**
     * Width is the smaller of the screen width less a margin on each side and a fixed maximum;
     * with a 1080 px screen, 48 px margins and a 960 px maximum, 984 is capped to 960. The window
     * background is made transparent so only the layout's own background shows, and animations are
     * turned off.
     */
    private static void applyWindow(AlertDialog dialog, FragmentActivity activity) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        int margin = activity.getResources().getDimensionPixelSize(R.dimen.countdown_date_dialog_horizontal_margin);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels - margin * 2;
        int maxWidth = activity.getResources().getDimensionPixelSize(R.dimen.countdown_date_dialog_max_width);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(0);
        window.setLayout(Math.min(screenWidth, maxWidth), WindowManager.LayoutParams.WRAP_CONTENT);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.58f;
        window.setAttributes(params);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int dayOfMonth);
    }

    public interface OnYearSelectedListener {
        void onYearSelected(int year);
    }

    /**
     * Item position maps directly to year as year - 1900, so 2024 is position 124; every year
     * click goes to the listener given by show.
     */
    public static final class YearAdapter extends RecyclerView.Adapter<YearViewHolder> {
        private final OnYearSelectedListener listener;
        private int selectedYear;

        private YearAdapter(int selectedYear, OnYearSelectedListener listener) {
            this.selectedYear = clampYear(selectedYear);
            this.listener = listener;
        }

        /**
         * Only the old and new highlighted rows are rebound, not the whole list.
         */
        private void setSelectedYear(int year) {
            int oldPosition = selectedYear - START_YEAR;
            selectedYear = clampYear(year);
            notifyItemChanged(oldPosition);
            notifyItemChanged(selectedYear - START_YEAR);
        }

        @NonNull
        @Override
        public YearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(15);
            view.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(parent.getContext(), 48));
            lp.setMargins(dp(parent.getContext(), 4), dp(parent.getContext(), 4), dp(parent.getContext(), 4), dp(parent.getContext(), 4));
            view.setLayoutParams(lp);
            return new YearViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull YearViewHolder holder, int position) {
            int year = START_YEAR + position;
            boolean selected = year == selectedYear;
            holder.textView.setText(String.valueOf(year));
            holder.textView.setTextColor(ContextCompat.getColor(holder.textView.getContext(), selected ? R.color.countdown_date_on_primary : R.color.countdown_date_on_surface));
            holder.textView.setBackgroundResource(selected ? R.drawable.bg_countdown_date_selected_year : R.drawable.bg_countdown_date_year);
            holder.textView.setOnClickListener(current -> listener.onYearSelected(year));
        }

        @Override
        public int getItemCount() {
            // 2200 - 1900 + 1 gives 301 rows, one per year including both ends.
            return END_YEAR - START_YEAR + 1;
        }
    }

    public static final class YearViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        private YearViewHolder(@NonNull TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }

    /**
     * Converts dp to pixels with rounding; at density 2.75, 48 dp gives 132 px.
     */
    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
