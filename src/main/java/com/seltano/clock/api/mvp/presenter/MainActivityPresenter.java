/*
 * The two methods are independent and use LitePal directly, except that setCurrentDayRemind reads
 * events through mDataSource. Its result goes to the GlobalData singleton rather than to the view.
 */
package com.seltano.clock.api.mvp.presenter;

import android.content.Context;

import com.seltano.clock.R;
import com.seltano.clock.api.mvp.BasePresenter;
import com.seltano.clock.api.mvp.view.IMainActivityView;
import com.seltano.clock.base.ConstantsApp;
import com.seltano.clock.data.Config;
import com.seltano.clock.data.DataListener;
import com.seltano.clock.data.Event;
import com.seltano.clock.utils.GlobalData;

import org.litepal.LitePal;

import java.util.Calendar;
import java.util.List;

/**
 * The home screen's start-up work on the countdown store: the built-in sorts, and the reminder of an event that falls
 * today, which the clock screens show as their tip.
 */
public class MainActivityPresenter extends BasePresenter<IMainActivityView> {

    /**
     * Saves the built-in sorts (life, work, memory day) under their fixed ids when they are missing.
     */
    public void initDefaultSortData(Context context) {
        // ids and names are parallel: index i pairs a sort id with its string resource.
        int[] ids = {ConstantsApp.SORT_LIFE, ConstantsApp.SORT_WORK, ConstantsApp.SORT_MEMORY_DAY};
        int[] names = {R.string.sort_life, R.string.sort_work, R.string.sort_memory_day};
        for (int i = 0; i < ids.length; i++) {
            // An existing row is left untouched, so repeated calls add no duplicates and keep its
            // stored name.
            if (LitePal.find(Event.Sort.class, ids[i]) != null) continue;
            Event.Sort sort = new Event.Sort();
            sort.setId(ids[i]);
            sort.setName(context.getString(names[i]));
            sort.setDefaultSort(true);
            // With the id condition, saveOrUpdate updates a matching row or else inserts a new
            // one.
            sort.saveOrUpdate("id = ?", String.valueOf(ids[i]));
        }
    }

    /**
     * Sets the count-down tip to "<title>就是今天" for an event dated today, or clears it, unless the reminder of
     * the day is switched off in the config row.
     */
    public void setCurrentDayRemind(Context context) {
        Config config = LitePal.find(Config.class, 1);
        GlobalData globalData = GlobalData.getInstance();
        // A missing config row counts as on; any stored value but 1 clears the tip and skips the
        // read.
        if (config != null && config.getCurrentDayRemind() != 1) {
            globalData.setCountDownTip(null);
            return;
        }
        mDataSource.getAllEventList(new DataListener<List<Event>>() {
            @Override
            public void onSuccess(List<Event> events) {
                Calendar today = Calendar.getInstance();
                String tip = null;
                if (events != null) for (Event event : events) {
                    // Calendar.MONTH counts from 0 and Event months from 1, hence the + 1: 5 March
                    // is MONTH 2, which matches month 3. The year must match as well, and the
                    // first match in list order wins.
                    if (event != null && event.getYear() == today.get(Calendar.YEAR)
                            && event.getMonth() == today.get(Calendar.MONTH) + 1
                            && event.getDay() == today.get(Calendar.DAY_OF_MONTH)) {
                        tip = context.getString(R.string.string_today_title, event.getTitle());
                        break;
                    }
                }
                globalData.setCountDownTip(tip);
            }

            // A failed read leaves the earlier tip as it was.
            @Override
            public void onFail(String msg) {
            }
        });
    }
}
