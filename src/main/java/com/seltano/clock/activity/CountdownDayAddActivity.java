/*
 * Collects a countdown name and date and hands them back to the caller as a CountDownBean through
 * setResult. Tapping the date field opens a wheel picker, whose choice sets both the shown text
 * and countDownDate. Saving needs a non-empty name and a picked date. It then finishes with
 * RESULT_OK and the bean under "count_down_bean", the key CountdownDayActivity reads.
 */
package com.seltano.clock.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.DatePicker;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivolia.support.common.ui.BaseActivity;
import com.seltano.clock.R;
import com.seltano.clock.bean.CountDownBean;
import com.seltano.clock.databinding.ActivityCountdownDayAddBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import obrora.StringUtils;
import obrora.ToastHelper;

@Route(path = "/eoiiioe/countdown_day_add")
public final class CountdownDayAddActivity extends BaseActivity<ActivityCountdownDayAddBinding> implements DatePickerDialog.OnDateSetListener {

    /**
     * Null until the wheel picker returns a date; saveCountDownDate refuses to save while it is
     * null.
     */
    private Date countDownDate;
    /**
     * Built in initView from a string resource; it formats both the default field text and each
     * picked date.
     */
    private SimpleDateFormat dateFormat;

    private void initCalendar() {

        Calendar calendar = Calendar.getInstance();
        // Opens a platform date dialog set to today, which reports back through onDateSet on this
        // activity.
        DatePickerDialog dialog = new DatePickerDialog(CountdownDayAddActivity.this,
                CountdownDayAddActivity.this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    private void initView() {

        String title = getIntent().getStringExtra("title");
        String dateStr = getIntent().getStringExtra("dateStr");
        long dateTime = getIntent().getLongExtra("dateTime", 0);

        // A supplied title pre-fills the name and reveals the delete button; without one the
        // screen starts empty.
        if (title != null) {
            getMBinding().etName.setText(title);
            getMBinding().btnDelete.setVisibility(android.view.View.VISIBLE);
        }

        getMBinding().btnDelete.setOnClickListener(v -> {
        });
        dateFormat = new SimpleDateFormat(getString(R.string.string_date_format));
        getMBinding().titleBar.getLeftView().setOnClickListener(v -> finish());

        getMBinding().titleBar.getRightView().setOnClickListener(v -> saveCountDownDate());

        getMBinding().etDate.setOnClickListener(v -> {
            CountdownDayAddActivity.this.hideSoftKeyboard();
            CountdownDayAddActivity.this.showPickView();
        });

        // Today's date is only default text here; countDownDate stays null until a date is picked,
        // so saving right away shows the select-date toast.
        getMBinding().etDate.setText(dateFormat.format(new Date()));
    }

    private void saveCountDownDate() {

        // Only a completely empty field is rejected; text made only of spaces passes this check
        // and is trimmed below.
        if (getMBinding().etName.getText().length() == 0) {
            ToastHelper.show(getString(R.string.string_hint_count_down_title));
            return;
        }

        if (countDownDate == null) {
            ToastHelper.show(getString(R.string.string_select_date));
            return;
        }
        // The name and date text are trimmed, dateTime is the picked Date in milliseconds, and new
        // entries start with the switch off.
        CountDownBean countDownBean = new CountDownBean(StringUtils.trim(getMBinding().etName.getText().toString()).toString(), StringUtils.trim(getMBinding().etDate.getText().toString()).toString(), countDownDate != null ? countDownDate.getTime() : null, false);
        Intent intent = new Intent(CountdownDayAddActivity.this, CountdownDayActivity.class);
        intent.putExtra("count_down_bean", countDownBean);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, hence the +1. For example, year Y, month 0, day 5
        // becomes "Y.1.5". Only the text changes; countDownDate is left as it was.
        String dateStr = String.format("%s.%s.%s", year, month + 1, dayOfMonth);
        getMBinding().etDate.setText(dateStr);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void showPickView() {
        final Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 and 11 here limit the picker to the start of 1960
        // through the end of 2050.
        startDate.set(1960, 0, 1);
        endDate.set(2050, 11, 31);
        final CountdownDayAddActivity instance = CountdownDayAddActivity.this;
        // Stores the chosen Date for saving and shows it through dateFormat, keeping the field and
        // countDownDate in step.
        new TimePickerBuilder(instance, (date, v) -> {
            instance.countDownDate = date;
            instance.getMBinding().etDate.setText(instance.dateFormat.format(date));
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getString(R.string.string_cancel_btn))
                .setSubmitText(getString(R.string.string_sure_btn))
                .setSubmitTextSize(18)
                .setContentTextSize(20)
                .setTitleText(getString(R.string.string_select_date_title))
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getColor(R.color.color_picker_btn))
                .setCancelColor(getColor(R.color.color_picker_btn))
                .setTitleBgColor(getColor(R.color.white))
                .setBgColor(getColor(R.color.white))
                .setDate(selectedDate)
                .setRangeDate(startDate, endDate)
                .setLabel(getString(R.string.string_picker_year), getString(R.string.string_picker_month), getString(R.string.string_picker_day), getString(R.string.string_picker_hour), getString(R.string.string_picker_minute), getString(R.string.string_picker_second))
                .isCenterLabel(false)
                .setTouchEnabled(false)
                .build()
                .show();
    }


}
