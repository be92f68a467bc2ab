/*
 * Loads one event by id from the data source and fills the detail view. It sets a title suffix, a
 * day count and a card background, chosen by whether the target date is ahead, today or past, and
 * then the formatted target date.
 */
package com.seltano.clock.api.mvp.presenter;

import android.content.Context;

import com.seltano.clock.R;
import com.seltano.clock.api.mvp.BasePresenter;
import com.seltano.clock.api.mvp.view.IDayNoticeDetailFgView;
import com.seltano.clock.data.Event;
import com.seltano.clock.utils.DateUtil;

public class DayNoticeDetailFgPresenter extends BasePresenter<IDayNoticeDetailFgView> {
    public void getDayNoticeData(Context context, int id) {
        //获取数据
        Event event = mDataSource.getEvent(id);

        if (event == null) return;

        // Reads the weak reference without checking it, so the view must still be attached when
        // this runs.
        IDayNoticeDetailFgView dayNoticeDetailFgView = mViewRef.get();

        // The stored month is passed minus one, e.g. an October event stored as 10 goes in as 9.
        int leftDay = DateUtil.calDistanceDayCount(event.getYear(),
                                                   event.getMonth() - 1,
                                                   event.getDay());

        if (leftDay > 0) {
            dayNoticeDetailFgView.setTvTitle(event.getTitle() +
                                             context.getString(R.string.has));
            dayNoticeDetailFgView.setTvContentDate("" + leftDay);
            dayNoticeDetailFgView.setBackgroundResource(R.drawable.bg_shape_countdown_future_card_day);
        } else if (0 == leftDay) {
            dayNoticeDetailFgView.setTvTitle(
                    event.getTitle() + context.getString(R.string.today));
            dayNoticeDetailFgView.setTvContentDate("" + leftDay);
            dayNoticeDetailFgView.setBackgroundResource(R.drawable.bg_shape_countdown_future_card_day);
        } else {
            // A past date gives a negative count shown as its absolute value, e.g. -3 displays 3
            // beside the already suffix, on the past-card background.
            dayNoticeDetailFgView.setTvTitle(
                    event.getTitle() + context.getString(R.string.already));
            dayNoticeDetailFgView.setTvContentDate("" + (-leftDay));
            dayNoticeDetailFgView.setBackgroundResource(R.drawable.bg_shape_countdown_last_card_day);
        }

        String dataStr = DateUtil.formatDate_Y_M_D_WEEK_New(context,
                                                            event.getYear(),
                                                            event.getMonth() - 1,
                                                            event.getDay(),
                                                            event.getWeekDay());
        dayNoticeDetailFgView.setTvEndDay(context.getString(R.string.target_date) + dataStr);
    }
}
