/*
 * Everything is built in the constructor: the layout is set, then the binding must fill the four
 * radio fields before the array reads them, and the button at index repeatType starts checked. A
 * click reaches onViewClicked, which maps the view's id to one of the four repeat constants, tells
 * the listener and dismisses.
 */
package com.seltano.clock.activity.countdown.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.seltano.clock.R;
import com.seltano.clock.base.ConstantsApp;

/**
 * Picks how an event repeats: not, each week, each month or each year (ConstantsApp.REPEAT_TYPE_*). A pick is handed
 * to the listener and closes the dialog; cancel closes it.
 */
public class RepeatTypeDialog extends Dialog {

    public interface OnRepeatTypeSelectedListener {
        void onRepeatTypeSelected(int repeatType);
    }

    RadioButton mRbNoRepeat;
    RadioButton mRbPerWeek;
    RadioButton mRbPerMonth;
    RadioButton mRbPerYear;
    TextView mTvCancel;

    private final OnRepeatTypeSelectedListener listener;

    public RepeatTypeDialog(Context context, int repeatType, OnRepeatTypeSelectedListener listener) {
        super(context);
        this.listener = listener;
        setContentView(R.layout.dialog_repeat_type);
        // Runs after setContentView, because it looks the views up under the window's decor view,
        // where the layout now sits.
        new RepeatTypeDialog_ViewBinding(this, getWindow().getDecorView());
        RadioButton[] buttons = {mRbNoRepeat, mRbPerWeek, mRbPerMonth, mRbPerYear};
        // Button i is checked only when repeatType equals i, and every other is unchecked; a
        // repeatType outside 0 to 3 leaves none checked.
        for (int type = 0; type < buttons.length; type++) {
            buttons[type].setChecked(type == repeatType);
        }
    }

    /**
     * An id that matches no radio button reaches dismiss without calling the listener; a match
     * calls the listener before the dialog closes.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.id_dialog_repeat_type_rb_no_repeat) {
            listener.onRepeatTypeSelected(ConstantsApp.REPEAT_TYPE_NO_REPEAT);
        } else if (id == R.id.id_dialog_repeat_type_rb_per_week) {
            listener.onRepeatTypeSelected(ConstantsApp.REPEAT_TYPE_PER_WEEK);
        } else if (id == R.id.id_dialog_repeat_type_rb_per_month) {
            listener.onRepeatTypeSelected(ConstantsApp.REPEAT_TYPE_PER_MONTH);
        } else if (id == R.id.id_dialog_repeat_type_rb_per_year) {
            listener.onRepeatTypeSelected(ConstantsApp.REPEAT_TYPE_PER_YEAR);
        }
        dismiss();
    }
}
