// Stand-in for Bigkoo Android-PickerView (com.contrarywind:Android-PickerView), which no registry here serves:
// the builder CountdownDayAddActivity chains. The date, range, title, button texts and outside-cancel
// shape the dialog; the wheel's looks (sizes, colours, labels, cycling) have no wheel to apply to here.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar date, start, end;
    private String title, submitText, cancelText;
    private boolean outSideCancelable = true;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) { this.date = date; return this; }
    public TimePickerBuilder setRangeDate(Calendar start, Calendar end) { this.start = start; this.end = end; return this; }
    public TimePickerBuilder setTitleText(String title) { this.title = title; return this; }
    public TimePickerBuilder setSubmitText(String text) { this.submitText = text; return this; }
    public TimePickerBuilder setCancelText(String text) { this.cancelText = text; return this; }
    public TimePickerBuilder setOutSideCancelable(boolean cancelable) { this.outSideCancelable = cancelable; return this; }
    /**
     * Ignored here, so the dialog always picks year, month and day; in Android-PickerView, this
     * array chooses which of the six wheels appear.
     */
    public TimePickerBuilder setType(boolean[] type) { return this; }
    /**
     * These appearance setters return the builder without storing anything, whereas the library
     * applies them to its wheels.
     */
    public TimePickerBuilder setSubmitTextSize(int size) { return this; }
    public TimePickerBuilder setContentTextSize(int size) { return this; }
    public TimePickerBuilder isCyclic(boolean cyclic) { return this; }
    public TimePickerBuilder setTitleColor(int color) { return this; }
    public TimePickerBuilder setSubmitColor(int color) { return this; }
    public TimePickerBuilder setCancelColor(int color) { return this; }
    public TimePickerBuilder setTitleBgColor(int color) { return this; }
    public TimePickerBuilder setBgColor(int color) { return this; }
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) { return this; }
    public TimePickerBuilder isCenterLabel(boolean center) { return this; }
    public TimePickerBuilder setTouchEnabled(boolean enabled) { return this; }

    public TimePickerView build() {
        return new TimePickerView(context, listener, date, start, end, title, submitText, cancelText, outSideCancelable);
    }
}
