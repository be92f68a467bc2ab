/*
 * Loads countdown events from the data source and turns them into list items for the view, seeding
 * five fixed defaults when the full list comes back empty and default creation is allowed. One
 * item is picked for the header: the most recently updated event marked top, or else the first
 * item. The header shows that item's title, day count and formatted target date. Results arrive
 * through data-source callbacks, so the view is checked for attachment before anything is pushed
 * to it.
 */
package com.seltano.clock.api.mvp.presenter;

import android.content.Context;
import android.util.Log;

import com.seltano.clock.R;
import com.seltano.clock.api.mvp.BasePresenter;
import com.seltano.clock.api.mvp.view.IDayNoticeListView;
import com.seltano.clock.bean.countdown.ItemDayNotice;
import com.seltano.clock.countdown.CountdownSyncManager;
import com.seltano.clock.data.DataListener;
import com.seltano.clock.data.Event;
import com.seltano.clock.utils.DateUtil;
import com.seltano.clock.utils.TimeClockUtil;

import java.util.ArrayList;
import java.util.List;

public class DayNoticeListPresenter extends BasePresenter<IDayNoticeListView> {

    private static final String TAG = "DayNoticeListPresenter";

    /**
     * Converts events to items in input order and computes each item's days left from its date. It
     * then picks the header item and pushes the list and header text to the view.
     */
    private void setDayNoticeList(Context context, List<Event> eventList) {
        // This runs from data-source callbacks, so a view that has detached meanwhile gets
        // nothing.
        if (!isAttachedView()) {
            Log.d(TAG, "View is detached, ignore setDayNoticeList result");
            return;
        }

        IDayNoticeListView view = getView();
        if (null == view) return;

        // A null list (as setDefaultData returns for non-empty input) and an empty list both show
        // the empty state.
        if (null == eventList || eventList.isEmpty()) {
            view.setEmptyData();
            return;
        }

        List<ItemDayNotice> itemDayNoticeList = new ArrayList<>();
        ItemDayNotice topItem = null;
        for (Event event : eventList) {
            // Null entries are skipped; if every entry is null the list ends up empty and the
            // empty state is shown below.
            if (event == null) continue;

            ItemDayNotice itemDayNotice = new ItemDayNotice();
            itemDayNotice.setId(event.getId());
            // Days left uses the stored month minus one, e.g. May stored as 5 goes in as 4; the
            // item itself keeps the stored month.
            itemDayNotice.setLeftDay(DateUtil.calDistanceDayCount(event.getYear(),
                                                                  event.getMonth() - 1,
                                                                  event.getDay()));
            itemDayNotice.setTitle(event.getTitle());
            itemDayNotice.setYear(event.getYear());
            itemDayNotice.setMonth(event.getMonth());
            itemDayNotice.setDay(event.getDay());
            itemDayNotice.setWeekDay(event.getWeekDay());
            itemDayNotice.setLastUpdateTime(event.getLastUpdateTime());
            itemDayNotice.setCoverImage(event.getCoverImage());
            itemDayNotice.setBackgroundImage(event.getBackgroundImage());
            itemDayNotice.setFontAsset(event.getFontAsset());

            itemDayNoticeList.add(itemDayNotice);

            if (event.isTop()) {
                // The comparison is strict, so among top events with equal update times the
                // earliest in the list wins; e.g. top events updated at 100 and 200 pick the
                // second.
                if (topItem == null ||
                    itemDayNotice.getLastUpdateTime() > topItem.getLastUpdateTime()) {
                    topItem = itemDayNotice;
                }
            }
        }

        if (!isAttachedView()) {
            return;
        }
        view = getView();
        if (view == null) return;

        if (itemDayNoticeList.isEmpty()) {
            view.setEmptyData();
            return;
        }

        // With no top event, the header falls back to the first non-null event in input order.
        if (topItem == null) topItem = itemDayNoticeList.get(0);

        view.setDayNoticeList(itemDayNoticeList);
        if (topItem != null) {
            int left = topItem.getLeftDay();
            // Positive counts show the left suffix, zero shows today with 0, and negative counts
            // show already with the absolute value, e.g. -7 displays 7.
            if (left > 0) {
                view.setTvTitle(
                        topItem.getTitle() + context.getResources().getString(R.string.left));
                view.setTvLeftDay(String.valueOf(left));
            } else if (0 == left) {
                view.setTvTitle(
                        topItem.getTitle() + context.getResources().getString(R.string.today));
                view.setTvLeftDay("0");
            } else {
                view.setTvTitle(topItem.getTitle() + context.getString(R.string.already));
                view.setTvLeftDay(String.valueOf(-left));
            }

            String dataStr = DateUtil.formatDate_Y_M_D_WEEK_New(context,
                                                                topItem.getYear(),
                                                                topItem.getMonth() - 1,
                                                                topItem.getDay(),
                                                                topItem.getWeekDay());
            view.setTvTargetDate(context.getString(R.string.target_date) + dataStr);
        }
    }

    /**
     * Only for an empty input: builds five fixed events, all with sort id 1, saves each through
     * saveEventData and returns them; any non-empty input yields null.
     */
    private List<Event> setDefaultData(List<Event> eventList) {
        if (eventList.isEmpty()) {
            //用户第一次使用
            List<Event> eventList1 = new ArrayList<>();
            //2026 年
            Event event1 = new Event();
            event1.setDay(TimeClockUtil.INSTANCE.daysFutureBetween("2026年1月1日"));
            event1.setEndDay(1);
            event1.setEndMonth(1);
            event1.setEndYear(2026);
            event1.setEndWeekday(5);
            event1.setTitle("2026 年");

            event1.setMonth(1);
            event1.setYear(2026);
            event1.setDay(1);
            event1.setWeekDay(5);
            event1.setSortId(1);
            event1.setTop(false);
            event1.setRepeatType(0);
            event1.setEndSwitch(false);
            //国庆节
            Event event2 = new Event();
            event2.setDay(TimeClockUtil.INSTANCE.daysFutureBetween("2027年10月1日"));
            event2.setEndDay(1);
            event2.setEndMonth(10);
            event2.setEndYear(2027);
            event2.setEndWeekday(6);
            event2.setTitle("国庆节");

            event2.setMonth(10);
            event2.setYear(2027);
            event2.setDay(1);
            event2.setWeekDay(6);
            event2.setSortId(1);
            // The only default marked top, so it becomes the header item after seeding.
            event2.setTop(true);
            event2.setRepeatType(0);
            event2.setEndSwitch(false);

            //new year
            Event event3 = new Event();
            event3.setDay(TimeClockUtil.INSTANCE.daysFutureBetween("2027年1月1日"));
            event3.setEndDay(1);
            event3.setEndMonth(1);
            event3.setEndYear(2027);
            event3.setEndWeekday(6);
            event3.setTitle("New Year");

            event3.setMonth(1);
            event3.setYear(2027);
            event3.setDay(1);
            event3.setWeekDay(6);
            event3.setSortId(1);
            event3.setTop(false);
            event3.setRepeatType(0);
            event3.setEndSwitch(false);

            //5 月 1 日
            Event event4 = new Event();
            event4.setDay(TimeClockUtil.INSTANCE.daysFutureBetween("2026年5月1日"));
            event4.setEndDay(1);
            event4.setEndMonth(5);
            event4.setEndYear(2026);
            event4.setEndWeekday(6);
            event4.setTitle("5 月 1 日");

            event4.setMonth(5);
            event4.setYear(2026);
            event4.setDay(1);
            event4.setWeekDay(6);
            event4.setSortId(1);
            event4.setTop(false);
            event4.setRepeatType(0);
            event4.setEndSwitch(false);

            //儿童节
            Event event5 = new Event();
            event5.setDay(TimeClockUtil.INSTANCE.daysFutureBetween("2026年6月1日"));
            event5.setEndDay(1);
            event5.setEndMonth(6);
            event5.setEndYear(2026);
            event5.setEndWeekday(2);
            event5.setTitle("儿童节");

            event5.setMonth(6);
            event5.setYear(2026);
            event5.setDay(1);
            event5.setWeekDay(2);
            event5.setSortId(1);
            event5.setTop(false);
            event5.setRepeatType(0);
            event5.setEndSwitch(false);

            eventList1.add(event1);
            eventList1.add(event2);
            eventList1.add(event3);
            eventList1.add(event4);
            eventList1.add(event5);

            // Saving happens in list order after all five are built; the returned list holds the
            // same event objects that were passed to saveEventData.
            saveEventData(event1);
            saveEventData(event2);
            saveEventData(event3);
            saveEventData(event4);
            saveEventData(event5);

            return eventList1;
        }
        return null;
    }

    /**
     * Loads the events of one sort id; unlike the no-argument overload it never seeds defaults,
     * and a failure leaves the view unchanged.
     */
    public void getDayNoticeData(Context context, int sortId) {
        mDataSource.getSortEventList(sortId, new DataListener<List<Event>>() {
            @Override
            public void onSuccess(List<Event> eventList) {
                setDayNoticeList(context, eventList);
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * Null events are ignored; others go straight to the data source.
     */
    public void saveEventData(Event event) {
        if (event != null) {
            mDataSource.saveEvent(event);
        }
    }

    //获取数据
    public void getDayNoticeData(final Context context) {
        mDataSource.getAllEventList(new DataListener<List<Event>>() {
            @Override
            public void onSuccess(List<Event> eventList) {
                // Defaults are seeded only when the data source returns an empty list and
                // CountdownSyncManager permits it; otherwise the list, even empty, is shown as is.
                if (eventList.isEmpty() && CountdownSyncManager.canCreateDefaultData()) {
                    setDayNoticeList(context, setDefaultData(eventList));
                } else {
                    setDayNoticeList(context, eventList);
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }
}
