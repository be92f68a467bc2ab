// Stand-in for Bigkoo Android-PickerView (com.contrarywind:Android-PickerView), which no registry here serves:
// the picker a TimePickerBuilder builds, here the system date dialog (year, month and day).
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final DatePickerDialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar start, Calendar end,
                          String title, String submitText, String cancelText, boolean outSideCancelable) {
        Calendar initial = date != null ? date : Calendar.getInstance();
        // A system DatePickerDialog replaces the library's wheel popup, so only year, month and
        // day can change; the time of day stays that of the initial calendar.
        dialog = new DatePickerDialog(context, (picker, year, month, day) -> {
            Calendar chosen = (Calendar) initial.clone();
            chosen.set(year, month, day);
            listener.onTimeSelect(chosen.getTime(), picker);
        }, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        if (start != null) dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        if (end != null) dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        if (title != null) dialog.setTitle(title);
        if (submitText != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, submitText, dialog);
        if (cancelText != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, dialog);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
    }

    public void show() {
        dialog.show();
    }

    public DatePickerDialog getDialog() {
        return dialog;
    }
}
