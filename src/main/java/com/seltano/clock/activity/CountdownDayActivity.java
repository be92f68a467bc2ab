/*
 * Shows a list of countdown entries and seeds it with five built-in entries on first launch. The
 * list is kept as one JSON string under the "count_down_list" preference. onCreate wires the title
 * bar and animations, then initData loads, filters and displays the stored list and installs the
 * row click handlers. Each change rewrites the adapter's whole list back to that preference, so
 * the stored JSON follows what is on screen. A change is a switch toggle, a deletion or an entry
 * returned from the add screen. The "no entries" tip shows when the stored list is empty or
 * everything in it is filtered out.
 */
package com.seltano.clock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivolia.support.common.ui.BaseActivity;
import com.seltano.clock.adapter.CountDownAdapter;
import com.seltano.clock.bean.CountDownBean;
import com.seltano.clock.databinding.ActivityCountdownDayBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import obrora.AnalyticsHelper;
import obrora.ArgChecks;
import kotlin.collections.CollectionsKt;
import obrora.JsonUtils;
import obrora.ListUtils;
import obrora.PrefsStore;
import obrora.RouterHelper;
import obrora.StringUtils;

@Route(path = "/eoiiioe/countdown_day")
public final class CountdownDayActivity extends BaseActivity<ActivityCountdownDayBinding> {

    /**
     * Created in initData; every later read or write of the saved list goes through this adapter's
     * data.
     */
    private CountDownAdapter adapter;

    /**
     * Reads the same year-month-day pattern the seed entries are written in, under the Chinese
     * locale. Text that fails to parse yields 0 instead of throwing.
     */
    private static long parseDateStr(String dateStr) {
        try {
            return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    private void initData() {
        // Seeding runs only while the flag still reads "false", which is also the default when it
        // is unset. Writing "true" below stops it from running again until the preference is
        // cleared.
        if (ArgChecks.areEqual(PrefsStore.INSTANCE.getString("is_init_countdown_data", Boolean.FALSE.toString()), Boolean.FALSE.toString())) {
            CountDownBean countDownBean1 = new CountDownBean("2026年", "2026年01月01日", parseDateStr("2026年01月01日"), false);
            CountDownBean countDownBean2 = new CountDownBean("国庆节", "2027年10月01日", parseDateStr("2027年10月01日"), false);
            CountDownBean countDownBean3 = new CountDownBean("New Year", "2027年01月01日", parseDateStr("2027年01月01日"), false);
            CountDownBean countDownBean4 = new CountDownBean("5月1日", "2026年05月01日", parseDateStr("2026年05月01日"), true);
            CountDownBean countDownBean5 = new CountDownBean("儿童节", "2026年06月01日", parseDateStr("2026年06月01日"), true);
            ArrayList<CountDownBean> arrayList = new ArrayList<>();
            arrayList.add(countDownBean1);
            arrayList.add(countDownBean2);
            arrayList.add(countDownBean3);
            arrayList.add(countDownBean4);
            arrayList.add(countDownBean5);
            CountDownAdapter countDownAdapter = adapter;
            if (countDownAdapter != null) {
                countDownAdapter.setList(arrayList);
            }
            // The seeded list is saved as JSON here, and the load step below reads it back, so
            // seeded entries are displayed the same way as saved ones.
            PrefsStore.INSTANCE.putString("is_init_countdown_data", Boolean.TRUE.toString());
            PrefsStore.INSTANCE.putString("count_down_list", JsonUtils.toJson(arrayList));
        }
        // The adapter is attached before the stored list is read, so the filtered result below has
        // somewhere to go.
        adapter = new CountDownAdapter(CountdownDayActivity.this);
        getMBinding().listview.setAdapter(adapter);
        getMBinding().listview.setLayoutManager(new LinearLayoutManager(CountdownDayActivity.this));

        // An empty string is the default when nothing is stored; it takes the else branch and
        // shows the tip.
        String countDownListStr = PrefsStore.INSTANCE.getString("count_down_list", "");
        if (countDownListStr != null) {
            if (countDownListStr.length() > 0) {
                getMBinding().tvTips.setVisibility(View.GONE);
                List<CountDownBean> items;
                // Malformed JSON is treated like an empty list, so a corrupt preference shows the
                // tip instead of crashing the screen.
                try {
                    items = (List<CountDownBean>) JsonUtils.fromJsonList(countDownListStr, CountDownBean.class);
                } catch (Throwable e) {
                    items = null;
                }
                List<CountDownBean> source = items == null ? ListUtils.emptyList() : items;
                ArrayList<CountDownBean> filtered = new ArrayList<>();
                // For example, entries ("", ...), ("A", null text, dateTime 0) and ("B", null
                // text, dateTime 5) leave only "B". Every later save writes the adapter's data, so
                // filtered-out entries disappear from storage at the next change.
                for (CountDownBean countDownBean : source) {
                    // Entries without a name, or with neither a date text nor a positive time, are skipped
                    String name = countDownBean.getName();
                    if (name == null || StringUtils.isBlank(name)) {
                        continue;
                    }
                    String dateStr = countDownBean.getDateStr();
                    boolean hasDate = dateStr != null;
                    if (hasDate && !StringUtils.isBlank(dateStr)) {
                        filtered.add(countDownBean);
                    } else if (countDownBean.getDateTime() != null && countDownBean.getDateTime() > 0) {
                        filtered.add(countDownBean);
                    }
                }
                if (adapter != null) {
                    adapter.setList(new ArrayList<>(filtered));
                }
                getMBinding().tvTips.setVisibility(filtered.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                getMBinding().tvTips.setVisibility(View.VISIBLE);
            }
        }
        if (adapter != null) {
            adapter.setOnItemClickListener(new CountDownAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    ArrayList<CountDownBean> countDownBeans = null;
                    // getOrNull returns null for a position outside the current data, so an
                    // out-of-range click does nothing.
                    CountDownBean item = adapter != null && (countDownBeans = adapter.getData()) != null ? (CountDownBean) CollectionsKt.getOrNull(countDownBeans, position) : null;
                    if (item != null) {
                        // Flips the entry's switch in place and redraws all rows, then saves the
                        // full list so the new state survives a restart.
                        item.setSwitchState(!item.getSwitchState());

                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        PrefsStore.INSTANCE.putString("count_down_list", JsonUtils.toJson(adapter != null ? adapter.getData() : null));

                    }
                }

                @Override
                public void onDeleteItemClick(int position) {
                    ArrayList<CountDownBean> countDownBeans = null;

                    CountDownBean item = adapter != null && (countDownBeans = adapter.getData()) != null ? (CountDownBean) CollectionsKt.getOrNull(countDownBeans, position) : null;
                    if (item == null) {
                        return;
                    }

                    if (adapter != null) {
                        // The item is removed before saving, so the JSON written next no longer
                        // contains it.
                        adapter.removeItem(position);
                    }

                    PrefsStore.INSTANCE.putString("count_down_list", JsonUtils.toJson(adapter != null ? adapter.getData() : null));
                }

            });
        }
    }

    private void initView() {
        getMBinding().titleBar.getLeftView().setOnClickListener(v -> finish());
        // Opens the add screen by route for a result, which onActivityResult handles, and logs an
        // analytics event on each tap.
        getMBinding().titleBar.getRightView().setOnClickListener(v -> {
            RouterHelper.INSTANCE.startActivityForResult(CountdownDayActivity.this, "/eoiiioe/countdown_day_add", null);
            AnalyticsHelper.onEvent("event_countdown_add");
        });

        getMBinding().layoutCountdownTimeLottie.setAnimation("lottie/animation_countdown.json");
        getMBinding().layoutCountdownTimeLottie.playAnimation();
        getMBinding().layoutCountdownRunLottie.setAnimation("lottie/animation_run.json");
        getMBinding().layoutCountdownRunLottie.playAnimation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked. Any returned intent carrying a
        // "count_down_bean" parcelable is appended to the end of the list, and the whole list is
        // saved.
        if (data != null) {
            final CountDownBean countDownBean = data.getParcelableExtra("count_down_bean");
            if (countDownBean != null) {
                // The list now holds at least the new entry, so the tip is hidden without
                // re-checking.
                getMBinding().tvTips.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.addData(countDownBean);
                }
                PrefsStore.INSTANCE.putString("count_down_list", JsonUtils.toJson(adapter != null ? adapter.getData() : null));
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, which is where the adapter is created, so initView
        // cannot use the adapter.
        initView();
        initData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
