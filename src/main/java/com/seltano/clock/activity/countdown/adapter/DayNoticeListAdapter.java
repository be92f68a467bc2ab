/*
 * Renders each countdown entry as a row of the item_list_day_matter layout. convert picks one of
 * three cases by the sign of getLeftDay (future, today or past) and sets the title suffix, the day
 * count and the count box's color to match.
 */
package com.seltano.clock.activity.countdown.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.clock.MyApplication;
import com.seltano.clock.R;
import com.seltano.clock.bean.countdown.ItemDayNotice;

public class DayNoticeListAdapter extends BaseQuickAdapter<ItemDayNotice, BaseViewHolder> {

    public DayNoticeListAdapter(){
        super(R.layout.item_list_day_matter);
    }

    /**
     * Example: leftDay 5 shows the title plus the has string, the count 5 and the default color. A
     * leftDay of 0 shows the today string and 0. A leftDay of -3 shows the already string, the
     * count 3 and orange_500, because past counts are negated to stay positive. Resources come
     * from MyApplication.instance, so it must be set before any row is bound.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, ItemDayNotice itemDayNotice) {
        if(itemDayNotice.getLeftDay()>0) {
            baseViewHolder.setText(R.id.id_item_list_tv_title, itemDayNotice.getTitle()+ MyApplication.instance.getResources().getString(R.string.has));
            baseViewHolder.setText(R.id.id_item_list_tv_left_day, itemDayNotice.getLeftDay() + "");
            baseViewHolder.setBackgroundColor(R.id.id_item_list_ll_left_day_container, MyApplication.instance.getResources().getColor(R.color.colorDefault));
        }else if(itemDayNotice.getLeftDay()==0) {
            baseViewHolder.setText(R.id.id_item_list_tv_title, itemDayNotice.getTitle() + MyApplication.instance.getResources().getString(R.string.today));
            baseViewHolder.setText(R.id.id_item_list_tv_left_day, itemDayNotice.getLeftDay() + "");
            baseViewHolder.setBackgroundColor(R.id.id_item_list_ll_left_day_container, MyApplication.instance.getResources().getColor(R.color.colorDefault));
        }else{
            baseViewHolder.setText(R.id.id_item_list_tv_title, itemDayNotice.getTitle()+ MyApplication.instance.getString(R.string.already));
            baseViewHolder.setText(R.id.id_item_list_tv_left_day, itemDayNotice.getLeftDay()*(-1) + "");
            baseViewHolder.setBackgroundColor(R.id.id_item_list_ll_left_day_container, MyApplication.instance.getResources().getColor(R.color.orange_500));
        }
    }
}
