/*
 * The constructor sets the layout and creates the binding on the window's decor view; unlike the
 * repeat dialog, no button starts checked. onViewClicked maps the clicked id to a sort constant,
 * reports it, then dismisses.
 */
package com.seltano.clock.activity.countdown.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.seltano.clock.R;
import com.seltano.clock.base.ConstantsApp;

/**
 * Picks an event's sort: life, work or memory day (ConstantsApp.SORT_*). A pick is handed to the listener and closes
 * the dialog; cancel closes it.
 */
public class SortDialog extends Dialog {

    public interface OnSortSelectedListener {
        void onSortSelected(int sortId);
    }

    private final OnSortSelectedListener listener;

    public SortDialog(Context context, OnSortSelectedListener listener) {
        super(context);
        this.listener = listener;
        setContentView(R.layout.dialog_sort);
        new SortDialog_ViewBinding(this, getWindow().getDecorView());
    }

    /**
     * An id that matches none of the three buttons reaches dismiss without calling the listener; a
     * match reaches the listener before the dialog closes.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.id_dialog_sort_rb_life) {
            listener.onSortSelected(ConstantsApp.SORT_LIFE);
        } else if (id == R.id.id_dialog_sort_rb_work) {
            listener.onSortSelected(ConstantsApp.SORT_WORK);
        } else if (id == R.id.id_dialog_sort_rb_memory_day) {
            listener.onSortSelected(ConstantsApp.SORT_MEMORY_DAY);
        }
        dismiss();
    }
}
