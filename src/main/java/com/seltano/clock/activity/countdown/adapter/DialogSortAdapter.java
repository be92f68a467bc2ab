/*
 * Lists Event.Sort entries in a dialog, one row per entry, each showing the entry's name.
 */
package com.seltano.clock.activity.countdown.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.clock.R;
import com.seltano.clock.data.Event;

import java.util.ArrayList;

import obrora.ArgChecks;

public final class DialogSortAdapter extends BaseQuickAdapter<Event.Sort, BaseViewHolder> {
    /**
     * Static so the check can run inside the super(...) argument, because Java allows no statement
     * before super in a constructor; data is returned unchanged.
     */
    private static ArrayList<Event.Sort> checkData(ArrayList<Event.Sort> data) {
        ArgChecks.checkNotNullParameter(data, "data");
        return data;
    }

    /**
     * Both arguments go through ArgChecks before the name is read.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, Event.Sort sort) {
        ArgChecks.checkNotNullParameter(baseViewHolder, "holder");
        ArgChecks.checkNotNullParameter(sort, "item");
        baseViewHolder.setText(R.id.item_dialog_sort_title, sort.getName());
    }

    /**
     * @param data the sort entries to show
     */
    public DialogSortAdapter(ArrayList<Event.Sort> data) {
        super(R.layout.item_dialog_sort, checkData(data));
    }
}
