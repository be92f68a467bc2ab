/*
 * Binds each TimeData to three text views of the given row layout. BaseQuickAdapter calls convert
 * for each item it binds, setting type, total time and single time in that order.
 */
package com.seltano.clock.adapter.countup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.clock.R;

import java.util.List;

public class TimeAdapter extends BaseQuickAdapter<TimeData, BaseViewHolder> {

    public TimeAdapter(int layoutResId, List<TimeData> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, TimeData item) {
        baseViewHolder.setText(R.id.item_TextView01, item.getType());
        baseViewHolder.setText(R.id.item_TextView02, item.getTotalTime());
        baseViewHolder.setText(R.id.item_TextView03, item.getSingleTime());
    }
}
